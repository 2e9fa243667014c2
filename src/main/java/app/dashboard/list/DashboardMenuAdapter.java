/*
 * Binds the horizontal dashboard menu: an entry with id 0 becomes an empty header view, and every
 * other entry becomes a tile with an icon loaded by ImageLoader, an optional label and a badge.
 * Colours come from the AppStyle, which starts as a default instance and is replaced through
 * setAppStyle. Tile taps pass through a DebouncedClickListener to the MenuItemClickListener along
 * with the entry, the current style and the adapter position, and recycled tiles have their image
 * load cleared.
 */
package app.dashboard.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.helpers.ImageLoader;
import app.menu2.MenuItemClickListener;
import app.ui.DebouncedClickListener;

import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;

import java.util.ArrayList;

public class DashboardMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<AppMenu> menus;
    public AppStyle appStyle;
    public Context mContext;
    public MenuItemClickListener listener;

    public DashboardMenuAdapter(Context context, ArrayList<AppMenu> mMenus) {
        this.menus = mMenus;
        this.mContext = context;
        appStyle = new AppStyle();
    }

    /**
     * Static accessors exposing the listener, menu list and style to code outside the adapter.
     */
    public static MenuItemClickListener getListener(DashboardMenuAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList<AppMenu> getMenus(DashboardMenuAdapter adapter) {
        return adapter.menus;
    }

    public static AppStyle getAppStyle(DashboardMenuAdapter adapter) {
        return adapter.appStyle;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clearing the icon on recycle keeps a load started for an earlier entry from landing in
        // the view after reuse; header holders are skipped, and any failure is only printed.
        super.onViewRecycled(holder);
        try {
            if (holder instanceof MenuViewHolder) {
                if (((MenuViewHolder) holder).ivMenuIcon != null) {
                    ImageLoader.getInstance().clear(((MenuViewHolder) holder).ivMenuIcon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An id of 0 marks a header; e.g. entries with ids 0, 12 and 7 get view types 0, 1 and 1.
        if (menus.get(position).getId() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind, so only tiles enter this block.
        if (getItemViewType(position) != 0) {
            try {
                MenuViewHolder mViewHolder = (MenuViewHolder) holder;
                AppMenu menu = menus.get(position);

                // The spoken hint follows the label and the image_button string: swipe_from_bottom
                // when sub menus are enabled and at least one exists, double_tap_open otherwise.
                if (menu.isSubMenuEnabled() && menu.getSubMenus() != null && menu.getSubMenus().size() > 0) {
                    mViewHolder.itemView.setContentDescription(menu.getLabel() + mContext.getString(StringResources.image_button) + mContext.getString(StringResources.swipe_from_bottom));
                } else {
                    mViewHolder.itemView.setContentDescription(menu.getLabel() + mContext.getString(StringResources.image_button) + mContext.getString(StringResources.double_tap_open));
                }
                // Each style colour is applied only when non-empty; a parse or tint failure jumps
                // to the catch below and leaves the rest of the tile unbound.
                if (appStyle != null) {
                    if (!TextUtils.isEmpty(appStyle.getMenuTextColor())) {
                        mViewHolder.tvMenuLabel.setTextColor(Color.parseColor(appStyle.getMenuTextColor()));
                    }
                    if(!TextUtils.isEmpty(appStyle.getMenuBackgroundColor())) {
                        mViewHolder.rlMenuParent.setBackgroundColor(Color.parseColor(appStyle.getMenuBackgroundColor()));
                    }

                    if (!TextUtils.isEmpty(appStyle.getBadgeBackgroundColor())) {
                        HubAppHelper.tintBackground(mContext, mViewHolder.tvMenuBadgeCount, appStyle.getBadgeBackgroundColor());
                    }
                    if (!TextUtils.isEmpty(appStyle.getBadgeTextColor())) {
                        mViewHolder.tvMenuBadgeCount.setTextColor(Color.parseColor(appStyle.getBadgeTextColor()));
                    }
                }

                // An empty icon URL hides the icon with GONE instead of starting a load.
                if (!TextUtils.isEmpty(menu.getIconUrl())) {
                    mViewHolder.ivMenuIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadFadeIn(mContext, menu.getIconUrl(), mViewHolder.ivMenuIcon);
                } else {
                    mViewHolder.ivMenuIcon.setVisibility(View.GONE);
                }

                // The label shows only when the entry's label visible flag is set and the text is
                // non-empty; either failing collapses it with GONE.
                if (menu.isLabelVisible()) {
                    if (!TextUtils.isEmpty(menu.getLabel())) {
                        mViewHolder.tvMenuLabel.setVisibility(View.VISIBLE);
                        mViewHolder.tvMenuLabel.setText(menu.getLabel());
                    } else {
                        mViewHolder.tvMenuLabel.setVisibility(View.GONE);
                    }
                } else {
                    mViewHolder.tvMenuLabel.setVisibility(View.GONE);
                }

                // A zero or negative count collapses the badge with GONE, so it takes no space in
                // the tile.
                if(menu.getBadgeCount() > 0) {
                    mViewHolder.tvMenuBadgeCount.setVisibility(View.VISIBLE);
                    mViewHolder.tvMenuBadgeCount.setText(ThemeUtils.formatBadgeCount(menu.getBadgeCount()));
                } else {
                    mViewHolder.tvMenuBadgeCount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The new style is read on the next bind and on later clicks; a null style skips all style
     * colours.
     */
    public void setAppStyle(AppStyle appStyle) throws Exception {
        this.appStyle = appStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the parent's context on first use and then reused for later
        // holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // View type 0 inflates layout_sticky_view_header_null for the header, and any other value
        // inflates the menu tile.
        if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.layout_sticky_view_header_null, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(LayoutIds.itemview_horizontal_dashboard_menu, parent, false);
            return new MenuViewHolder(view);
        }
    }

    /**
     * Holds the header view; nothing in it is bound.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivMenuIcon;
        public TextView tvMenuLabel;
        public TextView tvMenuBadgeCount;
        public RelativeLayout rlMenuParent;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ivMenuIcon = (ImageView) itemView.findViewById(ViewIds.ivMenuIcon);
            tvMenuLabel = (TextView) itemView.findViewById(ViewIds.tvMenuLabel);
            tvMenuBadgeCount = (TextView) itemView.findViewById(ViewIds.tvMenuBadgeCount);
            rlMenuParent = (RelativeLayout) itemView.findViewById(ViewIds.rlMenuParent);
            // The debounced wrapper forwards clicks on the whole tile to this holder's onClick.
            itemView.setOnClickListener(new DebouncedClickListener(this));
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at click time rather than captured at bind time, so it
                // follows inserts and removals; NO_POSITION, as during a pending removal, ends the
                // click without calling the listener.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onMenuItemClick(v, menus.get(position), appStyle, position);
            }
        }
    }

}
