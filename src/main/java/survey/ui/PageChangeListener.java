package survey.ui;

import androidx.viewpager.widget.ViewPager;

import com.cybenex.interactions.NewInteraction.SurveyActivity;

/**
 * Updates the progress display when a page is selected; scroll and state callbacks do nothing.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final SurveyActivity surveyActivity;

    /**
     * Constructor for PageChangeListener.
     * @param surveyActivity The SurveyActivity instance.
     */
    public PageChangeListener(SurveyActivity surveyActivity) {
        this.surveyActivity = surveyActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Intro pages have no question number, so they leave the progress display unchanged. The
        // position must be valid in the view model's question list.
        if (surveyActivity.getViewModel().getSurveyData().getQuestions().get(position).getType() != SurveyConstants.introType)
            surveyActivity.showProgressFor(surveyActivity.getModelState().getSurveyData().getQuestions().get(position).getQuestionNumber());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
