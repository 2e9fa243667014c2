package com.cybenex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import survey.profile.CategoryChipsLayoutListener;
import survey.profile.CategoryClickListener;
import survey.profile.CategoryRemoveClickListener;
import app.theme.ThemeUtils;
import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.ResStyleable;

import com.cybenex.content.new_models.Category;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out category chips in rows, wrapping to a new row when the next chip would reach the
 * measured width. Nothing is drawn until the layout listener has marked the view as laid out.
 */
public class CategoryChipsView extends RelativeLayout {

    public final static int DEFAULT_TAG_LAYOUT_COLOR = Color.parseColor("#ffffff");
    public final static int DEFAULT_TAG_TEXT_COLOR = Color.parseColor("#676767");

    public static final int DEFAULT_DELETABLE_TEXT_COLOR = Color.parseColor("#676767");


    /**
     * Static, so every instance shares it and each new instance overwrites it with the dp
     * conversion in initAttributes.
     */
    public static int tagMaxWidth = 100;
    public Context context;
    public LayoutInflater inflater;
    public boolean tagsEnabled = true;
    public Typeface typeface;


    public Display display;

    public int viewWidth;
    public int viewHeight;

    public int tagLayoutColor;
    public int tagTextColor;
    public float tagTextSize;

    public int deletableTextColor;
    public float deletableTextSize;

    // List of categories which are used to render tags.
    public List<Category> tags = new ArrayList<>();

    public boolean removable;
    public TagDeleteListener tagDeleteListener;
    public TagSelectListener tagSelectListener;
    public boolean laidOut = false;
    public ViewTreeObserver viewTreeObserver;


