/*
 * A single-choice list of categories with a radio button per row. setCategories must be called
 * before the adapter is attached, since getItemCount and binding read the list without a null
 * check. Binding mirrors each Category's checked flag on its radio button and puts a debounced
 * CategoryClickListener on the row container. That listener marks the category checked and reports
 * it to the CategoryListener passed to the constructor. The radio buttons are tinted with the
 * theme's button colour.
 */
package app.feed.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.content.new_models.Category;
import com.cybenex.util.Utilities;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public List<Category> categories;

    public interface CategoryListener {
        /**
         * Receives the tapped row's position and that Category's id.
         */
        void onCategoryChecked(int position, int id);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public RelativeLayout container;
        public AppCompatRadioButton rbAnswer;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(ViewIds.tvSocialChannel);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rlParentSocialChannel);
            rbAnswer = (AppCompatRadioButton) itemView.findViewById(ViewIds.rbAnswer);
            // The unchecked and checked states map to the same button colour, so the radio tint
            // never changes with state. The negated attribute in the first set matches when the
            // button is not checked.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            ThemeUtils.getButtonBackgroundColor(itemView.getContext()),
                            ThemeUtils.getButtonBackgroundColor(itemView.getContext())
                    }
            );
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(rbAnswer, colorStateList);
        }

        RelativeLayout getContainer() {
            return container;
        }


        TextView getLabel() {
            return label;
        }


        AppCompatRadioButton getRadioButton() {
            return rbAnswer;
        }
    }

    public int selectedPosition = -1;//no item selected
    public CategoryListener listener;

    public CategoryAdapter(CategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // create a new view
        View itemView = mInflater.inflate(LayoutIds.item_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        try {
            holder.getContainer().setVisibility(View.VISIBLE);
            holder.getLabel().setVisibility(View.VISIBLE);
            holder.getLabel().setText(categories.get(position).getName());
            // Both branches set the checked state, so a rebound holder never keeps an earlier
            // check.
            if (categories.get(position).isChecked()) {
                holder.getRadioButton().setChecked(true);
            } else {
                holder.getRadioButton().setChecked(false);
            }
            // The position is captured at bind time and handed to CategoryClickListener.
            holder.getContainer().setOnClickListener(new DebouncedClickListener(new CategoryClickListener(this, position)));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public int getItemCount() {
        // This throws NullPointerException if setCategories has not been called yet.
        return categories.size();
    }

    public List<Category> getCategories() {
        return categories;
    }

    public CategoryListener getListener() {
        return listener;
    }
}
