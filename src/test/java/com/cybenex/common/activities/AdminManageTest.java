package com.cybenex.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.resources2.HubAppHelper;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The admin console (issue 3): opened for a signed-in admin, it loads the tenant's manage URL with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class AdminManageTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void adminConsoleLoadsTenantManageUrl() {
        Application app = RuntimeEnvironment.getApplication();
        String json = standIn.backend.tokenJson("admin@acme.test");
        // the admin's session as sign-in stores it, read back as at the app's start
        AppSettings.saveSecureString(app, "app_user_access_token", JsonParser.parseString(json).getAsJsonObject().get("token").getAsString());
        AppSettings.saveBoolean(app, "is_admin", true);
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        Intent intent = new Intent(app, AdminManageActivity.class); // as launch() builds it from the drawer
        assertNotNull("not in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        AdminManageActivity admin = Robolectric.buildActivity(AdminManageActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(admin.webView);
        assertEquals("https://acme.company.example/manage", web.getLastLoadedUrl());
        assertEquals(AppSettings.readSecureString(app, "app_user_access_token"), web.getLastAdditionalHttpHeaders().get("user-token"));
    }
}