    public CategoryChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs, 0);
    }

    public CategoryChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(context, attrs, defStyle);
    }

    public static boolean hasLaidOut(CategoryChipsView view) {
        return view.laidOut;
    }

    public static boolean setLaidOut(CategoryChipsView view, boolean laidOut) {
        view.laidOut = laidOut;
        return laidOut;
    }

    public static TagSelectListener getTagSelectListener(CategoryChipsView view) {
        return view.tagSelectListener;
    }

    public static TagDeleteListener getTagDeleteListener(CategoryChipsView view) {
        return view.tagDeleteListener;
    }

    public void setTagsEnabled(boolean isEnabled) {
        tagsEnabled = isEnabled;
    }

    public List<Category> getTags() {
        return tags;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // rebuildTags wraps rows against this width, so chips built before the first size change
        // see 0 and each goes to its own row.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Removes the category at a specific index and rebuilds the tags.
     *
     * @param index of the category
     */
    public void remove(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        tags.remove(index);
        rebuildTags();
    }

    /**
     * Removes every tag with the same id as the given category from the current list
     * and rebuilds the tags.
     *
     * @param tag to be removed.
     */
    public void removeTag(Category tag) {
        removeMatchingTag(tag);
        rebuildTags();
    }


    public final void removeMatchingTag(Category tag) {
        if (tags == null || tags.size() <= 0) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            // Ids are compared with ==, so this is a value match only if getId returns a
            // primitive. Each removal also rebuilds the views, and the loop does not step back
            // after one, so an adjacent duplicate that shifts into slot i is skipped.
            if (tags.get(i).getId() == tag.getId()) {
                remove(i);
            }
        }
    }


    /**
     * Listener interface to be used to get a callback when tag delete
     */
    public void setOnTagDeleteListener(TagDeleteListener tagDeleteListener) {
        this.tagDeleteListener = tagDeleteListener;
    }


    /**
     * Listener interface to be used to get a callback when tag select
     */
    public void setOnTagSelectListener(TagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }


    /**
     * Lays out and handles positioning of tags inside this layout.
     */
    public void rebuildTags() {
        // Before the first global layout, the inflater output and viewWidth are not ready, so the
        // call is dropped. The caller must rebuild again after laidOut becomes true.
        if (!laidOut) {
            return;
        }
        removeAllViews();

        RelativeLayout.LayoutParams p;

        // This keeps track of width of a given line.
        float linew = this.getPaddingLeft() + this.getPaddingRight();

        // Keep track of items rendered line wise, layoutTop is like a pointer to track
        // the line to which a tag has to be attached.
        int rowEndWidget = 1;
        int layoutTop = 1;
        int position = 0;
        for (final Category tag : tags) {
            View chipTag = inflater.inflate(LayoutIds.categorychiptag, null);
            chipTag.setId(rowEndWidget);

            TextView chipText = (TextView) chipTag.findViewById(ViewIds.tag_txt);
            chipText.setSingleLine(true);
            chipText.setEllipsize(TextUtils.TruncateAt.END);
            chipText.setText(tag.getDisplayName());

            chipText.setPadding(10, 10, 10, 10);
            chipText.setOnClickListener(new CategoryClickListener(this, tag, position));
            // The 20 covers the 10 px left and right padding set just above.
            float textWidth = chipText.getPaint().measureText(tag.getDisplayName()) + 20;

            /**
             * Cross over image view with user action to remove.
             */
            ImageView closeImgView = (ImageView) chipTag.findViewById(ViewIds.ivClose);
            closeImgView.setColorFilter(context.getResources().getColor(ColorResources.text_color), PorterDuff.Mode.SRC_IN);
            if (removable) {
                closeImgView.setVisibility(View.VISIBLE);
                closeImgView.setOnClickListener(new CategoryRemoveClickListener(this, tag, position));
            } else {
                closeImgView.setVisibility(View.GONE);


            }

            // 70 here is added for the cross image view that shows the delete image.
            float tagWidth = textWidth + 70;


            p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 0, 0, 0);

            // With viewWidth 500, padding 0 and earlier chips taking 340 px, a 170 px chip fails
            // 500 <= 510 and starts a new row below the first chip of the current row.
            if (viewWidth <= linew + tagWidth) {
                // This means the newly calculated tagWidth is out of bound and so
                // we need to now start adding tags on a new line.
                p.addRule(RelativeLayout.BELOW, layoutTop);
                p.topMargin = 20;

                // layoutTop becomes this chip's id, which marks the first chip of the new row for
                // the ALIGN_TOP and BELOW rules that follow.
                layoutTop = rowEndWidget;
                // The new row's width is reset here, and this chip's width is added below. The 20
                // px gap is added only in the same-row branch.
                linew = this.getPaddingLeft() + this.getPaddingRight();
            } else {
                // align each child's top with first element in that same line
                p.addRule(RelativeLayout.ALIGN_TOP, layoutTop);
                // Add each new child to the right of prior child
                p.addRule(RelativeLayout.RIGHT_OF, (rowEndWidget - 1));

                if (rowEndWidget > 1) {
                    p.leftMargin = 20;
                    linew = linew + 20;

                }

            }
            linew = linew + tagWidth;
            this.addView(chipTag, p);

            rowEndWidget++;
            position++;
        }

    }

    /**
     * Initializes the view: loads the typeface, inflater and display, registers
     * the layout listener and reads the styled attributes.
     *
     * @param context  Supplied context
     * @param defStyle Style defined if any.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Converts a 100 dp cap to pixels for the current density. This value is not used by
        // rebuildTags.
        tagMaxWidth = Utilities.dpToPx(100, getResources());

        typeface = ThemeUtils.loadTypeface(context, "fonts/roboto_light.ttf");

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        viewTreeObserver = getViewTreeObserver();
        // This listener is expected to set laidOut and trigger the first rebuild; until then
        // rebuildTags does nothing.
        viewTreeObserver.addOnGlobalLayoutListener(new CategoryChipsLayoutListener(this));

        // Read the values of the ContactChips styleable.
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                ResStyleable.ContactChips,
                defStyle, defStyle);

        this.tagLayoutColor = a.getColor(ResStyleable.ContactChips_tagLayoutColor, DEFAULT_TAG_LAYOUT_COLOR);
        this.tagTextColor = a.getColor(ResStyleable.ContactChips_tagTextColor, DEFAULT_TAG_TEXT_COLOR);
        this.tagTextSize = a.getDimension(ResStyleable.ContactChips_tagTextSize, 14);


        //removable attributes
        this.removable = a.getBoolean(ResStyleable.ContactChips_isRemovable, false);
        this.deletableTextColor = a.getColor(ResStyleable.ContactChips_deletableTextColor, DEFAULT_TAG_TEXT_COLOR);
        // The fallback here is a color int used as a dimension, so the default size is that number
        // cast to float.
        this.deletableTextSize = a.getDimension(ResStyleable.ContactChips_deletableTextSize, DEFAULT_DELETABLE_TEXT_COLOR);

    }

    public interface TagDeleteListener {
        /**
         * Called when the remove image of a tag is clicked, with the category
         * and the index of the tag which was removed.
         */
        void onTagDelete(Category chipTag, int index);
    }

    public interface TagSelectListener {
        /**
         * Called on click of a tag, with the category and the index of the tag
         * which was clicked.
         */
        void onTagSelect(Category chipTag, int index);
    }
}
