package app.about;

import b.o.z;

import com.cybenex.app.fragments.AboutScreenFragment;

public class AboutErrorObserver implements z<Throwable> {

    public final AboutScreenFragment fragment;

    public AboutErrorObserver(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Throwable error) {
        fragment.handleError(error);
    }
}
