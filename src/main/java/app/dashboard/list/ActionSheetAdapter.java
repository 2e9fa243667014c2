/*
 * Binds an action sheet list of AppMenu rows. Dummy entries show an animated loading placeholder,
 * and real entries show a label with an optional badge. Optional colour overrides are hex strings
 * set through setStyleColors, and an empty string keeps the layout default that each view holder
 * captures when it is created. Each bound row gets a fresh SubMenuTouchListener, which reads the
 * adapter's context, list, listener and row colour through the static getters, highlights the row
 * on press and reports the row position to the PositionListener on release. setStyleColors should
 * run before rows are created, because the loading spinner is tinted only in the holder
 * constructor.
 */
package app.dashboard.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.interactions.position.PositionListener;

import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;

public class ActionSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<AppMenu> menuItems;
    public PositionListener listener;
    public StateListDrawable selectorDrawable = null;
    public LayoutInflater inflater;

    /**
     * Colour overrides as strings for Color.parseColor, which throws IllegalArgumentException on
     * an unparseable value; an empty string means no override, so the layout default is kept.
     */
    public String menuTextColor = "";
    public String rowBackgroundColor = "";
    public String badgeBackgroundColor = "";
    public String badgeTextColor = "";

    public ActionSheetAdapter(Context ctx, ArrayList<AppMenu> mMenuItems) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.menuItems = mMenuItems;

    }

    /**
     * Static accessors that SubMenuTouchListener uses to read the adapter's state when a touch
     * arrives rather than when the row was bound.
     */
    public static Context getContext(ActionSheetAdapter adapter) {
        return adapter.context;
    }

    public static String getRowBackgroundColor(ActionSheetAdapter adapter) {
        return adapter.rowBackgroundColor;
    }

    public static PositionListener getListener(ActionSheetAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList<AppMenu> getMenuItems(ActionSheetAdapter adapter) {
        return adapter.menuItems;
    }

    public static String getMenuTextColor(ActionSheetAdapter adapter) {
        return adapter.menuTextColor;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public int getItemViewType(int position) {
       // Type 0 needs all three conditions: type 15, sub type 4 or 5, and a dummy entry; e.g. type
       // 15 with sub type 5 marked dummy gives 0, while the same entry not marked dummy gives 1.
       if((menuItems.get(position).getType() == 15) && (menuItems.get(position).getSubType() == 4
               || menuItems.get(position).getSubType() == 5) && menuItems.get(position).isDummyEntry()) {
           return 0;
       }
       return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, which always builds an
        // ActionSheetViewHolder, so this cast holds for both view types.
        ActionSheetViewHolder mViewHolder = (ActionSheetViewHolder) holder;
        // Dummy entries and dummy categories are placeholders: the content container is hidden and
        // the looping spinner is shown and started in its place, with only the row background
        // override applied.
        if (menuItems.get(position).isDummyEntry() || menuItems.get(position).isDummyCategory()) {
            mViewHolder.rlSubMenuContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rowBackgroundColor)) {
                mViewHolder.llRow.setBackgroundColor(Color.parseColor(rowBackgroundColor));
            }
            mViewHolder.ivLoading.setVisibility(View.VISIBLE);
            mViewHolder.loadingAnimation.start();
        } else {
            // Only the row at position 0 hides its divider.
            if (position == 0) {
                mViewHolder.divider.setVisibility(View.GONE);
            }
            mViewHolder.rlSubMenuContainer.setVisibility(View.VISIBLE);
            // The spinner is stopped as well as hidden, because a recycled holder may still be
            // running it from an earlier placeholder binding.
            mViewHolder.ivLoading.setVisibility(View.GONE);
            mViewHolder.loadingAnimation.stop();
            mViewHolder.tvUserName.setSingleLine(false);
            // Status 2 and 3 get the error title colour, up to two lines and white backgrounds,
            // ignoring the colour overrides; SubMenuTouchListener also does not report releases on
            // these rows.
            if(menuItems.get(position).getStatus() == 2 || menuItems.get(position).getStatus() == 3) {
                mViewHolder.tvUserName.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.color_channel_error_item_title));
                mViewHolder.tvUserName.setMaxLines(2);
                mViewHolder.llRow.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.white));
                mViewHolder.tvUserName.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.white));
            } else {
                mViewHolder.tvUserName.setMaxLines(1);
                if (!TextUtils.isEmpty(menuTextColor)) {
                    mViewHolder.tvUserName.setTextColor(Color.parseColor(menuTextColor));
                } else {
                    mViewHolder.tvUserName.setTextColor(mViewHolder.defaultTextColors);
                }
                if (!TextUtils.isEmpty(rowBackgroundColor)) {
                    mViewHolder.llRow.setBackgroundColor(Color.parseColor(rowBackgroundColor));
                    mViewHolder.tvUserName.setBackgroundColor(Color.parseColor(rowBackgroundColor));
                } else {
                    // Without a row override, the backgrounds saved at holder creation are
                    // restored through newBackground, which undoes any colour that an earlier
                    // binding of this recycled holder set.
                    mViewHolder.llRow.setBackground(newBackground(mViewHolder.defaultRowBackground));
                    mViewHolder.tvUserName.setBackground(newBackground(mViewHolder.defaultLabelBackground));
                }
            }

            // Badge colours are applied only when their override strings are non-empty, and they
            // apply to every real row regardless of status.
            if (!TextUtils.isEmpty(badgeTextColor)) {
                mViewHolder.tvBadgeNumber.setTextColor(Color.parseColor(badgeTextColor));
            }
            if (!TextUtils.isEmpty(badgeBackgroundColor)) {
                HubAppHelper.tintBackground(context, mViewHolder.tvBadgeNumber, badgeBackgroundColor);
            }

            mViewHolder.tvUserName.setText(menuItems.get(position).getLabel());
            // A count of zero or less hides the badge with INVISIBLE, so it still takes up its
            // space in the row.
            if(menuItems.get(position).getBadgeCount() > 0) {
                mViewHolder.tvBadgeNumber.setVisibility(View.VISIBLE);
                mViewHolder.tvBadgeNumber.setText(ThemeUtils.formatBadgeCount(menuItems.get(position).getBadgeCount()));
            } else {
                mViewHolder.tvBadgeNumber.setVisibility(View.INVISIBLE);
            }
            // A new listener is created on each bind and captures this position, so the row must
            // be rebound whenever entries shift.
            mViewHolder.tvUserName.setOnTouchListener(new SubMenuTouchListener(this, mViewHolder, position));

            if (!TextUtils.isEmpty(menuItems.get(position).getLabel())) {
                // The accessibility text is the label followed by the double_tap string, and it is
                // set only when a label exists.
                mViewHolder.tvUserName.setContentDescription(menuItems.get(position).getLabel() + context.getString(StringResources.double_tap));
            }

        }
    }

    public void setListener(PositionListener mListener) {
        this.listener  = mListener;
    }

    /**
     * Makes a separate Drawable from the saved constant state so rows do not share one instance; a
     * null state yields null, which clears the background.
     */
    private static Drawable newBackground(Drawable.ConstantState state) {
        return state == null ? null : state.newDrawable();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The action_sheet_row layout is inflated for both view types, so the view type only
        // affects recycling pools.
        View view = inflater.inflate(LayoutIds.action_sheet_row, parent, false);
        return new ActionSheetViewHolder(view);
    }

    class ActionSheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvUserName, tvBadgeNumber;
        public ImageView ivLoading;
        public RelativeLayout llRow;
        public RelativeLayout rlSubMenuContainer;
        public AnimationDrawable loadingAnimation;
        public View divider;
        public ColorStateList defaultTextColors;
        public Drawable.ConstantState defaultRowBackground, defaultLabelBackground;

        public ActionSheetViewHolder(View itemView) {
            super(itemView);

            ivLoading = (ImageView) itemView.findViewById(ViewIds.ivLoading);
            // The loading animation is set as the ImageView background and read back as an
            // AnimationDrawable; with a text colour override, frames 0 to 4 are tinted, so the
            // animation needs at least five frames.
            ivLoading.setBackgroundResource(DrawableIds.loading_animation);
            loadingAnimation = (AnimationDrawable) ivLoading.getBackground();
            if (!TextUtils.isEmpty(menuTextColor)) {
                int colorInt = Color.parseColor(menuTextColor);
                loadingAnimation.getFrame(0).setTint(colorInt);
                loadingAnimation.getFrame(1).setTint(colorInt);
                loadingAnimation.getFrame(2).setTint(colorInt);
                loadingAnimation.getFrame(3).setTint(colorInt);
                loadingAnimation.getFrame(4).setTint(colorInt);
            }

            tvUserName = (TextView) itemView.findViewById(ViewIds.tvMenu);
            tvBadgeNumber = (TextView) itemView.findViewById(ViewIds.tvBadgeNumber);
            llRow = (RelativeLayout) itemView.findViewById(ViewIds.llRow);
            rlSubMenuContainer = (RelativeLayout) itemView.findViewById(ViewIds.rlSubMenuContainer);
            divider = itemView.findViewById(ViewIds.divider);
            // Default text colours and background constant states are captured before any binding
            // changes them, so onBindViewHolder can restore them on rows without overrides.
            defaultTextColors = tvUserName.getTextColors();
            defaultRowBackground = llRow.getBackground() == null ? null : llRow.getBackground().getConstantState();
            defaultLabelBackground = tvUserName.getBackground() == null ? null : tvUserName.getBackground().getConstantState();
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onPositionChanged(getPosition());
            }
        }
    }


    /**
     * Parameters come in the order text, row background, badge text, badge background, which
     * differs from the field order; new values are read on the next bind, and the spinner tint
     * applies only to holders created afterwards.
     */
    public void setStyleColors(String menuTextColor, String rowBackgroundColor, String badgeTextColor, String badgeBackgroundColor) {
        this.menuTextColor = menuTextColor;
        this.rowBackgroundColor = rowBackgroundColor;
        this.badgeBackgroundColor = badgeBackgroundColor;
        this.badgeTextColor = badgeTextColor;
    }

}
