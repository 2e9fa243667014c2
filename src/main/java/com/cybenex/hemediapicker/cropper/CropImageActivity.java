/*
 * Builds its layout in code: a stage with the image and a CropOverlayView on top, and a button bar
 * below. The source is decoded with downsampling. After each layout of the stage, the overlay
 * learns where the fitted image lies, and Crop maps the overlay's frame from view coordinates back
 * to bitmap pixels. Every outcome ends in finishWith or onBackPressed, which set the result and
 * finish.
 */
package com.cybenex.hemediapicker.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.StatusBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crop screen: the image fitted to the screen under a movable, resizable frame, with Cancel and
 * Crop. Crop saves the framed part as a JPEG in the cache folder and returns it as
 * CropImage.ActivityResult; Cancel or back returns RESULT_CANCELED. Images are read at most 2048
 * px on their longer side.
 */
public class CropImageActivity extends AppCompatActivity {

    public static final int MAX_SIDE = 2048;

    /**
     * Decoded image, possibly downsampled; crop coordinates are in its pixels, not the source
     * file's.
     */
    public Bitmap bitmap;
    public ImageView imageView;
    public CropOverlayView overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        int toolbarColor = intent.getIntExtra("toolbarColor", Color.BLACK);
        int textColor = intent.getIntExtra("textColor", Color.WHITE);
        // Black is used when no status bar colour is given.
        StatusBarUtils.setStatusBarColor(this, intent.getIntExtra("statusBarColor", Color.BLACK));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.BLACK);
        FrameLayout stage = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlay = new CropOverlayView(this, intent.getFloatExtra("borderThickness", 3f));
        stage.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        stage.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The stage takes all the height the button bar leaves (height 0, weight 1).
        column.addView(stage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        buttons.setBackgroundColor(toolbarColor);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(textColor);
        Button crop = new Button(this);
        // The Crop button uses the platform's OK label.
        crop.setText(android.R.string.ok);
        crop.setTextColor(textColor);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        column.addView(buttons);
        setContentView(column);

        cancel.setOnClickListener(v -> onBackPressed());
        crop.setOnClickListener(v -> cropAndFinish());

        bitmap = decode(source);
        if (bitmap == null) {
            // An unreadable source ends the screen at once; the result is RESULT_CANCELED because
            // isSuccessful is false.
            finishWith(new CropImage.ActivityResult(null, "Cannot read the image"));
            return;
        }
        imageView.setImageBitmap(bitmap);
        // Recomputed on every layout change. Since setImageBounds also resets the frame, any
        // relayout discards the frame the user has set.
        stage.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> overlay.setImageBounds(imageRect()));
    }

    public final Bitmap decode(Uri source) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size, no pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // The stream is opened again because the first pass consumed it.
            try (InputStream in = getContentResolver().openInputStream(source)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure yields null, which onCreate turns into an error result.
            return null;
        }
    }

    /** Where the fitted image lies in the view. */
    public final RectF imageRect() {
        // Mirrors FIT_CENTER: the smaller ratio, centred. Example: view 1080x1600 and bitmap
        // 2000x1000 give scale 0.54, a 1080x540 image, top 530.
        float scale = Math.min((float) imageView.getWidth() / bitmap.getWidth(), (float) imageView.getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (imageView.getWidth() - width) / 2;
        float top = (imageView.getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    public final void cropAndFinish() {
        RectF shown = imageRect();
        // Bitmap pixels per view pixel; it is the same on both axes because the aspect ratio is
        // kept. In the example above, 2000 / 1080 is about 1.85.
        float scale = bitmap.getWidth() / shown.width();
        RectF frame = overlay.frame;
        // Each frame edge is measured from the image's left or top, scaled, and clamped to the
        // bitmap's edges.
        Rect area = new Rect(
                Math.max(0, Math.round((frame.left - shown.left) * scale)),
                Math.max(0, Math.round((frame.top - shown.top) * scale)),
                Math.min(bitmap.getWidth(), Math.round((frame.right - shown.left) * scale)),
                Math.min(bitmap.getHeight(), Math.round((frame.bottom - shown.top) * scale)));
        // An empty area falls back to the whole image.
        if (area.width() <= 0 || area.height() <= 0) area.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        // A timestamp in the name keeps successive crops from overwriting each other; the files
        // stay in the cache folder.
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG at quality 90.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            finishWith(new CropImage.ActivityResult(Uri.fromFile(out), null));
        } catch (Exception e) {
            // A write failure comes back as an error carrying the exception's message.
            finishWith(new CropImage.ActivityResult(null, e.getMessage()));
        }
    }

    public final void finishWith(CropImage.ActivityResult result) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        // The result extra is attached in both cases, success and failure.
        setResult(result.isSuccessful() ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // No data intent is set, so the caller receives null data on cancel.
        setResult(RESULT_CANCELED);
        finish();
    }
}
