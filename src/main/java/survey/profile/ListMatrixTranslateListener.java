/*
 * Animates a list image view's matrix from a start matrix by adding a fraction of fixed
 * translation and scale deltas on every frame. Each frame starts over from the start matrix, so
 * changes do not pile up between frames.
 */
package survey.profile;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;

public class ListMatrixTranslateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ListAspectRatioImageViewWithFixedWidth imageView;
    private final Matrix startMatrix;
    private final float deltaX;
    private final float deltaY;
    private final float deltaScaleX;
    private final float deltaScaleY;
    private final float[] values;
    private final Matrix matrix;

    public ListMatrixTranslateListener(ListAspectRatioImageViewWithFixedWidth imageView, Matrix startMatrix, float deltaX, float deltaY, float deltaScaleX, float deltaScaleY) {
        this.imageView = imageView;
        this.startMatrix = startMatrix;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.deltaScaleX = deltaScaleX;
        this.deltaScaleY = deltaScaleY;

        // The copy only supplies a reusable Matrix instance; its contents are replaced on the
        // first update.
        this.matrix = new Matrix(imageView.getImageMatrix());
        this.values = new float[9];
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();

        // Resetting to the start matrix makes each frame depend only on the current fraction.
        this.matrix.set(this.startMatrix);
        this.matrix.getValues(this.values);

        // For example, deltaX 100 at fraction 0.5 shifts by 50, and a scale of 1 with deltaScaleX
        // 1 becomes 1.5. Scale changes add to the entry rather than multiply it.
        this.values[Matrix.MTRANS_X] += this.deltaX * fraction;
        this.values[Matrix.MTRANS_Y] += this.deltaY * fraction;
        this.values[Matrix.MSCALE_X] += this.deltaScaleX * fraction;
        this.values[Matrix.MSCALE_Y] += this.deltaScaleY * fraction;

        this.matrix.setValues(this.values);

        this.imageView.setImageMatrix(this.matrix);
    }
}
