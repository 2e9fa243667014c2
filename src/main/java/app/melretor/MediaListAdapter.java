/*
 * Shows a list of MediaData as thumbnail rows in a RecyclerView. Each bound row loads its image,
 * shows a play badge for videos, and shows or hides the remove icon according to removeHidden. It
 * also gets click listeners that report the row's data or position to the MediaListCallback set
 * with setListener. The static accessors let those listener classes reach the adapter's list,
 * callback and activity.
 */
package app.melretor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ImageLoader;
import com.cybenex.R;
import app.resources2.ViewIds;

import com.cybenex.dragtodismiss.MediaData;

import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {

    /**
     * When true, the remove icon is hidden on every row that has an image URL.
     */
    public boolean removeHidden;
    public Activity activity;
    public List<MediaData> mediaList;
    public LayoutInflater layoutInflater;
    /**
     * Must be set before rows are tapped, because the click listeners call it without a null
     * check.
     */
    public MediaListCallback listener;

    public MediaListAdapter(Activity activity, List<MediaData> mediaList, boolean removeHidden) {
        this.activity = activity;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mediaList = mediaList;
        this.removeHidden = removeHidden;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_media_list, parent, false);
        MediaViewHolder holder = new MediaViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row's view is only ever reused for that same
        // position; onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {


        holder.bind(mediaList.get(position));

        // Both listeners capture the position passed to this bind, not one read at click time.
        holder.itemView.setOnClickListener(new EditClickListener(this, position));

        holder.getRemoveView().setOnClickListener(new RemoveClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        return mediaList.size();
    }

    public void setListener(MediaListCallback listener) {
        this.listener = listener;
    }

    /**
     * Holds the row's image views, looked up once when the holder is created.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView mImageView;
        public final ImageView ivPlay;
        public ImageView ivRemove;
        public ImageView ivEdit;

        public MediaViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(ViewIds.mImageView);
            ivPlay = (ImageView) itemView.findViewById(ViewIds.ivPlay);
            ivRemove = (ImageView) itemView.findViewById(ViewIds.ivRemove);
            ivEdit = (ImageView) itemView.findViewById(ViewIds.ivEdit);

        }

        public void bind(final MediaData mediaData) {

            // With a null URL nothing is done: no image load and no change to the play or remove
            // icons.
            if (mediaData.getImageUrl() != null) {
                String imageUrl = mediaData.getImageUrl();

                if (!mediaData.getImageUrl().contains("http") &&
                        !mediaData.getImageUrl().contains("https") &&
                        !mediaData.getImageUrl().startsWith("file:")) {
                    imageUrl = "file:///" + mediaData.getImageUrl();
                }
                if(mediaData.isVideo())
                    ivPlay.setVisibility(View.VISIBLE);
                else
                    ivPlay.setVisibility(View.GONE);
                if(removeHidden)
                    ivRemove.setVisibility(View.GONE);
                else
                    ivRemove.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(getContext(MediaListAdapter.this), imageUrl, mImageView);
            }
        }

        public ImageView getRemoveView(){
            return ivRemove;
        }
    }

    public static List<MediaData> getMediaList(MediaListAdapter adapter){
        return adapter.mediaList;
    }

    public static MediaListCallback getListener(MediaListAdapter adapter){
        return adapter.listener;
    }

    public static boolean isRemoveHidden(MediaListAdapter adapter){
        return adapter.removeHidden;
    }

    public static Activity getContext(MediaListAdapter adapter){
        return adapter.activity;
    }

    /**
     * Implemented by the screen that uses the list: onItemClick receives the tapped row's data and
     * position, and onRemove receives only the position.
     */
    public interface MediaListCallback{
        void onRemove(int position);
        void onItemClick(MediaData mediaData, int position);
    }
}
