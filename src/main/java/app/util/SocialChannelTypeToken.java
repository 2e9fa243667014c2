/*
 * Gives Gson the full type HashMap of Integer to String, so JSON objects deserialize with integer
 * keys.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SocialChannelTypeToken  extends TypeToken<HashMap<Integer, String>>{

}
