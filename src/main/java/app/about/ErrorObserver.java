package app.about;

import b.o.Observer;

public class ErrorObserver implements Observer<Throwable> {
    private final TermsFragment fragment;

    public ErrorObserver(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
