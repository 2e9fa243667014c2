package app.locations.viewmodel;

import com.cybenex.location.new_models.Location;

import e.a.b.b_2;
import e.a.t;

import java.util.List;

/**
 * Passes non-empty pages on to the locations data.
 */
public class ListLoadSubscriber implements t<List<Location>> {

    public final LocationListViewModel viewModel;

    public ListLoadSubscriber(final LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(b_2 d) {}

    @Override
    public void onNext(List<Location> t) {
        // Empty lists, which include error fallbacks, are skipped so the shown list is not
        // cleared.
        if (!t.isEmpty()) {
            LocationListViewModel.getLocationsData(viewModel).Fa(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        LocationListViewModel.handleLoadError(viewModel, e);
    }

    @Override
    public void onComplete() {}
}
