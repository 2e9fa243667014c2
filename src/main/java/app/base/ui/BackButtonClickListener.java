/*
 * Click listener that forwards a view click to the back handling of the activity hosting the given
 * fragment.
 */
package app.base.ui;

import android.view.View;

public class BackButtonClickListener implements View.OnClickListener
{
    public final BaseContentFragment fragment;

    public BackButtonClickListener(BaseContentFragment baseFragment)
    {
        fragment =baseFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getActivity().onBackPressed();
    }
}
