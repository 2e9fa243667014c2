/*
 * Sets the share screen's title to the share-to string resource each time it is run.
 */
package app.chat.callbacks;

import app.resources2.StringResources;

import com.cybenex.chat.activities.InternalShareActivity;

public class ShareTitleRunnable implements Runnable {
  public final InternalShareActivity activity;

  public ShareTitleRunnable(InternalShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    InternalShareActivity.setScreenTitle(activity, activity.getResources().getString(StringResources.title_share_to));
  }
}
