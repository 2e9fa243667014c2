/*
 * Stores the path of the first picked file as the rich text editor's video path. It makes no view
 * change here. Exceptions go to the activity's video error handler, while an empty pick or a
 * picker error does nothing.
 */
package app.content.listeners;

import app.mediapicker.MediaPickerLauncher;

import com.cybenex.content.activities.RichTextEditorActivity;
import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Picker callback that passes the first picked file to the rich text editor.
 */
public class RichTextVideoPickCallback implements MediaPickerLauncher.PickerCallback {
    public final RichTextEditorActivity.EditorCallbacks callbacks;
    
    public RichTextVideoPickCallback(RichTextEditorActivity.EditorCallbacks callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList medias) {
        if (medias != null && medias.size() > 0) {
            try {
                // The activity is reached through the callbacks object, so this callback holds no
                // reference to the activity itself.
                RichTextEditorActivity.setVideoPath(callbacks.activity, ((AlbumFile) medias.get(0)).getPath());
            } catch (Exception e) {
                RichTextEditorActivity.handleVideoError(callbacks.activity, e);
            }
        }
    }
    
    @Override
    public void onError(String error) {
    }
}
