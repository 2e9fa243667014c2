/*
 * Static helpers for short UI transitions: tinting a drawable and running 150 ms ValueAnimators.
 * Each animator interpolates floats or ARGB colours and hands every frame to a per-property update
 * listener that applies the value to a view. No helper returns or stores its animator, so calls
 * cannot be cancelled through this class, and overlapping calls on one view run side by side.
 */
package app.ui.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public class Dialogs {

    /**
     * Two paths. With applyTint, the passed drawable itself gets an SRC_IN colour filter and is
     * returned. Otherwise a DrawableCompat wrapper is tinted and returned, and it may be a
     * different object, so callers must use the return value.
     */
    public static Drawable tintDrawable(Drawable drawable, int color, boolean applyTint) {

        if (applyTint) {
            drawable.clearColorFilter();
            // mutate gives this drawable its own state, so the filter does not spread to other
            // drawables that share its constant state.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawable.invalidateSelf();
            return drawable;
        }
        // The wrapper is mutated before tinting for the same reason, keeping shared state
        // untouched.
        Drawable newDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(newDrawable.mutate(), color);
        return newDrawable;
    }

    public static void animateViewFloat(final View view, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(150L);
        valueAnimator.addUpdateListener(new FloatUpdateListener(view));
        valueAnimator.start();
    }

    public static void animateViewScale(final View view, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(150L);
        valueAnimator.addUpdateListener(new ScaleUpdateListener(view));
        valueAnimator.start();
    }

    public static void animateViewOffset(final View view, int start, int end) {
        // The int bounds widen to float, so frames between them are fractional; for example, 0 to
        // 24 passes values such as 12.0 halfway.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(150L);
        valueAnimator.addUpdateListener(new OffsetUpdateListener(view));
        valueAnimator.start();
    }

    public static void animateViewAlpha(final View view, int start, int end) {
        // The bounds are ints, so the common fade is 0 to 1, animated as 0.0f up to 1.0f.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(150L);
        valueAnimator.addUpdateListener(new AlphaUpdateListener(view));
        valueAnimator.start();
    }

    public static void animateViewColor(final View view, int start, int end) {
        // ArgbEvaluator interpolates each channel separately, so start and end must be packed ARGB
        // colour ints.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
        valueAnimator.setDuration(150L);
        valueAnimator.addUpdateListener(new ColorUpdateListener(view));
        valueAnimator.start();
    }

    public static void animateTextSize(final TextView view, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(150L);
        valueAnimator.addUpdateListener(new TextSizeUpdateListener(view));
        valueAnimator.start();
    }

    public static void animateTextColor(final TextView view, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
        valueAnimator.setDuration(150L);
        valueAnimator.addUpdateListener(new TextColorUpdateListener(view));
        valueAnimator.start();
    }

    public static void animateImageColor(Context context, Drawable drawable, ImageView image, int start, int end, boolean highlight) {
        // When highlight is false the method does nothing, leaving the image's current colour as
        // it is.
        if (highlight) {
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
            valueAnimator.setDuration(150L);
            valueAnimator.addUpdateListener(new ImageColorUpdateListener(image, drawable, highlight));
            valueAnimator.start();
        }
    }
}
