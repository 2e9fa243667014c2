/*
 * Drives the scan action of a campaign notification from end to end without a camera. Each test
 * posts a campaign with actions to the backend, starts the dashboard, opens the notifications tab
 * and taps the row. The scanned helper answers zxing's started scan request by feeding a
 * SCAN_RESULT intent back through the shadow activity. The nextScreen helper drains started
 * intents until an AppContentActivity shows up. The outcomes checked are: a bare code opens
 * content details, a scanned link opens content details carrying its deep-link data, and an
 * unknown code shows the no-data toast and opens nothing.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.actionlist.ActionListFragment;
import app.feed.NotificationsFragment;
import app.feed.NotificationsInboxTest;
import app.resources2.StringResources;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.new_models.Content;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Barcode / QR scan: a campaign's scan action, tapped in the notifications tab, starts zxing's scanner; the
 * camera can't run here, so the scanner's result intent is handed back to the dashboard as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {
    @Rule public final StandIn standIn = new StandIn();

    /** The scan the dashboard started (zxing's scanner, for a result), answered with the scanned contents. */
    static void scanned(DashboardActivity d, String contents) throws Exception {
        // Holder array so the await lambda can pass back the request it popped.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Each poll removes one for-result request. Requests with any other request code are
        // dropped until zxing's request code appears.
        assertTrue("no scan started", Session.await(() -> (request[0] = shadowOf(d).getNextStartedActivityForResult()) != null
                && request[0].requestCode == IntentIntegrator.REQUEST_CODE));
        assertEquals("com.google.zxing.client.android.SCAN", request[0].intent.getAction());
        // The reply carries the extras zxing's scanner sets, SCAN_RESULT and SCAN_RESULT_FORMAT,
        // which IntentIntegrator reads when it parses the activity result.
        Intent result = new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // Passing the original request intent lets the shadow match it to its request code and
        // call the dashboard's onActivityResult with RESULT_OK.
        shadowOf(d).receiveResult(request[0].intent, Activity.RESULT_OK, result);
    }

    /** The next AppContentActivity screen the dashboard starts (other screens it opens on top are passed over). */
    static Intent nextScreen(DashboardActivity d) throws Exception {
        Intent[] found = new Intent[1];
        // The await's boolean result is ignored. A null found[0] is left for the caller's
        // assertNotNull to report.
        Session.await(() -> {
            // Each poll drains every queued started intent and keeps the last AppContentActivity
            // one. Other intents are thrown away, not put back.
            for (Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) {
                if (AppContentActivity.class.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void scanActionOpensTheScannedItem() throws Exception {
        standIn.backend.notifyWithActions("dan@acme.test", "Scan the code on the new store's poster", "[{\"type\":\"scan\",\"scan\":{\"enabled\":true}}]");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true); // a phone with a camera
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA); // that the user lets the app use
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        while (shadowOf(d).getNextStartedActivity() != null) { } // what the start opened doesn't matter here
        NotificationsFragment tab = NotificationsInboxTest.openTab(d, 1);
        NotificationsInboxTest.tapRow(tab.rvNotifications, 0); // its only action opens at once
        // The scanned contents are a bare item id. The assertions below expect content details for
        // the item with that id.
        scanned(d, "101");
        Intent screen = nextScreen(d);
        assertNotNull("no screen opened for the code", screen);
        // The host's screen type travels as a serializable extra, so it is compared against the
        // enum value directly.
        assertEquals(AppContentActivity.ScreenType.CONTENT_DETAILS, screen.getSerializableExtra("type_to_open_screen"));
        Content c = screen.getParcelableExtra("extra_content");
        assertEquals("New store opens on Main Street", c.getTitle());
    }

    @Test
    public void scannedLinkOpensAndUnknownCodeSaysNoData() throws Exception {
        // This campaign has two actions, so tapping the row shows the action list instead of
        // starting the scan at once.
        standIn.backend.notifyWithActions("dan@acme.test", "Two ways in", "[{\"type\":\"scan\",\"scan\":{\"enabled\":true,\"title\":\"Scan a poster\"}},"
                + "{\"type\":\"web-link\",\"web-link\":{\"link\":\"https://example.org/posters\",\"title\":\"All posters\"}}]");
        DashboardActivity d = Session.start(standIn, "dan@acme.test");
        while (shadowOf(d).getNextStartedActivity() != null) { }
        NotificationsFragment tab = NotificationsInboxTest.openTab(d, 1);
        NotificationsInboxTest.tapRow(tab.rvNotifications, 0);
        // Waits for both the fragment swap and an adapter that holds both actions, since the list
        // can fill after the fragment is shown.
        assertTrue("no action list", Session.await(() -> d.getCurrentFragment() instanceof ActionListFragment
                && ((ActionListFragment) d.getCurrentFragment()).rvActions.getAdapter().getItemCount() == 2));
        ActionListFragment list = (ActionListFragment) d.getCurrentFragment();
        // The first cell is taken as the scan action, matching its first place in the posted
        // actions array.
        android.view.View scan = NotificationsInboxTest.cell(list, 0);
        Session.tap(scan);
        // This time the scanned text is a link, not a bare id. The screen it opens is expected to
        // carry deep-link data whose url is just the id.
        scanned(d, "https://acme.portal.example/l/n-101");
        Intent link = nextScreen(d);
        assertNotNull("the scanned link opened nothing", link);
        assertEquals(AppContentActivity.ScreenType.CONTENT_DETAILS, link.getSerializableExtra("type_to_open_screen"));
        assertEquals("101", ((com.cybenex.deeplinking.DeepLinkData) link.getParcelableExtra("extra_deep_link_data")).getUrl());
        // The cell found earlier is reused, so the action list must still be showing it for this
        // second tap to start a new scan.
        Session.tap(scan);
        scanned(d, "NO-SUCH-CODE");
        // The lookup for an unknown code answers asynchronously, so the latest toast is polled
        // until it reads the no-data string.
        assertTrue(Session.await(() -> d.getString(StringResources.no_data_found).equals(ShadowToast.getTextOfLatestToast())));
        for (Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) // once it says so, nothing was opened for the code
            assertNotEquals(AppContentActivity.class.getName(), i.getComponent().getClassName());
    }
}
