/*
 * Boolean live data observer that re-applies the fragment's theme colors when the value is true.
 * Null and false are ignored, and any exception is printed.
 */
package app.base.ui;

import androidx.lifecycle.Observer;

public class RefreshOnTrueObserver implements Observer<Boolean>
{
    public final BaseContentFragment fragment;

    public RefreshOnTrueObserver(BaseContentFragment baseFragment)
    {
        fragment = baseFragment;
    }

    @Override
    public void onChanged(Boolean refresh)
    {
        if (refresh!=null && refresh){ try { fragment.applyThemeColors(); } catch (Exception e){ e.printStackTrace(); } }
    }
}
