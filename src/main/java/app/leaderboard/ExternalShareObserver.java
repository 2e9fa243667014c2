package app.leaderboard;

import android.app.Activity;

import app.resources2.HubAppHelper;

import com.cybenex.content.new_models.ExternalShare;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import b.o.Observer;

/**
 * Shares the selected feed item once its external share link arrives.
 */
public class ExternalShareObserver implements Observer<ExternalShare> {
    public final LeaderBoardFragmentOps fragment;

    public ExternalShareObserver(LeaderBoardFragmentOps fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ExternalShare externalShare) {
        try {
            // The pending flag picks the shared-object path by feed type. Types other than 8 and 0
            // share nothing.
            if (LeaderBoardFragmentOps.isCommentPending(fragment)) {
                if (LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getFeedType() == 8) {
                    // The link is stored on the item before sharing, so the shared object carries
                    // it.
                    LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getSocialFeed().setDataKey(externalShare.getShareLink());
                    HubAppHelper.shareItem((Activity) fragment.getActivity(), (Object) LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getSocialFeed());

                } else if (LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getFeedType() == 0) {
                    LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getContent().setSubtitle(externalShare.getShareLink());
                    HubAppHelper.shareItem((Activity) fragment.getActivity(), (Object) LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getContent());
                }
            } else {
                // This path assumes the selected item has content. A social-feed item throws here,
                // and the exception is caught and logged.
                HubAppHelper.shareText(fragment.getActivity(), LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getContent().getTitle() + " " + externalShare.getShareLink());
                // The share is recorded as a "content-share" task, using the content id as a
                // string.
                LeaderBoardFragmentOps.getPostsViewModel(fragment).recordTask(String.valueOf(LeaderBoardFragmentOps.getFeedItems(fragment).get(LeaderBoardFragmentOps.getSelectedPosition(fragment)).getContent().getId()), "content-share");
            }
        } catch (Exception e) {
            LeaderBoardFragmentOps.logPostFailure(fragment, e);
        }
    }
}
