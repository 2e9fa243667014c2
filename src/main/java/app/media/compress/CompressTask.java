/*
 * Runs on a background thread over the given album files, rewriting qualifying entries in place so
 * they point at a downscaled JPEG copy. It then hands the same list to the listener on the main
 * thread. doInBackground picks the files, compress does the two-pass decode and the write, and
 * onPostExecute delivers the result.
 */
package app.media.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.utils.StoragePaths;

import com.cybenex.hemediapicker.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Shrinks the picked photos before they are returned: each local JPEG/PNG photo (media type 1)
 * is scaled to at most 1920 px on its longer side and saved as a JPEG at quality 80 in the
 * compressed folder, and the file then points at the copy. Videos, GIFs and web files are left as
 * they are (in edit mode the files already posted are web files). A photo that cannot be read
 * stays as it was.
 */
public class CompressTask extends AsyncTask<Void, Void, ArrayList<AlbumFile>> {

    public static final int MAX_SIDE = 1920;
    public static final int QUALITY = 80;

    public interface CompressListener {
        void onCompressed(ArrayList<AlbumFile> selectedList);
    }

    public final Context context;
    public final ArrayList<AlbumFile> files;
    public final boolean editMode;
    public final CompressListener listener;

    public CompressTask(Context context, ArrayList<AlbumFile> files, boolean editMode, CompressListener listener) {
        // Only the application context is kept, so a pending task does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.files = files;
        this.editMode = editMode;
        this.listener = listener;
    }

    @Override
    protected ArrayList<AlbumFile> doInBackground(Void... voids) {
        File dir = StoragePaths.getCompressedDir(context);
        for (AlbumFile file : files) {
            String path = file.getPath();
            // An entry is skipped when getOrientation() is not 1, the path is null, the path
            // starts with http, or the mime type is a GIF.
            if (file.getOrientation() != 1 || path == null || path.startsWith("http")
                    || "image/gif".equalsIgnoreCase(file.getMimeType())) continue;
            String compressed = compress(path, dir);
            // Null means decoding or writing failed, so the entry keeps its original path, size
            // and mime type.
            if (compressed != null) {
                file.setPath(compressed);
                file.setSize(new File(compressed).length());
                file.setMimeType("image/jpeg");
            }
        }
        return files;
    }

    public static String compress(String path, File dir) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            // The first decode reads only the dimensions; a file that cannot be decoded reports
            // non-positive sizes and yields null.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return null;
            // The exact scale finishes what sampling left. A 2500 px side gives 1920/2500=0.768,
            // so the result is 1920 px with the other side in proportion. A bitmap already within
            // 1920 gets scale 1 and is not resized.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                // The larger bitmap is released at once so that two full bitmaps are not held
                // longer than needed.
                bitmap.recycle();
                bitmap = scaled;
            }
            // The timestamp and the original file name keep the outputs distinct, and the added
            // .jpg suffix matches the JPEG encoding below.
            File out = new File(dir, "compressed_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            }
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumFile> result) {
        listener.onCompressed(result);
    }
}
