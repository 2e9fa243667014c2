/*
 * A vertical LinearLayout pairs a ReadMoreTextViewForSocialFeed (expandable_text) with a translate
 * toggle (tvTranslate); both are found in onFinishInflate. Unlike the expandable sibling, it
 * neither measures nor animates: truncation is left to the child text view, which reports its
 * view-more tap through a TranslatedReadMoreListener built over this view. Translate taps are
 * forwarded to a PagingCallback as onPageStart followed by onPageEnd. Plain taps on the text with
 * no selection are forwarded to a ScrollCallback as onScrollEnd.
 */
package com.cybenex.socialfeed.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.R;
import app.callback.PagingCallback;
import app.callback.ScrollCallback;
import app.socialfeed.view.TranslatedReadMoreListener;
import app.ui.DebouncedClickListener;

public class TranslatedReadMoreTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_ANIM_DURATION = 300;
    private static float DEFAULT_ANIM_ALPHA_START = 0.7f;

    public boolean needsMeasure = false;
    public ReadMoreTextViewForSocialFeed expandableText;
    public TextView translateView;
    public int animDuration;
    public float animAlphaStart;

    public PagingCallback translationClickListener;
    public ScrollCallback viewMoreListener;
    public boolean touchIntercepted;

    public String seeTranslationText;
    public String seeOriginalText;
    public boolean isTextChanged;
    public Context context;


    /**
     * Skips readAttributes, so the context field and label strings stay null and the view is not
     * hidden at start; the translate view then starts with no text.
     */
    public TranslatedReadMoreTextView(Context context) {
        super(context);
    }

    /**
     * Gives the read-more listener access to the view-more callback, which may be null.
     */
    public static ScrollCallback getViewMoreListener(TranslatedReadMoreTextView translatedReadMoreTextView) {
        return translatedReadMoreTextView.viewMoreListener;
    }

    public TranslatedReadMoreTextView(Context context, AttributeSet attrs) {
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
     * Only swaps the label; unlike the expandable variant, it does not expand the text.
     */
    public void showSeeOriginal() {
        translateView.setText(context.getResources().getText(R.string.see_original));
    }

    public void showTranslating() {
        translateView.setText(context.getResources().getText(R.string.translating));
    }


    public final void readAttributes(final AttributeSet attrs) {

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
        isTextChanged = a.getBoolean(R.styleable.ExpandableTextView_isTextChanged, false);
        a.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // The view stays hidden until setText receives non-empty text.
        setVisibility(GONE);
        seeTranslationText = context.getString(R.string.see_translation);
        seeOriginalText = context.getString(R.string.see_original);

    }


    @Override
    public void onFinishInflate() {
        initViews();
    }

    public final void initViews() {
        expandableText = (ReadMoreTextViewForSocialFeed) findViewById(R.id.expandable_text);
        expandableText.setViewMoreClickListener(new TranslatedReadMoreListener(this));
        translateView = (TextView) findViewById(R.id.tvTranslate);
        translateView.setText(seeTranslationText);

        translateView.setOnClickListener(new DebouncedClickListener(this));
        expandableText.setOnClickListener(this);
        // Link handling and the plain click listener are both installed, so link taps and ordinary
        // taps each reach the text view.
        expandableText.setMovementMethod(LinkMovementMethod.getInstance());
        expandableText.setClickable(true);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept the click event so that we can resize the view.
        return touchIntercepted;
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation)
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        if (view == translateView) {
            translationClickListener.onPageStart();
            translationClickListener.onPageEnd();
        } else if (view == expandableText) {
            // LinkMovementMethod leaves a selection on a tapped link; both ends being -1 means no
            // link was hit, so only ordinary taps reach the view-more callback.
            if (expandableText.getSelectionStart() == -1 && expandableText.getSelectionEnd() == -1) { // Textview Clicked
                if (viewMoreListener != null)
                    viewMoreListener.onScrollEnd();
            }
        }
    }


    /**
     * Visibility follows the text: empty or null text hides the whole view.
     */
    public void setText(CharSequence text) {
        needsMeasure = true;
        expandableText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        return expandableText == null ? "" : expandableText.getText();
    }

}
