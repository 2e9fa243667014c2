/*
 * Same one-shot pattern for the social feed text view. The first global layout unregisters this
 * listener and then calls calculateLineEndIndex and updateText on the feed view. Both steps run
 * after the view has a measured layout.
 */
package app.socialfeed.view;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.cybenex.socialfeed.view.ReadMoreTextViewForSocialFeed;

public class ReadMoreFeedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReadMoreTextViewForSocialFeed feed;

    public ReadMoreFeedLayoutListener(ReadMoreTextViewForSocialFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onGlobalLayout() {
        try {
            ViewTreeObserver obs = this.feed.getViewTreeObserver();
            // Picks the removal method by platform level, because the non-deprecated name only
            // exists from Jelly Bean on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                obs.removeOnGlobalLayoutListener(this);
            } else {
                obs.removeGlobalOnLayoutListener(this);
            }
            ReadMoreTextViewForSocialFeed.calculateLineEndIndex(this.feed);
            ReadMoreTextViewForSocialFeed.updateText(this.feed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
