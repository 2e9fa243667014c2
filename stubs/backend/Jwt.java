// Stand-in for the backend that can't be had here: signs and checks the HS256 JWTs that the
// stand-in sign-in page hands to the app (claims read by LoginActivity and TokenAuthenticator).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Jwt {
    private final byte[] secret;

    public Jwt(String secret) {
        this.secret = secret.getBytes(StandardCharsets.UTF_8);
    }

    public String sign(JsonObject claims) {
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(mac(head + "." + body));
    }

    /** The claims of a well-signed, unexpired token; null otherwise. */
    public JsonObject verify(String token) {
        return verify(token, true);
    }

    /** The claims of a well-signed token; when checkExpiry, also unexpired. Null otherwise. */
    public JsonObject verify(String token, boolean checkExpiry) {
        if (token == null) return null;
        String[] parts = token.trim().split("\\.");
        if (parts.length != 3) return null;
        byte[] want = mac(parts[0] + "." + parts[1]);
        byte[] got;
        try {
            got = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(want, got)) return null;
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (checkExpiry && claims.has("exp") && claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
        return claims;
    }

    private byte[] mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
