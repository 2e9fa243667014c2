/*
 * Rx error fallback for a content list request. It posts the throwable to the poll error LiveData
 * as a logged error and sets the terms loading LiveData to true. It then returns an empty
 * BaseModel in place of the failed response, so the stream continues instead of erroring.
 */
package app.dashboard.viewmodel;

import app.error.ErrorType;
import app.error.ErrorEvent;

import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

import java.util.List;

public class ContentListErrorHandler implements Function<Throwable, BaseModel<List<Content>>> {
  public final DashboardViewModel viewModel;

  public ContentListErrorHandler(DashboardViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public BaseModel<List<Content>> apply(Throwable throwable) throws Exception {
    ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_LOG);
    viewModel.pollErrorOf(viewModel).postValue(errorEvent);
    viewModel.termsLoadingOf(viewModel).postValue(true);
    return new BaseModel<>();
  }
}
