/*
 * Gson TypeToken for HashMap<String, String>, subclassed so the generic type survives erasure; it
 * also carries a DeepLinkData reference.
 */
package app.deeplink;

import com.google.gson.reflect.TypeToken;

import com.cybenex.deeplinking.DeepLinkData;

import java.util.HashMap;

public class DeepLinkMapTypeToken extends TypeToken<HashMap<String, String>> {
    public final DeepLinkData deepLinkData;
    public DeepLinkMapTypeToken(DeepLinkData deepLinkData) {
        this.deepLinkData = deepLinkData;
    }
}
