/*
 * Wraps an inflated slider layout in a RelativeLayout. Every constructor funnels into init, which
 * inflates the layout into this view, finds the two label TextViews and the FluidSlider, loads
 * default colors, and then calls applyConfig to push colors, end texts and the starting position
 * onto the slider. setRange changes the bounds and reapplies everything, while the color setters
 * only store values. selectedVal and slide are shared with a SliderBubbleFormatter, installed as
 * the position listener, through the static accessors.
 */
package com.cybenex.interactions.NewInteraction.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.upload.SliderBubbleFormatter;

public class SliderView extends RelativeLayout {
    public TextView tvMaxValText;
    public TextView tvMinValText;
    public FluidSlider fluidSlider;

    public int bubbleColor;
    public int bubbleTextColor;
    public int barColor;
    public int barTextColor;
    public int min = 0;
    public int max = 10;
    /**
     * Computed once from the initializers, so it starts at 10; only setRange keeps it in step with
     * min and max afterwards.
     */
    public int range = max - min;
    /**
     * Holds the chosen value as text and starts at the minimum, so it is "0" by default.
     */
    public String selectedVal = ""+min;
    public boolean slide = false;

    public boolean isSlide() {
        return slide;
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Field initializers have already run at this point, so init and applyConfig see min 0 and
        // max 10.
        init();
    }

    /**
     * Builds a new SliderBubbleFormatter on each call, replacing the previous position listener.
     * It then reapplies the stored colors, moves the slider to min and labels its ends with min
     * and max; after setRange(1, 5) the ends read "1" and "5".
     */
    public void applyConfig() {
        SliderBubbleFormatter sliderBubbleFormatter=new SliderBubbleFormatter(this);
        fluidSlider.setPositionListener(sliderBubbleFormatter);
        fluidSlider.setColorBubble(bubbleColor);
        fluidSlider.setColorBar(barColor);
        fluidSlider.setColorBarText(barTextColor);
        fluidSlider.setColorBubbleText(bubbleTextColor);

        fluidSlider.setPosition(min);

        fluidSlider.setStartText(String.valueOf(min));
        fluidSlider.setEndText(String.valueOf(max));
    }

    public FluidSlider getFluidSlider() {
        return fluidSlider;
    }

    public String getSelectedVal() {
        return selectedVal;
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated views to this layout, so the lookups
        // below search inside it.
        View view = inflater.inflate(LayoutIds.layout_slider, this);
        tvMinValText = view.findViewById(ViewIds.tvMinValText);
        tvMaxValText = view.findViewById(ViewIds.tvMaxValText);
        bubbleColor = ContextCompat.getColor(getContext(), ColorResources.white);
        barColor = ContextCompat.getColor(getContext(), ColorResources.blue_default);
        barTextColor =ContextCompat.getColor(getContext(), ColorResources.white);
        bubbleTextColor =ContextCompat.getColor(getContext(), ColorResources.black);

        fluidSlider = findViewById(ViewIds.fluidSlider);

        applyConfig();
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        this.range = max - min;
        // Resets the selection to the new minimum, so setRange(1, 5) gives range 4 and selectedVal
        // "1" before applyConfig runs.
        this.selectedVal = ""+min;
        applyConfig();
    }

    /**
     * Like the other color setters, this only stores the value; the slider shows it after
     * applyConfig runs again, for example through setRange.
     */
    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setBarTextColor(int barTextColor) {
        this.barTextColor = barTextColor;
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public void setBubbleTextColor(int bubbleTextColor) {
        this.bubbleTextColor = bubbleTextColor;
    }

    public void setMaxText(String text) {
        tvMaxValText.setText(text);
    }

    public void setMaxTextColor(int color) {
        tvMaxValText.setTextColor(color);
    }

    public void setMinText(String text) {
        tvMinValText.setText(text);
    }

    public void setMinTextColor(int color) {
        tvMinValText.setTextColor(color);
    }

    public void setSelectedVal(String selectedVal) {
        this.selectedVal = selectedVal;
    }

    /**
     * Accessors the bubble formatter uses.
     */
    public static void assignSelectedVal(SliderView view, String value) {
        view.selectedVal = value;
    }

    public static FluidSlider fluidSliderOf(SliderView view) {
        return view.fluidSlider;
    }

    public static void assignSlide(SliderView view, boolean slide) {
        view.slide = slide;
    }
}
