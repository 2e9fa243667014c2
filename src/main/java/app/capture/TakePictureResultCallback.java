/*
 * Hands the path of a newly captured file to the Android media scanner so the system media index
 * picks it up.
 */
package app.capture;

import android.media.MediaScannerConnection;

import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

/**
 * A photo or video just taken from the album screen: the media scanner is told about the file so
 * it shows in the device gallery too.
 */
public class TakePictureResultCallback {

    public final AlbumActivity activity;

    public TakePictureResultCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    public void onPictureTaken(String path) {
        // Null MIME types let the scanner infer the type from the file extension, and the null
        // callback means nothing is reported back.
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, null, null);
    }
}
