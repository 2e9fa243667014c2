/*
 * Reacts to a share link arriving for the feed item at the fragment's selected position. When the
 * comment-pending flag is set, the link is stored on that item's social feed (type 8) or content
 * (type 0), and that object is shared. Otherwise the content title and link are shared as text,
 * and a content-share activity is tracked for the content id. Any exception, such as a selected
 * position outside the list, goes to the fragment's post-failure log.
 */
package app.leaderboard;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import androidx.lifecycle.Observer;

public class ExternalShareObserver implements Observer<ExternalShare> {
    public final YourPostsFragment fragment;

    public ExternalShareObserver(YourPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare externalShare) {
        try {
            // Items of a type other than 8 or 0 are not shared in this branch.
            if (YourPostsFragment.isCommentPending(fragment)) {
                if (YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getFeedType() == 8) {
                    YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getSocialFeed().setDataKey(externalShare.getShareLink());
                    HubAppHelper.shareContent(fragment.getActivity(), YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getSocialFeed());

                } else if (YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getFeedType() == 0) {
                    YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getContent().setSubtitle(externalShare.getShareLink());
                    HubAppHelper.shareContent(fragment.getActivity(), YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getContent());
                }
            } else {
                // The shared text is the title, one space, then the link.
                HubAppHelper.shareText(fragment.getActivity(), YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getContent().getTitle() + " " + externalShare.getShareLink());
                YourPostsFragment.getPostsViewModel(fragment).trackActivity(String.valueOf(YourPostsFragment.getFeedItems(fragment).get(YourPostsFragment.getSelectedPosition(fragment)).getContent().getId()), "content-share");
            }
        } catch (Exception e) {
            YourPostsFragment.logPostFailure(fragment, e);
        }
    }
}
