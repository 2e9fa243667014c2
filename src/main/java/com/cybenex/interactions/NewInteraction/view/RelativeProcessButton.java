/*
 * A compound button that inflates a card-based layout holding an icon, a label and a progress
 * spinner, and exposes setters to restyle those parts. Colors can be given as ints or as strings
 * parsed by Color.parseColor. setStyle applies one background color and one content color in a
 * single call, and getButton returns the inner clickable layout.
 */
package com.cybenex.interactions.NewInteraction.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class RelativeProcessButton extends RelativeLayout{

    public ImageView button_icon;
    public TextView button_text;
    public RelativeLayout button_click_parent;
    public ProgressBar button_progress;
    public CardView button_style_parent;

    public Context context;

    public RelativeProcessButton(Context context) {
        this(context, null);
    }

    public RelativeProcessButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RelativeProcessButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    /**
     * Every constructor ends here; context is stored before init because init uses it to get the
     * inflater.
     */
    public RelativeProcessButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        this.context = context;
        init();
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(LayoutIds.material_process_button, this);
        setType(root);
    }

    /**
     * Only looks up the child views of the inflated layout; every setter below depends on these
     * lookups having succeeded.
     */
    private void setType(View rootView) {
        button_style_parent = rootView.findViewById(ViewIds.button_style_parent);
        button_click_parent = rootView.findViewById(ViewIds.button_click_parent);
        button_icon = rootView.findViewById(ViewIds.button_icon);
        button_progress = rootView.findViewById(ViewIds.button_progress);
        button_text = rootView.findViewById(ViewIds.button_text);
    }

    public RelativeLayout getButton(){
        return button_click_parent;
    }

    public void setText(String text) {
        button_text.setText(text);
    }

    /**
     * Converts dp to pixels with the system display density and truncates: at density 2.75, 8 dp
     * gives 22 px and 3 dp gives 8 px rather than 8.25.
     */
    public final int dpToPx(int dps){
        return (int) (dps*Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The argument is in dp despite the method name; dpToPx converts it before it reaches the card
     * radius.
     */
    public void setRadiusPixel(int radiusDp){
        button_style_parent.setRadius(dpToPx(radiusDp));
    }

    public void setProgressVisibility(boolean val) {
        if (val) {
            button_progress.setVisibility(VISIBLE);
        }else {
            button_progress.setVisibility(GONE);
        }
    }

    public void setVectorIcon(final int rid) {
        button_icon.setImageResource(rid);
    }

    /**
     * Overridden to color the card instead of this layout's own background, so the card's rounded
     * shape carries the color.
     */
    @Override
    public void setBackgroundColor(int color) {
        button_style_parent.setCardBackgroundColor(color);
    }

    public void setTextColor(int color) {
        button_text.setTextColor(color);
    }

    /**
     * SRC_IN replaces the icon's colors with the given one while keeping its transparency, so the
     * icon's shape stays.
     */
    public void setIconColor(int color) {button_icon.setColorFilter(color, PorterDuff.Mode.SRC_IN); }

    public void setProgressColor(int color) {
        button_progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The content color goes to the icon, spinner and text together, so all three match against
     * the background.
     */
    public void setStyle(int backgroundColor, int contentColor) {

        setIconColor(contentColor);
        setBackgroundColor(backgroundColor);
        setProgressColor(contentColor);
        setTextColor(contentColor);
    }

    /**
     * These string overloads rely on Color.parseColor, which accepts forms such as #RRGGBB and
     * #AARRGGBB and throws IllegalArgumentException for a string it cannot parse.
     */
    public void setBackgroundColor(String colorCode) {
        button_style_parent.setCardBackgroundColor(Color.parseColor(colorCode));
    }

    public void setTextColor(String colorCode) {
        button_text.setTextColor(Color.parseColor(colorCode));
    }

    public void setIconColor(String colorCode) {
        button_icon.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN);
    }

    public void setProgressColor(String colorCode) {
        button_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(colorCode),
                PorterDuff.Mode.MULTIPLY);
    }

}
