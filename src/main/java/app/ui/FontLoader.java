/*
 * Loads bundled font files from the app's assets as Typeface objects through a lazily created
 * shared instance. No state is kept apart from that instance.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    public static FontLoader instance;

    public static FontLoader getInstance() {
        if (instance == null) {
            instance = new FontLoader();
        }
        return instance;
    }

    public Typeface loadDancingScriptFont(Context context) {
        // Each call reads the asset again and returns a new Typeface, because nothing is cached
        // here.
        return Typeface.createFromAsset(context.getAssets(), "fonts/DancingScript_Regular.ttf");
    }

    public Typeface loadRobotoRegularFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }
    public Typeface loadRobotoThinFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
    }

}
