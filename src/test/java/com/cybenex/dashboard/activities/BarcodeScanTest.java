package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.resources2.StringResources;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.new_models.Content;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 39, barcode / QR scan: the camera can't run here, so the dashboard starts the scan as the action list does
 * (IntentIntegrator.initiateScan) and receives the scanner's result intent in onActivityResult, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {
    @Rule public final StandIn standIn = new StandIn();

    static void scan(DashboardActivity d, String contents) {
        new IntentIntegrator(d).initiateScan();
        ShadowActivity.IntentForResult request = shadowOf(d).getNextStartedActivityForResult();
        while (request.requestCode != IntentIntegrator.REQUEST_CODE) request = shadowOf(d).getNextStartedActivityForResult();
        Intent result = new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(d).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** The next AppContentActivity screen the dashboard starts (other screens it opens on top are passed over). */
    static Intent nextScreen(DashboardActivity d) throws Exception {
        Intent[] found = new Intent[1];
        Session.await(() -> {
            for (Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) {
                if (AppContentActivity.class.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void scannedCodeOpensItsContent() throws Exception {
        DashboardActivity d = DashboardShellTest.openDashboard(standIn, "dan@acme.test");
        while (shadowOf(d).getNextStartedActivity() != null) { } // what the start opened doesn't matter here
        scan(d, "101");
        Intent screen = nextScreen(d);
        assertNotNull("no screen opened for the code", screen);
        assertEquals(AppContentActivity.ScreenType.CONTENT_DETAILS, screen.getSerializableExtra("type_to_open_screen"));
        Content c = screen.getParcelableExtra("extra_content");
        assertEquals("New store opens on Main Street", c.getTitle());
    }

    @Test
    public void scannedLinkOpensAndUnknownCodeSaysNoData() throws Exception {
        DashboardActivity d = DashboardShellTest.openDashboard(standIn, "dan@acme.test");
        while (shadowOf(d).getNextStartedActivity() != null) { }
        scan(d, "https://acme.portal.example/l/n-101");
        Intent link = nextScreen(d);
        assertNotNull("the scanned link opened nothing", link);
        assertEquals(AppContentActivity.ScreenType.CONTENT_DETAILS, link.getSerializableExtra("type_to_open_screen"));
        assertEquals("101", ((com.cybenex.deeplinking.DeepLinkData) link.getParcelableExtra("extra_deep_link_data")).getUrl());
        scan(d, "NO-SUCH-CODE");
        assertTrue(Session.await(() -> d.getString(StringResources.no_data_found).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, nextScreen(d));
    }
}
