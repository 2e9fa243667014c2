/*
 * Maps each BaseModel<Content> response to its Content by handing it to the view model's
 * extractContent, so any exception that method throws fails the stream.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

public class ContentExtractor implements Function<BaseModel<Content>, Content> {
    public final AppContentViewModel viewModel;

    public ContentExtractor(AppContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Content apply(BaseModel<Content> model) throws Exception {
        return viewModel.extractContent(model);
    }
}
