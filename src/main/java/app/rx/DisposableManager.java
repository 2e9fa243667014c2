package app.rx;

import e.a.b.a_2;
import e.a.b.b_2;

public class DisposableManager {
    public static a_2 compositeDisposable;

    public DisposableManager() {
    }

    /**
     * Replaces the held instance once it is disposed, so add() after dispose() still has a target.
     */
    public static a_2 getComposite() {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new a_2();
        }

        return compositeDisposable;
    }

    public static void add(b_2 d) {
        getComposite().b(d);
    }

    /**
     * After this, the next call to any method here gets a new instance.
     */
    public static void dispose() {
        getComposite().dispose();
    }

    public static void clear() {
        getComposite().clear();
    }
}
