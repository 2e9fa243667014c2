/*
 * Builds one Gson when the class loads, with the PostProcessingEnabler adapter factory registered,
 * and returns that same instance from every getGson call.
 */
package app.api;

import com.google.gson.Gson;
import com.cybenex.network.processapi.PostProcessingEnabler;

public class GsonHolder
{
    public static com.google.gson.GsonBuilder gsonBuilder;
    public static Gson gson;

    static {
        gsonBuilder = new com.google.gson.GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new PostProcessingEnabler());
        gson = gsonBuilder.create();
    }

    public synchronized static Gson getGson() {
        return gson;
    }
}
