/*
 * Forwards errors from an observed LiveData straight to RecognitionDetailFragment.handleError,
 * with no handling of its own.
 */
package app.content.detail;

public class ContentErrorObserver implements androidx.lifecycle.Observer<Throwable> {
    private final RecognitionDetailFragment fragment;

    public ContentErrorObserver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        fragment.handleError(error);
    }
}
