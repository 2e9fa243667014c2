/*
 * Shows the selected album files as a RecyclerView list with one row highlighted. getItemViewType
 * maps each file's orientation value to a view type, and onCreateViewHolder inflates the matching
 * image, GIF or video row. onBindViewHolder loads the thumbnail, shows the edited overlay, and
 * colours the row by whether its position equals selectedPosition. Row clicks go to the
 * itemClickListener captured when the holder was created. The setters only store values and never
 * notify the adapter, so callers must refresh it themselves.
 */
package app.album.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.engage.album.api.ImageLoaderProvider;
import app.album.listener.ItemClickListener;
import app.album.listener.ItemLongClickListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.List;

public class SelectedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final LayoutInflater inflater;
  public final Context mContext;
  public Widget widget;
  /**
   * 专辑集
   */
  public List<AlbumFile> items;

  /**
   * Passed into each holder when it is created; setting it after rows exist does not reach those
   * rows.
   */
  public ItemClickListener itemClickListener;
  public ItemClickListener selectListener;
  public ItemLongClickListener longClickListener;
  /**
   * The position drawn highlighted; it defaults to 0, so the first row is highlighted until this
   * is set.
   */
  public int selectedPosition;

  public SelectedListAdapter(Context context, Widget widget) {
    inflater = LayoutInflater.from(context);
    mContext = context;
    this.widget = widget;
  }

  public void setItems(List<AlbumFile> items) {
    this.items = items;
  }

  public void setSelectListener(ItemClickListener selectListener) {
    this.selectListener = selectListener;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * viewType must be one of the values getItemViewType returns (2, 3 or 4); any other value throws
   * AssertionError.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    SelectedViewHolder holder = null;
    switch (viewType) {
      case 2: {
        View itemView = inflater.inflate(LayoutIds.album_item_selected_list_image, parent, false);
        holder = new ImageViewHolder(mContext, itemView, widget, itemClickListener);
        break;
      }
      case 3: {
        View itemView = inflater.inflate(LayoutIds.album_item_selected_list_gif, parent, false);
        holder = new GifViewHolder(mContext, itemView, widget, itemClickListener);
        break;
      }
      case 4: {
        View itemView = inflater.inflate(LayoutIds.album_item_selected_list_video, parent, false);
        holder = new VideoViewHolder(mContext, itemView, widget, itemClickListener);
        break;
      }
      default: {
        throw new AssertionError("This should not be the case.");
      }
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder from onCreateViewHolder is a SelectedViewHolder, so this cast holds.
    SelectedViewHolder viewHolder = (SelectedViewHolder) holder;
    AlbumFile albumFile = items.get(position);
    viewHolder.bind(albumFile);
    // Only a rebind moves the highlight; changing selectedPosition alone repaints nothing.
    if (selectedPosition == position) {
      viewHolder.showSelected();
    } else {
      viewHolder.showUnselected();
    }
  }

  @Override public int getItemCount() {
    // A null list counts as empty, so nothing is bound until items is set.
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    AlbumFile album = items.get(position);
    final int currentOrientation = album.getOrientation();
    int itemType;
    // 1 为图片, 2 为视频, 3 为动图
    switch (currentOrientation) {
      case 1: {
        itemType = 2;
        break;
      }
      case 2: {
        itemType = 4;
        break;
      }
      case 3: {
        itemType = 3;
        break;
      }
      default: {
        itemType = 2;
        break;
      }
    }
    return itemType;
  }

  public void setLongClickListener(ItemLongClickListener longClickListener) {
    this.longClickListener = longClickListener;
  }

  /**
   * A shared contract for the three row types, so that binding and highlighting need not know
   * which type they handle.
   */
  private static abstract class SelectedViewHolder extends RecyclerView.ViewHolder {
    public SelectedViewHolder(View itemView) {
      super(itemView);
    }

    public abstract void bind(AlbumFile album);

    public abstract void showSelected();

    public abstract void showUnselected();
  }

  /**
   * Video row; unlike the other two rows, its thumbnail is loaded with loadDirect.
   */
  private static class VideoViewHolder extends SelectedViewHolder implements View.OnClickListener {
    public final ItemClickListener itemClickListener;
    public Context mContext;
    public Widget widget;

    /**
     * 封面
     */
    public ImageView imageView;
    /**
     * 持续时间文本
     */
    public TextView durationText;
    /**
     * 层布局
     */
    public FrameLayout layerLayout;
    public RelativeLayout backgroundLayout;
    public TextView tv;

    public VideoViewHolder(Context mContext, View itemView, Widget widget, ItemClickListener itemClickListener) {
      super(itemView);
      this.itemClickListener = itemClickListener;
      this.mContext = mContext;
      this.widget = widget;

      imageView = (ImageView) itemView.findViewById(ViewIds.iv_album_content_image);
      durationText = (TextView) itemView.findViewById(ViewIds.tv_duration);
      layerLayout = (FrameLayout) itemView.findViewById(ViewIds.layout_layer);
      backgroundLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlImageBg);
      tv = (TextView) itemView.findViewById(ViewIds.tv);

      itemView.setOnClickListener(this);
      // The overlay gets the same listener, but onClick acts only on the row view itself, so taps
      // on the overlay report nothing.
      layerLayout.setOnClickListener(this);
    }

    @Override public void showSelected() {
      // The highlight uses the widget's toolbar colour; the normal state uses the selector colour
      // resource.
      backgroundLayout.setBackgroundColor(widget.getToolBarColor());
    }

    @Override public void showUnselected() {
      backgroundLayout.setBackgroundColor(mContext.getResources().getColor(ColorResources.albumSelectorNormal));
    }

    @Override
    public void bind(AlbumFile albumFile) {
      ImageLoaderProvider.getInstance().getImageLoader().loadDirect(imageView, albumFile.getPath());
      // Visibility is set on every bind, so a recycled row does not keep a stale overlay from its
      // previous file.
      layerLayout.setVisibility(albumFile.isEdited() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
      if (v == itemView) {
        // The position is read when the click happens rather than when the row was bound.
        itemClickListener.onItemClick(v, getAdapterPosition());
      }
    }
  }

  /**
   * GIF row, with the same fields and click handling as the image row but its own layout.
   */
  private static class GifViewHolder extends SelectedViewHolder implements View.OnClickListener {
    public final ItemClickListener itemClickListener;
    public Context mContext;
    public Widget widget;

    /**
     * 封面
     */
    public ImageView imageView;
    /**
     * 层布局
     */
    public FrameLayout layerLayout;
    public RelativeLayout backgroundLayout;

    public GifViewHolder(Context mContext, View itemView, Widget widget, ItemClickListener itemClickListener) {
      super(itemView);
      this.itemClickListener = itemClickListener;
      this.mContext = mContext;
      this.widget = widget;

      imageView = (ImageView) itemView.findViewById(ViewIds.iv_album_content_image);
      layerLayout = (FrameLayout) itemView.findViewById(ViewIds.layout_layer);
      backgroundLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlImageBg);

      itemView.setOnClickListener(this);
      layerLayout.setOnClickListener(this);
    }

    @Override public void showSelected() {
      backgroundLayout.setBackgroundColor(widget.getToolBarColor());
    }

    @Override public void showUnselected() {
      backgroundLayout.setBackgroundColor(mContext.getResources().getColor(ColorResources.albumSelectorNormal));
    }

    @Override
    public void bind(AlbumFile albumFile) {
      ImageLoaderProvider.getInstance().getImageLoader().loadImage(imageView, albumFile.getPath());
      layerLayout.setVisibility(albumFile.isEdited() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
      if (v == itemView) {
        itemClickListener.onItemClick(v, getAdapterPosition());
      }
    }

  }

  /**
   * Image row, which also serves as the fallback for unknown orientations.
   */
  private static class ImageViewHolder extends SelectedViewHolder implements View.OnClickListener {
    public final ItemClickListener itemClickListener;
    public Context mContext;
    public Widget widget;

    /**
     * 封面
     */
    public ImageView imageView;
    /**
     * 层布局
     */
    public FrameLayout layerLayout;
    public RelativeLayout backgroundLayout;

    public ImageViewHolder(Context mContext, View itemView, Widget widget, ItemClickListener itemClickListener) {
      super(itemView);
      this.itemClickListener = itemClickListener;
      this.mContext = mContext;
      this.widget = widget;

      imageView = (ImageView) itemView.findViewById(ViewIds.iv_album_content_image);
      layerLayout = (FrameLayout) itemView.findViewById(ViewIds.layout_layer);
      backgroundLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlImageBg);

      itemView.setOnClickListener(this);
      layerLayout.setOnClickListener(this);
    }

    @Override public void showSelected() {
      backgroundLayout.setBackgroundColor(widget.getToolBarColor());
    }

    @Override public void showUnselected() {
      backgroundLayout.setBackgroundColor(mContext.getResources().getColor(ColorResources.albumSelectorNormal));
    }

    @Override
    public void bind(AlbumFile albumFile) {
      // The thumbnail is loaded from the file path through the shared image loader.
      ImageLoaderProvider.getInstance().getImageLoader().loadImage(imageView, albumFile.getPath());
      layerLayout.setVisibility(albumFile.isEdited() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
      if (v == itemView) {
        itemClickListener.onItemClick(v, getAdapterPosition());
      }
    }
  }
}
