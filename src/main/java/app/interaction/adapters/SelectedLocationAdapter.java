/*
 * Shows the list of already chosen locations, each with name, formatted address, rounded distance
 * and thumbnail, plus a progress row for each null entry. getItemViewType maps null to -1 and a
 * Location to 1, and onCreateViewHolder and onBindViewHolder switch on the same codes. Tapping a
 * row's rlSelected area goes through SelectedLocationClickListener to OnLocationSelectedListener
 * with the position and Location captured at bind time. The caller owns the list, and the adapter
 * only reads it.
 */
package app.interaction.adapters;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.AppUtils;
import app.helpers.ImageLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.location.new_models.Location;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * This class is responsible to bind the selected location items
 */
public class SelectedLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May contain null entries, shown as progress rows; nothing in this adapter adds or removes
     * entries.
     */
    public ArrayList<Location> locations;
    public OnLocationSelectedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        // Stays null when viewType is neither -1 nor 1 or inflation throws, and is then returned
        // unchanged.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        try {
            View v;
            // -1 is the loading row, 1 a location row
            switch (viewType) {
                case -1:
                    v = inflater.inflate(LayoutIds.progress_item, parent, false);
                    viewHolder = new SelectedProgressViewHolder(v);
                    break;
                case 1:
                    v = inflater.inflate(LayoutIds.interaction_selected_location_row, parent, false);
                    viewHolder = new LocationViewHolder(v);
                    break;
            }
        } catch (Exception e) {
            Utilities.Log(String.format("Class name : %1$s, %2$s",SelectedLocationAdapter.class.getName(),e.getMessage()));
        }
        return viewHolder;

    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder are never reached
        // for it.
        return locations != null ? locations.size() : 0;
    }

    public SelectedLocationAdapter(OnLocationSelectedListener listener,
                               ArrayList<Location> locations) {
        super();
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become progress rows, and non-null Location entries become location rows.
        if (locations.get(position) == null) {
            return -1;
        } else if (locations.get(position) instanceof Location) {
            return 1;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        if (holder != null) {
            try {
                switch (holder.getItemViewType()) {
                    // A progress row only needs its spinner made visible.
                    case -1:
                          ((SelectedProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                          break;
                    case 1:
                        Location location = locations.get(position);
                        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
                        locationViewHolder.nameText.setText(location.getName());

                        locationViewHolder.cityText.setVisibility(View.VISIBLE);
                        locationViewHolder.cityText.setText(AppUtils.formatLocation(location));
                        locationViewHolder.tvDistance.setVisibility(location.getDistanceVisibility());
                        locationViewHolder.tvMiles.setVisibility(location.getDistanceVisibility());

                        double dist = location.getDistance();
                        // Rounds to two decimals: 7.126 gives round(712.6) = 713, then 7.13.
                        dist = Math.round(dist * 100) / 100.0;
                        locationViewHolder.tvDistance.setText(String.valueOf(dist));

                        // The scale type is set in both branches because a recycled view keeps the
                        // previous row's setting: center-crop for a loaded picture, centered for
                        // the plain icon.
                        if (location.getImage() != null && !TextUtils.isEmpty(location.getImage().getImageUrl())) {
                            locationViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.getInstance().loadWithPlaceholderId(locationViewHolder.imageView.getContext(), location.getImage().getImageUrl(), locationViewHolder.imageView, DrawableIds.ic_location_blue);
                        } else {
                            locationViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                            locationViewHolder.imageView.setImageResource(DrawableIds.ic_location_blue);
                        }

                        // Only the rlSelected area, not the whole row, takes the tap; with no
                        // listener, nothing is attached here.
                        if (listener != null) {

                            locationViewHolder.rlSelected.setOnClickListener(new DebouncedClickListener(new SelectedLocationClickListener(SelectedLocationAdapter.this, position, location)));

                        }
                        break;
                }
            }catch(Exception e){
                Utilities.Log(e);
            }
        }
    }

    /**
     * Holds a location row's views, looked up once when the holder is created.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView cityText;
        public TextView state;
        public ImageView imageView;
        public TextView tvDistance;
        public TextView tvMiles;
        public RelativeLayout rlSelected;

        public LocationViewHolder(View view) {

            super(view);
            nameText = view.findViewById(ViewIds.LocationName);
            cityText = view.findViewById(ViewIds.City);
            state = view.findViewById(ViewIds.state);
            tvDistance = view.findViewById(ViewIds.tvDistance);
            tvMiles = view.findViewById(ViewIds.tvMiles);
            imageView = view.findViewById(ViewIds.location_image);

            rlSelected = (RelativeLayout) view.findViewById(ViewIds.rlSelected);

        }

    }

    /**
     * Receives the tapped row's bound position and Location.
     */
    public interface OnLocationSelectedListener {

        void onLocationSelected(int position, Location item);
    }

    public class SelectedProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public SelectedProgressViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(ViewIds.progressBar);
            // The spinner takes the theme's button background color unless that lookup returns -1,
            // in which case a color resource is used.
            if (ThemeUtils.getButtonBackgroundColor(itemView.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(itemView.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
