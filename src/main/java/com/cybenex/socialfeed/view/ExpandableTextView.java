/*
 * A vertical container around a ReadMoreTextViewForContent child that shows itself only while it
 * holds text. readAttributes loads the styleable values, the icons and the label strings during
 * construction. onFinishInflate then finds the child by ViewIds.expandable_text and makes this
 * view the child's click listener, so setText and setExpandState need that lookup to have run.
 * Clicks on the child become onScrollEnd calls on the registered ScrollCallback when it is a
 * ContentView, ContentSearchView or RewardView.
 */
package com.cybenex.socialfeed.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import app.callback.ScrollCallback;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.StringResources;
import app.resources2.ResStyleable;

import com.cybenex.content.views.ContentSearchView;
import com.cybenex.content.views.ContentView;
import com.cybenex.rewards.views.RewardView;

@SuppressWarnings("deprecation")
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_ANIM_DURATION = 300; // default duration for expand/collapse
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f; // default alpha for text view's start animation value

    public ReadMoreTextViewForContent textView; // the text view
    public boolean expanded = true; // the expand/collapse state of the text
    public int maxCollapsedLines; // number of lines to be displayed in collapsed (compressed) state
    public int animDuration;
    public float animAlphaStart;
    public boolean isTextSet;

    public OnExpandStateChangeListener mListener;
    /**
     * A shared per-position state map, supplied by the caller together with textPosition through
     * setExpandState.
     */
    public SparseBooleanArray expandState;
    public int textPosition;

    /**
     * When true, onInterceptTouchEvent claims the touch stream, so events go to this layout
     * instead of its children; it defaults to false.
     */
    public boolean isTouchIntercepted;
    public ScrollCallback viewMoreListener;
    public String readLessText, readMoreText,seeOriginalText,seeTranslationText;
    public boolean isTextChanged;
    public Drawable moreIcon;
    public Drawable lessIcon;
    public Context context;

    /**
     * Stores the caller's state map and position, then shows the text the same way setText does.
     */
    public void setExpandState(CharSequence text,SparseBooleanArray expandState,int textPosition) {
        this.expandState = expandState;
        this.textPosition = textPosition;
        setText(text);
    }

    public interface OnExpandStateChangeListener {
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return isTouchIntercepted;
    }

    /**
     * Runs from the constructors after the context field is assigned, because the icon and string
     * lookups below read that field rather than getContext(). The view starts out GONE until
     * setText receives non-empty text.
     */
    public final void readAttributes(AttributeSet attrs) {

        TypedArray theme = getContext().obtainStyledAttributes(attrs, ResStyleable.ExpandableTextView);

        maxCollapsedLines = theme.getInt(ResStyleable.ExpandableTextView_maxCollapsedLines, 0);
        animDuration = theme.getInt(ResStyleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        animAlphaStart = theme.getFloat(ResStyleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
        isTextChanged = theme.getBoolean(ResStyleable.ExpandableTextView_isTextChanged,false);
        moreIcon = AppCompatResources.getDrawable(context, DrawableIds.more_icon);
        // The icons are tinted with the username color; SRC_IN keeps each icon's shape and
        // replaces its color.
        moreIcon.setColorFilter(context.getResources().getColor(ColorResources.contentCommentUsernameColor), PorterDuff.Mode.SRC_IN);
         lessIcon = AppCompatResources.getDrawable(context, DrawableIds.less_icon);
        lessIcon.setColorFilter(context.getResources().getColor(ColorResources.contentCommentUsernameColor), PorterDuff.Mode.SRC_IN);
        theme.recycle();
        setOrientation(VERTICAL);
        setVisibility(GONE);
        // When the isTextChanged attribute is set, the labels stay the same but the more and less
        // icons are dropped.
        if (isTextChanged){
            readMoreText = context.getString(StringResources.read) + context.getString(StringResources.more);
            readLessText = context.getString(StringResources.read) + context.getString(StringResources.less);
            moreIcon = null;
            lessIcon = null;
        }else {
            readMoreText = context.getString(StringResources.read) + context.getString(StringResources.more);
            readLessText = context.getString(StringResources.read) + context.getString(StringResources.less);
        }
        seeTranslationText = context.getString(StringResources.see_translation);
        seeOriginalText = context.getString(StringResources.see_original);

    }

    @Override
    public void onFinishInflate() {
        initViews();
    }

    /**
     * Rejects HORIZONTAL with an IllegalArgumentException; readAttributes sets VERTICAL itself.
     */
    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation)
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        super.setOrientation(orientation);
    }

    public final void initViews() {
        textView = findViewById(ViewIds.expandable_text);
        textView.setOnClickListener(this);
    }

    /**
     * Set the text to be shown in expandable form
     *
     * @param text text to be shown
     */
    public void setText(CharSequence text) {
        // Empty or null text hides the whole layout; any other text shows it.
        isTextSet = true;
        textView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Returns the text shown in this TextView.
     */
    public CharSequence getText() {
        // Returns an empty string instead of failing if the child has not been found yet.
        return textView == null ? "" : textView.getText();
    }


    @Override
    public void onClick(View v) {
        // For any other ScrollCallback type, or none, the click does nothing.
        if (viewMoreListener instanceof ContentView || viewMoreListener instanceof ContentSearchView ||
        viewMoreListener instanceof RewardView){
            viewMoreListener.onScrollEnd();
        }
    }

    public void setViewMoreClickListener(ScrollCallback iAdapterEvents) {
        viewMoreListener = iAdapterEvents;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }
}
