/*
 * Broadcast receiver for one fragment. On each broadcast with a network available, it asks the
 * fragment to retry if it shows an empty state; exceptions go to the fragment's logger.
 */
package app.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.helpers.AppUtils;

public class FragmentNetworkReceiver extends BroadcastReceiver
{
    public final BaseContentFragment fragment;

    public FragmentNetworkReceiver(BaseContentFragment baseFragment)
    {
        fragment = baseFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (AppUtils.isNetworkAvailable(context)){ fragment.retryIfEmptyState(); }
        }
        catch (Exception e) { fragment.Log(e); }
    }
}
