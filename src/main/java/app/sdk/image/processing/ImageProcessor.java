/*
 * process creates a new ARGB_8888 bitmap, draws the tinted source into it scaled down, and, for a
 * positive radius, blurs its pixels as an int array; boxBlur handles rows and columns with one
 * loop by swapping roles through index and clamp. The source bitmap is only read.
 */
package app.sdk.image.processing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Blurs a bitmap: scales it down by the options' intensity, tints it with the overlay colour and
 * runs a plain Java box blur (three passes) of the options' radius over it.
 */
public final class ImageProcessor {

    private ImageProcessor() {
    }

    public static Bitmap process(Context context, Bitmap source, ImageOptions options) {
        // An intensity below 1 counts as 1, so zero or negative values never divide by zero.
        int sampling = Math.max(1, options.intensity);
        // Example: a 1080 by 1920 source at intensity 4 gives a 270 by 480 bitmap; Math.max keeps
        // at least one pixel, so a width of 3 at intensity 4 gives 1, not 0.
        int width = Math.max(1, (options.width > 0 ? options.width : source.getWidth()) / sampling);
        int height = Math.max(1, (options.height > 0 ? options.height : source.getHeight()) / sampling);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints the colour only over the source's opaque parts; the default TRANSPARENT
        // leaves pixels unchanged.
        paint.setColorFilter(new PorterDuffColorFilter(options.color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);

        int radius = Math.max(0, options.radius);
        if (radius > 0) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each pass blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so after three passes the result sits in pixels, which is what gets written
            // back.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Example: radius 2 gives a five-pixel window, and each output channel is the integer mean
        // of those five values.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            // Primes the sums for output index 0; positions off the edge clamp to the first pixel,
            // so with radius 2 it sums pixels 0, 0, 0, 1 and 2.
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                // After index i is written, the window slides one step: the pixel at i - radius
                // leaves and the one at i + radius + 1 enters, both clamped, so each line costs
                // time in proportion to its length whatever the radius.
                int out = src[index(line, clamp(i - radius, length), width, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Rows are contiguous in the array, so one step down a column is a jump of width.
        return horizontal ? line * width + i : i * width + line;
    }
}
