/*
 * Tints drawables by multiplying their pixels with a color through a PorterDuff MULTIPLY filter,
 * and formats a color int as a hex string behind a caller-supplied alpha prefix.
 */
package app.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtils {
    /**
     * mutate() comes first so the filter changes only this instance and not other drawables
     * sharing its state. The same drawable is returned, and context is not used.
     */
    public static Drawable applyColorFilter(final Context context, final Drawable icon, final int color) {
        icon.mutate();
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        icon.setColorFilter(colorFilter);
        return icon;
    }

    public static Drawable loadTintedDrawable(final Context context, final int iconRes, final int color) {
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        icon.mutate();
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        icon.setColorFilter(colorFilter);
        return icon;
    }

    /**
     * Masks off the alpha byte of res and prints the remaining 24 bits as six uppercase hex digits
     * after the alpha text: alpha "80" with 0xFF00AA11 gives #8000AA11. The alpha text becomes
     * part of the format string.
     */
    public static String formatColor(String alpha, int res) {
        return String.format("#" + alpha + "%06X", 0xFFFFFF & res);
    }
}
