/*
 * Builds one entry of a floating action menu: a label, a second label used for sort entries, and a
 * floating action button, all inflated into this LinearLayout. Construction resolves the host
 * Activity and then reads XML attributes for the label, sort type and four colours before
 * inflating the children, so the child view fields used by the binding, colour and click methods
 * depend on that step. Content is bound afterwards from an AppMenu through bindMenu, from a Sort
 * through setActionView, or by the social post preset, with colours taken from an AppStyle or the
 * stored defaults. Clicks on the label or the button are forwarded to the MenuCallback listener,
 * and direction decides which label the sort text and the selection colours use.
 */
package com.cybenex.app.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.menu.MenuCallback;
import app.resources2.AnimResources;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ResStyleable;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.helpers.ImageLoader;
import app.sdk.profile.ProfileUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cybenex.content.new_models.Sort;
import com.cybenex.dashboard.newmodels.appstylemodels.AppStyle;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.util.Utilities;

public class ActionLayoutNew extends LinearLayout implements View.OnClickListener {
    public RelativeLayout actionLayout;
    public MenuCallback listener;
    public String text;

    /**
     * direction picks the label for sort text and selection: 2 uses tvAction, 1 uses tvSortAction,
     * and setSelected uses tvSortAction for any value other than 2; sortType 0 sends clicks down
     * the menu/sort path in onClick.
     */
    public int direction, sortType;
    /**
     * Default colours read from attributes in initFromAttributes; the setters only change the
     * stored value, so the views show it at the next resetColors, setStyle fallback or setSelected
     * call.
     */
    public int textColor, backgroundColor, iconColor, highlightColor;
    public boolean selected;
    public View view;
    public TextView tvAction, tvSortAction;
    public FloatingActionButton fbAction;
    /**
     * Used for reading attributes, inflating, loading images, strings and the show animation.
     */
    public Activity context;
    /**
     * Name handed to listener.onMenuClick; taken from the bound menu, or set to "social_post" by
     * the preset.
     */
    public String label;
    /**
     * When non-null, a sort-type-0 click reports this sort's id instead of a menu click.
     */
    public Sort sort;
    public GradientDrawable drawable;
    public AppMenu menu;
    public ActionLayoutNew(Context context) {
        this(context, null);
    }

    public ActionLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initFromAttributes reads this.context to obtain attributes and inflate, so it must be
        // set first; it is set only when the given context is or wraps an Activity.
        setContext(context);

