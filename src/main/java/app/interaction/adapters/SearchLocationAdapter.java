/*
 * Shows location search results in a RecyclerView, with a progress row at the end while more
 * results load. A null entry in the locations list stands for the loading row: getItemViewType
 * maps it to type -1 and other entries to a location row. addLoadingItem and removeLoadingItem
 * append or drop that trailing null. Binding fills name, formatted address, a rounded distance, a
 * thumbnail loaded into the holder's own image target, and a selected badge; clicks go through
 * SearchLocationClickListener to SearchLocationListener. onViewRecycled clears the image views and
 * target.
 */
package app.interaction.adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.AppUtils;
import app.helpers.ImageLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.bumptech.glide.Glide;
import com.cybenex.location.new_models.Location;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * This class is responsible to bind the search display items
 */
public class SearchLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the caller and changed in place by the loading-row methods; may hold null entries,
     * which only the progress view type handles.
     */
    public ArrayList<Location> locations;
    public SearchLocationListener listener;
    /**
     * Read by SearchLocationClickListener at tap time: true calls onLocationSelected, false calls
     * onLocationDeselected.
     */
    public boolean multiSelect;
    public int itemWidth;
    public int itemHeight;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // Stays null when viewType matches neither case or inflation throws, and is then returned
        // unchanged.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        try {
            View v;
            // -1 is the loading row, 2 a location row
            switch (viewType) {
                case -1:
                    v = inflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new SearchProgressViewHolder(v);
                    break;
                case 2:
                    v = inflater.inflate(LayoutIds.search_location_row, parent, false);
                    viewHolder = new SearchLocationViewHolder(v);
                    break;
            }
        } catch (Exception e) {
            // Logs only the class name and exception message, not the stack trace.
            Utilities.Log(String.format("Class name : %1$s, %2$s",SearchLocationAdapter.class.getName(),e.getMessage()));
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        try {

            // Progress rows hold no images, so only location rows need clearing.
            if (holder instanceof SearchLocationAdapter.SearchLocationViewHolder) {

                SearchLocationAdapter.SearchLocationViewHolder vh = (SearchLocationAdapter.SearchLocationViewHolder) holder;

                if(vh.roundedImage != null){
                    // Clearing each view cancels any pending load into it, so a recycled row does
                    // not later show the image meant for its previous location.
                    ImageLoader.getInstance().clear(vh.roundedImage);
                    vh.roundedImage.setImageBitmap(null);
                    vh.roundedImage.setImageDrawable(null);
                }

                if(vh.imageView != null){
                    ImageLoader.getInstance().clear(vh.imageView);
                }
                // The bitmap target is cleared separately because onBindViewHolder loads into it
                // rather than into a view.
                Glide.with(vh.itemView.getContext()).clear(vh.imageTarget);
            }

            // Sits inside the try, so if a clearing step throws, the base method is skipped and
            // the exception is only printed.
            super.onViewRecycled(holder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return locations != null ? locations.size() : 0;
    }

    public SearchLocationAdapter(SearchLocationListener listener,
                                 ArrayList<Location> locations, int itemWidth, int itemHeight, boolean multiSelect) {
        super();
        this.locations = locations;
        this.listener = listener;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }


    public SearchLocationAdapter(SearchLocationListener listener,
                                 ArrayList<Location> locations, int itemWidth, int itemHeight, boolean multiSelect, boolean multiSelect2) {
        super();
        this.locations = locations;
        this.listener = listener;
        this.multiSelect = multiSelect2;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemViewType(int position) {
        // Assumes a non-null list; RecyclerView only asks for positions below getItemCount, which
        // is 0 when the list is null.
        if (locations.get(position) == null) {
            return -1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // Read before the type switch, so for a loading row this is null and it is used only in
        // the location-row case.
        Location location = locations.get(position);
        if (holder != null) {
            try {
                switch (holder.getItemViewType()) {
                    // A progress row only needs its spinner made visible.
                    case -1:
                        ((SearchProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        Location item = locations.get(position);
                        SearchLocationViewHolder locationViewHolder = (SearchLocationViewHolder) holder;
                        locationViewHolder.nameText.setText(item.getName());

                        locationViewHolder.cityText.setVisibility(View.VISIBLE);
                        locationViewHolder.cityText.setText(AppUtils.formatLocation(item));
                        // Distance text, its container and the unit label all take the visibility
                        // value stored on the model, used directly as a View visibility constant.
                        locationViewHolder.tvDistance.setVisibility(item.getDistanceVisibility());
                        locationViewHolder.llDistance.setVisibility(item.getDistanceVisibility());
                        locationViewHolder.tvMiles.setVisibility(item.getDistanceVisibility());

                        double dist = item.getDistance();
                        // Rounds to two decimals: 3.14159 becomes round(314.159) = 314, then 3.14;
                        // 2.0 still prints as "2.0" because String.valueOf keeps one decimal.
                        dist = Math.round(dist * 100) / 100.0;
                        locationViewHolder.tvDistance.setText(String.valueOf(dist));

                        // The holder's one target, so each load replaces the holder's earlier one.
                        SearchLocationImageTarget simpleBitmapImageTarget = locationViewHolder.imageTarget;

                        // The test checks getImage but loads item.getImageUrl; both branches load
                        // into the same holder target with ic_location_blue as the drawable id
                        // argument.
                        if (item.getImage() != null && !TextUtils.isEmpty(item.getImageUrl())) {
                            ImageLoader.getInstance().loadAsBitmapWithError(locationViewHolder.itemView.getContext(), item.getImageUrl(), simpleBitmapImageTarget, DrawableIds.ic_location_blue);
                        } else {

                            ImageLoader.getInstance().loadAsBitmapWithError(locationViewHolder.itemView.getContext(), "", simpleBitmapImageTarget, DrawableIds.ic_location_blue);

                            // Without a URL the plain icon view is shown and the rounded image
                            // hidden; the URL branch sets no visibility here.
                            locationViewHolder.rlImage.setVisibility(View.VISIBLE);
                            locationViewHolder.roundedImage.setVisibility(View.GONE);

                            locationViewHolder.imageView.setImageResource(DrawableIds.ic_location_blue);

                        }

                        // Uses location, read at the top, which is the same element as item.
                        if (location.isSelected()) {

                            // The background is cast to GradientDrawable, so rlSelected needs a
                            // shape background; any other type throws ClassCastException, caught
                            // below, which skips the rest of this row's bind, including the click
                            // listener.
                            Drawable unwrappedDrawable = locationViewHolder.rlSelected.getBackground();
                            GradientDrawable gradientDrawable = (GradientDrawable) unwrappedDrawable;
                            gradientDrawable.setColor(ThemeUtils.getButtonBackgroundColor(locationViewHolder.ivSelected.getContext()));
                            locationViewHolder.rlSelected.setBackground(gradientDrawable);

                            // SRC_IN keeps the icon's shape and replaces its colors with the
                            // theme's button foreground color.
                            locationViewHolder.ivSelected.setColorFilter(ThemeUtils.getButtonForegroundColor(locationViewHolder.ivSelected.getContext()), PorterDuff.Mode.SRC_IN);

                            locationViewHolder.rlSelected.setVisibility(View.VISIBLE);

                        } else {

                            locationViewHolder.rlSelected.setVisibility(View.GONE);
                        }

                        // A new listener per bind captures this position and item; when listener
                        // is null, no click handler is set here.
                        if (listener != null) {
                            locationViewHolder.itemView.setOnClickListener(new DebouncedClickListener(new SearchLocationClickListener(SearchLocationAdapter.this, position, item)));
                        }
                        break;
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    /**
     * Removes the trailing null loading item, if there is one.
     */
    public void removeLoadingItem() {
        // Only a null last entry is removed, so with no loading row, an empty list or a null list
        // this does nothing.
        if (locations != null && !locations.isEmpty()) {
            if (locations.get(locations.size() - 1) == null) {
                locations.remove(locations.size() - 1);
                // The removed index equals the new size: 11 entries with the null at index 10
                // become 10, and index 10 is reported removed.
                notifyItemRemoved(locations.size());
            }
        }
    }

    /**
     * Adds a null element so that the progress row shows up
     *
     * @throws NullPointerException
     * @throws ArrayIndexOutOfBoundsException
     */
    public void addLoadingItem() throws NullPointerException, ArrayIndexOutOfBoundsException {
        // Throws NullPointerException on a null list; nothing checks for an existing loading row,
        // so two calls add two nulls while removeLoadingItem drops one per call.
        locations.add(null);
        // The new null sits at size - 1, e.g. 10 results put it at index 10.
        notifyItemInserted(locations.size() - 1);
    }

    /** Names the search screens use for the loading row and for one changed row. */
    public void showLoadingMore() { addLoadingItem(); }
    public void hideLoadingMore() { removeLoadingItem(); }
    public void addLoadingFooter() { addLoadingItem(); }
    public void removeLoadingFooter() { removeLoadingItem(); }
    /**
     * A failed load only removes the loading row; no error row is added.
     */
    public void onLoadError() { removeLoadingItem(); }
    /**
     * Rebinds the row with no payload, so the full bind runs again and the badge follows the
     * model's selected flag.
     */
    public void refreshItem(int position) { notifyItemChanged(position); }

    /**
     * Inner class so its imageTarget can be built with the adapter instance; each holder owns
     * exactly one target for its whole life.
     */
    class SearchLocationViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView cityText;
        public TextView state;
        public ImageView imageView;
        public RelativeLayout rlImage;
        public RoundedImageView roundedImage;
        public TextView tvDistance;
        public LinearLayout llDistance;
        public TextView tvMiles;

        //region Selected Item Display
        public RelativeLayout rlSelected;
        public ImageView ivSelected;
        //endregion
        public final SearchLocationImageTarget imageTarget = new SearchLocationImageTarget(SearchLocationAdapter.this, this);

        public SearchLocationViewHolder(View view) {

            super(view);
            nameText = view.findViewById(ViewIds.LocationName);

            //region Selected Item Display
            rlSelected = (RelativeLayout) view.findViewById(ViewIds.rlSelected);
            ivSelected = (ImageView) view.findViewById(ViewIds.tvSelected);
            //endregion

            cityText = view.findViewById(ViewIds.City);
            state = view.findViewById(ViewIds.state);
            tvDistance = view.findViewById(ViewIds.tvDistance);
            llDistance = (LinearLayout) view.findViewById(ViewIds.llDistance);
            tvMiles = view.findViewById(ViewIds.tvMiles);
            imageView = view.findViewById(ViewIds.location_image);
            rlImage = view.findViewById(ViewIds.rlImage);
            roundedImage = view.findViewById(ViewIds.newImage);

            // The unit label is chosen once when the holder is created, not on each bind:
            // uppercased kilometer text in one case, trimmed miles text in the other.
            if (AppUtils.isNonRestrictedLocale()) {
                tvMiles.setText(view.getContext().getString(StringResources.kilometer).toUpperCase());
            } else {
                tvMiles.setText(view.getContext().getString(StringResources.miles).trim());
            }
        }
    }

    /**
     * Which method a click calls depends only on the adapter's multiSelect flag, not on the item's
     * current selected state.
     */
    public interface SearchLocationListener {

        /**
         * Callback for a click on an item while multi-select is on.
         *
         * @param position The position of the item within data set
         * @param item     The clicked location
         */
        void onLocationSelected(int position, Location item);

        /**
         * Callback for a click on an item while multi-select is off.
         *
         * @param position The position of the item within data set
         * @param item     The clicked location
         */
        void onLocationDeselected(int position, Location item);
    }

    public class SearchProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public SearchProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(ViewIds.progressBar);

            // The spinner is tinted with the theme's button background color unless that lookup
            // returns -1, in which case a color resource is used.
            if (ThemeUtils.getButtonBackgroundColor(itemView.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(itemView.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
