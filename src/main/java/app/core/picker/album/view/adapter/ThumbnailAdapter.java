/*
 * RecyclerView adapter for a horizontal row of square image thumbnails. The caller supplies the
 * list and the selected index and then refreshes the adapter itself. onBindViewHolder loads each
 * image and draws a coloured border only around the selected position. Each holder passes taps and
 * long presses to whichever handlers are set.
 */
package app.core.picker.album.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.album.listener.ItemClickListener;
import app.album.listener.ItemLongClickListener;
import app.engage.album.api.ImageLoaderProvider;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * Strip of small previews under the preview pager; the selected one has a border in the widget's
 * toolbar colour. A tap goes to the click handler, a long press to the long-click handler and to
 * the select handler with the number of items.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {

    public final Context context;
    public final Widget widget;
    /**
     * Edge length in pixels, taken from 56 dp times the screen density. At density 2.0 it is 112
     * px, and margins, padding and border width are all derived from it.
     */
    public final int size;
    public ArrayList<AlbumFile> items = new ArrayList<>();
    /**
     * -1 matches no position, so no border is drawn until setSelected gives an index.
     */
    public int selected = -1;
    public ItemClickListener itemClickHandler;
    public ItemClickListener itemLongClickHandler;
    public ItemLongClickListener itemSelectHandler;

    public ThumbnailAdapter(Context context, Widget widget) {
        this.context = context;
        this.widget = widget;
        this.size = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    public void setItemClickHandler(ItemClickListener handler) {
        this.itemClickHandler = handler;
    }

    public void setItemLongClickHandler(ItemClickListener handler) {
        this.itemLongClickHandler = handler;
    }

    public void setItemSelectHandler(ItemLongClickListener handler) {
        this.itemSelectHandler = handler;
    }

    /**
     * Stores the caller's list by reference and notifies nothing; the same holds for setSelected,
     * so the caller must refresh the adapter for the change to show.
     */
    public void setItems(ArrayList<AlbumFile> items) {
        this.items = items;
    }

    public void setSelected(int position) {
        this.selected = position;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Margin of size/16 on every side, which is 7 px at size 112.
        params.setMargins(size / 16, size / 16, size / 16, size / 16);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The padding equals the border stroke width, size/28 + 1 (5 px at size 112), so the image
        // sits inside the border drawn as the background.
        int padding = size / 28 + 1;
        imageView.setPadding(padding, padding, padding, padding);
        return new ThumbHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        AlbumFile file = items.get(position);
        // A cropped copy, when there is one, is shown in place of the original file.
        String path = file.getCropPath() != null ? file.getCropPath() : file.getPath();
        ImageLoaderProvider.getInstance().getImageLoader().loadDirect(holder.imageView, path);
        // The background is cleared for unselected positions because holders are reused, and a
        // border from a previous bind would otherwise stay.
        if (position == selected) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(size / 28 + 1, widget.getToolBarColor());
            holder.imageView.setBackground(border);
        } else {
            holder.imageView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        // setItems can store null, so a null list counts as no items.
        return items == null ? 0 : items.size();
    }

    /**
     * Inner, not static, so taps read the adapter's current handler fields at the moment they
     * happen.
     */
    public class ThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView imageView;

        public ThumbHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickHandler != null) itemClickHandler.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickHandler != null) itemLongClickHandler.onItemClick(v, getAdapterPosition());
            // A long press can fire both handlers. The select handler also gets the item count,
            // and returning true consumes the press so no click follows it.
            if (itemSelectHandler != null) itemSelectHandler.onItemLongClick(getAdapterPosition(), getItemCount());
            return true;
        }
    }
}
