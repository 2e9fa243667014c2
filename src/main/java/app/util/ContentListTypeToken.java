/*
 * Captures the full generic type List of Content so Gson can deserialize JSON arrays into it.
 */
package app.util;

import com.google.gson.reflect.TypeToken;
import com.cybenex.content.new_models.Content;

import java.util.List;

public final class ContentListTypeToken extends TypeToken<List<Content>> {

}
