/*
 * Takes a result path, hands it to the album screen's picture-taken callback, and then starts a
 * conversion task on the same path.
 */
package app.album.ui;

import sdk.core.media.album.ResultCallback;
import app.album.task.ConvertTask;
import app.album.task.MediaConverter;
import app.capture.TakePictureResultCallback;

import com.cybenex.hemediapicker.album.app.album.AlbumActivity;

/**
 * 专辑结果回调
 */
public class AlbumResultCallback implements ResultCallback<String> {

    public final AlbumActivity activity;

    public AlbumResultCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // The callback is created lazily on the first result and stored on the activity, so later
        // results reuse the same instance.
        if (AlbumActivity.getTakePictureCallback(activity) == null) {
            AlbumActivity.setTakePictureCallback(activity, new TakePictureResultCallback(activity));
        }
        TakePictureResultCallback takePictureResultCallback = AlbumActivity.getTakePictureCallback(activity);
        takePictureResultCallback.onPictureTaken(result);
        // The path is passed as the single task argument.
        new ConvertTask(new MediaConverter(null), activity).execute(new String[]{result});
    }
}
