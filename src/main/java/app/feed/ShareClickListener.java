/*
 * Click listener that opens the profile of the feed post's creator by building a profile fragment
 * for the creator's id and passing it to the fragment's listener with an empty shared-element
 * list.
 */
package app.feed;

import android.view.View;

import java.util.ArrayList;

import kotlin.Pair;

public class ShareClickListener implements View.OnClickListener {
    public final SocialFeedDetailsFragment fragment;

    public ShareClickListener(SocialFeedDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            ArrayList<Pair<View, String>> views = new ArrayList<>();
            // A null feed data or creator throws inside the try, and any exception is logged
            // through logErrorSafely4.
            fragment.listener.addSharedElements(
                    ProfileFragment.newInstanceForActivity
                            (fragment.getActivity(), SocialFeedDetailsFragment.getFeedData(fragment).getCreatedBy().getId(), false), views);
        } catch (Exception e) {
            SocialFeedDetailsFragment.logErrorSafely4(fragment, e);
        }
    }

}
