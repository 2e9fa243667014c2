package app.deeplink;

import c.f.c.c.a_2;

import com.cybenex.deeplinking.DeepLinkData;

import java.util.HashMap;

public class DeepLinkMapTypeToken extends a_2<HashMap<String, String>> {
    public final DeepLinkData deepLinkData;
    public DeepLinkMapTypeToken(DeepLinkData deepLinkData) {
        this.deepLinkData = deepLinkData;
    }
}
