/*
 * Merges a page of channels from a search result into SocialChannelPickActivity's list and
 * refreshes its adapter. Each update removes the loading footer and resets the list on a
 * pull-to-refresh or the first page. It then appends the new data, re-marks which channel is
 * selected, and adds the footer back when the list view model reports more results.
 */
package app.socialfeed.listeners;

import androidx.lifecycle.Observer;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.socialfeed.activities.SocialChannelPickActivity;

import java.util.ArrayList;

public class SocialChannelPickDataObserver implements Observer<BaseModel<ArrayList<SocialChannelModel>>> {
    public final SocialChannelPickActivity owner;

    public SocialChannelPickDataObserver(SocialChannelPickActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(BaseModel<ArrayList<SocialChannelModel>> arrayListBaseModel) {
        try {
            // A null model changes nothing, so the list stays as it was.
            if (arrayListBaseModel != null && arrayListBaseModel.getData() != null) {
                try {
                    SocialChannelPickActivity.prepareListUpdate(owner);
                    // The footer comes off before the data changes so it never sits between old
                    // and new rows; it returns at the end only if more pages exist.
                    SocialChannelPickActivity.getAdapter(owner).removeLoadingItem();
                    // A running refresh or page index zero replaces the list; any later page
                    // appends. On a later page with no refresh, 20 old items plus 20 new give 40.
                    if (SocialChannelPickActivity.getRefreshLayout(owner).isRefreshing() || SocialChannelPickActivity.getPageIndex(owner) == 0) {
                        SocialChannelPickActivity.getRefreshLayout(owner).setRefreshing(false);
                        SocialChannelPickActivity.getChannelList(owner).clear();
                    }
                    SocialChannelPickActivity.getChannelList(owner).addAll(arrayListBaseModel.getData());
                    // Marks are rewritten only when a selected channel exists and is either
                    // flagged selected or not joined. The row with its id is selected and every
                    // other row cleared; otherwise rows keep the flags they arrived with.
                    for (int i = 0; i < SocialChannelPickActivity.getChannelList(owner).size(); i++) {
                        if (SocialChannelPickActivity.getSelectedChannel(owner) != null && (SocialChannelPickActivity.getSelectedChannel(owner).isSelected() || !SocialChannelPickActivity.getSelectedChannel(owner).isJoined())) {
                            if (SocialChannelPickActivity.getChannelList(owner).get(i).getId() == SocialChannelPickActivity.getSelectedChannel(owner).getId()) {
                                SocialChannelPickActivity.getChannelList(owner).get(i).setSelected(true);
                            } else {
                                SocialChannelPickActivity.getChannelList(owner).get(i).setSelected(false);
                            }
                        }
                    }
                    // Rebinds all rows, since both the appended items and the selection flags may
                    // have changed.
                    SocialChannelPickActivity.getAdapter(owner).notifyDataSetChanged();
                    if (SocialChannelPickActivity.getListViewModel(owner).isHasMoreResults()) {
                        SocialChannelPickActivity.getAdapter(owner).addLoadingItem();
                    }
                } catch (Exception e) {
                    SocialChannelPickActivity.logResultsError(owner, e);
                }
            }
        } catch (Exception e) {
            SocialChannelPickActivity.logDataError(owner, e);
        }
    }
}
