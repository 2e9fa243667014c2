/*
 * Offers one static call, refresh, which replaces the whole saved channel map with a new empty
 * HashMap through AppSettings. The private constructor keeps the class from being instantiated.
 */
package app.push;

import android.content.Context;

import app.util.AppSettings;

import java.util.HashMap;

/**
 * A "socialChannel" push means the user's channels changed. The dashboard caches each channel's
 * menu rows under "app_social_channel" and loads a channel from the server only when it has no
 * cached entry, so refreshing empties that cache.
 */
public final class SocialChannelHelper {

    private SocialChannelHelper() {
    }

    public static void refresh(Context context) {
        AppSettings.saveSocialChannels(new HashMap<Integer, String>(), context);
    }
}
