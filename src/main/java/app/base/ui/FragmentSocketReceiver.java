/*
 * Broadcast receiver that maps socket status to fragment load hooks. Extra type 1 calls onPostLoad
 * and type 2 calls onPreLoad; other values, or broadcasts without extras, do nothing.
 */
package app.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentSocketReceiver extends BroadcastReceiver
{
    public final BaseContentFragment fragment;

    public FragmentSocketReceiver(BaseContentFragment baseFragment)
    {
        fragment = baseFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (intent.getExtras()!=null)
            {
                // A missing key reads as 0, which matches neither branch.
                int type = intent.getExtras().getInt("extra_socket_type");

                if (type==1){ fragment.onPostLoad(); }
                else if(type==2){ fragment.onPreLoad(); }
            }
        } catch (Exception e) { fragment.Log(e); }
    }
}
