package app.content.detail;

public class ContentErrorObserver implements b.o.z<Throwable> {
    private final RecognitionDetailFragment fragment;

    public ContentErrorObserver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        fragment.handleError(error);
    }
}
