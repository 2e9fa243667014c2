/*
 * Lists departments as rows, each with a name, an optional image and a delete icon. Every row uses
 * the same layout. A tap on the icon goes through DepartmentDeleteClickListener to whatever
 * DepartmentDeleteListener was set with setListener. Errors in inflating or binding a row are
 * printed, not thrown.
 */
package app.interaction.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.helpers.ImageLoader;

import com.cybenex.base.model.Department;

import java.util.List;

public class DepartmentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Department> departments;
    public boolean showDelete;
    public DepartmentDeleteListener listener;

    public DepartmentSearchAdapter(List<Department> departments, boolean showDelete) {
        this.showDelete = showDelete;
        this.departments = departments;
    }

    public static DepartmentDeleteListener getListener(DepartmentSearchAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null if inflation throws; the stack trace is printed.
        RecyclerView.ViewHolder holder = null;
        try {
            View view = inflater.inflate(R.layout.row_department_search, parent, false);
            holder = new SearchViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (departments != null) ? departments.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            final Department department = departments.get(position);
            searchViewHolder.tvLocationName.setText(departments.get(position).getName());

            // With an image whose visibility value is 0, the URL is loaded center-cropped with the
            // department icon as placeholder. Without one, only the scale type is switched to
            // center.
            if (department.getImage() != null && department.getImage().getImageVisibility() == 0) {
                searchViewHolder.iv_LocationImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadWithPlaceholderId(searchViewHolder.iv_LocationImage.getContext(), department.getImage()
                                .getImageUrl(), searchViewHolder.iv_LocationImage,
                        R.drawable.ic_department_svg);
            } else {
                searchViewHolder.iv_LocationImage.setScaleType(ImageView.ScaleType.CENTER);
            }

            // The delete icon is shown on every row and raised above its siblings in the row.
            searchViewHolder.ivDeleteUser.setVisibility(View.VISIBLE);
            searchViewHolder.ivDeleteUser.bringToFront();
            // The listener captures this bind's position and department.
            searchViewHolder.ivDeleteUser.setOnClickListener(new DepartmentDeleteClickListener(this, position, department));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(DepartmentDeleteListener listener) {
        this.listener = listener;
    }

    public interface DepartmentDeleteListener {
        void onDelete(int position, Department department);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position; the holder made for position 2 is never bound to position 5.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView tvLocationName;
        public ImageView iv_LocationImage;
        public ImageView ivDeleteUser;

        public SearchViewHolder(View itemView) {
            super(itemView);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            iv_LocationImage = itemView.findViewById(R.id.iv_LocationImage);
            ivDeleteUser = itemView.findViewById(R.id.ivDelete);
        }
    }
}
