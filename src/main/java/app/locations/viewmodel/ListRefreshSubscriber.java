package app.locations.viewmodel;

import com.cybenex.location.new_models.Location;

import e.a.b.b_2;
import e.a.t;

import java.util.List;

/**
 * Passes non-empty search results on to the refresh data.
 */
public class ListRefreshSubscriber implements t<List<Location>> {

    public final LocationListViewModel viewModel;

    public ListRefreshSubscriber(final LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(b_2 d) {}

    @Override
    public void onNext(List<Location> t) {
        // Empty lists, which include error fallbacks, are skipped so current results stay on
        // screen.
        if (!t.isEmpty()) {
            LocationListViewModel.getRefreshData(viewModel).Fa(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        LocationListViewModel.handleRefreshError(viewModel, e);
    }

    @Override
    public void onComplete() {}
}
