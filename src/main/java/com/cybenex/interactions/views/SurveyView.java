/*
 * Shows one survey interaction as a feed row and turns taps on its parts into presenter actions.
 * init inflates the row layout and caches its children. bind, which bindSurvey, setup and update
 * all call, creates an InteractionPresenter with this view as its InteractionListener; those
 * callbacks then set each part's visibility and text from the InteractionDetailsModel. onClick
 * maps each tappable child to a presenter method. When an item load ends, onItemLoaded or
 * onItemLoadFailed clears the model's loading flag, reports the change through the bound
 * presenter's callback and hides the button progress. A successful load also opens the next screen
 * for the survey.
 */
package com.cybenex.interactions.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources2.HubAppHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.base.ui.BaseActivity;
import app.interactions.callbacks2.ItemChangeListener;
import app.helpers.ImageLoader;
import app.interactions.callbacks.InteractionListener;
import app.interactions.survey.listeners.SurveyImageTarget;
import app.interactions.survey.listeners.SurveyRefreshCallback;
import app.interactions.presenter.InteractionPresenter;
import app.ui.DebouncedClickListener;

import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.NewInteraction.models.Incentives;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.interactions.NewInteraction.view.RelativeProcessButton;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.cybenex.socialfeed.view.ReadMoreTextView;
import com.cybenex.util.Utilities;

public class SurveyView extends RelativeLayout implements InteractionListener, View.OnClickListener
{
    public com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth ivImage;
    /**
     * Null until the first successful bind; update, onClick and the load callbacks all go through
     * it.
     */
    public InteractionPresenter presenter;
    public TextView tvAnonymous, tvPoint, tvTitle, tvRewards, tvSummary, tvLeaderboard, tvInternalShare;
    public ImageView ivPlay, ivResults, ivLeaderboard, ivInternalShare;
    public RelativeLayout rlInteractionListItemMedia;
    public ReadMoreTextView tvDescription;
    public Button btnStart;
    public LinearLayout llBottom, llLeaderboard, llSummary, llInternalShare;
    public View divider1, divider2;
    public RelativeProcessButton processButton;
    /**
     * Set only as a side effect of getCurrentActivity, and only when the context matches one of
     * its two activity types.
     */
    public String activityName = "";

    public SurveyView(Context context)
    {
        this(context, null);
    }

