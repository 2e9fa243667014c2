package app.helpers;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable that packages the given wishes into a Bundle under the "extra_wishes" key.
 */
public final class WishesBundleCallable implements Callable<Bundle> {

    public final ArrayList wishes;

    public WishesBundleCallable(ArrayList wishes) {
        this.wishes = wishes;
    }

    @Override
    public Bundle call() throws Exception {
        Bundle bundle = new Bundle();
        // The list is stored as given. Its elements must be Parcelable for the bundle to be
        // marshalled.
        bundle.putParcelableArrayList("extra_wishes", this.wishes);
        return bundle;
    }
}
