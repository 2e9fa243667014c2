/*
 * Turns a URL or path string into a bare file name by parsing it with Uri and keeping only its
 * last path segment.
 */
package app.storage.files.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * File name helpers for downloaded chat attachments.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The last path segment of a URL or path ("report.pdf" for ".../files/report.pdf?x=1"); "" when there is none. */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A string with no path gives a null segment here, which is mapped to "" so callers never
        // get null.
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? "" : segment;
    }
}
