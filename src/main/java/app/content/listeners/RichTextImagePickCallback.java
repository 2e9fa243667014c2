package app.content.listeners;

import app.mediapicker.MediaPickerLauncher;

import com.cybenex.content.activities.RichTextActivity;
import com.cybenex.hemediapicker.album.AlbumFile;

import java.util.ArrayList;

/**
 * Callback for rich text editor image picking.
 */
public class RichTextImagePickCallback implements MediaPickerLauncher.PickerCallback {
    public final RichTextActivity activity;
    
    public RichTextImagePickCallback(RichTextActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPicked(MediaPickerLauncher.MediaType type, ArrayList medias) {
        if (medias != null && !medias.isEmpty()) {
            // Only the first picked file is used, and its path is passed as both arguments. A null
            // or empty pick changes nothing.
            RichTextActivity.getPresenter(activity).insertImage(((AlbumFile) medias.get(0)).getPath(), ((AlbumFile) medias.get(0)).getPath());
            // Attachments are refreshed only after the image has been inserted.
            RichTextActivity.refreshAttachments(activity);
        }
    }
    
    @Override
    public void onError(String error) {
    }
}
