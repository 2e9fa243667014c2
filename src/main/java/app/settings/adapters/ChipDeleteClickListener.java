/*
 * Forwards a tap on a chip's delete icon to the UserGroupAdapter's RemoveListener. It passes the
 * position and attribute captured when the row was bound. The listener is looked up at tap time,
 * and the tap does nothing while it is null.
 */
package app.settings.adapters;

import android.view.View;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class ChipDeleteClickListener implements View.OnClickListener {

    public final UserGroupAdapter adapter;
    public final int position;
    public final UserProfileAttribute attribute;

    public ChipDeleteClickListener(UserGroupAdapter  userGroupAdapter, int position, UserProfileAttribute profileAttribute) {
        this.adapter = userGroupAdapter;
        this.position = position;
        this.attribute = profileAttribute;
    }

    @Override
    public void onClick(View v) {
        if(UserGroupAdapter.getListener(adapter) != null){
            UserGroupAdapter.getListener(adapter).onRemove(position, attribute);
        }
    }
}
