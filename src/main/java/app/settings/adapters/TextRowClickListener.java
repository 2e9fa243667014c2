/*
 * Reports a tap on a choice row to the EditProfileAdapter's AttributeClickListener. The position
 * is fixed when the row is bound, but the attribute is read from the adapter's list at tap time.
 */
package app.settings.adapters;

import android.view.View;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class TextRowClickListener implements View.OnClickListener {

    public final EditProfileAdapter adapter;
    public final int position;

    public TextRowClickListener(EditProfileAdapter editProfileAdapter, int position) {
        this.adapter = editProfileAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EditProfileAdapter.getListener(adapter).onAttributeClick((UserProfileAttribute) EditProfileAdapter.getAttributes(adapter).get(position), position);
    }
}
