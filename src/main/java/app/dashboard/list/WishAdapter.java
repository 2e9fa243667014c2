/*
 * Shows wish cards, one per Content entry, each with a milestone image, a background colour and an
 * optional title. The list and the click listener are set from outside through setItems and
 * setOnViewPagerItemClickListener. Each bind attaches a WishClickListener, which reads both back
 * through getItems and getOnItemClickListener when tapped.
 */
package app.dashboard.list;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.listeners.ContentSelectListener;
import app.ui.DebouncedClickListener;
import app.ui.FontLoader;

import com.cybenex.content.new_models.Content;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class WishAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount and binding work before setItems is called.
     */
    public List<Content> items = new ArrayList<>();
    public Context mContext;
    public ContentSelectListener onItemClickListener;

    public WishAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(LayoutIds.item_wish, parent, false);
        return new WishViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WishViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView ivWishImage;
        public LinearLayout topWishLayout;
        public AppCompatTextView tvWish;

        public WishViewHolder(View itemView) {
            super(itemView);
            // A missing resource while setting the font is logged, and the views already found are
            // kept.
            try {
                this.itemView = itemView;
                ivWishImage = itemView.findViewById(ViewIds.ivWishImage);
                topWishLayout = itemView.findViewById(ViewIds.topWishLayout);
                tvWish = itemView.findViewById(ViewIds.tvWish);
                tvWish.setTypeface(FontLoader.getInstance().loadRobotoRegularFont(itemView.getContext()));
            } catch (Resources.NotFoundException e) {
                Utilities.Log(e);
            }


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try{
        WishViewHolder holder = (WishViewHolder) viewHolder;

        // Milestone type 1 gets the birthday cake and birthday colour, and 2 the anniversary image
        // and colour; any other value leaves the image and background from the row's previous use.
        if (items.get(position).getMilestoneType() == 1) {
            holder.ivWishImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(DrawableIds.ic_birthday_cake));
            holder.topWishLayout.setBackgroundColor(holder.itemView.getContext().getResources().getColor(ColorResources.birthday));
        } else if (items.get(position).getMilestoneType() == 2) {
            holder.ivWishImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(DrawableIds.ic_anniversary));
            holder.topWishLayout.setBackgroundColor(holder.itemView.getContext().getResources().getColor(ColorResources.anniversary));
        }

        // An empty or null title hides the text view rather than showing a blank line.
        if (!TextUtils.isEmpty(items.get(position).getTitle())) {
            holder.tvWish.setVisibility(View.VISIBLE);
            holder.tvWish.setText(items.get(position).getTitle());
        } else {
            holder.tvWish.setVisibility(View.GONE);
        }


            // The listener holds this bind's position and reads the item from the list at tap
            // time.
            holder.itemView.setOnClickListener(new DebouncedClickListener(new WishClickListener(this, position)));
        }catch (Exception e){
            Utilities.Log(e);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * A null list is ignored, and no notify call is made, so the RecyclerView has to be notified
     * separately after a new list is set.
     */
    public void setItems(List<Content> items) {
        if (items != null) {
            this.items = items;
        }
    }


    public void setOnViewPagerItemClickListener(ContentSelectListener onItemClickListener) {
        // Null is ignored, so once a listener is set it can't be cleared through this method.
        if (onItemClickListener != null) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public ContentSelectListener getOnItemClickListener(){
        return onItemClickListener;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Content> getItems(){
        return items;
    }
}
