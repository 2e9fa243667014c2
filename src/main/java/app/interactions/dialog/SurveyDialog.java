/*
 * Shows a non-cancelable dialog in which the user picks between a survey's summary and its
 * submission, and the choice is reported to a SurveyDialogListener. onCreate removes the window
 * title, sets the survey_dialog layout, makes the dialog non-cancelable, and then runs prepare and
 * initViews in that order. initViews looks up the views, themes them with toolbar and button
 * colours, and shows or hides the title. Every clickable view is routed into onClick, which
 * identifies the tapped view by reference, calls the listener with the stored interaction, and
 * then dismisses the dialog.
 */
package app.interactions.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.interactions.NewInteraction.models.InteractionDetailsModel;

public class SurveyDialog extends Dialog implements View.OnClickListener {
    public Activity context;
    /**
     * May be null. In that case the summary and submission taps match no branch in onClick, so
     * only the close icon can dismiss the dialog.
     */
    public SurveyDialogListener listener;

    /**
     * Handed back unchanged to the listener. A null value is allowed and simply hides the title.
     */
    public InteractionDetailsModel interaction;

    public ImageView ivClose;
    public RelativeLayout rlTitle;
    public TextView tvTitle;
    public Button btnSummary;
    public Button btnSubmission;

    public LinearLayout llSummary;
    public ImageView ivSummary;
    public TextView tvSummary;

    public LinearLayout llSubmission;
    public ImageView ivSubmission;
    public TextView tvSubmission;


    public SurveyDialog(Activity context, SurveyDialogListener listener, InteractionDetailsModel interaction) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.interaction = interaction;
    }

    public final void prepare(){

    }

    /**
     * Must run after setContentView, because findViewById searches the layout set in onCreate. The
     * casts throw if a view ID is missing or has a different type.
     */
    public final void initViews(){
        ivClose = (ImageView) findViewById(ViewIds.ivImageClose);
        // Each clickable view gets a DebouncedClickListener built from the onClick method
        // reference, so every tap is dispatched by the identity checks in onClick.
        ivClose.setOnClickListener(new DebouncedClickListener(this::onClick));

        rlTitle = (RelativeLayout) findViewById(ViewIds.titleLayout);
        tvTitle = (TextView) findViewById(ViewIds.titleTextView);

        btnSubmission = (Button) findViewById(ViewIds.btnSubmission);
        btnSummary = (Button) findViewById(ViewIds.btnSummary);

        llSummary = (LinearLayout) findViewById(ViewIds.llSummary);
        ivSummary = (ImageView) findViewById(ViewIds.ivSummary);
        tvSummary = (TextView) findViewById(ViewIds.tvSummary);

        llSubmission = (LinearLayout) findViewById(ViewIds.llSubmission);
        ivSubmission = (ImageView) findViewById(ViewIds.ivSubmission);
        tvSubmission = (TextView) findViewById(ViewIds.tvSubmission);

        btnSubmission.setOnClickListener(new DebouncedClickListener(this::onClick));
        btnSummary.setOnClickListener(new DebouncedClickListener(this::onClick));
        // The two buttons are wired to onClick but hidden. The visible targets are the llSummary
        // and llSubmission rows, which onClick treats exactly like the buttons.
        btnSubmission.setVisibility(View.GONE);
        btnSummary.setVisibility(View.GONE);



        llSummary.setOnClickListener(new DebouncedClickListener(this::onClick));
        llSubmission.setOnClickListener(new DebouncedClickListener(this::onClick));

        // The title strip uses the toolbar background colour, and the title text and close icon
        // use the toolbar foreground colour.
        rlTitle.setBackgroundColor(ThemeUtils.getToolbarBackgroundColor(getContext()));
        tvTitle.setTextColor(ThemeUtils.getToolbarForegroundColor(getContext()));
        ivClose.setColorFilter(ThemeUtils.getToolbarForegroundColor(getContext()));

        ThemeUtils.setBackgroundAndTextColor(btnSubmission, ThemeUtils.getButtonBackgroundColor(getContext()), ThemeUtils.getButtonForegroundColor(getContext()));
        ThemeUtils.setBackgroundAndTextColor(btnSummary, ThemeUtils.getButtonBackgroundColor(getContext()), ThemeUtils.getButtonForegroundColor(getContext()));

        // The option rows draw an outline: the button background colour is reused for the border,
        // the icon tint and the text, rather than as a fill.
        ThemeUtils.setBorderColor(llSummary, ThemeUtils.getButtonBackgroundColor(context));
        ThemeUtils.setBorderColor(llSubmission, ThemeUtils.getButtonBackgroundColor(context));

        ivSummary.setColorFilter(ThemeUtils.getButtonBackgroundColor(context));
        ivSubmission.setColorFilter(ThemeUtils.getButtonBackgroundColor(context));
        tvSummary.setTextColor(ThemeUtils.getButtonBackgroundColor(context));
        tvSubmission.setTextColor(ThemeUtils.getButtonBackgroundColor(context));


        // The title is shown only when there is an interaction with a non-empty title; otherwise
        // the view is GONE, so no empty text line takes up space.
        if(interaction != null && !TextUtils.isEmpty(interaction.getTitle())){
            tvTitle.setText(interaction.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses without calling the listener. For the two choices, the listener
        // is called first and dismiss comes after it.
        if( v == ivClose){
            dismiss();
        } else if( (v == btnSubmission || v== llSubmission) && listener != null){
            listener.onSubmitClicked(interaction);
            dismiss();
        } else if( (v == btnSummary || v== llSummary) && listener != null){
            listener.onSummaryClicked(interaction);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.survey_dialog);
        // Back presses and outside touches will not dismiss the dialog, so the close icon or a
        // choice is the only exit.
        setCancelable(false);
        prepare();
        initViews();
    }
}
