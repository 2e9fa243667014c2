/*
 * A vertical LinearLayout wraps a text block (expandable_text), a translate toggle (tvTranslate)
 * and a more/less label (tvMoreLess), all found in onFinishInflate, so the inflated layout must
 * supply those ids. setText flags needsMeasure. The next onMeasure then measures the full text,
 * and when it exceeds maxCollapsedLines it records the full text height, clamps the lines if
 * collapsed, shows the label and records the collapsed height. toggleExpanded flips the state,
 * saves it per position in an optional SparseBooleanArray, and animates the layout height with
 * ExpandAnimation while intercepting child touches. Translate taps are forwarded to a
 * PagingCallback as onPageStart followed by onPageEnd.
 */
package com.cybenex.socialfeed.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.R;
import app.callback.PagingCallback;
import app.callback.ScrollCallback;
import app.socialfeed.view.TranslatedTextAnimationListener;
import app.socialfeed.view.TranslatedTextLayoutRunnable;
import autolink.view.SpanTouchHandler;
import app.ui.DebouncedClickListener;

public class TranslatedAndExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_ANIM_DURATION = 300;
    private static float DEFAULT_ANIM_ALPHA_START = 0.7f;


    /**
     * Set by setText and cleared at the start of the next full measuring pass, so the line-count
     * work reruns only after the text changes.
     */
    public boolean needsMeasure = false;
    public TextView expandableText;
    public TextView translateView;
    public TextView moreLessView;
    /**
     * Defaults to 0 when the attribute is absent; any text with one or more lines then counts as
     * long, and collapsing sets max lines to 0.
     */
    public int maxCollapsedLines;
    public int animDuration;
    public float animAlphaStart;
    public boolean collapsed = true;
    public ExpandStateListener mListener;
    public int position;
    /**
     * Optional state shared across positions, with true meaning collapsed; supplied by
     * setTextWithState.
     */
    public SparseBooleanArray expandStates;
    public PagingCallback translationClickListener;
    public ScrollCallback viewMoreListener;
    /**
     * Set true by toggleExpanded; in this class, only the static setTouchIntercepted clears it.
     */
    public boolean touchIntercepted;

    public int maxHeightOffset;
    public String readMoreText;
    public String readLessText;
    public String seeTranslationText;
    public String seeOriginalText;
    public boolean isTextChanged;
    public Context context;
    /**
     * The full text height including compound padding, captured by onMeasure before any clamping.
     */
    public int expandedHeightDelta;
    /**
     * The measured height of the whole layout in its collapsed form, used as the target when
     * collapsing.
     */
    public int collapsedHeight;

    public TranslatedAndExpandableTextView(Context context) {
        this(context, null);
    }

    public TranslatedAndExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }


    public void setTranslationClickListener(PagingCallback listener) {
        translationClickListener = listener;
    }

    public void setViewMoreClickListener(ScrollCallback listener) {
        viewMoreListener = listener;
    }

    public void setTranslateVisibility(int visibility) {
        translateView.setVisibility(visibility);
    }

    public void showSeeTranslation() {
        translateView.setText(context.getResources().getText(R.string.see_translation));
    }

    /**
     * Opens long collapsed text before switching the label. toggleExpanded does nothing while the
     * more/less label is hidden, so short text is left alone.
     */
    public void showSeeOriginal() {
        if (collapsed && expandableText.getLineCount() > maxCollapsedLines)
            toggleExpanded();
        translateView.setText(context.getResources().getText(R.string.see_original));
    }

    public void showTranslating() {
        translateView.setText(context.getResources().getText(R.string.translating));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TranslatedAndExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Relies on the context field, which both attribute constructors assign before calling this.
     */
    public final void readAttributes(final AttributeSet attrs) {

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 0);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);

        isTextChanged = a.getBoolean(R.styleable.ExpandableTextView_isTextChanged, false);
        a.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // The layout stays hidden until setText receives non-empty text.
        setVisibility(GONE);
        if (isTextChanged) {
            readMoreText = context.getString(R.string.read) + context.getString(R.string.more);
            readLessText = context.getString(R.string.read) + context.getString(R.string.less);
        } else {
            readMoreText = context.getString(R.string.read) + context.getString(R.string.more);
            readLessText = context.getString(R.string.read) + context.getString(R.string.less);
        }
        seeTranslationText = context.getString(R.string.see_translation);
        seeOriginalText = context.getString(R.string.see_original);

    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public void onFinishInflate() {
        initViews();
    }

    /**
     * Only the translate view gets a debounced listener; the text view's taps reach onClick but do
     * nothing there.
     */
    public final void initViews() {
        expandableText = (TextView) findViewById(R.id.expandable_text);
        expandableText.setMovementMethod(new SpanTouchHandler());
        translateView = (TextView) findViewById(R.id.tvTranslate);
        translateView.setText(seeTranslationText);
        moreLessView = (TextView) findViewById(R.id.tvMoreLess);

        translateView.setOnClickListener(new DebouncedClickListener(this));
        expandableText.setOnClickListener(this);

    }

    /**
     * getLineTop(lineCount) is the bottom edge of the last line. For example, 5 lines of 20px with
     * 8px compound padding top and bottom give 100 + 16 = 116. The view needs a layout, which
     * exists after it has been measured.
     */
    public static int measureTextHeight(TextView view) {
        int heightIncrement = view.getCompoundPaddingTop() + view.getCompoundPaddingBottom();
        int lines = view.getLineCount();
        Layout layout = view.getLayout();
        return layout.getLineTop(lines) + heightIncrement;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept the click event so that we can resize the view.
        return touchIntercepted;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a pending text change, or while hidden, this is a plain measure.
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The flag is cleared first. The label is hidden and the line limit lifted, so the first
        // measure reports the text's true line count.
        needsMeasure = false;
        moreLessView.setVisibility(GONE);
        expandableText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Short text stays fully shown with the label hidden, which also disables toggleExpanded.
        if (expandableText.getLineCount() <= maxCollapsedLines)
            return;

        expandedHeightDelta = measureTextHeight(expandableText);

        // Collapse long text
        if (collapsed) {
            expandableText.setMaxLines(maxCollapsedLines);
        }

        moreLessView.setVisibility(VISIBLE);
        // Measures again with the line clamp and the visible label, so the measured height
        // reflects the collapsed form.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Remember the collapsed height for the collapse animation
        if (collapsed) {
            // The posted runnable runs after this layout pass; collapsedHeight comes from the
            // second measure above.
            expandableText.post(new TranslatedTextLayoutRunnable(this));
            collapsedHeight = getMeasuredHeight();
        }
    }


    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation)
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        // translationClickListener must be set before the translate view can be tapped.
        if (view == translateView) {
            translationClickListener.onPageStart();
            translationClickListener.onPageEnd();
        }
    }

    public void toggleExpanded() {
        if (moreLessView.getVisibility() != VISIBLE)
            return;
        collapsed = !collapsed;


        // Push into SparseBooleanArray if necessary
        if (expandStates != null) {
            // Stores collapsed, not expanded, matching the default of true read back in
            // setTextWithState.
            expandStates.put(position, collapsed);
        }

        touchIntercepted = true;

        Animation animation;

        if (collapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // The target adds the hidden part of the text to the current height. For example, a
            // 200px layout showing 60px of text whose full height is 160px expands to 200 + 160 -
            // 60 = 300px.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + expandedHeightDelta - expandableText.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new TranslatedTextAnimationListener(this));
        // Stops any running height animation, so the new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }


    /**
     * Animates the outer view's layout height linearly between two values, capping the text height
     * and fading the text in as it goes.
     */
    class ExpandAnimation extends Animation {
        public final View targetView;
        public final int startHeight;
        public final int endHeight;

        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.targetView = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(getAnimDuration(TranslatedAndExpandableTextView.this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step: from 200 to 300 at interpolatedTime 0.5 gives 250. The text's max
            // height is that value minus maxHeightOffset.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            TranslatedAndExpandableTextView.this.expandableText.setMaxHeight(newHeight - getMaxHeightOffset(TranslatedAndExpandableTextView.this));
            // Alpha runs from animAlphaStart up to 1; with 0.7 at time 0.5 it is 0.85. The fade is
            // skipped when the start is exactly 1.
            if (Float.compare(getAnimAlphaStart(TranslatedAndExpandableTextView.this), 1.0f) != 0)
                setViewAlpha(TranslatedAndExpandableTextView.this.expandableText, getAnimAlphaStart(TranslatedAndExpandableTextView.this) + interpolatedTime * (1.0f - getAnimAlphaStart(TranslatedAndExpandableTextView.this)));
            // Writes a fixed pixel height into the layout params; setTextWithState later resets it
            // to WRAP_CONTENT.
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }


    /**
     * Must run after inflation, because expandableText is only found in onFinishInflate.
     */
    public void setText(CharSequence text) {
        needsMeasure = true;
        expandableText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        return expandableText == null ? "" : expandableText.getText();
    }

    public void setExpandedFlag(boolean expanded) {
        // Changes only the flag; the new state is applied on the next measure that follows a
        // setText.
        collapsed = !expanded;
    }


    /**
     * Sets the alpha of a view, falling back to a zero-length animation before API 11.
     *
     * @param view  view on which the alpha must be set
     * @param alpha alpha value to be set on the view
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setViewAlphaCompat(View view, float alpha) {
        if (isHoneycombOrLater())
            view.setAlpha(alpha);
        else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }


    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        mListener = listener;
    }


    /**
     * Restores the saved state for pos, defaulting to collapsed. It then resets the height to
     * WRAP_CONTENT so that a fixed height left by an earlier animation does not carry over. The
     * view needs layout params, so it must already be attached to a parent.
     */
    public void setTextWithState(CharSequence text, SparseBooleanArray states, int pos) {
        expandStates = states;
        position = pos;
        collapsed = expandStates.get(position, true);

        setText(text);

        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public interface ExpandStateListener {
        /**
         * Called when the expansion state of the view changes.
         *
         * @param textView The TextView the listener is attached to.
         * @param expanded {@code true} if text is now expanded, else collapsed.
         */
        void onExpandStateChanged(TextView textView, boolean expanded);
    }


    /**
     * Static accessors let helper classes such as the layout runnable and the animation listener
     * read and change the private state of this view.
     */
    public static boolean setTouchIntercepted(TranslatedAndExpandableTextView view, boolean b) {
        return view.touchIntercepted = b;
    }

    public static boolean isCollapsed(TranslatedAndExpandableTextView view) {
        return view.collapsed;
    }

    public static void setViewAlpha(View view, float alpha) {
        setViewAlphaCompat(view, alpha);
    }

    public static int setMaxHeightOffset(TranslatedAndExpandableTextView view, int maxHeight) {
        return view.maxHeightOffset = maxHeight;
    }

    public static int getMaxHeightOffset(TranslatedAndExpandableTextView view) {
        return view.maxHeightOffset;
    }

    public static int getAnimDuration(TranslatedAndExpandableTextView view) {
        return view.animDuration;
    }

    public static float getAnimAlphaStart(TranslatedAndExpandableTextView view) {
        return view.animAlphaStart;
    }

    public static ExpandStateListener getExpandListener(TranslatedAndExpandableTextView view) {
        return view.mListener;
    }


}
