/*
 * Opens the profile editor from the dashboard's drawer, then checks that Done saves a changed
 * field to StandIn's backend and refuses an emptied required one. fromDrawer opens the drawer and
 * builds whichever activity its item starts. open waits for the three profile rows, field reaches
 * a row's text box, and done presses the toolbar's Done after moving the clock. title reads the
 * first saved attribute back from the backend, so both tests judge the outcome by what was stored,
 * not by the screen.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.EditText;

import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.settings.activities.EditProfileActivity;
import com.cybenex.settings.views.CustomProfileEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit profile (the drawer's Edit profile): a field changed and Done saves it to the stand-in; a required field left empty is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The drawer opened (as the user's swipe opens it), its item tapped, and the activity that starts built as the system builds it. */
    public static Activity fromDrawer(DashboardActivity d, int item) throws Exception {
        // Earlier starts, such as the wish screen, are cleared, so the next started activity is
        // the one the item's tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The drawer opens without animation and the main looper is idled, so its views are laid
        // out before they are looked for.
        d.drawerLayout.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the drawer's item never shown", Session.await(() -> d.findViewById(item).isShown() && d.findViewById(item).getWidth() > 0));
        Session.tap(d.findViewById(item));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the drawer's item started nothing", next);
        // The class is read from the intent's component, so the caller gets whichever activity the
        // item actually starts.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    EditProfileActivity open() throws Exception {
        EditProfileActivity a = (EditProfileActivity) fromDrawer(Session.start(standIn, "cara@acme.test"), ViewIds.llEditProfile);
        // Three rows are expected: the title at row 0, one between, and the attribute at row 2
        // that is checked after the save.
        assertTrue("profile never shown", Session.await(() -> a.isLoaded() && a.rvEditProfile.getChildCount() == 3));
        assertTrue(a.tvToolbarTitle.isShown() && a.tvToolbarTitle.getWidth() > 0);
        return a;
    }

    static EditText field(Activity a, androidx.recyclerview.widget.RecyclerView rows, int row) {
        return ((CustomProfileEditText) rows.getChildAt(row).findViewById(ViewIds.customProfileEditText)).getEditText();
    }

    static void done(EditProfileActivity a) {
        // Sets the wall clock one second past the current uptime before the click, so successive
        // Done presses are a second apart in the app's time.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        shadowOf(a).clickMenuItem(app.sdk.R.id.action_done);
    }

    @Test
    public void editedFieldIsSaved() throws Exception {
        EditProfileActivity a = open();
        EditText title = field(a, a.rvEditProfile, 0);
        assertEquals("Barista", title.getText().toString());
        title.setText("Head barista");
        done(a);
        assertTrue("edit never reached the stand-in", Session.await(() -> "Head barista".equals(title())));
        assertTrue("screen not closed after the save", Session.await(a::isFinishing));
        assertEquals("Your profile was updated.", ShadowToast.getTextOfLatestToast());
        // Attribute 2 keeps its seeded value, which shows that the save sends untouched fields
        // back unchanged.
        assertEquals("Latte art.", Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonArray("attributes").get(2).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void emptyRequiredFieldIsRefused() throws Exception {
        EditProfileActivity a = open();
        field(a, a.rvEditProfile, 0).setText("");
        done(a);
        assertEquals("Please correct the highlighted fields.", ShadowToast.getTextOfLatestToast());
        // The refusal must mark the row in place with its error message and keep the screen open.
        assertTrue(a.rvEditProfile.getChildAt(0).findViewById(ViewIds.tvErrorMessage).isShown());
        assertFalse(a.isFinishing());
        // The backend still holds Barista, so nothing was saved.
        assertEquals("Barista", title());
    }

    String title() {
        // Checked exceptions become an AssertionError, so this getter can be called from a lambda
        // and still fail the test.
        try {
            return Session.get(standIn.backend, "user/edit").getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject().get("value").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
