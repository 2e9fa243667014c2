/*
 * Base pager adapter for the preview gallery. It copies the given items, inflates a fresh page for
 * each position, attaches an ImageAttacher, and leaves drawing the image to subclasses through
 * bindImage. Each page is keyed by its own root view, which instantiateItem returns and
 * destroyItem removes. AlbumFile items with orientation 2 get a visible play button that starts
 * VideoClickListener. Other AlbumFile items hide the button.
 */
package app.album.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import app.album.listener.ItemClickListener;
import com.cybenex.hemediapicker.album.widget.photoview.ImageAttacher;

import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.widget.photoview.AttacherImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryAdapter<T> extends PagerAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Both listeners are read only by onClick and onLongClick, so they must be set before any view
     * sends clicks here.
     */
    public ItemClickListener clickListener;
    public ItemClickListener longClickListener;

    public Activity mContext;
    public List<T> items;

    public GalleryAdapter(Activity context, List<T> data) {
        super();
        this.mContext = context;
        // Copies the data into a new list, so later changes to the caller's list do not change the
        // pages; a null data list throws.
        items = new ArrayList<>();
        items.addAll(data);
    }

    public static Activity getHostActivity(GalleryAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mContext.getLayoutInflater().inflate(LayoutIds.album_item_pager_gallery, container, false);
        ItemHolder itemHolder = new ItemHolder();

        itemHolder.image = view.findViewById(ViewIds.ivGallery);
        itemHolder.play = view.findViewById(ViewIds.ivPlay);
        // The holder is stored as the view's tag for later lookup.
        view.setTag(itemHolder);

        ImageAttacher imageAttacher = new ImageAttacher(itemHolder.image);
        itemHolder.image.setAttacher(imageAttacher);

        T data = items.get(position);
        if (data instanceof AlbumFile) {
            AlbumFile albumFile = (AlbumFile) data;
            // Items that are not AlbumFile keep the play button at the visibility the layout gives
            // it.
            if (albumFile.getOrientation() == 2) {
                itemHolder.play.setVisibility(View.VISIBLE);
                itemHolder.play.setOnClickListener(new VideoClickListener(this, albumFile));
            } else {
                itemHolder.play.setVisibility(View.GONE);
            }
        }
        bindImage(itemHolder.image, data, position);

        // The page must be in the container before it is returned as the key.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public abstract void bindImage(ImageView imageView, T data, int position);

    @Override
    public void onClick(View v) {
        // The view id, not a page index, is passed as the second argument.
        clickListener.onItemClick(v, v.getId());
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemClick(v, v.getId());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    class ItemHolder {
        public AttacherImageView image;
        public ImageView play;
    }

}
