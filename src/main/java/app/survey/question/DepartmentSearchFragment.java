/*
 * Lets the user browse or search departments and, depending on the mode, pick one or several of
 * them, handing the picked list to the host context. onCreate reads the arguments written by
 * newInstance, then onCreateView runs init, which builds a browse list and a search list over
 * separate adapters, registers observers on the view model and requests the first browse page. In
 * PICK mode, clicks toggle an item's selected flag and its membership in selectedDepartments,
 * capped by maxDepartments. PICK_SINGLE hands one department straight to the listener, and the
 * Done button delivers selectedDepartments.
 */
package app.survey.question;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.feed.SearchFragment;
import app.interaction.adapters.DepartmentListAdapter;
import app.interaction.adapters.DepartmentSearchAdapter;
import app.interaction.viewmodel.DepartmentViewModel;
import app.interaction.viewmodel.DepartmentViewModelFactory;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.Department;
import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;
import com.cybenex.interactions.NewInteraction.customview.HorizontalDepartmentListView;
import com.cybenex.util.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSearchFragment extends BaseFragment<DepartmentViewModel> implements DepartmentListAdapter.OnDepartmentClickListener, SearchFragment.SearchCallback, SwipeRefreshLayout.OnRefreshListener, DepartmentSearchAdapter.DepartmentDeleteListener, View.OnClickListener {
    public DepartmentListAdapter adapter;
    public ArrayList<Department> departments;
    public RecyclerView recyclerView;
    public HorizontalDepartmentListView recognizedUsersView;
    public DepartmentListAdapter searchAdapter;
    public ArrayList<Department> selectedDepartments;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ProgressBar progressBar;
    public RecyclerView searchRecyclerView;
    public ArrayList<Department> searchResults;
    public Button btnDone;
    public int departmentAttributeId = -1;
    /**
     * Cap on selectedDepartments in PICK mode; with the default 0, canSelectDepartment refuses
     * every new selection and allows only unselecting.
     */
    public int maxDepartments = 0;
    /**
     * Stays SEARCH_ONLY when the arguments carry no mode; in that mode clicks change no selection,
     * because onItemClick and onItemLongClick act only in PICK and PICK_SINGLE.
     */
    public SearchDepartmentListActivity.Mode mode = SearchDepartmentListActivity.Mode.SEARCH_ONLY;
    /**
     * Page counters for the browse and search lists; each restarts at 0 whenever its list restarts
     * from the first page.
     */
    public int pageIndex = 0;
    public int searchPageIndex = 0;
    /**
     * The last query given to searchDepartments, stored untrimmed; isLoaded and reload treat an
     * empty value as the browse list being shown.
     */
    public String searchString = "";
    public DepartmentSelectionListener selectionListener;
    public String hint = "";
    public TextView tvHint;
    public View layoutDivider;

    /**
     * Packs the mode name, preselected departments, cap and hint under the keys that onCreate
     * reads back, so both places must use the same keys; the mode travels as its name and is
     * restored with valueOf.
     */
    public static DepartmentSearchFragment newInstance(SearchDepartmentListActivity.Mode action, ArrayList<Department> departments, String hintText, int maxDepartments) {
        Bundle args = new Bundle();
        args.putString("extra_action", action.name());
        args.putParcelableArrayList("extra_department_list", departments);
        args.putInt("extra_max_departments", maxDepartments);
        args.putString("extra_hint_text", hintText);
        DepartmentSearchFragment fragment = new DepartmentSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the selected-department strip, the Done button and the divider only while something is
     * selected; the divider turns INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public final void updateSelectedView() throws Exception {
        if (selectedDepartments == null || selectedDepartments.isEmpty()) {
            recognizedUsersView.setVisibility(View.GONE);
            btnDone.setVisibility(View.GONE);
            layoutDivider.setVisibility(View.INVISIBLE);
            return;
        }
        recognizedUsersView.setDepartments(selectedDepartments, this);
        recognizedUsersView.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.VISIBLE);
        layoutDivider.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty hint hides the hint text entirely.
     */
    public final void updateHint() {
        if (!TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hint);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    public final void observeDepartmentList() throws Exception {
        // Observing with the fragment as lifecycle owner means updates stop reaching the observer
        // once the fragment is destroyed.
        this.viewModel.getSearchResults().observe(this, new DepartmentListObserver(this));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts browsing at page 0 and empties both lists first, so stale rows
        // disappear before new data arrives; the request is still sent if clearing throws.
        this.pageIndex = 0;
        try {
            this.departments.clear();
            this.searchResults.clear();
            this.adapter.notifyDataSetChanged();
            this.searchAdapter.notifyDataSetChanged();
            showLoader();
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
        this.viewModel.searchDepartments(this.pageIndex);
    }

    public final void observeDepartmentCounts() throws Exception {
        this.viewModel.getErrorData().observe(this, new DepartmentListErrorObserver(this));
    }

    /**
     * Queries under two trimmed characters return to the browse list and re-enable
     * pull-to-refresh; longer queries request search page 0 and swap to the search list. Example:
     * " a " trims to "a", length 1, so the browse list shows; "ab" calls loadDepartments("ab", 0).
     */
    public void searchDepartments(String query) {
        try {
            hideEmptyState();
            this.searchString = query;
            if (TextUtils.isEmpty(query.trim()) || query.trim().length() < 2) {
                this.searchResults.clear();
                handleState(LoadingIndicatorState.LOADING_COMPLETED);
                this.mSwipeRefreshLayout.setEnabled(true);
                this.searchRecyclerView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            } else if (query.trim().length() >= 2) {
                this.searchPageIndex = 0;
                this.viewModel.loadDepartments(query, this.searchPageIndex);
                this.searchRecyclerView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void observeSearchState() throws Exception {
        this.viewModel.getDepartments().observe(this, new DepartmentPageObserver(this));
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_department_search;
    }

    /**
     * Every lookup here reads this.view and every observer reads this.viewModel, so both must be
     * set before init runs.
     */
    public final void init() throws Exception {
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) this.view.findViewById(ViewIds.sReFreshLayout);
        tvHint = view.findViewById(ViewIds.tvHint);
        btnDone = view.findViewById(ViewIds.btnDone);
        layoutDivider = view.findViewById(ViewIds.layout_divider);
        this.recyclerView = (RecyclerView) this.view.findViewById(ViewIds.rvList);
        this.recognizedUsersView = (HorizontalDepartmentListView) this.view.findViewById(ViewIds.rvRecognizedUserList);
        this.progressBar = (ProgressBar) this.view.findViewById(ViewIds.progress_bar);
        // The progress bar is optional in the layout; when present it starts hidden and is tinted
        // with the toolbar background color.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
            this.progressBar.getIndeterminateDrawable().setColorFilter(getToolbarBackgroundColor(), PorterDuff.Mode.SRC_IN);
        }
        this.departments = new ArrayList();
        this.searchResults = new ArrayList();
        this.adapter = new DepartmentListAdapter(this, this.departments, getToolbarBackgroundColor(), getToolbarForegroundColor(), true);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(llm);
        this.recyclerView.setAdapter(this.adapter);
        this.searchRecyclerView = (RecyclerView) this.view.findViewById(ViewIds.rvSearch);
        this.searchAdapter = new DepartmentListAdapter(this, this.searchResults, getToolbarBackgroundColor(), getToolbarForegroundColor(), true, true);
        final LinearLayoutManager searchlLayoutManager = new LinearLayoutManager(getActivity());
        this.searchRecyclerView.setLayoutManager(searchlLayoutManager);
        this.searchRecyclerView.setAdapter(this.searchAdapter);
        // Each list gets its own scroll listener and layout manager, in line with the separate
        // pageIndex and searchPageIndex counters.
        this.recyclerView.addOnScrollListener(new ListPagingListener(this, llm));
        this.searchRecyclerView.addOnScrollListener(new SearchPagingListener(this, searchlLayoutManager));
        observeLoadingStatus();
        observeDepartmentList();
        observeSearchState();
        observeDepartmentCounts();
        observeSearchFinished();
        // Requests the first browse page, with pageIndex still 0.
        this.viewModel.searchDepartments(this.pageIndex);
        // Reflects any departments preselected through the arguments.
        updateSelectedView();
        updateHint();
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        btnDone.setOnClickListener(new DebouncedClickListener(this));
        ((TextView) this.view.findViewById(ViewIds.tvTryAgain)).setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public boolean isLoaded() {
        // True when the browse list has rows and no query is active, or when the search list has
        // rows; handleState uses this to choose the small progress bar over the full loader.
        return (this.departments != null && !this.departments.isEmpty() && TextUtils.isEmpty(this.searchString)) || (this.searchResults != null && !this.searchResults.isEmpty());
    }

    public final void observeSearchFinished() throws Exception {
        this.viewModel.getErrors().observe(this, new DepartmentLoadErrorObserver(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface; otherwise Done
        // and single picks only write a log line.
        if ((context instanceof DepartmentSelectionListener)) {
            selectionListener = (DepartmentSelectionListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the Done button is handled here; other clicks go only to the base class.
        if (view == btnDone) {
            if (selectionListener != null) {
                selectionListener.onDepartmentsSelected(selectedDepartments);
            } else {
                Log(String.format("%1$s is not Implemented!", DepartmentSelectionListener.class.getName()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: SEARCH_ONLY, cap 0, empty hint, and a null
        // selectedDepartments, which updateSelectedView treats as no selection.
        if (getArguments() != null) {
            String modeString = getArguments().getString("extra_action");
            selectedDepartments = getArguments().getParcelableArrayList("extra_department_list");
            // A missing list becomes an empty one, so later add and remove calls have a list to
            // work on.
            if (selectedDepartments == null) {
                selectedDepartments = new ArrayList();
            }
            maxDepartments = getArguments().getInt("extra_max_departments", 0);
            hint = getArguments().getString("extra_hint_text");
            getArguments().getInt("extra_department_selected_item_attribute_id", -1);
            if (!TextUtils.isEmpty(modeString)) {
                // valueOf throws for a name that is not a Mode constant.
                mode = SearchDepartmentListActivity.Mode.valueOf(modeString);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A failure in init is logged with the class name, and the view is still returned, so a
        // partly set-up screen can appear.
        try {
            init();
        } catch (Exception e) {
            Log(String.format("Class name : %1$s, %2$s", DepartmentSearchFragment.class.getName(), e.getMessage()));
        }
        return this.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These null checks cover the case where init failed before these views were found.
        if (btnDone != null) {
            ThemeUtils.setBackgroundAndTextColor(btnDone, ThemeUtils.getButtonBackgroundColor(getContext()), ThemeUtils.getButtonForegroundColor(getContext()));
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
    }

    @Override
    public void reload() {
        // Acts only when the browse list is empty with no query, or when the search list is empty;
        // otherwise nothing is requested.
        if ((this.departments != null && this.departments.isEmpty() && TextUtils.isEmpty(this.searchString)) || (this.searchResults != null && this.searchResults.isEmpty())) {
            hideEmptyState();
            // Queries shorter than two trimmed characters reload the full list, matching
            // searchDepartments, which searches at two characters.
            if (TextUtils.isEmpty(this.searchString) || this.searchString.trim().length() < 2) {
                this.pageIndex = 0;
                this.viewModel.searchDepartments(this.pageIndex);
                return;
            }
            // A query of two or more trimmed characters restarts its search at page 0.
            this.searchPageIndex = 0;
            this.viewModel.loadDepartments(this.searchString, this.searchPageIndex);
        }
    }

    @Override
    public Class<DepartmentViewModel> getViewModelClass() {
        return DepartmentViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // getActivity() must be non-null here, so the factory can only be built while the fragment
        // is attached.
        return new DepartmentViewModelFactory(getActivity().getApplication(), getActivity(), getArguments());
    }

    public final void observeLoadingStatus() throws Exception {
        this.viewModel.getLoadingState().observe(this, new LoadStatusObserver(this));
    }

    /**
     * Static forwarders that let helper classes holding the fragment call prepareDepartments, Log
     * and handleState.
     */
    public static void access$100(DepartmentSearchFragment x0, List x1) throws Exception {
        x0.prepareDepartments(x1);
    }

    public static void access$1200(DepartmentSearchFragment x0, Throwable x1) {
        x0.Log(x1);
    }

    public static void access$200(DepartmentSearchFragment x0, Throwable x1) {
        x0.Log(x1);
    }

    public static void access$500(DepartmentSearchFragment x0, Throwable x1) {
        x0.Log(x1);
    }

    public static void access$600(DepartmentSearchFragment x0, LoadingIndicatorState x1) throws Exception {
        x0.handleState(x1);
    }


    public final void prepareDepartments(List<Department> allDepartments) throws Exception {
        // The preselection action runs on the io scheduler, and its completion or error is
        // delivered on the main thread to LoadErrorObserver.
        io.reactivex.Completable.fromAction(new PreselectDepartmentsAction(this, allDepartments)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadErrorObserver(this));
    }


    public final void persistSelection(Department department) {
        // The toggle action runs on the io scheduler, and the result comes back on the main thread
        // to AdapterRefreshObserver.
        io.reactivex.Completable.fromAction(new ToggleDepartmentAction(this, department)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdapterRefreshObserver(this));
    }


    /**
     * Handles removal from the selected strip. In PICK_SINGLE the department is unselected but
     * still passed to selectSingleDepartment, which makes it the whole selection. In every mode
     * the change is then persisted and recorded in the background.
     */
    @Override
    public void onDelete(int position, Department department) {
        try {
            if (this.mode == SearchDepartmentListActivity.Mode.PICK_SINGLE) {
                department.setSelected(false);
                selectSingleDepartment(department);
            }
            persistSelection(department);
            recordSelection(department);
            // The emptiness check reads selectedDepartments right after the background work has
            // been scheduled.
            if (selectedDepartments.isEmpty()) {
                btnDone.setVisibility(View.GONE);
                layoutDivider.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Log(String.format("Class name : %1$s, %2$s", DepartmentSearchFragment.class.getName(), e.getMessage()));
        }
    }

    @Override
    public void onItemLongClick(int position, Department department) {
        try {
            if (this.mode == SearchDepartmentListActivity.Mode.PICK) {
                if (canSelectDepartment(department)) {
                    if (this.searchResults.get(position).isSelected()) {
                        this.searchResults.get(position).setSelected(false);
                        // ArrayList.remove matches by equals, so the clicked object need not be
                        // the very instance stored in the selection.
                        this.selectedDepartments.remove(department);
                    } else {
                        this.searchResults.get(position).setSelected(true);
                        this.selectedDepartments.add(department);
                    }
                    this.searchAdapter.refreshItem(position);
                    updateSelectedView();
                    persistSelection(department);
                }
            } else if (this.mode == SearchDepartmentListActivity.Mode.PICK_SINGLE) {
                department.setSelected(true);
                selectSingleDepartment(department);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * A short press works on the browse list, indexing departments by position; unlike the long
     * press, it does not call persistSelection.
     */
    @Override
    public void onItemClick(int position, Department department) {
        try {
            if (this.mode == SearchDepartmentListActivity.Mode.PICK) {
                if (canSelectDepartment(department)) {
                    if (this.departments.get(position).isSelected()) {
                        this.departments.get(position).setSelected(false);
                        this.selectedDepartments.remove(department);
                    } else {
                        this.departments.get(position).setSelected(true);
                        this.selectedDepartments.add(department);
                    }
                    this.adapter.refreshItem(position);
                    updateSelectedView();
                }
            } else if (this.mode == SearchDepartmentListActivity.Mode.PICK_SINGLE) {
                department.setSelected(true);
                selectSingleDepartment(department);
            }
        } catch (Exception e) {
            Log(e);
        }
    }


    /**
     * Replaces the whole selection with one department and reports it at once; without a listener,
     * the selection is left unchanged and only a log line is written.
     */
    public final void selectSingleDepartment(Department department) {
        if (selectionListener != null) {
            selectedDepartments.clear();
            selectedDepartments.add(department);
            selectionListener.onDepartmentsSelected(selectedDepartments);
            return;
        }
        Log(String.format("%1$s is not Implemented!", DepartmentSelectionListener.class.getName()));
    }


    public final void recordSelection(Department department) {
        io.reactivex.Completable.fromAction(new ToggleSearchResultAction(this, department)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshErrorLogger(this));
    }

    @Override
    public void onLoadStart() throws Exception {
    }

    @Override
    public void onPostLoad() throws Exception {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void applyCustomStyles() {
    }

    /**
     * Unselecting is always allowed, while selecting needs room under maxDepartments. Example:
     * with a cap of 3 and 3 selected, it returns false and the toast names 3; with 2 selected, it
     * returns true. A null selection list also refuses.
     */
    public final boolean canSelectDepartment(Department department) {
        if (department != null && department.isSelected()) {
            return true;
        }
        if (this.selectedDepartments != null && this.selectedDepartments.size() < this.maxDepartments) {
            return true;
        }
        Toast.makeText(getActivity(), getString(StringResources.max_department_select, this.maxDepartments), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * For LOADING with data already shown, only the small progress bar appears, and not while the
     * swipe spinner is turning. For LOADING with nothing shown, the full loader appears unless the
     * swipe spinner is running. LOADING_COMPLETED hides both the loader and the bar, and other
     * states are ignored.
     */
    public final void handleState(LoadingIndicatorState status) throws Exception {
        switch (status) {
            case LOADING:
                if (isLoaded()) {
                    if (this.mSwipeRefreshLayout != null) {
                        if (!this.mSwipeRefreshLayout.isRefreshing() && this.progressBar != null) {
                            this.progressBar.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    } else if (this.progressBar != null) {
                        this.progressBar.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        return;
                    }
                } else if (this.mSwipeRefreshLayout == null) {
                    showLoader();
                    return;
                } else if (!this.mSwipeRefreshLayout.isRefreshing()) {
                    showLoader();
                    return;
                } else {
                    return;
                }
            case LOADING_COMPLETED:
                hideLoader();
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Implemented by the host context to receive the final selection, from the Done button and
     * from single picks.
     */
    public interface DepartmentSelectionListener {
        void onDepartmentsSelected(ArrayList<Department> arrayList);
    }

    /**
     * Accessors the observers and scroll listeners of this screen use. The browse list pages with
     * pageIndex, the search list with searchPageIndex; every view model handle is the same one.
     */
    public DepartmentListAdapter getAdapter() {
        return adapter;
    }

    public DepartmentListAdapter getSearchAdapter() {
        return searchAdapter;
    }

    public ArrayList<Department> getDepartments() {
        return departments;
    }

    public ArrayList<Department> getSearchResults() {
        return searchResults;
    }

    public ArrayList<Department> getSelectedDepartments() {
        return selectedDepartments;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public SearchDepartmentListActivity.Mode getMode() {
        return mode;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getSearchPageIndex() {
        return searchPageIndex;
    }

    /**
     * The counters only ever grow here; they are reset in onRefresh, searchDepartments and reload.
     */
    public void nextPageIndex() {
        pageIndex++;
    }

    public void nextSearchPageIndex() {
        searchPageIndex++;
    }

    public String getSearchQuery() {
        return searchString;
    }

    public void handleStateFor(LoadingIndicatorState state) throws Exception {
        handleState(state);
    }

    /**
     * Browse results arrived: the full loader is no longer needed.
     */
    public void onDepartmentsLoaded() {
        hideEmptyState();
    }

    public DepartmentViewModel getViewModel() {
        return viewModel;
    }

    public DepartmentViewModel getErrorViewModel() {
        return viewModel;
    }

    public DepartmentViewModel getLoadViewModel() {
        return viewModel;
    }

    public DepartmentViewModel getResultViewModel() {
        return viewModel;
    }

    public DepartmentViewModel getSearchViewModel() {
        return viewModel;
    }

    public DepartmentViewModel getStateViewModel() {
        return viewModel;
    }

    /**
     * Wrappers that send exceptions through the base class Log.
     */
    public void logFailure(Exception e) {
        Log(e);
    }

    public void logLoadFailure(Exception e) {
        Log(e);
    }

    public void logSearchFailure(Throwable e) {
        Log(e);
    }

    public void logSelectionFailure(Throwable e) {
        Log(e);
    }
}
