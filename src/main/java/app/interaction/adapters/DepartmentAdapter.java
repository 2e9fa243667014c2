/*
 * Shows a list of departments in which null entries stand for loading-spinner rows.
 * getItemViewType maps a null entry to view type -1 and a Department to 1, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in the department's name and image.
 * When a select listener is present, a tap on a department row passes its position and Department
 * to that listener through DepartmentClickListener. Inflation and bind errors are logged rather
 * than thrown.
 */
package app.interaction.adapters;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.Department;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public DepartmentSelectListener listener;
    public ArrayList<Department> departments;

    public DepartmentAdapter(DepartmentSelectListener listener, ArrayList<Department> departments) {
        this.departments = departments;
        this.listener = listener;
    }

    /**
     * Static accessor that DepartmentClickListener uses to reach the listener at tap time.
     */
    public static DepartmentSelectListener getListener(DepartmentAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than -1 and 1, or when inflation throws.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // -1: progress row, 1: department row
        switch (viewType) {
            case -1: {
                try {
                    View view = inflater.inflate(R.layout.progress_item, parent, false);
                    holder = new ProgressViewHolder(view);
                } catch (Exception ex) {
	                Utilities.Log(String.format("Class name : %1$s, %2$s", DepartmentAdapter.class.getName(), ex.getMessage()));
                }
                break;
            }
            case 1: {
                try {
                    View view = inflater.inflate(R.layout.interaction_selected_department_row, parent, false);
                    holder = new DepartmentViewHolder(view);
                } catch (Exception ex) {
	                Utilities.Log(String.format("Class name : %1$s, %2$s", DepartmentAdapter.class.getName(), ex.getMessage()));
                }
                break;
            }
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return (this.departments != null) ? this.departments.size() : 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getItemViewType(int position) {
        // A null entry marks a progress row: a list of [deptA, null] yields view types 1 and then
        // -1.
        if (this.departments.get(position) == null) {
            return -1;
        } else if (this.departments.get(position) instanceof Department) {
            return 1;
        } else {
            return -1;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            try {
                switch (holder.getItemViewType()) {
                    case -1: {
                        (((ProgressViewHolder) holder).progressBar).setVisibility(View.VISIBLE);
                        break;
                    }

                    case 1: {
                        final Department department = departments.get(position);
                        final DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) holder;

                        // A missing or empty name leaves the TextView's current text as it is.
                        if (department != null && !TextUtils.isEmpty(department.getName())) {
                            departmentViewHolder.tvDepartmentName.setText(department.getName());
                        }

                        // An image whose visibility value is 0 is loaded with the department icon
                        // as placeholder and center-cropped. Otherwise the bundled icon is shown
                        // centered at its own size.
                        if (department.getImage() != null && department.getImage().getImageVisibility() == 0) {
                            ImageLoader.getInstance().loadWithPlaceholderId(departmentViewHolder.ivDepartment.getContext(), department.getImage().getImageUrl(),
                                    departmentViewHolder.ivDepartment, R.drawable.ic_department_svg);

                            departmentViewHolder.ivDepartment.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            departmentViewHolder.ivDepartment.setImageResource(R.drawable.ic_department_svg);
                            departmentViewHolder.ivDepartment.setScaleType(ImageView.ScaleType.CENTER);
                        }

                        // Without a listener, this bind sets no click handler on the row.
                        if (listener != null) {
                            departmentViewHolder.rlSelected.setOnClickListener(new DebouncedClickListener(new DepartmentClickListener(this, position, department)));
                        }
                        break;
                    }
                }
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }
    }

    /**
     * Receives the position and Department of a tapped department row.
     */
    public interface DepartmentSelectListener {
        void onSelect(int position, final Department department);
    }

    /**
     * Looks up every view in the department row layout. The bind uses only the name, the image and
     * rlSelected as the tap target.
     */
    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMain;
        public RelativeLayout rlSelected;
        public CardView cvImage;

        public ImageView ivDepartment;
        public ImageView ivClose;
        public TextView tvDepartmentName;
        public TextView tvDepartmentDescription;
        public RelativeLayout web_lay;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            tvDepartmentName = itemView.findViewById(R.id.tvDepartmentName);
            tvDepartmentDescription = itemView.findViewById(R.id.tvDepartmentDescription);
            ivDepartment = itemView.findViewById(R.id.ivDepartment);
            cvImage = itemView.findViewById(R.id.cvImage);
            ivClose = itemView.findViewById(R.id.ivClose);
            rlSelected = itemView.findViewById(R.id.rlSelected);
            rlMain = itemView.findViewById(R.id.rlMain);
            web_lay = itemView.findViewById(R.id.web_lay);
        }

    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            // The spinner is tinted with the theme's button color, unless ThemeUtils returns -1,
            // in which case a fixed color resource is used.
            if (ThemeUtils.getButtonBackgroundColor(itemView.getContext()) != -1)
                this.progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getButtonBackgroundColor(itemView.getContext()), PorterDuff.Mode.SRC_IN);
            else
                this.progressBar.getIndeterminateDrawable().setColorFilter(progressBar.getContext().getResources().getColor(R.color.social_feed_username_color), PorterDuff.Mode.SRC_IN);
        }
    }
}
