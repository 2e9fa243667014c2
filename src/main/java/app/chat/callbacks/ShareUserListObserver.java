/*
 * Shows a page of user search results on the share screen. It hides the progress indicator and the
 * empty view, replaces the list on page 0 or appends to it on later pages, shows a loading footer
 * while more pages are expected, and refreshes the adapter. Any exception goes to handleListError.
 */
package app.chat.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import app.chat.group.ShareViewModel;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.activities.InternalShareActivity;

import java.util.List;

public class ShareUserListObserver implements Observer<List<UserData>> {

  public final InternalShareActivity activity;

  public ShareUserListObserver(InternalShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(List<UserData> userData) {
    try {
      InternalShareActivity.hideProgress(activity);
      InternalShareActivity.getUserListView(activity).setVisibility(View.VISIBLE);
      InternalShareActivity.getEmptyView(activity).setVisibility(View.GONE);
      // The footer is removed before the list changes and added back below only if isSharing still
      // reports more, so it stays at the end.
      InternalShareActivity.getUserAdapter(activity).removeLoadingFooter();
      // Page 0 means a new search, so old results are dropped; ShareScrollListener raises the page
      // for later loads.
      if (InternalShareActivity.getPage(activity) == 0) {
        InternalShareActivity.getUserList(activity).clear();
        InternalShareActivity.getUserList(activity).addAll(userData);
      } else {
        InternalShareActivity.getUserList(activity).addAll(userData);
      }

      if (((ShareViewModel) InternalShareActivity.viewModelForListCheck(activity)).isSharing()) {
        InternalShareActivity.getUserAdapter(activity).addLoadingFooter();
      }
      InternalShareActivity.getUserAdapter(activity).notifyDataSetChanged();
    } catch (Exception e) {
      InternalShareActivity.handleListError(activity, e);
    }
  }
}
