/*
 * Presenter that, in init, asks its ProgressCallback view to confirm and then requests a dismiss,
 * in that order.
 */
package app.content.presenter;

import app.ui.content.ContentSelector;
import app.ui.content.ProgressCallback;

public class ContentListPresenterImpl implements ContentSelector {

  public ProgressCallback view;

  public ContentListPresenterImpl(ProgressCallback view) {
    this.view = view;
  }

  public void init() {
    view.onConfirm();
    view.onDismissRequested();
  }
}
