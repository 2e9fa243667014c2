/*
 * Kotlin function for slider position updates. It turns the fraction into a whole-number label,
 * stores it as the selected value, shows it in the bubble, and marks that the slider has been
 * moved.
 */
package app.ui.upload;

import com.cybenex.interactions.NewInteraction.customview.SliderView;

import java.text.NumberFormat;

public class SliderBubbleFormatter implements kotlin.jvm.functions.Function1<Float, kotlin.Unit> {

    public final SliderView sliderView;

    public SliderBubbleFormatter(SliderView sliderView) {
        this.sliderView = sliderView;
    }

    @Override
    public kotlin.Unit invoke(Float fraction) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        // Rounds half-even with no decimals: min 10, range 90 and fraction 0.5 give "55". Grouping
        // follows the default locale, so 1500 can show as "1,500".
        String val = numberFormat.format(sliderView.min +
                sliderView.range * fraction);
        SliderView.assignSelectedVal(sliderView, val);
        SliderView.fluidSliderOf(sliderView).setBubbleText(val);
        SliderView.assignSlide(sliderView, true);
        return kotlin.Unit.INSTANCE;
    }
}
