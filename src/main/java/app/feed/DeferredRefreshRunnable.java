/*
 * Runnable that, when run, tells the details fragment's feed data to rebuild its post spannable
 * for the fragment's activity, passing false.
 */
package app.feed;

public class DeferredRefreshRunnable implements Runnable {
    public final SocialFeedDetailsFragment fragment;

    public DeferredRefreshRunnable(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SocialFeedDetailsFragment.getFeedData(fragment).buildPostSpannable(fragment.getActivity(), false);
    }
}
