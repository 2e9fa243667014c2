package app.feed;

public class ContentListErrorObserver2 implements androidx.lifecycle.Observer<Throwable> {

    public final NotificationsFragment fragment;

    public ContentListErrorObserver2(NotificationsFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(Throwable e) {
        // Error handling is left to the fragment.
        fragment.handleError(e);
    }
}
