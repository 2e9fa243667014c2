/*
 * Supplies the pages of a full-screen media pager. A video item gets a DragToDismissLayout with a
 * thumbnail and a play button that opens the video player. An image item inflates row_image with a
 * draggable, zoomable image and a close button. Both kinds name the image's transition as the
 * transition string plus the position. Drags that end in a dismiss go to the DismissCallback set
 * with setListener.
 */
package app.melretor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.helpers.ImageLoader;
import app.resources.DrawableResources;
import com.cybenex.R;
import app.resources.StringRes;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.bumptech.glide.Glide;
import com.cybenex.dragtodismiss.DragToDismissLayout;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.dragtodismiss.TouchImageViewWithDrag;

import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {

    public List<MediaData> mediaList;
    public Activity mContext;
    public LayoutInflater mLayoutInflater;
    public DismissCallback listener;
    /**
     * Given at construction and read by PlayClickListener, which only checks that it is above -1.
     */
    public int startPosition;

    public MediaPagerAdapter(Activity mContext, List<MediaData> mediaList, int startPosition) {
        this.startPosition = startPosition;
        this.mContext = mContext;
        this.mediaList = mediaList;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView=null;
            if (mediaList.get(position).isVideo()) {
                try {
                    // itemView is assigned right after the layout is created, so the page is still
                    // added if a later lookup throws NotFoundException.
                    DragToDismissLayout imageLayout = new DragToDismissLayout(mContext);
                    itemView = imageLayout;
                    imageLayout.findViewById(ViewIds.imageContainer);
                    ImageView imageView = (ImageView) imageLayout.findViewById(ViewIds.imageView);
                    ImageView playButton = (ImageView) imageLayout.findViewById(ViewIds.playButton);
                    // The position is appended to the shared transition string, so page 3 gets
                    // that string followed by "3" and each page has a distinct name.
                    imageView.setTransitionName(mContext.getResources().getString(StringRes.transition) + position);

                    imageLayout.setDragListener(new DragDismissListener(this));
                    playButton.setOnClickListener(new PlayClickListener(this, position));
                    if (!TextUtils.isEmpty(mediaList.get(position).getImageUrl())) {
                        String imageUrl = mediaList.get(position).getImageUrl();
                        if (!mediaList.get(position).getImageUrl().contains("http") &&
                                !mediaList.get(position).getImageUrl().contains("https")) {
                            if (!mediaList.get(position).getImageUrl().startsWith("file://"))
                                imageUrl = "file:///" + mediaList.get(position).getImageUrl();
                            else {
                                imageUrl = mediaList.get(position).getImageUrl();
                            }
                        }
                        ImageLoader.getInstance().loadInto(mContext, imageUrl, imageView);
                    }
                } catch (Resources.NotFoundException ex) {
                    // Only Resources.NotFoundException is handled here; any other exception leaves
                    // instantiateItem.
                    ex.printStackTrace();
                }


            } else {
                try {
                    itemView = mLayoutInflater.inflate(R.layout.row_image, container, false);

                    final View root = itemView.findViewById(ViewIds.root);
                    TouchImageViewWithDrag imageView = (TouchImageViewWithDrag) itemView.findViewById(ViewIds.imageViewOnSwipe);
                    imageView.setTransitionName(mContext.getResources().getString(StringRes.transition) + position);

                    imageView.attachDrag(imageView, root);
                    imageView.setDragListener(new ImageDragListener(this));
                    ImageView ivClose = (ImageView) itemView.findViewById(ViewIds.ivClose);
                    ivClose.setOnClickListener(new DebouncedClickListener(new CloseClickListener(this)));
                    if (!TextUtils.isEmpty(mediaList.get(position).getImageUrl())) {
                        String imageUrl = mediaList.get(position).getImageUrl();
                        if (!mediaList.get(position).getImageUrl().contains("http") &&
                                !mediaList.get(position).getImageUrl().contains("https")) {
                            if (!mediaList.get(position).getImageUrl().startsWith("file://"))
                                imageUrl = "file:///" + mediaList.get(position).getImageUrl();
                            else {
                                imageUrl = mediaList.get(position).getImageUrl();
                            }
                        }

                        // Image pages load through Glide with a placeholder, while video
                        // thumbnails go through ImageLoader.
                        Glide.with(mContext).load(imageUrl).
                                placeholder(DrawableResources.ic_content_placeholder).into(imageView);
                    }
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }

        // The page view itself is the key object returned to the pager.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is cast to RelativeLayout, so every page view returned by instantiateItem has to
        // be one.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }

    /**
     * Static accessors used by the drag and click listener classes to reach the callback and the
     * start position.
     */
    public static DismissCallback getListener(MediaPagerAdapter pagerAdapter){
        return pagerAdapter.listener;
    }

    public static int getStartPosition(MediaPagerAdapter pagerAdapter){
        return pagerAdapter.startPosition;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
