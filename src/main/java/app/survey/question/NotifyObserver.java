package app.survey.question;

import com.cybenex.util.Utilities;

import e.a.b.b_2;
import e.a.c_2;

public class NotifyObserver implements c_2 {
    public final LocationSearchFragment fragment;

    public NotifyObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

    @Override
    public void onComplete() {
        // The search adapter is notified only on success; errors are only logged.
        LocationSearchFragment.getSearchAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        Utilities.Log(e);
    }
}
