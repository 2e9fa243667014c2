/*
 * Forwards each error this observer receives, unchanged, to the birthday fragment's handleError.
 */
package app.feed;

public class ContentBrowseErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    public final BirthdayFragment fragment;

    public ContentBrowseErrorObserver(BirthdayFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(Throwable e) {
        fragment.handleError(e);
    }
}
