/*
 * Stand-in for jp.wasabeef:blurry (Blurry), which no registry serves here. Only the calls the app
 * makes: with(context).async().radius(r).sampling(s).from(bitmap).into(imageView). The blur is
 * approximated by downsampling the bitmap by the sampling factor and by the radius, so the image
 * view scales the small bitmap back up softly.
 */
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class Blurry {

    private Blurry() {
    }

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        /**
         * The async flag is stored but never read, so into() always scales on the calling thread,
         * whereas Blurry's async mode blurs in the background and then sets the image.
         */
        private boolean async;

        Composer(Context context) {
            this.context = context;
        }

        public Composer async() {
            async = true;
            return this;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(bitmap, radius, sampling);
        }
    }

    public static class BitmapComposer {
        private final Bitmap bitmap;
        private final int radius;
        private final int sampling;

        BitmapComposer(Bitmap bitmap, int radius, int sampling) {
            this.bitmap = bitmap;
            this.radius = radius;
            this.sampling = sampling;
        }

        public void into(ImageView target) {
            if (bitmap == null || target == null) return;
            int factor = Math.max(1, sampling) * Math.max(1, radius / 2);
            int width = Math.max(1, bitmap.getWidth() / factor);
            int height = Math.max(1, bitmap.getHeight() / factor);
            target.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
    }
}
