/*
 * Click listener that sends a view click to onBackPressed of the activity that hosts the given
 * fragment.
 */
package app.base.ui;

import android.view.View;

public class BackPressClickListener implements View.OnClickListener
{
    public final BaseContentFragment fragment;

    public BackPressClickListener(BaseContentFragment baseFragment)
    {

        fragment = baseFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getActivity().onBackPressed();
    }
}
