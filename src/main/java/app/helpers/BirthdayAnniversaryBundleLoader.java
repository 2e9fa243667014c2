/*
 * Callable whose call() reads today's wishes from AppSettings and turns them into three boolean
 * extras, so the Bundle can be built wherever the Callable is run and handed to a consumer. The
 * notification flag is fixed at construction and copied into every Bundle unchanged.
 */
package app.helpers;

import android.os.Bundle;

import app.util.AppSettings;

import com.cybenex.content.new_models.Content;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable that builds a Bundle telling whether today's wishes contain a birthday
 * (milestone type 1) and/or an anniversary (milestone type 2).
 */
public final class BirthdayAnniversaryBundleLoader implements Callable<Bundle> {

    public final boolean fromNotification;

    public BirthdayAnniversaryBundleLoader(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    @Override
    public Bundle call() throws Exception {
        ArrayList<Content> items = (ArrayList<Content>) AppSettings.loadTodaysWish();
        boolean hasBday = false;
        boolean hasAnniv = false;

        // A null or empty list leaves both flags false, but the Bundle still carries all three
        // keys.
        if (items != null && !items.isEmpty()) {
            // Flags only ever turn on: types [1, 3, 2] give birthday true and anniversary true,
            // and type 3 is ignored.
            for (Content item : items) {
                if (item.getMilestoneType() == 1) {
                    hasBday = true;
                } else if (item.getMilestoneType() == 2) {
                    hasAnniv = true;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_is_birthday", hasBday);
        bundle.putBoolean("extra_is_anniversary", hasAnniv);
        bundle.putBoolean("extra_is_from_notification", this.fromNotification);
        return bundle;
    }
}
