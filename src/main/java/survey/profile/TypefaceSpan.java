/*
 * A text span that renders its range in a typeface loaded from app assets. Loaded typefaces are
 * shared through a static cache keyed by asset path.
 */
package survey.profile;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class TypefaceSpan extends MetricAffectingSpan {

    /**
     * Holds at most 12 typefaces across all spans; the least recently used entry is evicted first.
     */
    public static LruCache<String, Typeface> fontCache = new LruCache<>(12);

    public Typeface typeface;

    public TypefaceSpan(Context context, String typefaceName) {
        typeface = fontCache.get(typefaceName);

        if (typeface == null) {
            // The application context is used for loading, so the cache does not keep the caller's
            // context.
            typeface = Typeface.createFromAsset(context.getApplicationContext()
                    .getAssets(), typefaceName);

            fontCache.put(typefaceName, typeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Measuring and drawing set the same typeface and flags, so measured widths match the
        // drawn text.
        p.setTypeface(typeface);

        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        p.setTypeface(typeface);

        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
