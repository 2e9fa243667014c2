/*
 * Broadcast receiver that turns socket status broadcasts into BaseActivity calls, based on an
 * integer type read from the extras. Type 1 refreshes the activity's data and type 2 logs and
 * retries the load.
 */
package app.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybenex.util.Utilities;

public class ActivitySocketReceiver extends BroadcastReceiver
{
    public final BaseActivity activity;

    public ActivitySocketReceiver(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (intent.getExtras()!=null)
            {
                // getInt returns 0 when the key is missing, so such broadcasts match neither
                // branch and do nothing.
                int type = intent.getExtras().getInt("extra_socket_type");

                // type 2 signals that the socket is reconnecting
                if (type==1){ activity.refreshData(); }
                else if(type==2) { Utilities.e("BaseActivity", "onSocketReConnecting");activity.retryLoad(); }
            }
        } catch (Exception e) { activity.Log(e); }
    }
}
