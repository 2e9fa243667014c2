/*
 * Broadcast receiver that, on any broadcast it gets, asks the owning fragment to reload if empty
 * when the network is reported available, and logs any exception through that fragment.
 */
package app.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.helpers.AppUtils;

public class ConnectivityReceiver extends BroadcastReceiver {

    public final BaseFragment fragment;


    public ConnectivityReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
              fragment.reloadIfEmpty();
            }
        } catch (Exception e) {
            fragment.Log(e);

        }
    }
}
