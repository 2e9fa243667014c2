/*
 * Opens the full-screen viewer when a list item is tapped. It passes the list activity's media
 * list and view mode, the tapped position, and the row's view as the transition source; removal
 * requests are ignored.
 */
package app.melretor;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.DragToDismissListActivity;
import com.cybenex.dragtodismiss.MediaData;

public class MediaItemClickListener implements MediaListAdapter.MediaListCallback {

    public final DragToDismissListActivity listActivity;

    public MediaItemClickListener(DragToDismissListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onItemClick(MediaData mediaData, int position) {
        // findViewHolderForAdapterPosition returns null when that row is not laid out, and
        // holder.itemView would then throw.
        RecyclerView.ViewHolder holder = DragToDismissListActivity.getRecyclerView(listActivity).
                findViewHolderForAdapterPosition(position);
        DragToDismissActivity.launch(listActivity, DragToDismissListActivity.getMediaList(listActivity),
                DragToDismissListActivity.getViewMode(listActivity), position,
                holder.itemView);
    }

    @Override
    public void onRemove(int position) {

    }
}
