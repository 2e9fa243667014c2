/*
 * Fills the shared list screen with audio files and turns its view events into AlbumCallbacks
 * calls. Each row's text comes from the file's title, artist and duration. The checked highlight
 * comes from the file's own flag, so whoever flips that flag must then call notifyItemChanged.
 */
package sdk.core.media.album.app.album;

import android.app.Activity;
import android.view.View;

import app.resources2.ViewIds;
import app.utils.StoragePaths;
import sdk.core.media.album.app.AlbumCallbacks;
import sdk.core.media.album.app.AlbumView;

import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

/**
 * The audio list screen: one row per audio file (title, artist and length) and a record button.
 */
public class AudioAlbumView extends FileListScreen<AudioFile> implements AlbumView {

    public final AlbumCallbacks callbacks;
    public final View recordButton;

    public AudioAlbumView(Activity activity, Widget widget, AlbumCallbacks callbacks) {
        // super must run first because it looks up the shared views; the activity's layout must
        // already hold them and the record button.
        super(activity);
        this.callbacks = callbacks;
        recordButton = activity.findViewById(ViewIds.btn_record_audio);
        recordButton.setOnClickListener(v -> this.callbacks.onRecordClicked());
    }

    @Override
    public void setRecorderVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the button gives up its space in the layout.
        recordButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String titleOf(AudioFile item) {
        return item.getTitle();
    }

    @Override
    public String detailOf(AudioFile item) {
        return item.getArtist() + "  " + StoragePaths.formatDuration(item.getDuration());
    }

    @Override
    public boolean isChecked(AudioFile item) {
        return item.isChecked();
    }

    @Override
    public void onRowClicked(int position) {
        callbacks.onItemClick(position);
    }

    @Override
    public boolean onRowLongClicked(int position) {
        callbacks.onItemLongClick(position);
        // Returning true consumes the long press, so lifting the finger afterwards does not also
        // fire onItemClick.
        return true;
    }

    @Override
    public void onDoneClicked() {
        callbacks.onComplete();
    }
}