    public SurveyView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SurveyView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs, defStyle, 0);
    }

    public SurveyView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr)
    {
        super(context, attrs, defStyle, defStyleAttr);
        // All four constructors end here, so every instance inflates and caches its children.
        init(context);
    }

    public static InteractionPresenter getPresenter(SurveyView view)
    {
        return view.presenter;
    }

    public void bind(ItemChangeListener callback, InteractionDetailsModel interaction, int position)
    {
        try
        {
            // Replaced on every bind. onItemLoaded and onItemLoadFailed read the callback from the
            // most recently bound presenter and report the position the loading presenter passes.
            presenter = new InteractionPresenter(callback, this, interaction, position);
            presenter.bindView();
        } catch (Exception e)
        {
            // Errors are only printed; if the presenter constructor throws, the earlier presenter
            // stays in place.
            e.printStackTrace();
        }
    }

    /** The feed adapters bind a row under these names. */
    public void bindSurvey(ItemChangeListener callback, InteractionDetailsModel interaction, int position)
    {
        bind(callback, interaction, position);
    }

    public void setup(ItemChangeListener callback, InteractionDetailsModel interaction, int position)
    {
        bind(callback, interaction, position);
    }

    /**
     * Shows a changed interaction in the row bound before, with the same callback and position.
     */
    public void update(InteractionDetailsModel interaction)
    {
        // Before any bind there is no callback or position to reuse, so the call does nothing.
        if (presenter != null)
            bind(presenter.getCallback(), interaction, presenter.getCurrentPosition());
    }

    @Override
    public void onLoadStarted(InteractionDetailsModel surveyResult)
    {
        // Only the leaderboard strip is set here, with its visibility taken from the model's
        // gamification flag.
        llLeaderboard.setVisibility(surveyResult.getGamificationVisibility());
        llLeaderboard.setOnClickListener(new DebouncedClickListener(this));
    }

    /**
     * The branches are checked in order. A model showing both summary and submissions therefore
     * gets the results label and icon. A null getShowResultToUser() falls through to the last
     * branch, which hides the strip.
     */
    @Override
    public void onLoadFinished(InteractionDetailsModel surveyResult)
    {
        //summary and individual submission
        if (surveyResult.getShowResultToUser() != null && surveyResult.getShowResultToUser().isSummaryVisible() && surveyResult.getShowResultToUser().isSubmissionsVisible())
        {
            tvSummary.setText(getCurrentActivity().getString(StringResources.results_small));
            ivResults.setImageResource(DrawableIds.ic_results_svg);
            llSummary.setVisibility(VISIBLE);

        } else if (surveyResult.getShowResultToUser() != null && surveyResult.getShowResultToUser().isSummaryVisible())
        {
            tvSummary.setText(getCurrentActivity().getString(StringResources.summary));
            ivResults.setImageResource(DrawableIds.ic_summary);
            llSummary.setVisibility(VISIBLE);

        } else if (surveyResult.getShowResultToUser() != null && surveyResult.getShowResultToUser().isSubmissionsVisible())
        {

            tvSummary.setText(getCurrentActivity().getString(StringResources.title_submissions));
            ivResults.setImageResource(DrawableIds.ic_individualsubmission_svg);
            llSummary.setVisibility(VISIBLE);
        } else
        {
            llSummary.setVisibility(View.GONE);
        }
        // The listener is attached even when the strip is hidden, so it still works if a later
        // bind shows the strip.
        llSummary.setOnClickListener(new DebouncedClickListener(this));

    }

    @Override
    public void showHeader(InteractionDetailsModel surveyResult)
    {

        // A type2 value of 10 or 11 gives the button the take string, and every other value gives
        // it the submit string; both cases leave it clickable.
        if (surveyResult.getType2() == 11 || surveyResult.getType2() == 10)
        {
            btnStart.setText(StringResources.take);
            btnStart.setClickable(true);

        } else
        {
            btnStart.setText(StringResources.submit);
            btnStart.setClickable(true);

        }
        btnStart.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public void showDescription(InteractionDetailsModel interaction)
    {
        tvPoint.setVisibility(interaction.getIncentivesVisibility());
        if (interaction.getIncentivesVisibility() == VISIBLE)
        {
            // This is read only when incentives are visible, so a hidden incentive need not be
            // set. For 50 points the text is the get string, then 50, a space and the points
            // string.
            String value = getResources().getString(StringResources.get) + String.valueOf(interaction.getIncentives().getPoints()) + " " + getResources().getString(StringResources.points);
            tvPoint.setText(value);
        }
    }


    @Override
    public void showSubmissionData(InteractionDetailsModel interaction)
    {
        // The media container and the image follow the same flag, so a hidden image collapses its
        // frame too.
        rlInteractionListItemMedia.setVisibility(interaction.getImageVisibility());
        ivImage.setVisibility(interaction.getImageVisibility());

        if (interaction.getImageVisibility() == VISIBLE)
        {
            // Only this branch reads getImage(), so a model with a hidden image need not carry
            // one.
            loadImage(interaction.getImage().getImageUrl(), ivImage);
        } else
        {
            loadImage("", ivImage);
        }


        ivImage.setOnClickListener(new DebouncedClickListener(this));

    }

    @Override
    public void showSummaryData(InteractionDetailsModel interaction)
    {
        // Visibility is applied first. An empty or null description skips setTextWithReadMore and
        // leaves the view's earlier text in place.
        tvDescription.setVisibility(interaction.getDescriptionVisibility());

        if (!TextUtils.isEmpty(interaction.getDescription()))
        {
            tvDescription.setTextWithReadMore(interaction.getDescription());
        }
    }

    @Override
    public void showTitle(InteractionDetailsModel interaction)
    {
        tvTitle.setVisibility(interaction.getTitleVisibility());
        tvTitle.setText(interaction.getTitle());
        tvTitle.setOnClickListener(new DebouncedClickListener(this));


    }

    @Override
    public void showRewardInfo(InteractionDetailsModel interaction)
    {
        // The first divider shows when gamification, show-result or leaderboard is visible, or
        // chat is enabled for the current activity. It is gone only when all four are off.
        if (interaction.getGamificationVisibility() == VISIBLE || interaction.getShowResultVisibility() == VISIBLE
                || interaction.getLeaderboardVisibility() == VISIBLE
                || HubAppHelper.isChatEnabled(getCurrentActivity()))
        {
            divider1.setVisibility(VISIBLE);
        } else
        {
            divider1.setVisibility(GONE);
        }

    }

    @Override
    public void showFooter(InteractionDetailsModel interaction)
    {
        tvRewards.setVisibility(interaction.getTypedIncentiveVisibility());
        // A null incentives object, or any other incentive type, takes the else branch and shows
        // the generic rewards string. getValue() is read only in the matching branch.
        if (interaction.getIncentives() != null && interaction.getIncentives().getType() == Incentives.IncentiveType.TANGO_REWARD.value())
        {
            String value = getResources().getString(StringResources.get) + interaction.getIncentives().getValue() + " " + getResources().getString(StringResources.reward);
            tvRewards.setText(value);
        } else
        {
            tvRewards.setText(getResources().getString(StringResources.get_rewards));
        }

    }

    @Override
    public void setCapColor(InteractionDetailsModel interaction)
    {
    }

    @Override
    public void setCapIcon(InteractionDetailsModel interaction)
    {
    }

    @Override
    public void showCapPoints(InteractionDetailsModel interaction)
    {
        // Only the anonymous label is set here, from the model's submission visibility.
        tvAnonymous.setVisibility(interaction.getSubmissionVisibility());
    }

    @Override
    public Activity getCurrentActivity()
    {
        AppContentActivity activity = null;
        BaseActivity dashboardActivity = null;
        // AppContentActivity is checked first, so a context matching both types is returned as an
        // AppContentActivity. Any other context gives null and leaves activityName unchanged.
        if (getContext() instanceof AppContentActivity)
        {
            activity = (AppContentActivity) getContext();
            activityName = AppContentActivity.class.getName();
        } else if (getContext() instanceof DashboardActivity)
        {
            dashboardActivity = (DashboardActivity) getContext();
            activityName = DashboardActivity.class.getName();

        }
        if (activity != null)
        {
            return activity;
        } else
        {
            return dashboardActivity;
        }
    }

    public String getCurrentActivityName()
    {
        return activityName;
    }

    @Override
    public void hideProgress()
    {
        // Sets the internal-share strip from whether chat is enabled for the current activity. The
        // listener is attached in both cases.
        if (HubAppHelper.isChatEnabled(getCurrentActivity()))
        {
            llInternalShare.setVisibility(VISIBLE);
        } else
        {
            llInternalShare.setVisibility(GONE);
        }


        llInternalShare.setOnClickListener(new DebouncedClickListener(this));

    }

    public final void init(Context context)
    {
        try
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with this as the root, so view and this are the same object. The mixed
            // view.findViewById and this.findViewById lookups therefore search the same children.
            View view = inflater.inflate(LayoutIds.view_interaction_item, this);
            btnStart = (Button) view.findViewById(ViewIds.btnStart);
            processButton = (RelativeProcessButton) view.findViewById(ViewIds.processButton);
            // Both the process button and its inner button get listeners, and onClick treats
            // either one as a start tap.
            processButton.setOnClickListener(new DebouncedClickListener(this));
            processButton.getButton().setOnClickListener(new DebouncedClickListener(this));

            divider1 = view.findViewById(ViewIds.divider1);
            divider2 = view.findViewById(ViewIds.divider2);

            llLeaderboard = (LinearLayout) this.findViewById(ViewIds.llLeaderboard);
            ivLeaderboard = (ImageView) view.findViewById(ViewIds.ivLeaderboard);
            tvLeaderboard = (TextView) this.findViewById(ViewIds.tvLeaderboard);

            llSummary = (LinearLayout) this.findViewById(ViewIds.llSummary);
            ivResults = (ImageView) view.findViewById(ViewIds.ivResults);
            tvSummary = (TextView) this.findViewById(ViewIds.tvSummary);

            llInternalShare = (LinearLayout) this.findViewById(ViewIds.llInternalShare);
            ivInternalShare = (ImageView) view.findViewById(ViewIds.ivInternalShare);
            tvInternalShare = (TextView) this.findViewById(ViewIds.tvInternalShare);

            llBottom = (LinearLayout) view.findViewById(ViewIds.llBottom);
            tvAnonymous = (TextView) view.findViewById(ViewIds.tvAnonymous);
            tvPoint = (TextView) view.findViewById(ViewIds.tvPoints);
            tvRewards = (TextView) view.findViewById(ViewIds.tvRewards);
            ivImage = (com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth) view.findViewById(ViewIds.ivImage);
            ivPlay = (ImageView) view.findViewById(ViewIds.ivPlay);

            rlInteractionListItemMedia = (RelativeLayout) view.findViewById(ViewIds.rlInteractionListItemMedia);

            tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);

            tvDescription = (ReadMoreTextView) view.findViewById(ViewIds.tvDescription);
            // The read-more link goes to SurveyRefreshCallback rather than to onClick.
            tvDescription.setReadMoreOnClickListener(new SurveyRefreshCallback(this));

        } catch (Exception e)
        {
            // A failure stops the lookups where it happened, leaving the later fields null, and is
            // only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLoaded(InteractionDetailsModel interactionDetailsModel, int position)
    {
        // The loading flag is cleared and the change is reported with the passed position before
        // any screen is started.
        interactionDetailsModel.setLoading(false);
        presenter.getCallback().onItemChanged(9, interactionDetailsModel, position);
        if (interactionDetailsModel != null)
        {
            Intent intent = null;
            //pick reportees first when required, else the welcome screen
            if (interactionDetailsModel.getSubmissions() != null && interactionDetailsModel.getSubmissions().hasReportees())
            {
                intent = new Intent(getContext(), SurveyPickReporteesActivity.class);
            } else
            {

                intent = new Intent(getContext(), ActivityInteractionWelcome.class);
            }
            // The next screen receives the interaction id, the title as label and the whole model
            // under these keys.
            intent.putExtra("SELECTED_INTERACTION_ID", interactionDetailsModel.getId());
            intent.putExtra("LABEL", interactionDetailsModel.getTitle());
            intent.putExtra("SURVEY_DATA_RESULT", interactionDetailsModel);
            getCurrentActivity().startActivity(intent);
        }
        // The button progress is hidden only after the next activity has been started.
        processButton.setProgressVisibility(false);
    }

    @Override
    public void onItemLoadFailed(InteractionDetailsModel interactionDetailsModel, int position)
    {
        // Does the same reporting as onItemLoaded, but without opening any screen.
        interactionDetailsModel.setLoading(false);
        presenter.getCallback().onItemChanged(9, interactionDetailsModel, position);
        processButton.setProgressVisibility(false);
    }

    public void checkLoading(InteractionDetailsModel interactionDetailsModel)
    {
        interactionDetailsModel.isLoading();
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // Views are matched by identity in this order. A view that matches none of them,
            // including the description, does nothing.
            if (view == tvTitle)
            {
                presenter.onWelcomeClicked();
            } else if (view == ivImage)
            {
                // image clicks are ignored
            } else if (view == btnStart || view == processButton || view == processButton.getButton())
            {
                presenter.onWelcomeClicked();
            } else if (view == llSummary)
            {
                // The summary strip, which onLoadFinished labels as results, summary or
                // submissions, calls openSubmission. The leaderboard strip calls openSummary, and
                // the internal-share strip calls closeSurvey.
                presenter.openSubmission();
            } else if (view == llLeaderboard)
            {
                presenter.openSummary();
            } else if (view == llInternalShare)
            {
                presenter.closeSurvey();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void setUpPointsSubmissionRewardLayout(InteractionDetailsModel interactionDetailsModel)
    {
        // The bottom bar is gone only when the submission, incentive and typed-incentive items are
        // all not visible, so an empty bar takes no space.
        if (interactionDetailsModel.getSubmissionVisibility() == VISIBLE || interactionDetailsModel.getIncentivesVisibility() == VISIBLE || interactionDetailsModel.getTypedIncentiveVisibility() == VISIBLE)
        {
            llBottom.setVisibility(VISIBLE);
        } else
        {
            llBottom.setVisibility(GONE);
        }

    }

    @Override
    public void setUpPointsSubmissionRewardUi(InteractionDetailsModel interactionDetailsModel)
    {

    }

    public void clearImage()
    {
        try
        {
            if (ivImage != null)
            {
                // Clearing through Glide first cancels any pending request for this view, so a
                // late load does not refill it. Both the drawable and the bitmap are then dropped,
                // and the divider color shows as the background.
                com.bumptech.glide.Glide.with(ivImage.getContext()).clear(ivImage);
                ivImage.setImageDrawable(null);
                ivImage.setImageBitmap(null);
                ivImage.setBackgroundColor(getResources().getColor(ColorResources.view_divider_color));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public final void loadImage(String url, ListAspectRatioImageViewWithFixedWidth imageView)
    {
        // Uses this row's own context for the load.
        loadImage(getContext(), url, imageView);
    }

    public void loadImage(Context context, String url, final ListAspectRatioImageViewWithFixedWidth imageView) {
        try {
            new SurveyImageTarget(this, imageView);
            // Failures during the load are logged, not thrown to the caller.
            ImageLoader.loadListImage(context,url,imageView);
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

}
