/*
 * Broadcast receiver that reads an integer "extra_socket_type" from the intent extras and forwards
 * it to the owning fragment: 1 calls onPostLoad and 2 calls onLoadStart.
 */
package app.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataReceiver extends BroadcastReceiver {

    public final BaseFragment fragment;


    public DataReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getExtras() != null) {
                // getInt yields 0 when the key is absent, and 0 matches no case, so such
                // broadcasts, like any other value, do nothing.
                int type = intent.getExtras().getInt("extra_socket_type");

                switch (type) {
                    case 1: {
                        fragment.onPostLoad();
                        break;
                    }
                    case 2: {
                        fragment.onLoadStart();
                        break;
                    }
                }
            }


        } catch (Exception e) {
            fragment.Log(e);
        }
    }

}
