package app.content.detail;

import b.o.z;

public class ErrorDisplayObserver implements z<Throwable> {

    public final RecognizedUsersFragment fragment;

    public ErrorDisplayObserver(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Throwable throwable) {
        fragment.handleError(throwable);
    }
}
