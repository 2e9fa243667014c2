/*
 * Shows one progress row per media upload, passing each UploadMediaType and the hosting activity
 * to a MediaUploadItemView that draws it. The constructor copies the given entries into the
 * adapter's own list, so later changes to the caller's list are not seen here.
 */
package app.feed.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.content.views.MediaUploadItemView;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * The Class UploadMediaAdapter which displays progress bar of uploading media
 */
public class UploadMediaAdapter extends RecyclerView.Adapter<UploadMediaAdapter.UploadMediaViewHolder> {

    public ArrayList<UploadMediaType> mediaTypes;
    public BaseActivity context;

    public UploadMediaAdapter(BaseActivity context, ArrayList<UploadMediaType> list) {

        this.context = context;
        // A null list gives an empty adapter rather than a null field.
        mediaTypes = new ArrayList<>();
        if (list != null) {
            mediaTypes.addAll(list);
        }
    }

    @Override
    public UploadMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(LayoutIds.item_progress, parent, false);
        return new UploadMediaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UploadMediaViewHolder holder, int position) {

        try {
            // Bind errors are logged and not rethrown.
            holder.mediaView.bind(mediaTypes.get(position), context);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mediaTypes != null ? mediaTypes.size() : 0;
    }

    public class UploadMediaViewHolder extends RecyclerView.ViewHolder {

        public MediaUploadItemView mediaView;

        public UploadMediaViewHolder(View itemView) {
            super(itemView);
            mediaView = (MediaUploadItemView) itemView.findViewById(ViewIds.progress);
        }

    }
}
