package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources2.ResStyleable;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Shrinks and moves an avatar while the AppBarLayout collapses. Size and position are interpolated
 * linearly from their start values to the final values given in attributes.
 */
public class AvatarImageBehavior extends CoordinatorLayout.Behavior<ImageView> {

    public int startHeight, startXPosition, startYPosition;
    public float finalXPosition, finalYPosition, finalHeight, scrollRange, widthRange, finalToolbarHeight, xMinusLeftMargin, marginLeft, yMinusYFinalPosition;
    public boolean finalValuesInitialized = false;
    public int appBarLayoutHeight;

    /**
     * Each final value defaults to 0 when its attribute is missing. With null attrs, all of them
     * stay 0.
     */
    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.AvatarImageBehavior);
            finalXPosition = a.getDimension(ResStyleable.AvatarImageBehavior_finalXPosition, 0);
            finalYPosition = a.getDimension(ResStyleable.AvatarImageBehavior_finalYPosition, 0);
            finalHeight = a.getDimension(ResStyleable.AvatarImageBehavior_finalHeight, 0);
            finalToolbarHeight = a.getDimension(ResStyleable.AvatarImageBehavior_finalToolbarHeight, 0);
            marginLeft = a.getDimension(ResStyleable.AvatarImageBehavior_marginleft, 0);
            a.recycle();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        // Only an AppBarLayout drives this behavior.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {

        initStartValues(child, dependency);

        float currentYPosition = dependency.getY() + appBarLayoutHeight;  // First, as the scroll up brings the dependency to a negative Y, make that positive (zero is the top of the screen)
        // Clamping keeps the progress at or below 100%.
        if (currentYPosition < finalToolbarHeight) {
            currentYPosition = finalToolbarHeight;
        }
        float differenceYPosition = appBarLayoutHeight - currentYPosition;     // Then, the distance to Y coordinate zero --> top of the screen
        // Example: an app bar of 300 and a final toolbar of 100 give a scrollRange of 200. With
        // the bar at y = -100, currentYPosition is 200 and the difference is 100, so progress is
        // 50%. scrollRange must be nonzero.
        float finalPercentage = differenceYPosition * 100 / scrollRange;
        float differenceAvatarSize = (widthRange * finalPercentage) / 100;

        // Resize the avatar
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Width and height both derive from startHeight, so the avatar stays square. For example,
        // a start of 120 and a final of 40 at 50% gives 80.
        lp.width = (int) (startHeight - differenceAvatarSize);
        lp.height = (int) (startHeight - differenceAvatarSize);
        child.setLayoutParams(lp);

        // Move the avatar
        float xDifference = (xMinusLeftMargin * finalPercentage) / 100;  // how much differs along the X axis
        float yDifference = (yMinusYFinalPosition * finalPercentage) / 100;  // same on the Y axis

        float xPosition = startXPosition - xDifference;
        float yPosition = startYPosition - yDifference;

        // keep the avatar from moving past its final position
        xPosition = Math.max(xPosition, finalXPosition);
        yPosition = Math.max(yPosition, finalYPosition);

        child.setX(xPosition);
        child.setY(yPosition);

        return true;
    }

    // initialize the from and to values the first time
    public final void initStartValues(ImageView child, View dependency) {
        // Start values are captured only once, on the first change, and the child must already be
        // laid out by then. Later relayouts do not refresh them.
        if (!finalValuesInitialized) {
            startHeight = child.getHeight();
            startXPosition = (int) child.getX();
            startYPosition = (int) child.getY();
            appBarLayoutHeight = dependency.getHeight();
            scrollRange = (float) appBarLayoutHeight - finalToolbarHeight;
            widthRange = (float) startHeight - finalHeight;
            xMinusLeftMargin = (float) startXPosition - marginLeft - finalXPosition;  // reference from X of left side on toolbar, we do not need width of avatar
            yMinusYFinalPosition = (float) startYPosition - finalYPosition;

            finalValuesInitialized = true;
        }
    }
}
