package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.settings.activities.EditProfileActivity;
import com.cybenex.settings.activities.EditProfileInitialActivity;
import com.cybenex.settings.views.CustomProfileEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 8, edit profile (opened from the profile screen): a field changed and Done saves it to the stand-in; a required field left empty is refused there and on the first-login setup. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule public final StandIn standIn = new StandIn();

    EditProfileActivity open() throws Exception {
        Session.signIn(standIn.backend, "cara@acme.test");
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup().get();
        assertTrue("profile never shown", Session.await(() -> a.isLoaded() && a.rvEditProfile.getChildCount() == 3));
        return a;
    }

    static EditText field(EditProfileActivity a, int row) {
        return ((CustomProfileEditText) a.rvEditProfile.getChildAt(row).findViewById(ViewIds.customProfileEditText)).getEditText();
    }

    static void done(EditProfileActivity a) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        shadowOf(a).clickMenuItem(app.sdk.R.id.action_done);
    }

    @Test
    public void editedFieldIsSaved() throws Exception {
        EditProfileActivity a = open();
        EditText title = field(a, 0);
        assertEquals("Barista", title.getText().toString());
        title.setText("Head barista");
        done(a);
        assertTrue("edit never reached the stand-in", Session.await(() -> "Head barista".equals(title())));
        assertTrue("screen not closed after the save", Session.await(a::isFinishing));
        assertEquals("Your profile was updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Latte art.", Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonArray("attributes").get(2).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void emptyRequiredFieldIsRefused() throws Exception {
        EditProfileActivity a = open();
        field(a, 0).setText("");
        done(a);
        assertEquals("Please correct the highlighted fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // the first-login setup, as the dashboard opens it: Start refuses too, the row shows why
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        EditProfileInitialActivity.launchEditProfile(dashboard, true);
        EditProfileInitialActivity first = Robolectric.buildActivity(EditProfileInitialActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertTrue("setup never shown", Session.await(() -> first.rvEditProfile.getChildCount() == 3));
        CustomProfileEditText row = first.rvEditProfile.getChildAt(0).findViewById(ViewIds.customProfileEditText);
        row.getEditText().setText("");
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        first.btnStart.performClick();
        assertTrue("no error on the row", Session.await(() -> first.rvEditProfile.getChildAt(0).findViewById(ViewIds.tvErrorMessage).isShown()));
        assertFalse(first.isFinishing());
        assertEquals("Barista", title());
    }

    String title() {
        try {
            return Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject().get("value").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
