/*
 * Shows departments in a RecyclerView: each non-null list entry becomes a department row and each
 * null entry becomes a progress footer row. getItemViewType turns that null or non-null split into
 * view types -1 and 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * in the name, selection badge, image and click handler. addLoadingFooter and removeLoadingFooter
 * change the caller's list in place and send the matching insert or remove notification.
 */
package app.interaction.adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DebouncedClickListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;
import app.theme.ThemeUtils;

import com.cybenex.base.model.Department;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

/**
 * DepartmentListAdapter is used to display the list of departments
 */
public class DepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor, not copied, so changes the caller makes show up in
     * the adapter and need a notify call. A null entry marks the footer. The whole list may be
     * null, which getItemCount counts as zero rows.
     */
    public ArrayList<Department> departments;
    public OnDepartmentClickListener listener;
    public int minCount;
    public int maxCount;
    public boolean showLoadingFooter;

    public DepartmentListAdapter(OnDepartmentClickListener listener,
                                 ArrayList<Department> departments, int minCount, int maxCount, boolean showLoadingFooter) {
        this.departments = departments;
        this.listener = listener;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public DepartmentListAdapter(OnDepartmentClickListener listener,
                                 ArrayList<Department> departments, int minCount, int maxCount, boolean ignoredFlag,
                                 boolean showLoadingFooter) {
        this.departments = departments;
        this.listener = listener;
        this.showLoadingFooter = showLoadingFooter;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public static boolean isShowLoadingFooter(DepartmentListAdapter adapter) {
        return adapter.showLoadingFooter;
    }

    public static boolean getShowLoadingFooter(DepartmentListAdapter adapter) {
        return isShowLoadingFooter(adapter);
    }

    public static OnDepartmentClickListener getListener(DepartmentListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Type -1 gets the progress layout and type 2 gets the department row. Any other type, or an
     * inflation failure (logged with the class name and message), returns null, so only the two
     * values from getItemViewType should reach here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        try {
            switch (viewType) {
                case -1:
                    v = inflater.inflate(LayoutIds.progress_item, parent, false);
                    return new ProgressViewHolder(v);
                case 2:
                    v = inflater.inflate(LayoutIds.search_department_row, parent, false);
                    return new DepartmentViewHolder(v);
                default:
                    return null;
            }
        } catch (Exception e) {
            Utilities.Log(String.format("Class name : %1$s, %2$s",
                    DepartmentListAdapter.class.getName(), e.getMessage()));
            return null;
        }
    }

    /**
     * Only department rows carry an image, so only they get ImageLoader.clear before the holder is
     * reused. Any exception is printed and swallowed, and then super is skipped as well.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        try {
            if (holder instanceof DepartmentViewHolder) {
                DepartmentViewHolder imageHolder = (DepartmentViewHolder) holder;
                if (imageHolder.imageView != null) {
                    ImageLoader.getInstance().clear(imageHolder.imageView);
                }
            }
            super.onViewRecycled(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return departments != null ? departments.size() : 0;
    }

    /**
     * For example, [A, B, null] gives types 2, 2, -1. A position outside the list throws from get.
     */
    @Override
    public int getItemViewType(int position) {
        return departments.get(position) == null ? -1 : 2;
    }

    /**
     * Removes the last entry only when it is the null footer, so calling this twice or with no
     * footer does nothing. The notify index is read after the removal: four departments plus a
     * footer drop from size 5 to 4, and position 4, the old footer slot, is reported removed.
     */
    public void removeLoadingFooter() {
        if (departments != null && !departments.isEmpty() && departments.get(departments.size() - 1) == null) {
            departments.remove(departments.size() - 1);
            notifyItemRemoved(departments.size());
        }
    }

    /**
     * Appends a null footer and reports it at the new last index, so size 3 becomes 4 and position
     * 3 is notified. Nothing stops a second footer from being appended. A null list throws
     * NullPointerException.
     */
    public void addLoadingFooter() throws NullPointerException, ArrayIndexOutOfBoundsException {

        departments.add(null);
        notifyItemInserted(departments.size() - 1);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read outside the try, so an out-of-range position throws to the caller instead of being
        // logged.
        Department department = departments.get(position);
        try {
            if (holder == null)
                return;
            switch (holder.getItemViewType()) {
                case -1:
                    ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    final Department pair = departments.get(position);

                    DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) holder;
                    departmentViewHolder.nameText.setText(pair.getName());

                    // Both branches set the badge on every bind, because a recycled holder still
                    // carries whatever the previous department left.
                    if (department.isSelected()) {

                        // The badge background is recoloured in place with the theme button
                        // colour. The cast needs that background to be a GradientDrawable; any
                        // other drawable throws into the catch, and the rest of the row is left
                        // unbound.
                        Drawable background = departmentViewHolder.rlSelected.getBackground();
                        ((GradientDrawable) background).setColor(ThemeUtils
                                .getButtonBackgroundColor(departmentViewHolder.ivSelected.getContext()));
                        departmentViewHolder.rlSelected.setBackground(background);

                        departmentViewHolder.ivSelected.setColorFilter(ThemeUtils.getButtonForegroundColor(
                                departmentViewHolder.ivSelected.getContext()), PorterDuff.Mode.SRC_IN);

                        departmentViewHolder.rlSelected.setVisibility(View.VISIBLE);
                    } else {
                        departmentViewHolder.rlSelected.setVisibility(View.GONE);
                    }

                    // Only media type 0 loads the department's own image URL, centre-cropped. A
                    // missing image or any other type loads with an empty path and the department
                    // placeholder, centred instead of cropped.
                    if (pair != null && pair.getImage() != null && pair.getImage().getMediaType() == 0) {
                        departmentViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.getInstance().loadWithPlaceholderId(departmentViewHolder.imageView.getContext(),
                                pair.getImage().getImageUrl(),
                                departmentViewHolder.imageView, DrawableIds.ic_department);

                    } else {
                        ImageLoader.getInstance().loadWithPlaceholderId(departmentViewHolder.imageView.getContext(),
                                "", departmentViewHolder.imageView, DrawableIds.ic_department);
                        departmentViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);

                    }

                    // The click handler captures this bind's position and department and is
                    // wrapped in DebouncedClickListener. When there is no listener, no handler is
                    // set here.
                    if (listener != null) {
                        ((DepartmentViewHolder) holder).itemView.setOnClickListener(new DebouncedClickListener(
                                new DepartmentListClickListener(this, position,
                                        pair)
                        ));
                    }
                    break;

            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * The default methods route onDepartmentSelected to onItemLongClick and onDepartmentClicked to
     * onItemClick, so implementers need only the two abstract methods unless they override the
     * defaults.
     */
    public interface OnDepartmentClickListener {
        void onItemClick(int position, Department department);

        void onItemLongClick(int position, Department department);

        /** A row of the search list (the adapter built with the last flag true) was tapped. */
        default void onDepartmentSelected(int position, Department department) {
            onItemLongClick(position, department);
        }

        /** A row of the full list was tapped. */
        default void onDepartmentClicked(int position, Department department) {
            onItemClick(position, department);
        }
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RelativeLayout rlSelected;
        public ImageView ivSelected;
        public ImageView imageView;

        public DepartmentViewHolder(View view) {
            super(view);
            nameText = view.findViewById(ViewIds.tvDepartmentName);
            rlSelected = view.findViewById(ViewIds.rlSelected);
            ivSelected = view.findViewById(ViewIds.tvSelected);
            imageView = view.findViewById(ViewIds.ivDepartment);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        /**
         * Tints the spinner with the theme button background colour unless that call returns -1,
         * in which case the social_feed_username_color resource is used. SRC_IN keeps the
         * drawable's shape and replaces its colour.
         */
        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(ViewIds.progressBar);
            if (ThemeUtils.getButtonBackgroundColor(view.getContext()) != -1) {
                progressBar.getIndeterminateDrawable().setColorFilter(
                        ThemeUtils.getButtonBackgroundColor(view.getContext()), PorterDuff.Mode.SRC_IN);
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(
                        progressBar.getContext().getResources().getColor(ColorResources.social_feed_username_color),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
