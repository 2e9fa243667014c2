/*
 * Rx error fallback for a single content request. It posts the throwable to the dashboard view
 * model's request error LiveData as a toast error, then lets the stream continue with a freshly
 * built Content.
 */
package app.dashboard.viewmodel;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

public class ContentErrorMapper implements Function<Throwable, Content> {
  public final DashboardViewModel viewModel;

  public ContentErrorMapper(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Content apply(Throwable throwable) throws Exception {
    viewModel.requestErrorOf(viewModel).postValue(new ErrorEvent(throwable, ErrorType.ERROR_TOAST));
    return new Content();
  }
}
