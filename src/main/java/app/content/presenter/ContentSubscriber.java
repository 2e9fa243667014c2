/*
 * RxJava observer that receives the result of ContentItemPresenterImpl's like request on the main
 * thread and reports it to the presenter's ItemChangeListener as code 1 at the item's position.
 */
package app.content.presenter;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentSubscriber implements Observer<Content> {

  private final ContentItemPresenterImpl presenter;

  public ContentSubscriber(ContentItemPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Content content) {
    try {
      // The server's content arrives without the locally held description, so this copies the
      // description from the presenter's current content before the item is redrawn.
      content.setDescription(ContentItemPresenterImpl.getContentFrom(presenter).getDescription());
      ContentItemPresenterImpl.getListenerFrom(presenter)
          .onItemChanged(1, content, ContentItemPresenterImpl.getPositionFrom(presenter));
    } catch (Exception e) {
      Utilities.Log(e);
    }
  }

  @Override
  public void onError(Throwable e) {
    try {
      // On failure, the presenter's current content leaves its loading state and is re-sent with
      // code 1, so the item stops showing the request in progress.
      ContentItemPresenterImpl.getContentFrom(presenter).setLoading(false);
      ContentItemPresenterImpl.getListenerFrom(presenter)
              .onItemChanged(1, ContentItemPresenterImpl.getContentFrom(presenter), ContentItemPresenterImpl.getPositionFrom(presenter));

    } catch (Exception ex) {
      Utilities.Log(ex);
    }
  }

  @Override
  public void onComplete() {

  }
}
