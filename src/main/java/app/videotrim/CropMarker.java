/*
 * Holds one trim handle drawn on the video timeline: its bitmap and size, position, offset and
 * last touch x. createMarkers builds exactly two, index 0 with the left icon and index 1 with the
 * right. Each bitmap comes from loadMarkerBitmap, which decodes a bitmap resource directly or
 * rasterizes a vector drawable through toBitmap. getFirstWidth and getFirstHeight read only the
 * first marker's size.
 */
package app.videotrim;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.resources2.DrawableIds;

import java.util.List;
import java.util.Vector;

public class CropMarker {
    public Bitmap mBitmap;
    public float mPos = 0;
    public float mLastTouchX;
    public int index;
    public float offset = 0;
    public int width, height;


    public static Bitmap loadMarkerBitmap(Context context, int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        // A bitmap resource is decoded fresh from its id rather than taken from the drawable; any
        // other type, or a null drawable, reaches the exception below.
        if (drawable instanceof BitmapDrawable)
            return BitmapFactory.decodeResource(context.getResources(), resourceId);

        if (drawable instanceof VectorDrawable)
            return toBitmap((VectorDrawable) drawable);

        throw new IllegalArgumentException("unsupported drawable type");
    }

    public static List<CropMarker> createMarkers(Context context, Resources resources) {

        List<CropMarker> colorMarkerPoints = new Vector();
        int numberOfMarkers = 2;
        for (int i = 0; i < numberOfMarkers; i++) {
            CropMarker colorMarkerPoint = new CropMarker();
            colorMarkerPoint.setIndex(i);
            // Index 0 gets the left icon, every other index the right.
            if (i == 0) {
                colorMarkerPoint.setBitmap(loadMarkerBitmap(context,
                       DrawableIds.ic_cropmarker_left_icon));
            } else {
                colorMarkerPoint.setBitmap(loadMarkerBitmap(context,
                        DrawableIds.ic_cropmarker_right_icon));
            }

            colorMarkerPoints.add(colorMarkerPoint);
        }

        return colorMarkerPoints;
    }

    public static int getFirstHeight(List<CropMarker> markerPoints) {
        // Throws if the list is empty.
        return markerPoints.get(0).getHeight();
    }

    public static int getFirstWidth(List<CropMarker> markerPoints) {
        return markerPoints.get(0).getWidth();
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setBitmap(Bitmap bitmap) {
        // Width and height are cached here, so a null bitmap throws, and both size getters report
        // 0 until this has been called.
        mBitmap = bitmap;
        width = mBitmap.getWidth();
        height = mBitmap.getHeight();
    }

    public float getPos() {
        return mPos;
    }

    public void setPos(float pos) {
        mPos = pos;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float value) {
        offset = value;
    }

    public void setTouchX(float value) {
        mLastTouchX = value;
    }

    public float getTouchX() {
        return mLastTouchX;
    }

    public int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * VectorDrawable exists only from API 21, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap toBitmap(VectorDrawable vectorDrawable) {

        // The bitmap takes the drawable's intrinsic size, so a 24 by 48 vector gives a 24x48
        // ARGB_8888 bitmap.
        Bitmap drawAbleBitmap =  Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawAbleBitmap);
        // Bounds set to the whole canvas make the vector fill the bitmap when drawn.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        vectorDrawable.draw(canvas);

        return drawAbleBitmap;
    }
}
