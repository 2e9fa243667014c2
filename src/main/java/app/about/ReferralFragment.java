/*
 * Shows the user's referral code with share and copy actions. onViewCreated binds the views,
 * starts the view model's referral load and subscribes three observers. Loading state toggles the
 * loader, errors go to handleError, and each referral emission is stored in the referral field and
 * rendered by showReferralData. The share button sends the built share text through HubAppHelper,
 * and tapping the code copies the same text to the clipboard; both record an "app-share" event.
 * The static helpers are what the observer classes call to reach its state.
 */
package app.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.tracker.sync.AnalyticsViewModel;
import app.base.ui.BaseFragment;
import app.helpers.AppUtils;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import app.viewmodel.ReferralViewModel;
import app.viewmodel.ReferralViewModelFactory;

import com.cybenex.app.model.AppReferral;

public class ReferralFragment extends BaseFragment<ReferralViewModel> {

    public RelativeLayout rlReferBanner;
    public ImageView ivReferBannerIcon;
    public Toolbar toolbar;
    public TextView tvReferralCode, tvReferBannerTitle, tvReferBannerDescription, tvTitleReferCode;
    public Button btnReferShareCode;
    public View rootView;
    /**
     * Set by ReferralObserver through setReferral and null until the first non-null emission.
     */
    public AppReferral referral;
    public AnalyticsViewModel shareViewModel;

    public static ReferralFragment newInstance() {
        ReferralFragment f = new ReferralFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        rootView = view;
        // initViews must run first, because applyCustomStyles, showReferralData and the click
        // handling use the views and shareViewModel it assigns. Any exception aborts the remaining
        // steps and is only logged, which can leave the screen without observers.
        try {
            initViews();
            applyCustomStyles();
            viewModel.loadReferral();
            observeLoading();
            observeError();
            observeReferral();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void applyCustomStyles() {
        // Each view is null-checked, so running this before initViews styles nothing instead of
        // failing.
        try {
            if (rlReferBanner != null) {
                rlReferBanner.setBackgroundColor(getToolbarBackgroundColor());
            }

            if (btnReferShareCode != null) {
                ThemeUtils.setBackgroundAndTextColor(btnReferShareCode, ThemeUtils.getButtonBackgroundColor(getActivity()), ThemeUtils.getButtonForegroundColor(getActivity()));
            }
            if (ivReferBannerIcon != null) {
                ivReferBannerIcon.setColorFilter(ThemeUtils.getButtonBackgroundColor(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // here you can do initialisation for our view
    public final void initViews() {
        // findViewById results are not checked here. If the layout lacks btnReferShareCode or
        // tvReferralCode, the call below throws, and onViewCreated logs it.
        toolbar = rootView.findViewById(ViewIds.app_bar);
        ThemeUtils.initToolbarText(getActivity(), toolbar, "");
        tvReferralCode = rootView.findViewById(ViewIds.tvReferralCode);
        rlReferBanner = rootView.findViewById(ViewIds.rlReferBanner);
        btnReferShareCode = rootView.findViewById(ViewIds.btnReferShareCode);
        ivReferBannerIcon = rootView.findViewById(ViewIds.ivReferBannerIcon);
        // Both clickable views get a DebouncedClickListener built on this fragment, and onClick
        // tells the two views apart by reference.
        btnReferShareCode.setOnClickListener(new DebouncedClickListener(this));
        tvReferralCode.setOnClickListener(new DebouncedClickListener(this));
        tvReferralCode.setTextColor(ThemeUtils.getButtonBackgroundColor(getActivity()));
        tvReferBannerTitle = rootView.findViewById(ViewIds.tvReferBannerTitle);
        tvReferBannerDescription = rootView.findViewById(ViewIds.tvReferBannerDescription);
        tvTitleReferCode = rootView.findViewById(ViewIds.tvTitleReferCode);
        // ViewModelProviders.of(this) scopes the analytics view model to this fragment, apart from
        // the viewModel obtained through getViewModelClass and getViewModelFactory.
        shareViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);
    }

    public final void showReferralData() {
        try {
            // A null referral is ignored. When enabled, the title and code replace the toolbar and
            // code text only if non-empty, and the share button becomes visible. When disabled,
            // the screen is closed through onBackPressed and a data-not-valid toast is shown.
            if (referral != null) {
                if (referral.isReferralEnabled()) {
                    if (!TextUtils.isEmpty(referral.getReferralTitle())) {
                        ThemeUtils.initToolbarText(getActivity(), toolbar, referral.getReferralTitle());
                    }
                    if (!TextUtils.isEmpty(referral.getReferralCode())) {
                        tvReferralCode.setText(referral.getReferralCode());
                    }
                    btnReferShareCode.setVisibility(View.VISIBLE);
                } else {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    Toast.makeText(getActivity(), getString(StringResources.data_not_valid), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String buildShareText(Context context) {
        // The result is the referral text, a blank line, then share_description formatted with the
        // URL and code; for example, "Join us" gives "Join us\n\n" plus the formatted line. A null
        // text becomes the literal "null", and a null referral throws.
        String text = referral.getReferralText();

        String url = referral.getReferralUrl();
        String code = referral.getReferralCode();
        String appTitle = context.getString(StringResources.share_description, url, code);

        text += "\n\n" + appTitle;

        return text;
    }


    public final void copyCodeToClipboard() {
        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip holds the full share text rather than just the code, under an empty label.
            // Copying also counts as an "app-share" event.
            ClipData clip = ClipData.newPlainText("", buildShareText(getActivity()));
            clipboard.setPrimaryClip(clip);
            shareViewModel.trackActivity(null, "app-share");
            Toast.makeText(getActivity(), getResources().getString(StringResources.copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        try {
            // Sharing is skipped while referral is null. Copying has no such check: buildShareText
            // throws there, and Log records it.
            if (view == btnReferShareCode) {
                if (referral != null) {
                    HubAppHelper.shareText(getActivity(), buildShareText(getActivity()));
                    shareViewModel.trackActivity(null, "app-share");
                }
            } else if (view == tvReferralCode) {
                copyCodeToClipboard();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void reload() {
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_referral_code;
    }

    @Override
    public Class<ReferralViewModel> getViewModelClass() {
        return ReferralViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the host activity's application, the activity itself and the
        // fragment arguments, so an attached activity is required. newInstance sets no arguments,
        // so getArguments() is null unless a caller adds them.
        return new ReferralViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void showLoading(ReferralFragment fragment) {
        fragment.showLoader();
    }

    public static void hideLoading(ReferralFragment fragment) {
        fragment.hideLoader();
    }

    public static AppReferral getReferral(ReferralFragment fragment) {
        return fragment.referral;
    }

    /**
     * Returns the stored value, so a caller can assign and use it in one expression.
     */
    public static AppReferral setReferral(ReferralFragment fragment, AppReferral referral) {
        fragment.referral = referral;
        return referral;
    }

    /**
     * Re-renders from the stored referral; ReferralObserver calls it after storing the referral
     * and replacing its code.
     */
    public static void refreshReferralViews(ReferralFragment fragment) {
        fragment.showReferralData();
    }

    /**
     * These observers are bound to the fragment's own lifecycle, and each call registers a new
     * observer instance.
     */
    public final void observeReferral() {
        viewModel.getReferralLiveData().observe(this, new ReferralObserver(this));
    }

    public final void observeLoading() {
        viewModel.getLoadingStatus().observe(this, new ReferralStateObserver(this));
    }

    public final void observeError() {
        viewModel.getErrorLiveData().observe(this, new ReferralErrorObserver(this));
    }

}
