/*
 * Handles the media picker's result on the story screen, in the same way the recognition screen
 * does. A non-empty pick replaces the attachment and path lists, refreshes the list, shows the
 * count label and queues PostStoryScrollRunnable. It then runs PostStoryUploadTask on an IO
 * thread, and PostStoryErrorSubscriber handles failures on the main thread. An empty or null pick
 * hides the attachment views and clears the upload media type.
 */
package app.content.listeners;

import android.os.Handler;
import android.view.View;

import app.resources2.StringResources;
import app.mediapicker.MediaPickerLauncher;
import app.util.AppSettings;

import com.cybenex.content.activities.HEPostStory;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Picker callback for attachment selection in post story.
 * Handles file selection and initiates upload.
 */
public class PostStoryAttachmentPickCallback implements MediaPickerLauncher.PickerCallback {
    public final HEPostStory story;

    public PostStoryAttachmentPickCallback(HEPostStory story) {
        this.story = story;
    }

    @Override
    public void onPicked(MediaPickerLauncher.MediaType mediaType, ArrayList albumFiles) {
        if (albumFiles != null && !albumFiles.isEmpty()) {
            // Clear previous selections
            HEPostStory.getAttachments(story).clear();
            // The path list must be emptied because PostStoryUploadTask appends to it; otherwise
            // earlier paths would be uploaded again.
            HEPostStory.getAttachmentPaths(story).clear();
            
            // Add new selections
            HEPostStory.getAttachments(story).addAll(albumFiles);
            HEPostStory.getAttachmentAdapter(story).notifyDataSetChanged();
            
            // Show attachment views
            HEPostStory.getAttachmentContainer(story).setVisibility(View.VISIBLE);
            HEPostStory.getAttachmentCountView(story).setVisibility(View.VISIBLE);
            // The count reflects the new selection only; two picked files format
            // selected_attachments with 2.
            HEPostStory.getAttachmentCountView(story).setText(
                story.getString(
                    StringResources.selected_attachments,
                    HEPostStory.getAttachments(story).size()
                )
            );
            
            // Scroll to show attachment views
            new Handler().post(new PostStoryScrollRunnable(this));
            
            // Start upload in background
            Completable.fromAction(new PostStoryUploadTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostStoryErrorSubscriber(this));
        } else {
            // Hide attachment views if no files selected
            HEPostStory.getAttachmentContainer(story).setVisibility(View.GONE);
            HEPostStory.getAttachmentCountView(story).setVisibility(View.GONE);
            // After an empty pick, no attachment upload type remains set.
            HEPostStory.setUploadMediaType(story, null);
        }
        
        // Reset on both the picked and error paths, so any picker outcome leaves the flag false.
        AppSettings.isGreetingShown = false;
    }

    @Override
    public void onError(String s) {
        AppSettings.isGreetingShown = false;
    }
}
