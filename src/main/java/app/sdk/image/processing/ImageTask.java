/*
 * execute submits one job to a shared cached pool; the job resolves the context, blurs with
 * ImageProcessor and posts the drawable to the main looper. Several tasks can therefore run at
 * once on different threads, and their callbacks arrive in completion order.
 */
package app.sdk.image.processing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurs a bitmap off the main thread and hands the result to its callback on the main thread.
 */
public class ImageTask {

    public interface ImageTaskCallback {
        void onImageProcessed(BitmapDrawable drawable);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Resources resources;
    private final ImageOptions options;
    private final ImageTaskCallback callback;
    private final Bitmap bitmap;
    /**
     * Only the context is held weakly; resources and the bitmap are held strongly until the job
     * ends.
     */
    private final WeakReference<Context> contextRef;

    public ImageTask(Context context, Bitmap bitmap, ImageOptions options, ImageTaskCallback callback) {
        this.resources = context.getResources();
        this.options = options;
        this.callback = callback;
        this.contextRef = new WeakReference<>(context);
        this.bitmap = bitmap;
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Context context = contextRef.get();
                // If the context was collected first, the job ends without blurring and the
                // callback is never called.
                if (context == null) {
                    return;
                }
                final BitmapDrawable drawable = new BitmapDrawable(resources, ImageProcessor.process(context, bitmap, options));
                if (callback != null) {
                    // A new Handler on the main looper, so the callback runs on the main thread
                    // whichever pool thread ran the job.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageProcessed(drawable);
                        }
                    });
                }
            }
        });
    }
}
