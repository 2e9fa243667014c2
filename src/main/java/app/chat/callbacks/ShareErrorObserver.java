/*
 * Forwards each error posted to the share screen's LiveData to the activity's showError, with no
 * handling of its own.
 */
package app.chat.callbacks;

import androidx.lifecycle.Observer;

import com.cybenex.chat.activities.InternalShareActivity;

public class ShareErrorObserver implements Observer<Throwable> {
  public final InternalShareActivity activity;

  public ShareErrorObserver(InternalShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Throwable throwable) {
    activity.showError(throwable);
  }
}
