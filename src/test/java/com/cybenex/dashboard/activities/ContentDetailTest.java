package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources2.HubAppHelper;
import app.resources2.ViewIds;
import app.util.AppSettings;
import com.cybenex.app.activities.StandIn;
import com.cybenex.content.new_models.Content;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11, content detail: a seed story opened as the feed opens it shows its title; tapping like stores the like on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {
    @Rule public final StandIn standIn = new StandIn();

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Whether a shown TextView under v holds the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Signs the user in as the app stores a session, then opens the screen through AppContentActivity.start. */
    static AppContentActivity open(StandIn standIn, String email, AppContentActivity.ScreenType type, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.saveSecureString(app, "app_user_access_token",
                JsonParser.parseString(standIn.backend.tokenJson(email)).getAsJsonObject().get("token").getAsString());
        HubAppHelper.resetState(app);
        standIn.backend.pointApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppContentActivity.start(host, type, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AppContentActivity.class, intent).setup().get();
    }

    String likers(String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.backend.url() + "/content/action/101/like").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + JsonParser.parseString(standIn.backend.tokenJson(email)).getAsJsonObject().get("token").getAsString());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void storyShowsTitleAndLikeReachesStandIn() throws Exception {
        Content story = new Content();
        story.id = 101;
        Bundle b = new Bundle();
        b.putParcelable("extra_content", story);
        AppContentActivity screen = open(standIn, "dan@acme.test", AppContentActivity.ScreenType.CONTENT_DETAILS, b);
        View root = screen.getWindow().getDecorView();
        await(() -> shows(root, "New store opens on Main Street"));
        assertTrue(shows(root, "New store opens on Main Street"));
        assertTrue(!likers("dan@acme.test").contains("dan@acme.test"));
        View like = root.findViewById(ViewIds.rlLike);
        await(like::isShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce
        like.performClick();
        await(() -> { try { return likers("dan@acme.test").contains("dan@acme.test"); } catch (Exception e) { return false; } });
        assertTrue(likers("dan@acme.test").contains("dan@acme.test"));
    }
}
