/*
 * Builds an option row in code, with no layout file: a 24dp icon, then a vertical pair of title
 * and error text. The constructor reads android:text and android:src from the layout attributes
 * and hides the icon when no src is given. After construction, setTitle and setErrorMessage change
 * only the two text views, and getTitleText reads the title back. dp converts every size from
 * density-independent pixels for the current screen.
 */
package com.cybenex.dashboard.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One option row of the profile drawer and profile screen: an icon, a title and, under the title,
 * an optional error line (for example when notifications are turned off). The title and icon come
 * from android:text and android:src in the layout, or from setTitle.
 */
public class CustomProfileOptionsView extends LinearLayout {

    /**
     * The order here fixes the TypedArray indexes: getText(0) reads text and getDrawable(1) reads
     * src. Reordering this array requires changing those reads too.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.src};

    private final ImageView icon;
    private final TextView title;
    private final TextView errorMessage;

    public CustomProfileOptionsView(Context context) {
        this(context, null);
    }

    public CustomProfileOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        int padding = dp(12);
        setPadding(dp(16), padding, dp(16), padding);

        icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.setMarginEnd(dp(16));
        addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        texts.addView(title);
        errorMessage = new TextView(context);
        errorMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        errorMessage.setTextColor(0xFFD32F2F);
        errorMessage.setVisibility(GONE);
        texts.addView(errorMessage);
        // A zero width with weight 1 makes the text column take all width left after the icon and
        // its margin.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // Creating the row from code passes null attrs, so that path also hides the icon. A GONE
        // icon takes no space, including its 16dp end margin, so the title then starts at the
        // padding.
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence text = values.getText(0);
            Drawable drawable = values.getDrawable(1);
            // The TypedArray is recycled right after both values are read and before they are
            // used, since the copied text and drawable no longer depend on it.
            values.recycle();
            if (text != null) {
                title.setText(text);
            }
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            } else {
                icon.setVisibility(GONE);
            }
        } else {
            icon.setVisibility(GONE);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitleText() {
        // Returns a plain String copy of whatever text the title holds, including text set from
        // the layout attribute.
        return title.getText() == null ? null : title.getText().toString();
    }

    /**
     * Shows the message under the title; null or empty hides it.
     */
    public void setErrorMessage(String message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    private int dp(int value) {
        // The result is truncated toward zero by the int cast. For example, 3dp at density 1.75
        // gives 5.25, which becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