        initFromAttributes(attrs);
    }

    /**
     * Walks the chain of base contexts until it reaches an Activity or a context that is not a
     * ContextWrapper; for example, a theme wrapper around an Activity yields that Activity, while
     * an application context leaves this.context unchanged.
     */
    private void setContext(Context context) {
        try {
            Context base = context;
            while (base instanceof ContextWrapper && !(base instanceof Activity))
                base = ((ContextWrapper) base).getBaseContext();
            if (base instanceof Activity)
                this.context = (Activity) base;
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * An empty colour string falls back to the colours from attributes or setters. Color.parseColor throws
     * IllegalArgumentException on a malformed string, and nothing here catches it.
     */
    private void setStyle(final AppStyle style) {
        // One background colour is applied to both labels and the button tint so the three match;
        // both label backgrounds must be GradientDrawables or the cast throws.
        if (!TextUtils.isEmpty(style.getSubMenuBackgroundColor())) {
            final int backgroundTextColor = Color.parseColor(style.getSubMenuBackgroundColor());

            ((GradientDrawable) tvAction.getBackground()).setColor(backgroundTextColor);
            ((GradientDrawable) tvSortAction.getBackground()).setColor(backgroundTextColor);
            fbAction.setBackgroundTintList(ColorStateList.valueOf(backgroundTextColor));
        }
        else
            resetColors();

        if (!TextUtils.isEmpty(style.getSubMenuForegroundColor())) {
            final int mForegroundTextColor = Color.parseColor(style.getSubMenuForegroundColor());

            // Only the visible label gets the foreground colour, tvSortAction when it is shown and
            // tvAction otherwise; the other label keeps its current colour.
            if (tvSortAction.getVisibility() == View.VISIBLE)
                tvSortAction.setTextColor(mForegroundTextColor);
            else
                tvAction.setTextColor(mForegroundTextColor);

            // SRC_IN paints the colour only over the icon's opaque pixels, so the icon keeps its
            // shape.
            fbAction.setColorFilter(mForegroundTextColor, PorterDuff.Mode.SRC_IN);
        }
        else {
            // Without a foreground colour, the stored text and icon colours apply.
            tvAction.setTextColor(textColor);
            tvSortAction.setTextColor(textColor);
            fbAction.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Reapplies the stored backgroundColor, textColor and iconColor to both labels and the button,
     * wiping any style or highlight colours.
     */
    public final void resetColors() {
        ((GradientDrawable) tvAction.getBackground()).setColor(backgroundColor);
        tvAction.setTextColor(textColor);

        ((GradientDrawable) tvSortAction.getBackground()).setColor(backgroundColor);
        tvSortAction.setTextColor(textColor);

        fbAction.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        fbAction.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The menu type only picks the icon: types 2, 5 and 10 share one drawable, and any type
     * without a case, such as 4, keeps the icon already shown.
     */
    public void bindMenu(AppMenu menu, final AppStyle style) {
        this.menu = menu;

        label = menu.getLabel();
        switch (menu.getType()) {
            case 1:
                fbAction.setImageResource(DrawableIds.ic_message_svg);
                break;
            case 2:
                fbAction.setImageResource(DrawableIds.ic_content_svg);
                break;
            case 3:
                fbAction.setImageResource(DrawableIds.ic_interaction_feedback_svg);
                break;
            case 5:
                fbAction.setImageResource(DrawableIds.ic_content_svg);
                break;
            case 6:
                fbAction.setImageResource(DrawableIds.ic_leaderboard_svg);
                break;
            case 7:
                fbAction.setImageResource(DrawableIds.ic_link_svg);
                break;
            case 8:
                fbAction.setImageResource(DrawableIds.ic_location_svg);
                break;
            case 9:
                fbAction.setImageResource(DrawableIds.ic_quick_submit_content);
                break;
            case 10:
                fbAction.setImageResource(DrawableIds.ic_content_svg);
                break;
            case 11:
                fbAction.setImageResource(DrawableIds.ic_quiz_svg);
                break;
            case 12:
                fbAction.setImageResource(DrawableIds.ic_quick_submit_recognition);
                break;
            case 13:
                fbAction.setImageResource(DrawableIds.ic_rewards_svg);
                break;
            case 14:
                fbAction.setImageResource(DrawableIds.ic_scan_svg);
                break;
            case 15:
                fbAction.setImageResource(DrawableIds.ic_quick_submit_social_post);
                break;
            case 16:
                fbAction.setImageResource(DrawableIds.ic_user_svg);
                break;
            case 17:
                fbAction.setImageResource(DrawableIds.ic_what_am_i_svg);
                break;
            default:
                break;
        }

        // Both branches give the same result: tvAction shows the menu label when it is non-empty
        // and is hidden otherwise, whatever the options, quick-launch and submit values are.
        if (menu.getOptions() != null && menu.getShowInQuickLaunch() && menu.getCanSubmit()) {
            if (!TextUtils.isEmpty(menu.getLabel())) {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText(menu.getLabel());
            } else
                    tvAction.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(menu.getLabel())) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(menu.getLabel());
        } else
                tvAction.setVisibility(View.GONE);

        // A null style falls back to the stored default colours.
        if (style != null)
            setStyle(style);
        else
            resetColors();
    }

    /**
     * Fills the fields from the XML attributes, then inflates the child layout attached to this
     * view and looks up the children the other methods use.
     */
    public final void initFromAttributes(AttributeSet as) {
        TypedArray a = context.obtainStyledAttributes(as, ResStyleable.ActionLayout);
            text = a.getString(ResStyleable.ActionLayout_lable);
            sortType = a.getInt(ResStyleable.ActionLayout_type, 0);
            // The raw attribute (default 0) is mapped through ProfileUtils.toSortType; onClick
            // treats a result of 0 as the menu/sort path.
            sortType = ProfileUtils.toSortType(sortType);

        // Each colour falls back to an app colour resource when its attribute is absent.
        textColor = a.getColor(ResStyleable.ActionLayout_text_color, getResources().getColor(ColorResources.white));
        backgroundColor = a.getColor(ResStyleable.ActionLayout_background_color, getResources().getColor(ColorResources.blue_button_places));
        iconColor = a.getColor(ResStyleable.ActionLayout_icon_color, getResources().getColor(ColorResources.white));
        highlightColor = a.getColor(ResStyleable.ActionLayout_highlight_color, getResources().getColor(ColorResources.highlighted_green));

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(LayoutIds.layout_actionbutton_item, this);
        tvAction = (TextView) view.findViewById(ViewIds.tvAction);
        tvSortAction = (TextView) view.findViewById(ViewIds.tvSortAction);
        fbAction = (FloatingActionButton) view.findViewById(ViewIds.fbAction);
        actionLayout = (RelativeLayout) view.findViewById(ViewIds.rlActionLayout);

        // Only the label and the button get this view as click listener; tvSortAction has none.
        tvAction.setOnClickListener(this);
        fbAction.setOnClickListener(this);

        // Returns the TypedArray to the system, so it must not be read after this point.
        a.recycle();
    }

    public Sort getSort() {
        return sort;
    }

    public int getSortType() {
        return sortType;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(View v) {
        // A sort-type-0 click on the label or the button reports a bound Sort's id through
        // onStatus, or otherwise calls onMenuClick with label and menu; any other sort type, or a
        // click from another view, falls through to the switch.
        if ((v == tvAction || v == fbAction) && sortType == 0) {
            if (listener != null) {
                if(sort!=null)
                    listener.onStatus(sort.getId());
                else
                {
                    // The menu takes the text currently shown on tvAction before it is handed
                    // over; an empty label leaves the menu's own label.
                    if(!TextUtils.isEmpty(tvAction.getText().toString())&&menu!=null)
                        menu.setLabel(tvAction.getText().toString());
                    listener.onMenuClick(label,menu);
                }
            }
        } else {
            // sort types 4, 5 and 6 are reported to the listener as a status
            switch (sortType) {
                // Any other sort type is ignored.
                case 6:
                    listener.onStatus(sortType);
                    break;

                case 5:
                    listener.onStatus(sortType);
                    break;

                case 4:
                    listener.onStatus(sortType);
                    break;
            }
        }
    }

    /**
     * A null sort only clears the field. Otherwise the icon comes from sort.getIcon() through
     * ImageLoader when that is present, else from its resource id, and an id of 0 keeps the
     * current icon; set direction first, since 2 puts the text on tvAction, 1 on tvSortAction, and
     * other values show it on neither.
     */
    public void setActionView(Sort sort) {
        this.sort=sort;
        if(sort!=null) {
            text = sort.getLabel();
            if(sort.getIcon() !=null)
               ImageLoader.getInstance().loadInto(context,sort.getIcon(),fbAction);
            else if(sort.getResourceId()!= 0)
                fbAction.setImageResource(sort.getResourceId());
            if(direction==2)
            {
                tvAction.setVisibility(VISIBLE);
                tvAction.setText(text);
            }
            else if (direction==1)
            {
                tvSortAction.setVisibility(VISIBLE);
                tvSortAction.setText(text);
            }
            // Restores default colours so an earlier style or highlight does not remain.
            resetColors();
        }
    }

    public void setBackGroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Read by setActionView and setSelected, so it must be set before they run.
     */
    public void setDirectionOfView(int direction) {
        this.direction = direction;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setListener(MenuCallback listener) {
        this.listener = listener;
    }

    /**
     * Does not call super, so the View's own selected state and drawable states stay unchanged,
     * and isSelected reads the field instead. Only one label is recoloured, chosen by direction,
     * plus the button tint; exceptions such as a background that is not a GradientDrawable are
     * logged rather than thrown.
     */
    @Override
    public void setSelected(boolean selected) {
        try {
            this.selected = selected;

            if (this.selected) {

                if (direction == 2)
                    drawable = (GradientDrawable) tvAction.getBackground();
                else
                    drawable = (GradientDrawable) tvSortAction.getBackground();

                drawable.setColor(highlightColor);
                // The selected button tint comes from a fixed colour resource, not from
                // highlightColor.
                fbAction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorResources.green_content_cap)));
            } else {
                if (direction == 2)
                    drawable = (GradientDrawable) tvAction.getBackground();
                else
                    drawable = (GradientDrawable) tvSortAction.getBackground();

                drawable.setColor(backgroundColor);
                fbAction.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Presets a social post entry with a fixed string and icon and the label "social_post". menu
     * is left as it is, so a later click passes whichever menu was bound before, or null if none
     * was; failures are logged.
     */
    public void setSocialPostLayout(final AppStyle style) {
        try {
            tvAction.setVisibility(VISIBLE);
            tvAction.setText(context.getResources().getString(StringResources.social_post));
            fbAction.setImageResource(DrawableIds.ic_social_post);

            if (style != null)
                setStyle(style);
            else
                resetColors();

            label = "social_post";
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Stored as given, without the toSortType mapping applied to the attribute value.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Changes only the field; the text already shown on either label is not updated.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only making the view visible plays the show animation; hiding takes effect at once.
        if (visibility == View.VISIBLE) {
            Animation load_actnbtn = AnimationUtils.loadAnimation(context, AnimResources.actionbutton_show);
            this.startAnimation(load_actnbtn);
        }
    }
}
