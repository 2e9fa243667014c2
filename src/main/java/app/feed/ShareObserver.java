/*
 * Receives a generated share link and opens the platform share flow. With a feed item selected,
 * the item at the selected position is handled by its rank: rank 8 stores the link in its social
 * feed data, rank 0 in its content subtitle, rank 9 in its interaction, and that object is shared;
 * any other rank shares nothing. With no feed item selected, the selected content's title and link
 * are shared as text, and a content-share activity is tracked by the content id.
 */
package app.feed;

import androidx.lifecycle.Observer;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;

public class ShareObserver implements Observer<ExternalShare> {
    public final HomeFragment fragment;

    public ShareObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare externalShare) {
        try {
            if (HomeFragment.isFeedItemSelected(fragment)) {
                // Each branch stores the link on the item's object before sharing it, so the
                // shared object carries the new link.
                if (HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getRank() == 8) {
                    HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getSocialFeedData().setDataKey(externalShare.getShareLink());
                    HubAppHelper.shareContent(fragment.getActivity(), HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getSocialFeedData());
                } else if (HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getRank() == 0) {
                    HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getContent().setSubtitle(externalShare.getShareLink());
                    HubAppHelper.shareContent(fragment.getActivity(), HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getContent());
                } else if (HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getRank() == 9) {
                    HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getInteraction().setShareLink(externalShare.getShareLink());
                    HubAppHelper.shareContent(fragment.getActivity(), HomeFragment.getFeedItems(fragment).get(HomeFragment.getSelectedPosition(fragment)).getInteraction());
                }

            } else {
                HubAppHelper.shareText(fragment.getActivity(), HomeFragment.getSelectedContent(fragment).getTitle() + " " + externalShare.getShareLink());
                HomeFragment.getShareViewModel(fragment).trackActivity(String.valueOf(HomeFragment.getSelectedContent(fragment).getId()), "content-share");
            }

        } catch (Exception e) {
            // Any exception, such as a selected position outside the list, is logged through the
            // fragment instead of being thrown.
            HomeFragment.logShareError(fragment, e);
        }
    }
}
