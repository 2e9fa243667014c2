/*
 * Handles a tap on one profile-attribute row. It looks up the adapter's listener through a static
 * accessor and, when one is set, passes the attribute at the bound position along with that
 * position.
 */
package feed.adapter2;

import android.view.View;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class AttributeRowClickListener implements View.OnClickListener {
    public final int position;
    public final ProfileAttributeAdapter adapter;

    public AttributeRowClickListener(ProfileAttributeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        if (ProfileAttributeAdapter.getListener(this.adapter) != null) {
            ProfileAttributeAdapter.getListener(this.adapter).onAttributeSelected((UserProfileAttribute) ProfileAttributeAdapter.getAttributes(this.adapter).get(this.position), this.position);
        }
    }
}
