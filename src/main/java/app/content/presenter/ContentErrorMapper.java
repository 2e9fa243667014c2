/*
 * RxJava error mapper for the like request in ContentItemPresenterImpl. It wraps the failure in an
 * ERROR_TOAST ErrorEvent and sends that ErrorEvent to the presenter's ItemChangeListener with code
 * 26 and the item's position.
 */
package app.content.presenter;

import app.error.ErrorEvent;
import app.error.ErrorType;

import com.cybenex.content.new_models.Content;

import io.reactivex.functions.Function;

public class ContentErrorMapper implements Function<Throwable, Content> {

  private final ContentItemPresenterImpl presenter;

  public ContentErrorMapper(ContentItemPresenterImpl presenter) {
    this.presenter = presenter;
  }

  // Reports the error to the listener and emits no content
  @Override
  public Content apply(Throwable throwable) throws Exception {
    ErrorEvent errorEvent = new ErrorEvent(throwable, ErrorType.ERROR_TOAST);
    ContentItemPresenterImpl.getListenerFrom(presenter).onItemChanged(26, errorEvent, ContentItemPresenterImpl.getPositionFrom(presenter));
    return null;
  }
}
