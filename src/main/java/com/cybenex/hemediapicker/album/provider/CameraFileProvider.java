/*
 * Gives callers the authority string they need to build content URIs for this FileProvider.
 */
package com.cybenex.hemediapicker.album.provider;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * The picker's file provider: shares captures, downloads and update files as content URIs.
 * Its authority is the package name + ".provider" (see the manifest entry).
 */
public class CameraFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }

    /**
     * Delegates to getAuthority, so both names always return the same string.
     */
    public static String getFileProviderAuthority(Context context) {
        return getAuthority(context);
    }
}
