/*
 * Holds only constants and static helpers, and cannot be instantiated. Settings travel to the crop
 * screen as plain intent extras, whose keys must match the ones CropImageActivity reads. The
 * outcome comes back as a Parcelable that must be written and read in the same field order.
 */
package com.cybenex.hemediapicker.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of the image cropper: CropImage.activity(uri) builds the request, start(activity) opens
 * CropImageActivity for request code 203, and the result comes back under
 * "CROP_IMAGE_EXTRA_RESULT" as an ActivityResult with the cropped file's uri.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * Extra key for the source uri.
     */
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    /**
     * Extra key under which CropImageActivity returns the ActivityResult.
     */
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {

        public final Uri source;
        /**
         * The colours stay 0, which is fully transparent, unless set. start always sends them, so
         * CropImageActivity's own defaults never apply to a launch made through this builder.
         */
        public int toolbarColor;
        public int statusBarColor;
        public int textColor;
        /**
         * Defaults to 3 dp, the same value CropImageActivity uses when the extra is absent.
         */
        public float borderThickness = 3f;

        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setToolbarColor(int color) {
            this.toolbarColor = color;
            return this;
        }

        public ActivityBuilder setStatusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public ActivityBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** Width of the crop frame's line, in dp. */
        public ActivityBuilder setBorderThickness(float thickness) {
            this.borderThickness = thickness;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            // These literal keys must match those CropImageActivity reads with getIntExtra and
            // getFloatExtra.
            intent.putExtra("toolbarColor", toolbarColor);
            intent.putExtra("statusBarColor", statusBarColor);
            intent.putExtra("textColor", textColor);
            intent.putExtra("borderThickness", borderThickness);
            // The result reaches the calling activity's onActivityResult with request code 203.
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Outcome of a crop: the cropped image's uri, or the error when it failed.
     */
    public static class ActivityResult implements Parcelable {

        public final Uri uri;
        public final String error;

        /**
         * Exactly one of uri and error is expected to be set; isSuccessful looks only at error.
         */
        public ActivityResult(Uri uri, String error) {
            this.uri = uri;
            this.error = error;
        }

        public ActivityResult(Parcel in) {
            // Reads in the order writeToParcel writes: uri first, then error.
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = in.readString();
        }

        public Uri getUri() {
            return uri;
        }

        public String getError() {
            return error;
        }

        public boolean isSuccessful() {
            // A result with a null error counts as a success even if its uri is null.
            return error == null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeString(error);
        }

        @Override
        public int describeContents() {
            // Holds no file descriptors.
            return 0;
        }

        /**
         * Parcelable needs this to rebuild the result from the returned intent's extras.
         */
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
