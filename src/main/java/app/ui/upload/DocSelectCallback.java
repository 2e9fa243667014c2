/*
 * Handles a document pick. When the result is non-empty, the view's document list is replaced by a
 * copy of the first picked DocFile, and the view loads it as an attachment. The greeting flag is
 * cleared after a pick and on a picker error; an exception thrown before that line skips it and is
 * logged.
 */
package app.ui.upload;

import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.interactions.NewInteraction.customview.InteractionUploadMediaView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class DocSelectCallback implements MediaPickerLauncher.PickerCallback {

    public final InteractionUploadMediaView mediaView;

    public DocSelectCallback(InteractionUploadMediaView interactionUploadMediaView) {
        mediaView = interactionUploadMediaView;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList list) {
        try {
            if (list != null && !list.isEmpty()) {
                InteractionUploadMediaView.setDocFilesOf(mediaView, new ArrayList());
                DocFile docFile = new DocFile((DocFile) list.get(0));
                InteractionUploadMediaView.docFilesOf(mediaView).add(docFile);

                InteractionUploadMediaView.runLoadAttachment(mediaView);
            }

            AppSettings.isGreetingShown = false;

        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onError(String s) {
        AppSettings.isGreetingShown = false;

    }
}
