/*
 * onErrorReturn handler for loadContent: it swallows any error without logging or posting it and
 * emits an empty list, which MoreContentListObserver then ignores.
 */
package app.content.viewmodel;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class EmptyListFallback implements Function<Throwable, List<Content>> {
    public final ContentListViewModel viewModel;

    public EmptyListFallback(ContentListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Content> apply(Throwable throwable) throws Exception {
        return new ArrayList<>();
    }
}
