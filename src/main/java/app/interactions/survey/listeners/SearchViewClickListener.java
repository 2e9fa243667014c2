/*
 * Click handler that makes the search view's presenter load data; any exception from the lookup or
 * the load is logged, so the click itself never throws.
 */
package app.interactions.survey.listeners;

import android.view.View;

import com.cybenex.interactions.views.InteractionSearchView;
import com.cybenex.util.Utilities;

public class SearchViewClickListener implements View.OnClickListener {
    public final InteractionSearchView searchView;

    @Override
    public void onClick(View v) {
        try {
            InteractionSearchView.getPresenter(this.searchView).loadData();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public SearchViewClickListener(InteractionSearchView searchView) {
        this.searchView = searchView;
    }
}
