/*
 * Click handler for one user row. It passes its stored UserData to the adapter's
 * UserSelectListener, which it reads at click time rather than when constructed.
 */
package feed.adapter;

import android.view.View;

import com.cybenex.base.model.UserData;

public class UserClickListener implements View.OnClickListener {
    public final LikedUsersAdapter adapter;
    public final UserData userData;

    public UserClickListener(LikedUsersAdapter adapter, UserData userData) {
        this.adapter = adapter;
        this.userData = userData;
    }

    @Override
    public void onClick(View view) {
        LikedUsersAdapter.getSelectListener(adapter).onUserSelected(userData);
    }
}
