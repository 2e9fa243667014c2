/*
 * When an animation on a list image view ends, sets the view's image matrix to a target matrix
 * given at construction, so the view ends up exactly at that state.
 */
package survey.profile;

import android.animation.Animator;
import android.graphics.Matrix;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;

public class ListMatrixResetListener extends ListAspectRatioImageViewWithFixedWidth.SimpleAnimatorListener {

    private final ListAspectRatioImageViewWithFixedWidth imageView;
    private final Matrix targetMatrix;

    public ListMatrixResetListener(ListAspectRatioImageViewWithFixedWidth imageView, Matrix targetMatrix) {
        // SimpleAnimatorListener is an inner class of the view, so the view is passed as the
        // enclosing instance through a qualified super call, with its one argument set to null.
        imageView.super(null);
        this.imageView = imageView;
        this.targetMatrix = targetMatrix;
    }

    public void onAnimationEnd(Animator animation) {
        this.imageView.setImageMatrix(this.targetMatrix);
    }
}
