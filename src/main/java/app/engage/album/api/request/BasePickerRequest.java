/*
 * The base of all picker requests. It holds the starting context and an optional Widget and builds
 * the shared part of each screen intent. Subclasses add their own extras and implement start.
 */
package app.engage.album.api.request;

import android.content.Context;
import android.content.Intent;

import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * What every picker request shares: the context it starts from and the look of the picker screen.
 * The default requests choose up to their selection limit; the legacy ones choose a single file
 * unless they are given an image limit.
 */
public abstract class BasePickerRequest {

    /** Choice modes and functions as the picker screens read them. */
    public static final int CHOICE_MULTIPLE = 1;
    /**
     * CHOICE_MULTIPLE and FUNCTION_VIDEO both have the value 1, but they go under different extra
     * keys.
     */
    public static final int CHOICE_SINGLE = 2;
    public static final int FUNCTION_IMAGE = 0;
    public static final int FUNCTION_VIDEO = 1;
    public static final int FUNCTION_ALBUM = 2;

    public final Context context;
    /**
     * Null until setConfig is called, and sent as the widget extra either way.
     */
    public Widget widget;

    public BasePickerRequest(Context context) {
        this.context = context;
    }

    public void setConfig(Widget widget) {
        this.widget = widget;
    }

    /** An intent for the screen with the widget, function and choice mode. */
    public Intent screenIntent(Class<?> screen, int function, int choiceMode, int limitCount) {
        // Each call makes a new intent, so extras never carry over between starts.
        Intent intent = new Intent(context, screen);
        intent.putExtra("KEY_INPUT_WIDGET", widget);
        intent.putExtra("KEY_INPUT_FUNCTION", function);
        intent.putExtra("KEY_INPUT_CHOICE_MODE", choiceMode);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", limitCount);
        return intent;
    }

    /**
     * Each subclass opens its own screen and routes results through that screen's static
     * callbacks.
     */
    public abstract void start();
}
