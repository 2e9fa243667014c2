/*
 * Turns each page of UserGroupModel results into UserProfileAttribute rows for the group list
 * screen. It hides progress, decides whether the page replaces or extends the list, copies the
 * selected state from the activity's selected groups, and refreshes the adapter. The adapter's
 * progress footer is removed before the list changes and added back only when the view model
 * reports isSelectable.
 */
package app.settings.listeners;

import android.text.TextUtils;
import android.view.View;

import app.profile.viewmodel.UserGroupsViewModel;

import com.cybenex.settings.activities.UserGroupListActivity;
import com.cybenex.settings.models.UserGroupModel;
import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

public class UserGroupListObserver implements androidx.lifecycle.Observer<ArrayList<UserGroupModel>> {

    public final UserGroupListActivity activity;

    public UserGroupListObserver(UserGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ArrayList<UserGroupModel> userGroupModels) {
        try {
            // Null or empty results change nothing, so progress, the footer and the list stay as
            // they were.
            if (userGroupModels != null && !userGroupModels.isEmpty()) {
                UserGroupListActivity.hideProgress(activity);
                // The action button is shown only when the group settings are not mandatory. It is
                // not hidden here when they are.
                if(!UserGroupListActivity.getGroupSettings(activity).isMandatory()){
                    UserGroupListActivity.getActionButton(activity).setVisibility(View.VISIBLE);
                }
                UserGroupListActivity.getAdapter(activity).removeProgressItem();
                // The list is reset on pull-to-refresh, when a search query is set, or on page 0.
                // Otherwise the page is appended, so page 2 with no query adds its groups after
                // those already shown.
                if(UserGroupListActivity.getSwipeRefreshLayout(activity).isRefreshing()||
                        !TextUtils.isEmpty(UserGroupListActivity.getSearchQuery(activity)) || UserGroupListActivity.getPageIndex(activity) == 0) {
                    UserGroupListActivity.getGroupList(activity).clear();
                    UserGroupListActivity.getSwipeRefreshLayout(activity).setRefreshing(false); // For pull to refresh
                }
                for(UserGroupModel group : userGroupModels){
                    // Each group becomes a new attribute carrying its id, name as label, and
                    // description; selection starts unset.
                    UserProfileAttribute attribute = new UserProfileAttribute();
                    attribute.setId(group.getId());
                    attribute.setAttributeLabel(group.getName());
                    attribute.setDescription(group.getDescription());
                    if(UserGroupListActivity.getSelectedGroups(activity) != null &&
                            !UserGroupListActivity.getSelectedGroups(activity).isEmpty()){
                        for(UserProfileAttribute a :
                                UserGroupListActivity.getSelectedGroups(activity)){
                            // Selection is matched by id. If several selected entries share an id,
                            // the last one in the list decides.
                            if(group.getId() == a.getId())
                                attribute.setSelected(a.isSelected());
                        }
                    }
                    UserGroupListActivity.getGroupList(activity).add(attribute);
                }
                UserGroupListActivity.updateSelectionView(activity);
                UserGroupListActivity.getAdapter(activity).notifyDataSetChanged();
                // The footer is re-added only when isSelectable is true, and the next page's call
                // removes it again before changing the list.
                if(((UserGroupsViewModel) UserGroupListActivity.getViewModel(activity)).isSelectable()) {
                    UserGroupListActivity.getAdapter(activity).addProgressItem();
                }
            }
        } catch (Exception ex) {
            // Any failure while building the list goes to handleGroupsError, so part of a page may
            // already have been added.
            UserGroupListActivity.handleGroupsError(activity, ex);
        }
    }
}
