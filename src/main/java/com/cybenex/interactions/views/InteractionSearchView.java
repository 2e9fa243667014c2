/*
 * Shows one interaction as a search result row made of a rounded image, a title and a description.
 * Construction inflates the row layout into this view and caches those three child views. bind
 * then creates an InteractionPresenter with this view as its InteractionListener; of those
 * callbacks, only showTitle, showSummaryData and showSubmissionData fill anything in. Taps on the
 * title, image or description go through onClick to the presenter's welcome action, while a tap on
 * the row itself goes to a SearchViewClickListener. The presenter field is the shared state, and
 * each bind replaces it.
 */
package com.cybenex.interactions.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.interactions.callbacks2.ItemChangeListener;
import app.helpers.ImageLoader;
import app.interactions.callbacks.InteractionListener;
import app.interactions.survey.listeners.SearchViewClickListener;
import app.interactions.presenter.InteractionPresenter;
import app.ui.DebouncedClickListener;

import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;
import com.cybenex.util.Utilities;

public class InteractionSearchView extends RelativeLayout implements InteractionListener, View.OnClickListener
{
    public TextView tvTitle;
    public TextView tvDescription;
    public com.cybenex.util.roundedimageview.RoundedImageView ivInteractionImage;

    /**
     * Null until the first successful bind; onClick and getPresenter use whichever presenter was
     * bound last.
     */
    public InteractionPresenter presenter;

    /**
     * Stays empty until getCurrentActivity finds a DashboardActivity context, so
     * getCurrentActivityName returns a name only after that call has run.
     */
    public String activityName = "";

    public InteractionSearchView(Context context)
    {
        this(context, null);
    }

    public InteractionSearchView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public InteractionSearchView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs, defStyle, 0);
    }

    public InteractionSearchView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr)
    {
        super(context, attrs, defStyle, defStyleAttr);
        // All four constructors end here, so every instance inflates its layout however it is
        // created.
        init(context);
    }

    public static InteractionPresenter getPresenter(InteractionSearchView view)
    {
        return view.presenter;
    }

    /**
     * If the presenter constructor throws, the previous presenter, or null, stays in place; if
     * bindView throws, the new presenter is kept. Either way the error is only logged.
     */
    public void bind(ItemChangeListener callback, InteractionDetailsModel interaction, int position)
    {
        try
        {
            presenter = new InteractionPresenter(callback, this, interaction, position);
            presenter.bindView();
        } catch (Exception e)
        {
            Utilities.Log(e);
        }
    }

    @Override
    public void onLoadStarted(InteractionDetailsModel interaction)
    {


    }

    @Override
    public void onLoadFinished(InteractionDetailsModel interaction)
    {

    }

    @Override
    public void onItemLoaded(InteractionDetailsModel interaction, int shareId)
    {

    }

    @Override
    public void onItemLoadFailed(InteractionDetailsModel interaction, int shareId)
    {

    }

    @Override
    public void showCapPoints(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void showHeader(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void showDescription(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void showSummaryData(InteractionDetailsModel interactionDetailsModel)
    {
        try
        {
            tvDescription.setVisibility(interactionDetailsModel.getDescriptionVisibility());
            tvDescription.setText(interactionDetailsModel.getDescription());
            // The description takes this view as its listener directly, without the debounce
            // wrapper used for the title and image, so each repeated tap reaches onClick.
            tvDescription.setOnClickListener(this);

        } catch (Exception e)
        {
            Utilities.Log(e);
        }
    }

    @Override
    public void showSubmissionData(InteractionDetailsModel interactionDetailsModel)
    {
        ivInteractionImage.setVisibility(interactionDetailsModel.getImageVisibility());
        ivInteractionImage.setVisibility(interactionDetailsModel.getImageVisibility());

        // Only this branch reads getImage(), so a model whose image is hidden need not carry an
        // image object.
        if (interactionDetailsModel.getImageVisibility() == VISIBLE)
        {
            ImageLoader.getInstance().loadInto(getContext(), interactionDetailsModel.getImage().getImageUrl(), ivInteractionImage);
        } else
        {
            ImageLoader.getInstance().loadInto(getContext(), "", ivInteractionImage);
        }


        ivInteractionImage.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public void showTitle(InteractionDetailsModel interactionDetailsModel)
    {
        tvTitle.setVisibility(interactionDetailsModel.getTitleVisibility());
        tvTitle.setText(interactionDetailsModel.getTitle());
        tvTitle.setOnClickListener(new DebouncedClickListener(this));


    }

    @Override
    public void showRewardInfo(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void showFooter(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void setCapColor(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void setCapIcon(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void setUpPointsSubmissionRewardLayout(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public void setUpPointsSubmissionRewardUi(InteractionDetailsModel interactionDetailsModel)
    {

    }

    @Override
    public Activity getCurrentActivity()
    {
        // Any context that is not a DashboardActivity gives null and leaves activityName
        // unchanged.
        DashboardActivity activity = null;

        if (getContext() instanceof DashboardActivity)
        {
            activity = (DashboardActivity) getContext();
            activityName = DashboardActivity.class.getName();

        }


        return activity;
    }

    public String getCurrentActivityName()
    {
        return activityName;
    }

    @Override
    public void hideProgress()
    {

    }

    public final void init(Context context)
    {
        try
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Passing this as the root attaches the inflated children to this view and returns
            // this view, so the lookups below search its own children.
            View view = inflater.inflate(LayoutIds.view_interaction_search_item, this);

            ivInteractionImage = (com.cybenex.util.roundedimageview.RoundedImageView) view.findViewById(ViewIds.ivInteractionImage);
            tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
            tvDescription = (TextView) view.findViewById(ViewIds.tvDescription);
            // Taps on the row that no child listener handles go to SearchViewClickListener, not to
            // onClick below.
            this.setOnClickListener(new DebouncedClickListener(new SearchViewClickListener(this)));
        } catch (Exception e)
        {
            // If inflation or a lookup fails, the error is logged and the fields not yet assigned
            // stay null.
            Utilities.Log(e);
        }

    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // Views are compared by identity, so only the three cached children trigger the
            // welcome action. Before any bind the presenter is null, and the resulting exception
            // is logged.
            if (view == tvTitle || view == ivInteractionImage || view == tvDescription)
            {
                presenter.onWelcomeClicked();
            }
        } catch (Exception e)
        {
            Utilities.Log(e);
        }

    }
}
