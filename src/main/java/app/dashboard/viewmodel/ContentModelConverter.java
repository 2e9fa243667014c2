/*
 * Rx map step that turns a single-content response into a Content. It delegates all of the
 * unwrapping to the dashboard view model's extractContent, passing that view model explicitly.
 */
package app.dashboard.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

public class ContentModelConverter implements Function<BaseModel<Content>,Content> {
  public final DashboardViewModel viewModel;

  public ContentModelConverter(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Content apply(BaseModel<Content> model) throws Exception {
    return viewModel.extractContent(viewModel, model);
  }
}
