package app.feed;

import android.content.Intent;

import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.newmodels.UnifiedFeed;

import app.dashboard.viewmodel.HomeFeedViewModel;

import io.reactivex.functions.Action;

/**
 * Main-thread step for home feed broadcasts. It updates the matching feed item and stores its index
 * in resultIndex[0] for FeedUpdateObserver.
 */
public class FeedItemUpdateAction implements Action {
    public final int action;
    public final Intent intent;
    public final int commentCount;
    public final int contentId;
    public final int[] resultIndex;
    public final ContentBroadcastReceiver receiver;
    public FeedItemUpdateAction(ContentBroadcastReceiver contentBroadcastReceiver, int action, Intent intent, int[] resultIndex, int contentId, int commentCount) {
        this.receiver = contentBroadcastReceiver;
        this.action = action;
        this.intent = intent;
        this.resultIndex = resultIndex;
        this.contentId = contentId;
        this.commentCount = commentCount;
    }

    @Override
    public void run() throws Exception {
        try {
            Content content;
            int i;
            // Action 9 syncs like, like count, viewed and liked users onto the item whose content
            // id matches.
            if (this.action == 9) {
                if (HomeFragment.getFeedItems(this.receiver.homeFragment) != null && !HomeFragment.getFeedItems(this.receiver.homeFragment).isEmpty()) {
                    content = (Content) this.intent.getParcelableExtra("extra_content_item");
                    // While an update is pending, the copy is skipped, but the pending flag below
                    // is still cleared. This means one action-9 broadcast is dropped per pending
                    // update.
                    if (!HomeFragment.isUpdatePending(this.receiver.homeFragment) && content != null) {
                        for (i = 0; i < HomeFragment.getFeedItems(this.receiver.homeFragment).size(); ++i) {
                            if (HomeFragment.getFeedItems(this.receiver.homeFragment).get(i) != null && HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent() != null && content != null && content.getId() == HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().getId()) {
                                this.resultIndex[0] = i;
                                HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setLiked(content.isLiked());
                                HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setLikeCount(content.getLikeCount());
                                HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setViewed(content.isViewed());
                                HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setLikedUsers(content.getLikedUsers());
                                HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().notifyUpdated();
                                break;
                            }
                        }
                    }

                    // Cleared whenever the list is non-empty, whether or not an item matched.
                    HomeFragment.setUpdatePending(this.receiver.homeFragment, false);
                }
            } else if (this.action == 14) {
                if (HomeFragment.getFeedItems(this.receiver.homeFragment) != null && !HomeFragment.getFeedItems(this.receiver.homeFragment).isEmpty()) {
                    content = (Content) this.intent.getParcelableExtra("extra_content_item");
                    if (content != null) {
                        for (i = 0; i < HomeFragment.getFeedItems(this.receiver.homeFragment).size(); ++i) {
                            if (HomeFragment.getFeedItems(this.receiver.homeFragment).get(i) != null && HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent() != null && content.getId() == HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().getId()) {
                                this.resultIndex[0] = i;
                                HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setViewed(true);
                                break;
                            }
                        }
                    }
                }
            } else if (this.action == 15) {
                if (HomeFragment.getFeedItems(this.receiver.homeFragment) != null && !HomeFragment.getFeedItems(this.receiver.homeFragment).isEmpty()) {
                    for (i = 0; i < HomeFragment.getFeedItems(this.receiver.homeFragment).size(); ++i) {
                        if (HomeFragment.getFeedItems(this.receiver.homeFragment).get(i) != null && HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent() != null && this.contentId == HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().getId()) {
                            HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setCommentCount(this.commentCount);
                            this.resultIndex[0] = i;
                            break;
                        }
                    }
                }
            } else if (this.action == 16) {
                if (HomeFragment.getFeedItems(this.receiver.homeFragment) != null && !HomeFragment.getFeedItems(this.receiver.homeFragment).isEmpty()) {
                    content = (Content) this.intent.getParcelableExtra("extra_content_item");

                    for (i = 0; i < HomeFragment.getFeedItems(this.receiver.homeFragment).size(); ++i) {
                        if (HomeFragment.getFeedItems(this.receiver.homeFragment).get(i) != null && HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent() != null && content != null && content.getId() == HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().getId()) {
                            this.resultIndex[0] = i;
                            HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setRsvpStatus(content.getRsvpStatus());
                            HomeFragment.getFeedItems(this.receiver.homeFragment).get(i).getContent().setRsvpCount(content.getRsvpCount());
                            break;
                        }
                    }
                }
            } else if (this.action == 10) {
                if (HomeFragment.getFeedItems(this.receiver.homeFragment) != null) {
                    content = (Content) this.intent.getParcelableExtra("extra_content_item");
                    ((HomeFeedViewModel) HomeFragment.getFilterViewModel(this.receiver.homeFragment)).setFilterText(content.getPublishedDate());
                    ((HomeFeedViewModel) HomeFragment.getMenuViewModel(this.receiver.homeFragment)).setMenuIndex(content.getId());
                    UnifiedFeed feed = new UnifiedFeed();
                    feed.setContent(content);
                    feed.setRank(0);
                    // A positive insert position places the item there; otherwise the item goes to
                    // the top at index 0.
                    if (HomeFragment.getInsertPosition(this.receiver.homeFragment) > 0) {
                        HomeFragment.getFeedItems(this.receiver.homeFragment).add(HomeFragment.getInsertPosition(this.receiver.homeFragment), feed);
                        this.resultIndex[0] = HomeFragment.getInsertPosition(this.receiver.homeFragment);
                    } else {
                        this.resultIndex[0] = 0;
                        HomeFragment.getFeedItems(this.receiver.homeFragment).add(0, feed);
                    }
                }
            }
        } catch (Exception e) {
            HomeFragment.reportUpdateError(this.receiver.homeFragment, e);
        }

    }
}
