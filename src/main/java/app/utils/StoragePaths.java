/*
 * Builds file paths and folders for captured and processed media, starts camera apps for photos
 * and video, and formats sizes, durations and dates for display. New capture files are named from
 * the current time plus an MD5 of a random UUID. They go in the public DCIM or Movies folder, or
 * in the cache folder when external storage is not mounted. Folders for compressed files,
 * recordings and thumbnails sit under one app folder, on external storage when it is writable and
 * otherwise in the app's files directory; each is created on first request. Camera intents get
 * their file URIs from getFileUri, extension and mime lookups feed isVideoPath, and the size
 * checks compare a file's length against fixed megabyte limits.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cybenex.hemediapicker.album.provider.CameraFileProvider;
import com.cybenex.util.Utilities;

import java.io.File;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class StoragePaths {
    /**
     * Only makes sure the directory exists and returns a path; the file itself is not created
     * here, so the camera or the caller writes it. A plain file occupying the directory path is
     * deleted first so that mkdirs can create the folder.
     */
    public static String createOutputFile(File outputDir, String extension) {
        if (outputDir.exists()) {
            if (outputDir.isFile()) {
                outputDir.delete();
            }
        }
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // Names take the form yyyyMMdd_HHmmssSSS, an underscore, 32 hex digits and the extension.
        // The timestamp alone can repeat within one millisecond, and the random hash part keeps
        // names distinct.
        String filename = formatNow("yyyyMMdd_HHmmssSSS") + "_" + md5(UUID.randomUUID().toString()) + extension;
        File file = new File(outputDir, filename);
        return file.getAbsolutePath();
    }

    public static String formatNow(String format) {
        // A new SimpleDateFormat is built on each call because that class is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        long now = System.currentTimeMillis();
        Date currentDate = new Date(now);
        return sdf.format(currentDate);
    }

    /**
     * Hex-encodes each byte of the 16-byte digest as two lowercase digits, giving 32 characters.
     * Negative bytes are shifted into 0..255, and values below 16 get a leading zero, so byte 0x0A
     * becomes "0a". If MD5 fails, it falls back to the decimal hashCode of s.
     */
    public static String md5(String s) {
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(s.getBytes());
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i];
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(b));
            }
        } catch (Exception e) {
            return Integer.toString(s.hashCode());
        }
        return hexString.toString();
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // A mounted volume is not enough here; the storage root must also report canWrite.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().canWrite();
        }
        return false;
    }

    /**
     * Returns the path of a new image file in the DCIM folder, or in the cache folder
     * when external storage is not mounted.
     */
    public static String getImageDir(Context context) {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? createImageFile(context.getCacheDir()) : getDcimDirectory();
    }

    /**
     * Returns the lowercase file extension of the given path or URL.
     *
     * @param uri file URI
     * @return extension name if found, otherwise an empty string
     */
    public static String getFileExtension(String uri) {
        try {
            // Lowercasing first makes the result lowercase. When MimeTypeMap returns nothing for a
            // path it cannot parse, Utilities.getFileExtension is tried, and an empty string
            // covers every remaining failure.
            String path = TextUtils.isEmpty(uri) ? "" : uri.toLowerCase();
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (TextUtils.isEmpty(fileExtension)) {
                fileExtension = Utilities.getFileExtension(path);
            }
            return TextUtils.isEmpty(fileExtension) ? "" : fileExtension;
        } catch (Exception e) {
            Utilities.Log(e);
            return "";
        }
    }

    /**
     * Returns the path of a new video file in the Movies folder, or in the cache folder
     * when external storage is not mounted.
     */
    public static String getVideoDir(Context context) {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? createVideoFile(context.getCacheDir()) : getMoviesDirectory();
    }

    /**
     * Despite its name, it returns the path of a new .jpg file inside the public DCIM folder, not
     * the folder itself.
     */
    @Deprecated
    public static String getDcimDirectory() {
        return createImageFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    /**
     * Returns the path of a new .mp4 file inside the public Movies folder, not the folder itself.
     */
    @Deprecated
    public static String getMoviesDirectory() {
        return createVideoFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
    }

    public static String createImageFile(File outputDir) {
        return createOutputFile(outputDir, ".jpg");
    }

    public static String createVideoFile(File outputDir) {
        return createOutputFile(outputDir, ".mp4");
    }

    /**
     * Only describes the folder without creating it; the folder getters below create it as a side
     * effect of mkdirs.
     */
    public static File getAppMediaDir(Context context) {
        if (StoragePaths.isExternalStorageWritable()) {
            return new File(Environment.getExternalStorageDirectory(), "HEMediaPicker");
        } else {
            return new File(context.getFilesDir(), "HEMediaPicker");
        }
    }

    public static File getCompressedDir(Context context) {
        // mkdirs also creates the HEMediaPicker parent when it does not exist yet.
        File imagePath = new File(getAppMediaDir(context).getAbsolutePath() + File.separator + "compressed");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        return imagePath;
    }

    public static File getRecordingsDir(Context context) {
        File audioPath = new File(getAppMediaDir(context).getAbsolutePath() + File.separator + "recordings");
        if (!audioPath.exists()) {
            audioPath.mkdirs();
        }
        return audioPath;
    }

    public static File getThumbnailDir(Context context) {
        File imagePath = new File(getAppMediaDir(context).getAbsolutePath() + File.separator + "thumbnail");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        return imagePath;
    }

    /**
     * mutate() keeps the tint off other drawables that share the same state. The wrapper is not
     * returned to the caller.
     */
    public static void tintDrawable(final Drawable drawable, final int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrappedDrawable, color);
    }

    /**
     * The camera app writes the full image into photoFile through the URI from getFileUri, and the
     * grant flags let it write through a content URI. The outcome comes back in onActivityResult
     * under actionCode.
     */
    public static void startImageCapture(Activity activity, int actionCode, File photoFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, photoFile));
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(cameraIntent, actionCode);
    }

    /**
     * Limits are sent through the standard extras. EXTRA_VIDEO_QUALITY is 0 for low and 1 for
     * high, the duration limit is in seconds, and the size limit is in bytes. Camera apps may
     * ignore them.
     */
    public static void startVideoCapture(Activity activity, int actionCode, File videoFile, int quality, long durationLimit, long videoSizeLimit) {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, videoFile));
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality);
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
        takeVideoIntent.putExtra("return-data", true);
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, videoSizeLimit);
        takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(takeVideoIntent, actionCode);
    }

    public static Uri getFileUri(Context context, File outPutFile) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? Uri.fromFile(outPutFile) : FileProvider.getUriForFile(context, CameraFileProvider.getFileProviderAuthority(context), outPutFile);
    }

    /** A path is a video path when its extension maps to a video/* mime type. */
    public static boolean isVideoPath(String filePath) {
        // An unknown or missing extension yields an empty mime type and therefore false.
        return getMimeType(filePath).startsWith("video");
    }

    public static String getMimeType(String filePath) {
        String fileExtension = getFileExtension(filePath);
        // hasExtension guards the lookup, so unknown or empty extensions give "" instead of
        // reaching getMimeTypeFromExtension.
        if (!MimeTypeMap.getSingleton().hasExtension(fileExtension)) {
            return "";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        return (TextUtils.isEmpty(mimeType)) ? "" : mimeType;
    }

    public static ColorStateList createColorStateList(final int normalColor, final int selectedColor) {
        // ColorStateList uses the first state set that matches. Empty sets match any state, so
        // checked, pressed or selected views get selectedColor and all other views get
        // normalColor.
        final int[][] states = new int[][]{{android.R.attr.state_checked},
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {},
                {},
                {}};
        final int[] colors = new int[]{selectedColor, selectedColor, selectedColor, normalColor, normalColor, normalColor};

        return new ColorStateList(states, colors);
    }

    /**
     * Picks the largest power-of-1024 unit the size reaches and prints at most two decimals in the
     * default locale's number format. For example, 1536 gives 1.5 KB and 5,000,000 gives 4.77 MB
     * (5,000,000 / 1,048,576 = 4.768). Negative sizes fall into the byte branch.
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);

        double fileSize = size;
        try {
            if (fileSize < 1024) {
                return format.format(size) + " Byte(s)";
            } else if (fileSize < 1048576) {
                return format.format(fileSize / 1024) + " KB";
            } else if (fileSize < 1073741824) {
                return format.format(fileSize / 1048576) + " MB";
            } else if (fileSize < 1099511627776l) {
                return format.format(fileSize / 1073741824) + " GB";
            } else {
                return format.format(fileSize / 1099511627776l) + " TB";
            }
        } catch (Exception e) {
            return size + " Byte(s)";
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padded to two digits and with any
     * sub-second remainder dropped. Hours appear only when nonzero, giving mm:ss or hh:mm:ss:
     * 65,000 ms gives 01:05, and 3,725,000 ms gives 01:02:05.
     */
    public static String formatDuration(long duration) {
        String durationString = "";
        long duration_seconds = duration / 1000;
        int hours = (int) (duration_seconds / 3600);

        duration_seconds = duration_seconds - (hours * 3600);
        int mins = (int) (duration_seconds / 60);
        int seconds = (int) (duration_seconds - (mins * 60));

        if (hours > 0)
            durationString += (hours >= 10) ? Integer.toString(hours) : "0" + hours;

        // The string is non-empty only when hours were written, and in that case minutes need a
        // leading colon.
        if (durationString != "") {
            durationString += (mins > 0) ? ":" + ((mins >= 10) ? Integer.toString(mins) : "0" + mins) : ":00";
        } else {
            durationString += (mins > 0) ? ((mins >= 10) ? Integer.toString(mins) : "0" + mins) : "00";
        }

        durationString += ":";
        durationString += (seconds > 0) ? ((seconds >= 10) ? Integer.toString(seconds) : "0" + seconds) : "00";

        return durationString;

    }

    /**
     * Always month/day/year order whatever the locale, read in the device time zone from epoch
     * milliseconds.
     */
    public static String formatDate(long date) {
        try {
            Date aDate = new Date(date);
            String format = "MM/dd/yyyy";

            CharSequence formattedDate = DateFormat.format(format, aDate);
            return formattedDate.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Length is floored to whole KiB before dividing by 1024.0, so the megabytes here are MiB, and
     * a file of exactly 500 MiB passes. A missing file has length 0 and also passes.
     */
    public static boolean isFileUnder500Mb(String fileName) {
        try {
            final File file = new File(fileName);
            long fileSizeInBytes = file.length();
            double limitInMb = 500;
            long fileSizeInKB = fileSizeInBytes / 1024;
            double fileSizeInMB = fileSizeInKB / 1024.0;

            if (fileSizeInMB <= limitInMb)
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Same computation with a 20 MiB limit; context is not used.
     */
    public static boolean isFileUnder20Mb(Context context, String fileName) {
        try {
            final File file = new File(fileName);
            long fileSizeInBytes = file.length();
            double limitInMb = 20;
            long fileSizeInKB = fileSizeInBytes / 1024;
            double fileSizeInMB = fileSizeInKB / 1024.0;

            if (fileSizeInMB <= limitInMb)
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule with a 100 MiB limit; isFileUnder100Mb performs the identical check without a
     * context.
     */
    public static boolean isFileWithinLimit100Mb(Context context, String fileName) {
        try {
            final File file = new File(fileName);
            long fileSizeInBytes = file.length();
            double limitInMb = 100;
            long fileSizeInKB = fileSizeInBytes / 1024;
            double fileSizeInMB = fileSizeInKB / 1024.0;

            if (fileSizeInMB <= limitInMb)
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isFileUnder100Mb(String fileName) {
        try {
            final File file = new File(fileName);
            long fileSizeInBytes = file.length();
            double limitInMb = 100;
            long fileSizeInKB = fileSizeInBytes / 1024;
            double fileSizeInMB = fileSizeInKB / 1024.0;

            if (fileSizeInMB <= limitInMb)
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
