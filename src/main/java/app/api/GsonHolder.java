package app.api;

import com.google.gson.Gson;
import com.cybenex.network.processapi.PostProcessingEnabler;

/**
 * Holds one shared Gson built with PostProcessingEnabler registered at class load.
 */
public class GsonHolder
{
    public static c.f.c.k_2 gsonBuilder;
    public static Gson gson;

    static {
        gsonBuilder = new c.f.c.k_2();
        gsonBuilder.a(new PostProcessingEnabler());
        gson = gsonBuilder.create();
    }

    public synchronized static Gson getGson() {
        return gson;
    }
}
