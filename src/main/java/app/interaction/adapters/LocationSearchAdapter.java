/*
 * Lists locations as rows, each with a name, an optional rounded image and an icon. Every row uses
 * the same layout. A tap on the icon goes through LocationClickListener to the
 * LocationSelectListener set with setListener. Errors in inflating or binding a row are printed,
 * not thrown.
 */
package app.interaction.adapters;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.helpers.ImageLoader;

import com.cybenex.location.new_models.Location;
import com.cybenex.util.roundedimageview.RoundedImageView;

import java.util.List;

public class LocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public boolean showDelete;
	public List<Location> locations;
	public LocationSelectListener listener;
	public boolean selectable;

	public LocationSearchAdapter(List<Location> locations, boolean showDelete) {
		this.showDelete = showDelete;
		// assigns the field to itself; it keeps its default value
		this.selectable = selectable;
		this.locations = locations;
	}

	public static LocationSelectListener getListener(LocationSearchAdapter adapter) {
		return adapter.listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Stays null if inflation throws; the stack trace is printed.
		RecyclerView.ViewHolder holder = null;
		try {
			View view = inflater.inflate(R.layout.row_location_search, parent, false);
			holder = new LocationViewHolder(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return holder;
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows.
		return (locations != null) ? locations.size() : 0;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		try {
			LocationViewHolder subjectSearchViewHolder = (LocationViewHolder) holder;
			final Location location = locations.get(position);
			subjectSearchViewHolder.tvLocationName.setText(locations.get(position).getName());

			// Unlike the department lists, this checks for a non-empty URL rather than a
			// visibility value. A location with a URL is loaded center-cropped with the location
			// icon as placeholder; otherwise only the scale type changes to center.
			if (location.getImage() != null && !TextUtils.isEmpty(location.getImage().getImageUrl())) {
				subjectSearchViewHolder.iv_LocationImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().loadWithPlaceholderId(subjectSearchViewHolder.iv_LocationImage.getContext(), location.getImage()
								.getImageUrl(), subjectSearchViewHolder.iv_LocationImage,
						R.drawable.ic_location_blue);
			} else {
				subjectSearchViewHolder.iv_LocationImage.setScaleType(ImageView.ScaleType.CENTER);
			}

			// The icon is shown on every row and raised above its siblings. Its tap calls
			// onSelect, so selection here comes from the icon and not from the whole row.
			subjectSearchViewHolder.ivDeleteUser.setVisibility(View.VISIBLE);
			subjectSearchViewHolder.ivDeleteUser.bringToFront();
			subjectSearchViewHolder.ivDeleteUser.setOnClickListener(new LocationClickListener(this, position, location));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setListener(LocationSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Receives the position and Location of the row whose icon was tapped.
	 */
	public interface LocationSelectListener {
		void onSelect(int position, final Location location);
	}

	private class LocationViewHolder extends RecyclerView.ViewHolder {

		public TextView tvLocationName;
		public RoundedImageView iv_LocationImage;
		public ImageView ivDeleteUser;

		public LocationViewHolder(View itemView) {
			super(itemView);
			tvLocationName = itemView.findViewById(R.id.tvLocationName);
			iv_LocationImage = itemView.findViewById(R.id.iv_LocationImage);
			ivDeleteUser = itemView.findViewById(R.id.ivDelete);
		}
	}
}
