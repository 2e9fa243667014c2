/*
 * Shows a recognition template in a bottom sheet: its image, title and description, a points box
 * and/or a reward box, and a submit button that hands the template back to the host activity. The
 * template travels in the arguments bundle, so onCreate can read it back after the framework
 * rebuilds the dialog. onCreateView inflates the layout, and init binds the views, installs
 * debounced click handlers that all route to onClick, and calls populateViews. The sheet is forced
 * fully open each time it is shown, and tapping the reward box opens the reward details screen
 * when the template carries a reward object.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.helpers.ImageLoader;
import app.ui.DebouncedClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cybenex.content.new_models.RecognitionTemplet;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.util.Utilities;

public class RecognitionDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public View view;
    public ListAspectRatioImageViewWithFixedWidth typeImage;
    public TextView titleText, captionText, pointsText, mTvPointLabel,rewardTitle;
    public FrameLayout pointsLayout,rewardLayout;
    public View centerView;
    public ImageView closeButton,rewardImage;
    public Button submitButton;
    /**
     * Set only when the host activity implements RecognitionListener; otherwise it stays null.
     */
    public RecognitionListener listener;
    /**
     * The host activity, used for string lookups, for the close icon's theme color and for
     * starting the reward details screen.
     */
    public Activity mContext;
    public RecognitionTemplet recognitionTemplet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog rebuilt by the framework (rotation, process restore) has only its arguments:
        // the template comes from them and the activity is the current host.
        mContext = getActivity();
        if (mContext instanceof RecognitionListener) {
            listener = (RecognitionListener) mContext;
        }
        // Needs an arguments bundle: the two-argument constructor sets one, and the framework
        // restores it when it rebuilds the dialog.
        recognitionTemplet = getArguments().getParcelable("extra_recognition_templet");
    }

    /** For the framework, which rebuilds the dialog through this constructor. */
    public RecognitionDialog() {
    }

    /**
     * The template is also kept in the arguments, so a dialog rebuilt by the framework through the
     * no-argument constructor has it again in onCreate.
     */
    public RecognitionDialog(Activity activity, RecognitionTemplet recognitionTemplet) {
        mContext = activity;
        this.recognitionTemplet = recognitionTemplet;
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_recognition_templet", recognitionTemplet);
        setArguments(bundle);
        if (mContext instanceof RecognitionListener) {
            listener = (RecognitionListener) mContext;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment producing a BottomSheetDialog, which the
        // show listener needs in order to find the sheet's container.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface ->
        {
            // Runs on every show: design_bottom_sheet is the material library's container for the
            // sheet content, and its behavior decides how far the sheet opens.
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout)
                    (((BottomSheetDialog)
                            dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet)));
            // The peek height is the full display height in pixels, so even the collapsed state
            // covers the whole height; together with STATE_EXPANDED the sheet opens fully instead
            // of at the default partial height.
            bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.dialog_recognition_type, container, false);
        // Any exception while binding is logged and the inflated view is still returned, so the
        // dialog shows with whatever was bound before the failure.
        try {
            init();
        } catch (Exception e) {
            Utilities.Log(e);
        }
        return view;
    }

    public final void init() throws Exception {
        typeImage = view.findViewById(ViewIds.ivRecognitionType);
        titleText = view.findViewById(ViewIds.tvTitle);
        captionText = view.findViewById(ViewIds.tvCaption);
        pointsText = view.findViewById(ViewIds.tvPoint);
        mTvPointLabel = view.findViewById(ViewIds.mTvPointLabel);
        rewardTitle =view.findViewById(ViewIds.tvRewardTitle);
        pointsLayout = view.findViewById(ViewIds.rlPoint);
        rewardLayout = view.findViewById(ViewIds.rlReward);
        centerView =view.findViewById(ViewIds.centerView);
        closeButton = view.findViewById(ViewIds.ivClose);
        submitButton = view.findViewById(ViewIds.btnSubmit);
        rewardImage=view.findViewById(ViewIds.ivReward);

        // MULTIPLY blends the theme's button background color with the icon's pixels, which tints
        // the close icon.
        closeButton.setColorFilter(ThemeUtils.getButtonBackgroundColor(mContext), PorterDuff.Mode.MULTIPLY);

        // Each view gets a DebouncedClickListener wrapping this dialog, so all three taps end in
        // onClick, which tells the views apart by identity.
        closeButton.setOnClickListener(new DebouncedClickListener(this));
        submitButton.setOnClickListener(new DebouncedClickListener(this));
        rewardLayout.setOnClickListener(new DebouncedClickListener(this));

        ThemeUtils.setBackgroundAndTextColor(submitButton,
                ThemeUtils.getButtonBackgroundColor(getContext()),
                ThemeUtils.getButtonForegroundColor(getContext()));

        // Runs last because it writes into the views looked up above.
        populateViews();
    }

    /**
     * Fills the views from recognitionTemplet; none of the four steps depends on another.
     */
    public final void populateViews() throws Exception {
        loadImage();
        showTitle();
        showDescription();
        showReward();
    }

    public final void loadImage() {
        // TextUtils.isEmpty treats null as empty, so a missing URL hides the image view as well.
        if (!TextUtils.isEmpty(recognitionTemplet.getImageUrl())) {
            // The image is delivered to an ImageTarget that holds this dialog, not loaded straight
            // into typeImage.
            ImageTarget imageTarget = new ImageTarget(this);
            typeImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadIntoTarget(getContext(), recognitionTemplet.getImageUrl(), imageTarget);
        } else {
            typeImage.setVisibility(View.GONE);
        }
    }

    public final void showTitle() {
        titleText.setText(recognitionTemplet.getTitle());
    }

    public final void showDescription() {
        // The caption is made visible only here; with no description it keeps whatever visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(recognitionTemplet.getDescription())) {
            captionText.setVisibility(View.VISIBLE);
            captionText.setText(recognitionTemplet.getDescription());
        }
    }

    /*
    Shows the points box, the reward box or both, depending on what the template carries.
    A reward type of 2 has no reward object; the template's value is shown as the reward text.*/
    public final void showReward() {
        // Branches are tried in order and only the first match runs: points with a reward object,
        // points with type 2, type 2 alone, points alone, then a reward object alone. For example,
        // 5 points, no reward object and type 2 take the second branch: both boxes show, the count
        // reads 5 with the plural label, and the reward box shows getValue(). Zero points, no
        // reward object and any other type match no branch, so both boxes keep the layout's
        // visibility.
        if (recognitionTemplet.getPoint() != 0 && recognitionTemplet.getReward() != null) {
            pointsLayout.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.VISIBLE);
            // centerView is shown only in the branches where both boxes appear.
            centerView.setVisibility(View.VISIBLE);
            pointsText.setText(String.valueOf(recognitionTemplet.getPoint()));
            // Exactly 1 takes the singular label; every other nonzero count, negatives included,
            // takes the plural.
            if (recognitionTemplet.getPoint() == 1) {
                mTvPointLabel.setText(mContext.getString(StringResources.point));
            } else {
                mTvPointLabel.setText(mContext.getString(StringResources.points));
            }
            // With a reward image, the title is kept to two lines at the bottom of the box so the
            // image stays visible above it; without one, the image is cleared and the title may
            // use four lines centered in the box.
            if (!TextUtils.isEmpty(recognitionTemplet.getReward().getImageUrl())) {
                ImageLoader.getInstance().loadInto(getContext(), recognitionTemplet.getReward().getImageUrl(), rewardImage);
                rewardTitle.setMaxLines(2);
                rewardTitle.setEllipsize(TextUtils.TruncateAt.END);
                rewardTitle.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
                FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity=Gravity.BOTTOM;
                rewardTitle.setLayoutParams(params);
            } else {
                rewardImage.setImageDrawable(null);
                rewardTitle.setMaxLines(4);
                rewardTitle.setGravity(Gravity.CENTER);
                rewardTitle.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity=Gravity.CENTER;
                rewardTitle.setLayoutParams(params);
            }
            // An empty or missing reward title falls back to the template's own title.
            if (!TextUtils.isEmpty(recognitionTemplet.getReward().getTitle())) {
                rewardTitle.setText(recognitionTemplet.getReward().getTitle());
            } else {
                rewardTitle.setText(recognitionTemplet.getTitle());
            }
        }else if (recognitionTemplet.getPoint() != 0L && recognitionTemplet.getRewardType() == 2){
            pointsLayout.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.VISIBLE);
            centerView.setVisibility(View.VISIBLE);
            pointsText.setText(String.valueOf(recognitionTemplet.getPoint()));
            if (recognitionTemplet.getPoint() == 1L) {
                mTvPointLabel.setText(mContext.getString(StringResources.point));
            } else {
                mTvPointLabel.setText(mContext.getString(StringResources.points));
            }
            rewardImage.setImageDrawable(null);
            rewardTitle.setMaxLines(4);
            rewardTitle.setGravity(Gravity.CENTER);
            rewardTitle.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity=Gravity.CENTER;
            rewardTitle.setLayoutParams(params);
            rewardTitle.setText(recognitionTemplet.getValue());
        } else if (recognitionTemplet.getRewardType() == 2) {
            // The points count must be zero here, since nonzero points with type 2 take the branch
            // above, so only the reward box is shown.
            rewardLayout.setVisibility(View.VISIBLE);
            rewardImage.setImageDrawable(null);
            rewardTitle.setMaxLines(4);
            rewardTitle.setGravity(Gravity.CENTER);
            rewardTitle.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity=Gravity.CENTER;
            rewardTitle.setLayoutParams(params);
            rewardTitle.setText(recognitionTemplet.getValue());
        } else if (recognitionTemplet.getPoint() != 0) {
            // Reached only with neither a reward object nor type 2, so the points box shows alone.
            pointsLayout.setVisibility(View.VISIBLE);
            pointsText.setText(String.valueOf(recognitionTemplet.getPoint()));
            if (recognitionTemplet.getPoint() == 1) {
                mTvPointLabel.setText(mContext.getString(StringResources.point));
            } else {
                mTvPointLabel.setText(mContext.getString(StringResources.points));
            }
        } else if (recognitionTemplet.getReward() != null) {
            // Reached with zero points and a reward object whose type is not 2.
            rewardLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(recognitionTemplet.getReward().getImageUrl())) {
                ImageLoader.getInstance().loadInto(getContext(), recognitionTemplet.getReward().getImageUrl(), rewardImage);
                rewardTitle.setMaxLines(2);
                rewardTitle.setEllipsize(TextUtils.TruncateAt.END);
                rewardTitle.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
                FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity=Gravity.BOTTOM;
                rewardTitle.setLayoutParams(params);
            } else {
                rewardImage.setImageDrawable(null);
                rewardTitle.setMaxLines(4);
                rewardTitle.setEllipsize(TextUtils.TruncateAt.END);
                rewardTitle.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity=Gravity.CENTER;
                rewardTitle.setLayoutParams(params);
            }
            if (!TextUtils.isEmpty(recognitionTemplet.getReward().getTitle())) {
                rewardTitle.setText(recognitionTemplet.getReward().getTitle());
            } else {
                rewardTitle.setText(recognitionTemplet.getTitle());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == submitButton) {
            // The dialog is dismissed before the listener is called, and the listener gets the
            // same template the dialog was shown with.
            dismiss();
            listener.onSubmit(recognitionTemplet);
        } else if (view == rewardLayout) {
            // Only a reward object supplies an id to open, so a reward box shown for type 2 does
            // nothing when tapped and the dialog stays open.
            if (recognitionTemplet != null && recognitionTemplet.getReward() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_REWARD_ID", recognitionTemplet.getReward().getId());
                // These extras open the reward details as if reached from the menu, with the claim
                // button hidden.
                bundle.putBoolean("EXTRA_REWARD_IS_FROM_MENU", true);
                bundle.putBoolean("EXTRA_SHOW_CLAIM_BUTTON", false);
                AppContentActivity.start(mContext, AppContentActivity.ScreenType.REWARD_DETAILS, bundle);
            }
        }
    }

    /**
     * Same as the constructor, which also sets the arguments bundle.
     */
    public static RecognitionDialog newInstance(Activity activity, RecognitionTemplet recognitionTemplet) {
        return new RecognitionDialog(activity, recognitionTemplet);
    }

    /**
     * Implemented by the host activity; the constructor and onCreate pick it up by checking the
     * activity's type.
     */
    public interface RecognitionListener {
        void onSubmit(RecognitionTemplet recognitionTemplet);
    }

    /**
     * Returns the dialog's image view, which is null until onCreateView has run init.
     */
    public static ListAspectRatioImageViewWithFixedWidth getTypeImage(RecognitionDialog dialog) {
        return dialog.typeImage;
    }
}
