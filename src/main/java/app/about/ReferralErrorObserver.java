package app.about;

import b.o.z;

public class ReferralErrorObserver implements z<Throwable> {

    public final ReferralFragment fragment;

    public ReferralErrorObserver(final ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        fragment.handleError(error);
    }
}
