/*
 * Drives a RecyclerView of locations in which a null entry in the list is a loading footer row.
 * getItemViewType maps each entry to type 0, a location row, or type 1, a progress row;
 * onCreateViewHolder inflates the matching layout; and onBindViewHolder fills in the row's text,
 * distance and image and sets its click handler. Images load through ImageLoader into the holder's
 * own LocationImageTarget, and onViewRecycled clears those loads. The list is held by reference,
 * so the caller and the adapter see the same entries, and callers add or remove the footer with
 * addLoadingFooter and removeLoadingFooter while more pages load.
 */
package app.locations.list;

import android.graphics.PorterDuff;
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

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.interactions.callbacks2.ItemSelectionListener;
import app.helpers.AppUtils;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.bumptech.glide.Glide;
import com.cybenex.location.new_models.Location;
import com.cybenex.util.Utilities;
import com.cybenex.util.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives row clicks through LocationClickListener; when it is null, binding attaches no
     * click handler.
     */
    public ItemSelectionListener listener;
    /**
     * Passed to the listener as its isSearchLocation argument; it stays false with the
     * two-argument constructor.
     */
    public boolean loadingEnabled;
    /**
     * Shared with whoever passed it in. Null entries mark footer rows, and a null list gives a
     * count of zero.
     */
    public ArrayList<Location> locations;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Errors while binding are logged, which can leave a row only partly filled.
        if (holder != null) {
            try {
                int itemType = holder.getItemViewType();

                switch (itemType) {
                    case 0:
                        Location location = this.locations.get(position);
                        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
                        locationViewHolder.nameView.setText(location.getName());
                        locationViewHolder.cityView.setVisibility(View.VISIBLE);
                        locationViewHolder.cityView.setText(AppUtils.formatLocation(location));
                        locationViewHolder.tvDistance.setVisibility(location.getDistanceVisibility());
                        locationViewHolder.llDistance.setVisibility(location.getDistanceVisibility());
                        locationViewHolder.tvMiles.setVisibility(location.getDistanceVisibility());
                        // Rounds to two decimals: 3.14159 becomes round(314.159) = 314, then 3.14.
                        double value = (double) Math
                                .round(location.getDistance() * 100.0D) / 100.0D;
                        locationViewHolder.tvDistance
                                .setText(String.valueOf(value));
                        // The holder's one target, so each load replaces the holder's earlier one
                        // and a recycled holder takes the result of its latest load only.
                        LocationImageTarget locationImageTarget = locationViewHolder.imageTarget;
                        // With a URL the rounded image is shown at once, and the target swaps in
                        // the placeholder only if the load fails.
                        if (!TextUtils.isEmpty(location.getImageUrl())) {
                            locationViewHolder.rlImage.setVisibility(View.GONE);
                            locationViewHolder.roundedImage.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadAsBitmap(
                                    locationViewHolder.itemView.getContext(), location.getImageUrl(), locationImageTarget);
                        } else {
                            // With no URL a load is still sent through the same target, and the
                            // placeholder layout is shown instead of the rounded image.
                            ImageLoader.getInstance()
                                    .loadAsBitmap(
                                            locationViewHolder.itemView.getContext(), "",
                                            locationImageTarget);
                            locationViewHolder.rlImage.setVisibility(
                                    View.VISIBLE);
                            locationViewHolder.roundedImage.setVisibility(
                                    View.GONE);
                        }

                        // The position and the location are fixed when the row is bound, and they
                        // are handed to the listener on click.
                        if (listener != null) {
                            locationViewHolder.itemView.setOnClickListener(new DebouncedClickListener(
                                    new LocationClickListener(
                                            this, position, location)));
                        }
                        break;
                    case 1:
                        // Footer rows only need their spinner made visible.
                        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                        progressViewHolder.progressBar
                                .setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    // A null entry stands for the loading footer row.
    public int getItemViewType(int position) {
        // Throws if the list is null or the position is out of range; the two types match the
        // cases in onCreateViewHolder and onBindViewHolder.
        return this.locations.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                              int viewType) {
        LayoutInflater layoutInflater = LayoutInflater
                .from(parent.getContext());

        try {
            View view;
            // Unknown types fall back to a location row; if inflation throws, the stack trace is
            // printed and null is returned.
            switch (viewType) {
                case 0:
                    view = layoutInflater
                            .inflate(LayoutIds.he_location_list_row, parent, false);
                    return new LocationViewHolder(view);
                case 1:
                    view = layoutInflater
                            .inflate(LayoutIds.progress_item, parent, false);
                    return new ProgressViewHolder(view);
                default:
                    view = layoutInflater
                            .inflate(LayoutIds.he_location_list_row, parent, false);
                    return new LocationViewHolder(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Stops pending image loads for the row and drops its bitmap, so a reused holder does not
        // show an old image first.
        try {
            if (viewHolder instanceof LocationViewHolder) {
                LocationViewHolder holder = (LocationViewHolder) viewHolder;
                if (holder.roundedImage != null) {
                    ImageLoader.getInstance().clear(holder.roundedImage);
                    holder.roundedImage.setImageBitmap(null);
                    holder.roundedImage.setImageDrawable(null);
                }

                if (holder.imageView != null) {
                    ImageLoader.getInstance().clear(holder.imageView);
                }
                // The holder's own target is cleared too, so a load still running for it cannot
                // call back into the reused row.
                Glide.with(holder.itemView.getContext()).clear(holder.imageTarget);
            }

            super.onViewRecycled(viewHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the footer only when it is the last entry. For example, 11 entries with a null at
     * index 10 leave 10 entries, and notifyItemRemoved(10) reports the old footer index.
     */
    public void removeLoadingFooter() {
        if (this.locations != null && !this.locations.isEmpty() && this.locations
                .get(this.locations.size() - 1) == null) {
            this.locations.remove(this.locations.size() - 1);
            this.notifyItemRemoved(this.locations.size());
        }

    }

    /**
     * Appends a null footer and reports its index, so 10 locations grow to 11 entries with the
     * footer at index 10. The list must not be null.
     */
    public void addLoadingFooter() {
        this.locations.add(null);
        this.notifyItemInserted(this.locations.size() - 1);
    }

    public void hideFooter() { removeLoadingFooter(); }

    public void showFooter() { addLoadingFooter(); }

    /**
     * These static accessors let LocationClickListener read the adapter's flag and listener.
     */
    public static boolean isLoadingEnabled(LocationListAdapter adapter) {
        return adapter.loadingEnabled;
    }

    public static ItemSelectionListener getListener(
            LocationListAdapter adapter) {
        return adapter.listener;
    }

    public int getItemCount() {
        if (this.locations != null) {
            int size = this.locations.size();
            return size;
        } else {
            return 0;
        }
    }

    /**
     * Leaves loadingEnabled false.
     */
    public LocationListAdapter(ArrayList<Location> locations, ItemSelectionListener
            listener) {
        this.listener = listener;
        this.locations = locations;
    }

    public LocationListAdapter(ArrayList<Location> locations, ItemSelectionListener listener, boolean loadingEnabled) {
        this.listener = listener;
        this.locations = locations;
        this.loadingEnabled = loadingEnabled;
    }

    /**
     * Holder for the footer row. Its spinner takes the theme's button color, or a fixed color
     * resource when the theme returns -1.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(ViewIds.progressBar);
            if (ThemeUtils.getButtonBackgroundColor(view.getContext()) != -1) {
                this.progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils
                        .getButtonBackgroundColor(view.getContext()), PorterDuff.Mode.SRC_IN);
            } else {

                this.progressBar.getIndeterminateDrawable().setColorFilter(this.progressBar.getContext()
                        .getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode
                        .SRC_IN);
            }

        }
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView cityView;
        public TextView state;
        public TextView tvDistance;
        public TextView tvMiles;
        public LinearLayout llDistance;
        public ImageView imageView;
        public RoundedImageView roundedImage;
        public RelativeLayout rlImage;
        /**
         * One image target per holder, tied to this holder and the enclosing adapter, and reused
         * by every bind.
         */
        public final LocationImageTarget imageTarget = new LocationImageTarget(LocationListAdapter.this, this);

        public LocationViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(ViewIds.LocationName);
            this.cityView = (TextView) view.findViewById(ViewIds.City);
            this.state = (TextView) view.findViewById(ViewIds.state);
            this.tvDistance = (TextView) view.findViewById(ViewIds.tvDistance);
            this.tvMiles = (TextView) view.findViewById(ViewIds.tvMiles);
            this.imageView = (ImageView) view
                    .findViewById(ViewIds.location_image);
            this.llDistance = (LinearLayout) view.findViewById(ViewIds.llDistance);
            this.roundedImage = (RoundedImageView) view.findViewById(ViewIds.newImage);
            this.rlImage = (RelativeLayout) view.findViewById(ViewIds.rlImage);
            // The distance unit label is set once per holder: the kilometer string in upper case
            // when AppUtils.isNonRestrictedLocale() holds, otherwise the trimmed miles string.
            if (AppUtils.isNonRestrictedLocale()) {
                this.tvMiles.setText(view.getContext().getString(StringResources.kilometer).toUpperCase());
            } else {
                this.tvMiles.setText(view.getContext().getString(StringResources.miles).trim());
            }

        }
    }
}
