/*
 * Forwards a tap on a selected-user row to the adapter's SelectedUserListener, if one is set. It
 * passes the position and UserData captured when the row was bound instead of rereading the list.
 */
package feed.adapter2;

import android.view.View;

import com.cybenex.base.model.UserData;

public class UserRowClickListener implements View.OnClickListener {
    public final int position;
    public final UserData userData;
    public final SelectedUserAdapter adapter;

    public UserRowClickListener(SelectedUserAdapter adapter, int position, UserData userData) {
        this.adapter = adapter;
        this.position = position;
        this.userData = userData;
    }


    @Override
    public void onClick(View view) {
        if (SelectedUserAdapter.getListener(this.adapter) != null) {
            SelectedUserAdapter.getListener(this.adapter).onSelectedUserAction(this.position, this.userData);
        }
    }
}
