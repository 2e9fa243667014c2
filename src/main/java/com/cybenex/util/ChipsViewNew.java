/*
 * Lays out user chips as rows that wrap inside a RelativeLayout. The tags list is the model.
 * layoutTags throws away every child and rebuilds one view per entry from LayoutIds.tag, giving
 * them ids 1 to n and chaining them with RIGHT_OF, ALIGN_TOP and BELOW rules. A row wraps when the
 * estimated width passes viewWidth, which onSizeChanged records. Nothing is laid out while ready
 * is false, and ready changes only through setReady. Chip clicks and delete clicks are handed to
 * ChipSelectListener and ChipRemoveListener, which can read the delete and select callbacks
 * through the static accessors.
 */
package com.cybenex.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ResStyleable;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.helpers.ChipRemoveListener;
import app.helpers.ChipSelectListener;
import app.helpers.ChipsLayoutListener;
import app.theme.ThemeUtils;

import com.cybenex.base.model.UserData;
import com.cybenex.customview.UserProfileImageView;

import java.util.ArrayList;
import java.util.List;

public class ChipsViewNew extends RelativeLayout {

    public static final int DEFAULT_TAG_LAYOUT_COLOR = Color.parseColor("#aa66cc");
    public static final int DEFAULT_TAG_TEXT_COLOR = Color.parseColor("#1a1a1a");
    public static final int DEFAULT_DELETABLE_TEXT_SIZE = Color.parseColor("#1a1a1a");
    /**
     * Static, so it is shared by every instance. Each initAttributes call overwrites it with 100
     * dp converted to pixels.
     */
    public static int maxTagWidth = 100;
    public Context context;
    public int tagLayoutColor;
    public int tagTextColor;
    public float tagTextSize;
    // View Width (used to dynamicly place new Tags)
    public int viewWidth;
    public int viewHeight;
    public Display display;
    public LayoutInflater layoutInflater;
    public boolean removable;
    public int deletableTextColor;
    public float deletableTextSize;
    public Typeface typeface;
    public boolean chipStyle = true;
    public ViewTreeObserver viewTreeObserver;
    /**
     * Gate for layoutTags. It starts false in both constructors and is changed only by the static
     * setReady.
     */
    public boolean ready;
    /**
     * Order sets both the display order and the view ids: the entry at index i becomes the child
     * with id i + 1.
     */
    public List<UserData> tags;
    public OnTagDeleteListener onTagDeleteListener;
    public OnTagSelectListener onTagSelectListener;

