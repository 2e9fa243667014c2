/*
 * Broadcast receiver holding a fragment; on each broadcast it reads the int extra
 * "extra_user_edit_action", which falls back to -1 when absent.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserEditReceiver extends BroadcastReceiver {
    public final androidx.fragment.app.Fragment fragment;

    public UserEditReceiver(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("extra_user_edit_action", -1);
    }
}
