/*
 * On each animation frame, copies an aspect-ratio image view's current matrix, overwrites one of
 * its nine entries with the animated value, and writes it back. Changes made to the other entries
 * in the meantime are kept.
 */
package survey.profile;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.cybenex.customview.AspectRatioImageViewWithFixedWidth;

public class SingleValueAnimListener implements ValueAnimator.AnimatorUpdateListener {

    private final AspectRatioImageViewWithFixedWidth imageView;
    /**
     * Must be a Matrix entry index from 0 to 8, such as Matrix.MTRANS_X; otherwise the array write
     * fails.
     */
    private final int index;
    private final float[] values;
    private Matrix matrix;

    public SingleValueAnimListener(AspectRatioImageViewWithFixedWidth imageView, int index) {
        this.imageView = imageView;
        this.index = index;
        this.values = new float[9];
        this.matrix = new Matrix();
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The matrix is read fresh from the view on each frame, unlike the translate listeners,
        // which restart from a fixed matrix.
        this.matrix.set(this.imageView.getImageMatrix());
        this.matrix.getValues(this.values);

        this.values[this.index] = ((Float) animation.getAnimatedValue()).floatValue();
        this.matrix.setValues(this.values);

        this.imageView.setImageMatrix(this.matrix);
    }
}
