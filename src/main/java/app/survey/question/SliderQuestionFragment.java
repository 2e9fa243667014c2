/*
 * Slider question screen. It inflates a SliderView above the question content, styles it with the
 * theme's button colours, and sets its labels and range from the question. Skip and next are wired
 * to slider-specific listeners, and SliderSubmitListener later reads the slider's slide flag and
 * selected value.
 */
package app.survey.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.DebouncedClickListener;
import app.resources2.LayoutIds;
import app.theme.ThemeUtils;

import com.cybenex.interactions.NewInteraction.customview.SliderView;

public class SliderQuestionFragment extends QuestionInfoFragment {
    public SliderView slider;

    public static SliderQuestionFragment newInstance(Bundle args) {
        SliderQuestionFragment fragment = new SliderQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        slider = (SliderView) inflater.inflate(LayoutIds.fragment_slider_view, null);
        llQuestionContent.addView(slider, 0);
        // The bar and the bubble use the button background and foreground colours in opposite
        // roles, so each text contrasts with its fill.
        slider.setBarColor(ThemeUtils.getButtonBackgroundColor(getContext()));
        slider.setBarTextColor(ThemeUtils.getButtonForegroundColor(getContext()));
        slider.setBubbleColor(ThemeUtils.getButtonForegroundColor(getContext()));
        slider.setBubbleTextColor(ThemeUtils.getButtonBackgroundColor(getContext()));
        slider.setMaxText(viewModel.getQuestion().getMaxLabel());
        slider.setMinText(viewModel.getQuestion().getMinLabel());
        slider.setRange(viewModel.getQuestion().getScaleMin(), viewModel.getQuestion().getScaleMax());
        // For a scale starting at 1, the fluid slider is put back at position 0.
        if (viewModel.getQuestion().getScaleMin() == 1)
            slider.getFluidSlider().setPosition(0);
        // Clearing the slide flag makes SliderSubmitListener treat the question as unanswered
        // until isSlide reports true.
        slider.setSlide(false);

        btnSkip.setOnClickListener(new DebouncedClickListener(new SliderSkipListener(this)));
        btnNext.setOnClickListener(new DebouncedClickListener(new SliderSubmitListener(this)));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init has no error handling of its own, so any failure in it is caught and printed here.
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



}
