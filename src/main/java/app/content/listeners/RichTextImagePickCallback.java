/*
 * Inserts the first picked image into the rich text editor through its presenter, then refreshes
 * the activity's attachments. An empty pick or a picker error does nothing.
 */
package app.content.listeners;

import app.mediapicker.MediaPickerLauncher;

import com.cybenex.content.activities.RichTextEditorActivity;
import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Callback for rich text editor image picking.
 */
public class RichTextImagePickCallback implements MediaPickerLauncher.PickerCallback {
    public final RichTextEditorActivity activity;
    
    public RichTextImagePickCallback(RichTextEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList medias) {
        if (medias != null && !medias.isEmpty()) {
            // The same file path is passed as both arguments to insertImage.
            RichTextEditorActivity.getPresenter(activity).insertImage(((AlbumFile) medias.get(0)).getPath(), ((AlbumFile) medias.get(0)).getPath());
            RichTextEditorActivity.refreshAttachments(activity);
        }
    }
    
    @Override
    public void onError(String error) {
    }
}
