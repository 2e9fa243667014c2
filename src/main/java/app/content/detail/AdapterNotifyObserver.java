package app.content.detail;

import e.a.b.b_2;
import e.a.c_2;

public class AdapterNotifyObserver implements c_2 {

    public final AdapterNotifier notifier;

    public AdapterNotifyObserver(AdapterNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onSubscribe(b_2 d) {
    }

    @Override
    public void onComplete() {
        // Refreshes the whole list after the work completes.
        ContentListFragment.getAdapter(notifier.fragment).notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        ContentListFragment.logNotifyError(notifier.fragment, e);
    }
}
