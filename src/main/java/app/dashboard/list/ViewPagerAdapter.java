/*
 * Shows Content items as cards in a pager, each with a banner image, a play icon for video content
 * and a title. onBindViewHolder picks the banner from the content's image URL, then, for type 7
 * only, the recognition type's image, then the video URL. A ViewPagerClickListener reads the
 * listener and the item through the static accessors. setItems and setOnViewPagerItemClickListener
 * ignore null, and onViewRecycled clears the banner back to the gray placeholder set when the
 * holder was created.
 */
package app.dashboard.list;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.listeners.ContentSelectListener;
import app.helpers.ImageLoader;

import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.Content;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setOnViewPagerItemClickListener is called; until then a tap does nothing.
     */
    public ContentSelectListener listener;
    /**
     * Starts as an empty list so getItemCount and binding work before setItems is called.
     */
    public List<Content> items = new ArrayList<>();
    public Context mContext;


    public ViewPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    // Accessors used by ViewPagerClickListener and the holder
    public static ContentSelectListener getListener(ViewPagerAdapter adapter) {
        return adapter.listener;
    }

    public static List<Content> getItems(ViewPagerAdapter adapter) {
        return adapter.items;
    }

    public static Context getContext(ViewPagerAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels the banner's image load and resets it to the same gray background the holder
        // constructor sets, so a reused card never shows the previous item's picture. Failures are
        // only printed.
        try {
            if ((holder instanceof ViewPagerHolder) && ((ViewPagerHolder) holder).bannerImage != null) {
                ImageLoader.getInstance().clear(((ViewPagerHolder) holder).bannerImage);
                ((ViewPagerHolder) holder).bannerImage.setImageDrawable(null);
                ((ViewPagerHolder) holder).bannerImage.setBackgroundColor(mContext.getResources().getColor(ColorResources.gray));
            }
            super.onViewRecycled(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts all items; there are no loading or placeholder entries here.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewPagerHolder holderViewPager = (ViewPagerHolder) holder;

            // Every card is bound at half opacity, and nothing in this adapter raises it again.
            holderViewPager.rootView.setAlpha(0.5f);

            String bgImage = "";
            boolean isVideo = false;
            // Type 7 tries three sources in order. Example: with no image URL, a recognition image
            // present and a video present, the recognition image is used and isVideo is still
            // true.
            if (items.get(position).getType() == 7) {

                if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
                    bgImage = items.get(position).getImageUrl();
                } else if (items.get(position).getRecognitionType() != null && !TextUtils.isEmpty(items.get(position).getRecognitionType().getImageUrl())) {
                    bgImage = items.get(position).getRecognitionType().getImageUrl();
                } else if (items.get(position).getVideo() != null && !TextUtils.isEmpty(items.get(position).getVideo().getUrl())) {
                    bgImage = items.get(position).getVideo().getUrl();
                }

                // The play flag depends only on whether a video URL exists, not on which source
                // supplied bgImage.
                if (items.get(position).getVideo() != null && !TextUtils.isEmpty(items.get(position).getVideo().getUrl()))
                    isVideo = true;
            } else {

                // Other types skip the recognition image and fall back straight to the video URL.
                if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
                    bgImage = items.get(position).getImageUrl();
                } else if (items.get(position).getVideo() != null && !TextUtils.isEmpty(items.get(position).getVideo().getUrl())) {
                    bgImage = items.get(position).getVideo().getUrl();
                }

                if (items.get(position).getVideo() != null && !TextUtils.isEmpty(items.get(position).getVideo().getUrl()))
                    isVideo = true;
            }

            // A card with an image gets two title lines anchored bottom-start over the picture. A
            // card without one gets four centered lines and passes an empty URL to the loader.
            if (!TextUtils.isEmpty(bgImage)) {
                holderViewPager.contentText.setMaxLines(2);

                ImageLoader.loadListImageNoCache(mContext, bgImage, holderViewPager.bannerImage);
                holderViewPager.contentText.setGravity(Gravity.BOTTOM | Gravity.START);

            } else {

                holderViewPager.contentText.setMaxLines(4);

                ImageLoader.loadListImageNoCache(mContext, "", holderViewPager.bannerImage);
                holderViewPager.contentText.setGravity(Gravity.CENTER);
            }

            if (isVideo)
                holderViewPager.ivPlay.setVisibility(View.VISIBLE);
            else
                holderViewPager.ivPlay.setVisibility(View.GONE);

            // Set title..
            if (items.get(position).getTitle() != null)
                holderViewPager.contentText.setText(items.get(position).getTitle());
            else
                holderViewPager.contentText.setText("");

            // Keeps the title drawn above the banner image inside their shared parent.
            holderViewPager.contentText.bringToFront();
            // Each bind installs a fresh debounced listener that captures this card's position.
            holderViewPager.rootView.setOnClickListener(new DebouncedClickListener(new ViewPagerClickListener(this, position)));
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }


    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh
     * itself. A null argument keeps the current list.
     */
    public void setItems(List<Content> items) {
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * A null argument is ignored, so once set, the listener cannot be cleared through this method.
     */
    public void setOnViewPagerItemClickListener(ContentSelectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one view type, and the layout is inflated with the stored context rather
        // than the parent's.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.item_viewpager_unified, parent, false);
        return new ViewPagerHolder(view);
    }

    public class ViewPagerHolder extends RecyclerView.ViewHolder {
        public ListAspectRatioImageViewWithFixedWidth bannerImage;
        public TextView contentText;
        public ImageView ivPlay;
        public View rootView;


        /**
         * Looked up but not used by this adapter's binding.
         */
        public CardView cvMain;

        public ViewPagerHolder(View view) {
            super(view);
            try {
                this.rootView = view;
                this.cvMain = view.findViewById(ViewIds.cvMain);
                this.bannerImage = view.findViewById(ViewIds.iv_banner_viewpager);
                this.ivPlay = view.findViewById(ViewIds.ivPlay);
                this.contentText = view.findViewById(ViewIds.tv_viewpager_content);
                // The gray background shows until an image loads. A missing resource is logged,
                // and the views already found stay assigned.
                this.bannerImage.setBackgroundColor(mContext.getResources().getColor(ColorResources.gray));
            } catch (Resources.NotFoundException e) {
                Utilities.Log(e);
            }
        }
    }
}
