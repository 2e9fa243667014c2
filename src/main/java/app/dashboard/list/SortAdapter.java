/*
 * Lists sort options as rows of icon and title, with the selected option drawn in highlight
 * colours. Each bind reloads the icon, sets the title and attaches a SortClickListener. That
 * listener changes the selection flags in the shared list and calls the SortListener set through
 * setListener. A row's look only reflects a new selection once that row is bound again.
 */
package app.dashboard.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.listeners.SortListener;
import app.helpers.ImageLoader;

import com.cybenex.dashboard.newmodels.Sort;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {

    public ArrayList<Sort> sorts;
    public Context mContext;
    /**
     * Stays null until setListener is called, and SortClickListener ignores taps while it is null.
     */
    public SortListener mListener;

    public SortAdapter(ArrayList<Sort> sorts, Context context) {
        this.sorts = sorts;
        mContext = context;
    }

    public ArrayList<Sort> getSorts() {
        return sorts;
    }

    @Override
    public int getItemCount() {
        return sorts.size();
    }

    public void setListener(SortListener listener){
        mListener = listener;
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(LayoutIds.item_sort_options, parent, false);
        return new SortViewHolder(itemView);
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tv_sort_title;
        public ImageView iv_sort_icon;
        /**
         * Captured before any colour change, so a row can return to the layout's own title colours
         * after it has been shown as selected.
         */
        private ColorStateList defaultTitleColors;

        public SortViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_sort_title = itemView.findViewById(ViewIds.tv_sort_title);
            defaultTitleColors = tv_sort_title.getTextColors();
            iv_sort_icon = itemView.findViewById(ViewIds.iv_sort_icon);
        }
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        try {
            if(sorts != null){
                // A non-null icon is loaded through ImageLoader; otherwise the drawable resource
                // is used.
                if (sorts.get(position).getIcon() != null) {
                    ImageLoader.getInstance().loadInto(mContext, sorts.get(position).getIcon(), holder.iv_sort_icon);
                } else {
                    holder.iv_sort_icon.setImageResource(sorts.get(position).getDrawable());
                }
                holder.tv_sort_title.setText(sorts.get(position).getLabel());
                holder.itemView.setOnClickListener(new SortClickListener(this, position));
                // A selected row replaces its icon with a tinted copy of the drawable resource,
                // even when the icon came from ImageLoader.
                if (sorts.get(position).isSelected()) {
                    holder.tv_sort_title.setTextColor(mContext.getResources().getColor(ColorResources.blue));
                    Drawable unwrappedDrawable = mContext.getDrawable(sorts.get(position).getDrawable());
                    // mutate gives this drawable its own state, so the tint doesn't spread to
                    // other users of the same resource.
                    unwrappedDrawable.mutate();
                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                    DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(mContext, ColorResources.title_color));
                    holder.iv_sort_icon.setImageDrawable(wrappedDrawable);
                } else {
                    // Only the title colour is restored here; the icon needs no reset because it
                    // was reloaded untinted at the top of this bind.
                    holder.tv_sort_title.setTextColor(holder.defaultTitleColors);
                }
            }
        } catch (Exception e) {
            // Any failure during bind is printed, and the row is left as far as it got.
            e.printStackTrace();
        }
    }
}
