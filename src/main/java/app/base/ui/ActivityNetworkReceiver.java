/*
 * Broadcast receiver tied to one BaseActivity. On each broadcast with a network available, it asks
 * the activity to reload if its content is empty.
 */
package app.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.helpers.AppUtils;

public class ActivityNetworkReceiver extends BroadcastReceiver
{
    public final BaseActivity activity;

    public ActivityNetworkReceiver(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            if (AppUtils.isNetworkAvailable(context)){
                activity.retryIfEmpty();
            }
        }
        catch (Exception e){
                // A failure in the connectivity check or the retry goes to the activity's logger
                // instead of leaving onReceive.
                activity.Log(e);
        }
    }
}
