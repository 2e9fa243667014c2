/*
 * Formats the on-disk size of a chat attachment for display, reading the length of a local file
 * and picking bytes, kilobytes or megabytes.
 */
package com.app.storage.file.download;

import android.net.Uri;

import java.io.File;
import java.util.Locale;

/**
 * File helpers for chat attachments.
 */
public final class FileDownloadCallback {

    private FileDownloadCallback() {
    }

    /**
     * Readable size ("820 KB", "1.4 MB") of the file at a local path or file:// URL; a remote URL
     * or a missing file gives "".
     */
    public static String getFileSize(String url) {
        // Remote files have no local length, so they give "". The prefixes are matched
        // case-sensitively.
        if (url == null || url.startsWith("http:") || url.startsWith("https:")) {
            return "";
        }
        // A file: URL is turned into a path with Uri; any other string is used as a path as it is.
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        if (path == null) {
            return "";
        }
        File file = new File(path);
        // Directories and missing files both fail isFile.
        if (!file.isFile()) {
            return "";
        }
        long bytes = file.length();
        if (bytes < 1024) {
            return bytes + " B";
        }
        // Whole kilobytes, rounded down: 839680 bytes gives "820 KB", 1048575 gives "1023 KB".
        if (bytes < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%d KB", bytes / 1024);
        }
        // One decimal in the default locale: 1468006 bytes gives "1.4 MB", or "1,4 MB" where a
        // comma is the decimal mark.
        return String.format(Locale.getDefault(), "%.1f MB", bytes / (1024f * 1024f));
    }
}
