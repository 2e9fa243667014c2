package app.helpers;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable that packages the given wishes into a Bundle.
 *
 * Identical logic to WishesBundleCallable -- both put the ArrayList
 * to the same "extra_wishes" key.
 */
public final class WishesBundleCallableAlt implements Callable<Bundle> {

    public final ArrayList wishes;

    public WishesBundleCallableAlt(ArrayList wishes) {
        this.wishes = wishes;
    }

    @Override
    public Bundle call() throws Exception {
        Bundle b = new Bundle();
        // This writes the same key as WishesBundleCallable, so either one can feed the same
        // consumer.
        b.putParcelableArrayList("extra_wishes", this.wishes);
        return b;
    }
}
