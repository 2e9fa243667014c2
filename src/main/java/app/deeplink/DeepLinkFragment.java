/*
 * Shows a progress overlay while a deep link is resolved. Once its view exists it applies the
 * saved locale, binds the toolbar and progress container, and registers observers built with this
 * fragment on the view model's loading, error and result LiveData, and only then asks the view
 * model to load. Loading states show or hide the loading dialog, and the end of a survey load can
 * also finish the host activity. The static helpers take the fragment as an argument and forward
 * to its instance methods.
 */
package app.deeplink;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.util.Utilities;

public class DeepLinkFragment extends BaseFragment<DeepLinkViewModel> {
    /**
     * When true, a SURVEY_LOADING_COMPLETED state also finishes the host activity; it is written
     * through setFinishOnResult.
     */
    public boolean finishOnResult;
    public View view;
    public Toolbar toolbar;
    public LinearLayout llProgressBarContainer;
    /**
     * Assigned in onAttach only when the host context implements the listener, so it stays null
     * otherwise.
     */
    public BaseFragment.SharedElementListener listener;

    /**
     * The bundle becomes the fragment arguments, which getViewModelFactory later hands to the view
     * model as the deep link id and type.
     */
    public static DeepLinkFragment newInstance(Bundle bundle){
        DeepLinkFragment fragment = new DeepLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_layout_deeplink_resolver;
    }

    @Override
    public Class<DeepLinkViewModel> getViewModelClass() {
        return DeepLinkViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Builds a new factory on each call from the activity's Application and this fragment's
        // arguments, so getActivity() must be non-null at this point.
        return new DeepLinkViewModelFactory(getActivity().getApplication(), getArguments());
    }

    @Override
    public void applyCustomStyles() {

    }

    @Override
    public void onPermissionGranted(int permission) {

    }

    @Override
    public boolean isLoaded() {
        // Always reports loaded; this fragment keeps no load flag of its own.
        return true;
    }

    @Override
    public void reload() {

    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onPostLoad() throws Exception {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host screen opens the fragment the link resolves to.
        if (context instanceof BaseFragment.SharedElementListener)
            listener = (BaseFragment.SharedElementListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The locale step has its own try, so a failure there is logged and view binding still
        // runs.
        try {
            AppUtils.setAppLanguage(getActivity(), AppSettings.getLocale(getActivity()));
        }catch (Exception ex){
            Log(ex);
        }
        try {
            this.view = view;
            // If a view id is missing, the first call on the null view throws, the rest of binding
            // is skipped (including the load), and the exception is only logged.
            bindViews(view);
            hideToolbar();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final void bindViews(View view) throws Exception{

        toolbar = view.findViewById(ViewIds.app_bar);

        llProgressBarContainer = view.findViewById(ViewIds.llProgressBarContainer);
        llProgressBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.transparency_color));
        // All observers use this fragment as lifecycle owner, so LiveData stops delivering to them
        // once it is destroyed; they are attached before the load is started.
        observeLoading();
        observeErrors();
        observeResult();
        loadDeepLink();
    }

    public final void loadDeepLink(){
        viewModel.loadDeepLink();
    }

    public final void observeErrors(){
        viewModel.errorLiveData().observe(this, new ErrorObserver(this));
    }

    public final void observeResult() throws NullPointerException{
        viewModel.resultLiveDataGetter().observe(this, new InteractionObserver(this));
    }

    public final void observeLoading() throws NullPointerException{
        viewModel.loadingLiveData().observe(this, new StateObserver(this));
    }

    /**
     * LOADING and SURVEY_LOADING both show the dialog and their completion states hide it; any
     * other state is ignored, and a null state throws from the switch.
     */
    public final void handleState(LoadingIndicatorState state) throws Exception{
        switch (state){
            case LOADING:
                showLoadingDialog();
                break;

            case LOADING_COMPLETED:
                hideLoadingDialog();
                break;

            case SURVEY_LOADING:
                showLoadingDialog();
                break;
            case SURVEY_LOADING_COMPLETED:
                hideLoadingDialog();
                // Only a survey completion can close the host activity, and only when
                // finishOnResult is true; a failed finish is logged.
                if(finishOnResult)
                    try{
                        getActivity().finish();
                    }catch (Exception ex){
                        Log(ex);
                    }
                break;
        }
    }

    /**
     * The link has resolved: the progress stops before the target opens.
     */
    public final void onActionPerformed() {
        hideLoadingDialog();
    }

    public final void hideToolbar(){
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Static forwarders that take the fragment explicitly; each just calls the matching instance
     * method.
     */
    public static void onStateChanged(DeepLinkFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.handleState(state);
    }

    public static void logObserverError(DeepLinkFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logError(DeepLinkFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void notifyActionPerformed(DeepLinkFragment fragment) {
        fragment.onActionPerformed();
    }

    /**
     * Returns the value it stored, so a caller can set and test it in one expression.
     */
    public static boolean setFinishOnResult(DeepLinkFragment fragment, boolean finishOnResult) {
        fragment.finishOnResult = finishOnResult;
        return finishOnResult;
    }
}
