/*
 * Stateless helpers that either resize an existing Bitmap or choose a decode sample size so that a
 * file is read at reduced resolution. decodeSampledFile runs calculateInSampleSize between a
 * bounds-only pass and the real decode. Every resize keeps the aspect ratio and uses filtering.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap sizing helpers for the image targets: keep decoded and loaded bitmaps within what a view
 * and the GPU can draw.
 */
public final class ImageUtils {

    /** Longest side, in pixels, that a bitmap keeps before it is drawn. */
    public static final int MAX_SIDE = 2048;

    private ImageUtils() {
    }

    /**
     * The bitmap scaled down, keeping its ratio, so that neither side exceeds MAX_SIDE; smaller
     * bitmaps come back as they are.
     */
    public static Bitmap scaleToLimit(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longest;
        // Example: 4096x3072 gives a scale of 0.5 and a result of 2048x1536. Math.max(1, …) stops
        // a very thin side from rounding to 0; for example, 5000x1 would otherwise get a height of
        // 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * The bitmap scaled, keeping its ratio, to fit inside height x width; a size of 0 or less on
     * either side leaves the bitmap as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        if (bitmap == null || height <= 0 || width <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        // min picks the tighter side, and the result can grow as well as shrink: a 400x200 bitmap
        // with height 100 and width 100 gives min(0.25, 0.5) and becomes 100x50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Height of a 16:9 frame of the given width, e.g. 320 gives 180. */
    public static int getHeightFor16x9(int width) {
        // Integer division truncates, so 100 gives 56, not 56.25.
        return width * 9 / 16;
    }

    /**
     * Decodes the image file at a power-of-two sample size so it is not much larger than
     * reqWidth x reqHeight; null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight and allocates no pixels; the second call
        // does the real decode.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns the largest power of two that keeps both decoded sides at or above the request,
     * testing against half the size. Example: 4000x3000 for 1000x750 goes 1→2→4 and stops because
     * 1500/4 = 375 < 750, so the decode is 1000x750. A request of 0 or less gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
