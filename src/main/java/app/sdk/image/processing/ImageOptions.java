/*
 * Mutable settings read by ImageProcessor.process; a new instance blurs at radius 25 with no
 * down-sampling and no tint.
 */
package app.sdk.image.processing;

import android.graphics.Color;

/**
 * Settings of one blur job: the source size, the blur radius, the down-sampling factor
 * (intensity) and an optional overlay colour.
 */
public class ImageOptions {

    public static final int DEFAULT_RADIUS = 25;
    public static final int DEFAULT_INTENSITY = 1;

    /**
     * Zero or less means the source bitmap's own size is used.
     */
    public int width;
    public int height;
    public int radius = DEFAULT_RADIUS;
    public int intensity = DEFAULT_INTENSITY;
    public int color = Color.TRANSPARENT;
}
