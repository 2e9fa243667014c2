/*
 * Navigation drawer listener that takes no action for any item and returns true, which tells
 * NavigationView to show the item as selected.
 */
package app.base.ui;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public class NavigationItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener
{
    public final BaseActivity activity;

    public NavigationItemSelectedListener(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        return true;
    }
}
