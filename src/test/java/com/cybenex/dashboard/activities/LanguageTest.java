/*
 * Drives the two ways the app's language changes, and both are checked through
 * AppSettings.getLocale. The first is the key screen's spinner, set in code once the main looper
 * has idled past its start delay. The second is the signed-in dashboard's drawer dialog, tapped as
 * a user would. Each test reads Robolectric's started-activity queue to see that the screen
 * reopens. The drawer test also polls standIn's backend for the user's stored langCode.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.ListItem;
import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.EnterKeyScreenActivity;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.customviews.ProfileView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Language choice: before sign-in the key screen's spinner stores the language and
 * reopens the screen in it; signed in, the drawer's Languages dialog lists the stand-in's
 * languages and the one picked becomes the user's language on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule; the drawer
     * test reads its backend to see the stored language.
     */
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void keyScreenSpinnerStoresLanguageAndReopens() {
        EnterKeyScreenActivity screen = Robolectric.buildActivity(EnterKeyScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the spinner listens after a second
        // The selection goes by adapter position, so the test does not depend on where French sits
        // in the list; the idle that follows lets the selection listener run.
        screen.languageSpinner.setSelection(screen.languageAdapter.getPosition(ListItem.French));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", AppSettings.getLocale(screen));
        Intent again = shadowOf(screen).getNextStartedActivity();
        // Both must hold: the old screen finishes, and the next started intent names the same
        // class, so the screen is reopened and not just relabelled.
        assertTrue(screen.isFinishing() && EnterKeyScreenActivity.class.getName().equals(again.getComponent().getClassName()));
        // The screen is built from the captured intent as the system would launch it; the reopened
        // spinner's selection shows that the choice survives the restart.
        EnterKeyScreenActivity reopened = Robolectric.buildActivity(EnterKeyScreenActivity.class, again).setup().get();
        assertEquals(ListItem.French, reopened.languageSpinner.getSelectedItem());
    }

    @Test
    public void drawerLanguagePickedBecomesUsersLanguage() throws Exception {
        DashboardActivity dashboard = Session.start(standIn, "dan@acme.test");
        ProfileView drawer = (ProfileView) dashboard.navigationView.getChildAt(dashboard.navigationView.getChildCount() - 1); // the drawer BaseActivity built
        // The list (two entries) and the user data are both waited for before the tap, so the
        // dialog opens on loaded data.
        assertTrue("languages never fetched", Session.await(() -> drawer.languages.size() == 2 && drawer.userData != null));
        // Drains the started-activity queue, so the later getNextStartedActivity returns the
        // restart that the pick caused and not an earlier launch.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { } // what the dashboard itself opened
        // Passing false opens the drawer without animation, so it is open at once.
        dashboard.drawerLayout.openDrawer(Gravity.START, false);
        Session.tap(drawer.llLanguages);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(ViewIds.rvLanguages);
        // Position 1 is the second of the two languages; the wait covers the RecyclerView laying
        // out its rows after the dialog shows.
        assertTrue("no language rows", Session.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        Session.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.rlLanguage)); // the row, as a user taps it
        assertTrue(!dialog.isShowing());
        // Polls user/4's langCode on the backend; a read that throws counts as not yet, so the
        // wait keeps trying until it gives up.
        assertTrue("language never reached the stand-in",
                Session.await(() -> { try { return "fr".equals(Session.get(standIn.backend, "user/4").getAsJsonObject().get("langCode").getAsString()); } catch (Exception e) { return false; } }));
        assertTrue("the app's language never became French", Session.await(() -> "fr".equals(AppSettings.getLocale(dashboard))));
        Intent restart = shadowOf(dashboard).getNextStartedActivity(); // the dashboard reopened in it
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK shows that the restart replaces the whole task rather than
        // stacking a new dashboard on the old one.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
