/*
 * Drives paging of the share screen's user search. When the endless scroller asks for more, it
 * advances the activity's page counter and searches again with the current query and the new page.
 * More pages are expected while the share view model's isSharing returns true; the visibility and
 * idle callbacks do nothing.
 */
package app.chat.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.EndlessScrollListener;
import app.chat.group.ShareViewModel;

import com.cybenex.chat.activities.InternalShareActivity;

public class ShareScrollListener extends EndlessScrollListener {
  public final InternalShareActivity activity;

  public ShareScrollListener(InternalShareActivity activity,
                             LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.activity = activity;
  }

  @Override
  public void onFirstItemVisible() {
  }

  @Override
  public void onFirstItemHidden() {
  }

  @Override
  public void onScrollIdle() {
  }

  @Override
  public void onScrollActive() {
  }

  @Override
  public void onLoadMore() {
    // The page is raised before the search so the request asks for the next page, not the one
    // already shown.
    InternalShareActivity.incrementPage(activity);
    ((ShareViewModel) InternalShareActivity.viewModelForPaging(activity)).searchUsers(InternalShareActivity.getSearchQuery(activity), InternalShareActivity.getPage(activity));
  }

  @Override
  public boolean hasMorePages() {
    return ((ShareViewModel) InternalShareActivity.viewModelForPageCheck(activity)).isSharing();
  }
}
