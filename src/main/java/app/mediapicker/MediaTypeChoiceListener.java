/*
 * Links the type dialog to the launcher: when a media type is chosen, it calls
 * MediaPickerLauncher.startPicker with the stored activity, the chosen type and the stored
 * PickerCallback.
 */
package app.mediapicker;

import android.app.Activity;

import app.mediapicker.MediaPickerLauncher.MediaType;
import app.mediapicker.MediaPickerLauncher.PickerCallback;
import app.mediapicker.MediaTypeDialog.OnMediaTypeChosenListener;

import static app.mediapicker.MediaPickerLauncher.startPicker;

public final class MediaTypeChoiceListener implements OnMediaTypeChosenListener {
    /**
     * Passed through to startPicker as is; this class never reads it itself.
     */
    private final PickerCallback listener;
    private final Activity activity;

    public MediaTypeChoiceListener(Activity activity, PickerCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onMediaTypeChosen(MediaType media) {
        startPicker(activity, media, listener);
    }
}