    public ChipsViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tags = new ArrayList<>();
        ready = false;
        initAttributes(context, attrs, defStyleAttr);
    }

    public ChipsViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        tags = new ArrayList<>();
        ready = false;
        this.context = context;
        initAttributes(context, attrs, 0);
    }

    public void setChipStyle(boolean chipStyle) {
        this.chipStyle = chipStyle;
    }

    /**
     * Removes any entry whose id matches the chip, then rebuilds the layout. Putting entries into
     * the list is done by appendTag.
     */
    public void addTag(UserData chip) {
        removeDuplicate(chip);
        layoutTags();
    }

    public List<UserData> getTags() {
        return tags;
    }

    /**
     * Only records the new size and does not lay out again, so a new width is used at the next
     * layoutTags call. While viewWidth is still 0, every chip starts a new row.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Rebuilds right away. An index out of range throws IndexOutOfBoundsException from the list.
     */
    public void remove(int index) {
        tags.remove(index);
        layoutTags();
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.onTagDeleteListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void layoutTags() {
        if (!ready)
            return;

        // Every call builds all chips from scratch, so no child view survives from an earlier
        // layout.
        this.removeAllViews();

        // x is the estimated width used in the current row. It starts at the horizontal padding
        // and is reset to it on each new row.
        float paddingsWidth = getPaddingRight() + getPaddingLeft();

        float x = paddingsWidth;
        // id of the first tag in the current row
        int rowStartId = 1;

        int i;
        int j;
        // j runs one ahead of i, so view ids start at 1. The placement rules below anchor on these
        // ids.
        for (i = 0, j = 1; i < this.tags.size(); i++, j++) {

            UserData user = this.tags.get(i);
            View tagLayout = layoutInflater.inflate(LayoutIds.tag, null);
            tagLayout.setId(j);
            TextView tagTextView = (TextView) tagLayout
                    .findViewById(ViewIds.tag_txt);
            // Every name except the last gets a trailing comma.
            if (i < this.tags.size() - 1) {
                tagTextView.setText(Utilities.getUserName(user.getFirstName(), user.getLastName()) + ",");
            } else {
                tagTextView.setText(Utilities.getUserName(user.getFirstName(), user.getLastName()));
            }

            tagTextView.setPadding(1, 0, 0, 0);

            if (chipStyle)
                tagTextView
                        .setTextAppearance(this.context, StyleIds.Style_Chip_Text);
            else
                tagTextView
                        .setTextAppearance(this.context, StyleIds.Style_Base_Body);

            tagTextView.setTextColor(getResources().getColor(ColorResources.social_feed_username_color));
            tagTextView.setOnClickListener(new ChipSelectListener(this, user, i));

            //compute width of tag name view
            Utilities.v("Text WIDTH", tagTextView.getPaint().measureText(user.getFirstName()) + "");
            // The width is estimated from the measured full name plus 2 px; the logged value above
            // measures only the first name.
            float tagWidth = tagTextView.getPaint().measureText(Utilities.getUserName(user.getFirstName(), user.getLastName())) + 2;

            TextView tagDeletable = (TextView) tagLayout.findViewById(ViewIds.delete_txt);
            if (removable) {

                tagDeletable.setVisibility(VISIBLE);
                tagDeletable.setText("\u00D7");
                tagDeletable.setPadding(1, 1, 1, 1);
                tagDeletable.setTextAppearance(this.context,
                        StyleIds.Style_Chip_Text);
                tagDeletable.setTypeface(this.typeface);
                tagDeletable.setOnClickListener(new ChipRemoveListener(this, user, i));

                //compute width of delete view
                Utilities.v("CROSS WIDTH", tagDeletable.getPaint().measureText("\u00D7") + "");
                // The cross width is added while the cross is visible, and the cross is then set
                // to GONE. So removable chips still reserve room for it in the row estimate.
                tagWidth += tagDeletable.getPaint().measureText("\u00D7") + 2;

                tagDeletable.setVisibility(GONE);
            } else {
                tagDeletable.setVisibility(GONE);
            }
            UserProfileImageView ivUser = tagLayout.findViewById(ViewIds.ivUser);

            if (chipStyle) {
                ivUser.setVisibility(VISIBLE);
            } else {
                ivUser.setVisibility(GONE);
            }
            String imageUrl = user.getDisplayImageUrl();
            ivUser.setAvatarAndGroupFlag(Utilities.getName(user.getFirstName(), ""), imageUrl, false);
            //add padding width of tag layout
            tagWidth += 22;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);

            int topMargin = 1;
            int leftMargin = 1;

            // start a new row when the tag does not fit into the remaining width
            if (viewWidth <= x + tagWidth + 1) {
                x = paddingsWidth;
                params.addRule(RelativeLayout.BELOW, rowStartId);
                params.topMargin = topMargin;
                rowStartId = j;
            } else {
                // Chips in the same row align with the row's first chip and sit right of the chip
                // before them. A 1 px left margin, also added to x, separates every chip after the
                // first.
                params.addRule(RelativeLayout.ALIGN_TOP, rowStartId);
                params.addRule(RelativeLayout.RIGHT_OF, j - 1);
                if (i > 0) {
                    x += 1;
                    params.leftMargin = leftMargin;
                }
            }
            x += tagWidth;
            this.addView(tagLayout, params);
        }

    }

    /**
     * Installs a new list instead of clearing the old one, so a list returned earlier by getTags
     * keeps its old entries.
     */
    public void clearTags() {
        tags = new ArrayList<>();
        layoutTags();
    }

    public final void initAttributes(Context context, AttributeSet attrs,
                                     int defStyle) {
        // The typeface loaded here is applied only to the delete cross.
        maxTagWidth = Utilities.dpToPx(100, getResources());
        this.typeface = ThemeUtils.loadTypeface(context, "fonts/roboto_light.ttf");
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        viewTreeObserver = getViewTreeObserver();
        // Registers a ChipsLayoutListener on this view's tree for global layout events.
        viewTreeObserver
                .addOnGlobalLayoutListener(new ChipsLayoutListener(this));

        // Reads ContactChips attributes, using defStyle both as the default style attribute and as
        // the default style resource.
        TypedArray a = context.obtainStyledAttributes(attrs,
                ResStyleable.ContactChips, defStyle, defStyle);
        tagLayoutColor = a.getColor(
                ResStyleable.ContactChips_tagLayoutColor,
                DEFAULT_TAG_LAYOUT_COLOR);
        tagTextColor = a.getColor(
                ResStyleable.ContactChips_tagTextColor,
                DEFAULT_TAG_TEXT_COLOR);
        tagTextSize = a.getDimension(
                ResStyleable.ContactChips_tagTextSize, 14f);
        removable = a.getBoolean(
                ResStyleable.ContactChips_isRemovable, false);
        deletableTextColor = a.getColor(
                ResStyleable.ContactChips_deletableTextColor,
                DEFAULT_TAG_TEXT_COLOR);
        deletableTextSize = a.getDimension(
                ResStyleable.ContactChips_deletableTextSize,
                DEFAULT_DELETABLE_TEXT_SIZE);
    }

    /**
     * Each id match goes through remove(i), which also rebuilds the whole layout.
     */
    public final void removeDuplicate(UserData user) {
        if (this.tags != null && this.tags.size() > 0)
            for (int i = 0; i < this.tags.size(); i++) {
                if (this.tags.get(i).getId() == user.getId()) {
                    this.remove(i);
                }
            }
    }

    /**
     * Adds without a duplicate check and without laying out; the caller must call layoutTags
     * afterwards for the chip to appear.
     */
    public void appendTag(UserData user) {
        this.tags.add(user);
    }

    /**
     * Static accessors for the chip listeners in app.helpers.
     */
    public static OnTagDeleteListener getOnTagDeleteListener(ChipsViewNew view) {
        return view.onTagDeleteListener;
    }

    public static OnTagSelectListener getOnTagSelectListener(ChipsViewNew view) {
        return view.onTagSelectListener;
    }

    public static boolean isReady(ChipsViewNew view) {
        return view.ready;
    }

    /**
     * Only sets the flag and does not lay out; layoutTags has to be called afterwards.
     */
    public static void setReady(ChipsViewNew view, boolean ready) {
        view.ready = ready;
    }

    public interface OnTagDeleteListener {
        void onTagDeleted(UserData user, int position);
    }

    public interface OnTagSelectListener {
        void onTagSelected(UserData user, int position);
    }
}
