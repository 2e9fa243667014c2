/*
 * Builds folders and file paths under the external storage root for the app's own files and for
 * the downloaded update APK, and measures a file's size in megabytes. Each folder getter runs
 * mkdirs when the folder is missing and ignores its result, so callers receive a File whether or
 * not the folder could be created. getUpdatedApkFolderName yields the relative name that
 * getUpdateApkPath expects as apkFolderName. getFileNameFromUrl removes a query and keeps only the
 * last path segment.
 */
package app.helpers;

import android.content.Context;
import android.os.Environment;

import app.resources2.StringResources;

import com.cybenex.util.Utilities;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AppFiles {

    /**
     * Relative, not absolute: the app name, a separator, then UPDATED_APK; getUpdateApkPath
     * resolves it against the external storage root.
     */
    public static String getUpdatedApkFolderName(Context context) {
        return context.getString(StringResources.app_name) + File.separator + "UPDATED_APK";
    }

    public static File getAppStorageDir(Context mContext) throws Exception {
        // The folder is named from Utilities.getApplicationName, not from the string resource used
        // by getUpdatedApkFolderName, so the two paths can differ.
        File toReturn = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Utilities.getApplicationName(mContext));
        if (!toReturn.exists()) {
            toReturn.mkdirs();
        }
        return toReturn;
    }

    /**
     * Returns 0 for a missing path and 0.0 for a directory; otherwise the byte length over
     * 1,048,576, rounded to two decimals. For example, 1,572,864 bytes gives 1.5, and 5,000 bytes
     * gives 0.00477, which rounds to 0.0.
     */
    public static double getFileSizeMb(final String path) throws Exception {
        double sizeInMb = 0.0D;
        double sizeInBytes = 0L;
        DecimalFormat twoDForm = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        final File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                // Despite the variable's name, the value stored here is already in megabytes,
                // unrounded.
                sizeInBytes = file.length() / (1024.0D * 1024.0D);
                // Rounding goes through a formatted string, so the format uses fixed symbols
                // with a dot decimal separator that parseDouble accepts.
                sizeInMb = Double.parseDouble(twoDForm.format(sizeInBytes));
            }
            return sizeInMb;
        }
        return 0;
    }

    /**
     * Used when getFileUrlWithoutQuery throws: the catch block cuts at the first '?'. Either way,
     * the text after the last '/' is returned, so "host/a/b.png?x=1" gives "b.png", and a string
     * with no '/' comes back whole, since lastIndexOf gives -1 and the substring starts at 0.
     */
    public static String getFileNameFromUrl(String url) {
        try {
            url = Utilities.getFileUrlWithoutQuery(url);
        } catch (Exception e) {
            e.printStackTrace();
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf('?'));
                Utilities.e("AttachmentUrlForChat", url);
            }
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Only builds a path; no file is created. When the folder is missing it is created, and when
     * it exists and isForceUpdate is set, delete is called on the folder itself. In every case the
     * result is the folder's absolute path plus "/NEW_APP_UPDATE.apk".
     */
    public static String getUpdateApkPath(String apkFolderName, boolean isForceUpdate) {
        String fileName;

        File destFile = new File(Environment.getExternalStorageDirectory()
                .getPath(), apkFolderName);
        if (!destFile.exists()) {
            //create update folder
            destFile.mkdirs();
        } else {
            if (isForceUpdate) {
                destFile.delete();
            }
        }

        fileName = destFile.getAbsolutePath() + "/" + "NEW_APP_UPDATE.apk";

        return fileName;

    }

    /**
     * filePath is resolved inside the same app folder as getAppStorageDir, and mkdirs also creates
     * that parent folder when it does not exist yet.
     */
    public static File getAppSubDir(Context mContext, String filePath) throws Exception {
        File toReturn = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Utilities.getApplicationName(mContext), filePath);
        if (!toReturn.exists()) {
            toReturn.mkdirs();
        }
        return toReturn;
    }
}
