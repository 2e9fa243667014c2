/*
 * Follows an admin from a started dashboard to AdminManageActivity. The drawer is opened from the
 * home toolbar, drawn into an off-screen canvas until the admin row is visible, and tapped. The
 * activity built from the started intent must load the backend's /manage URL with the stored
 * access token in the user-token header. The same URL and header are then fetched directly over
 * HTTP, and the page is checked for its title text.
 */
package com.cybenex.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.feed.HomeFragment;
import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.dashboard.customviews.ProfileView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The admin console: from the dashboard's drawer, an admin opens the tenant's manage page, loaded with the user's token, which the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class AdminManageTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void adminConsoleLoadsTenantManagePage() throws Exception {
        DashboardActivity dashboard = Session.start(standIn, "admin@acme.test");
        // Empties the started-activity queue, so the next read returns the intent from the admin
        // row's tap.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { } // what the dashboard itself opened
        Session.tap(((HomeFragment) dashboard.getCurrentFragment()).toolbar.findViewById(ViewIds.ivToolbarUser)); // the home toolbar's user icon opens the drawer
        // The drawer's profile view is taken as the navigation view's last child; the cast fails
        // if another view comes last.
        ProfileView drawer = (ProfileView) dashboard.navigationView.getChildAt(dashboard.navigationView.getChildCount() - 1);
        // A 720 by 1280 ARGB bitmap serves only as a target for draw calls and is never read.
        Canvas screen = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // the drawer slides in as frames are drawn (computeScroll), which no surface does here
        assertTrue("no admin item in the drawer", Session.await(() -> { dashboard.getWindow().getDecorView().draw(screen); return drawer.rlAdminOption.isShown(); }));
        Session.tap(drawer.rlAdminOption);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AdminManageActivity.class.getName(), intent.getComponent().getClassName());
        AdminManageActivity admin = Robolectric.buildActivity(AdminManageActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(admin.webView);
        assertEquals(standIn.backend.url() + "/manage", web.getLastLoadedUrl());
        // Null when the header was not sent, and the comparison below then fails.
        String token = web.getLastAdditionalHttpHeaders().get("user-token");
        assertEquals(AppSettings.readSecureString(admin, "app_user_access_token"), token);
        // the page the web view asks for, with its header (WebView renders nothing here)
        HttpURLConnection c = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        c.setRequestProperty("user-token", token);
        // A 200 here means the backend accepts the stored token in that header.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Acme Hub admin console"));
        }
    }
}
