/*
 * Lists the users with one RSVP status for one content item in a paged, pull-to-refresh list.
 * newInstance stores the content id and status, onCreate reads them back, and onCreateView runs
 * init, which binds the list, requests the first batch and subscribes to the view model's
 * attendee, loading and error streams. Each attendee emission is appended to the shared list, so a
 * refresh clears the list and resets offset before asking again. Scrolling near the end raises
 * offset and requests more.
 */
package app.content.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.R;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.feed.adapters.AttendeeAdapter;
import app.content.viewmodel.AttendeesViewModel;
import app.helpers.AppUtils;
import app.util.AppSettings;

import com.cybenex.content.new_models.Attendee;

import java.util.ArrayList;

public class RsvpUsersFragment extends BaseFragment<AttendeesViewModel> implements AttendeeAdapter.AttendeeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views
     **/
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ArrayList<Attendee> attendees;
    public RecyclerView attendeesRecycler;
    public AttendeeAdapter attendeeAdapter;
    /**
     * Request counter sent with each load: it starts at 0, rises by one per extra request and is
     * set back to 0 by onRefresh.
     */
    public int offset;
    public int rsvpStatus;
    public int contentId;

    public static RsvpUsersFragment newInstance(int id, int rsvpStatus) {
        RsvpUsersFragment fragment = new RsvpUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", id);
        bundle.putInt("extra_rsvp_status", rsvpStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The options menu is enabled before the superclass onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Without arguments, contentId and rsvpStatus both keep their default of 0.
        if (getArguments() != null) {
            contentId = getArguments().getInt("extra_id");
            rsvpStatus = getArguments().getInt("extra_rsvp_status");
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.fragmen_rsvp_users;
    }

    @Override
    public Class<AttendeesViewModel> getViewModelClass() {
        return AttendeesViewModel.class;
    }

    public final void init() throws Exception{
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        attendees = new ArrayList<>();
        attendeesRecycler = view.findViewById(R.id.rvRsvpUsers);
        attendeeAdapter = new AttendeeAdapter(this, attendees, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        attendeesRecycler.setLayoutManager(mLayoutManager);
        attendeesRecycler.setAdapter(attendeeAdapter);

        // The first batch is requested before the observers below are attached.
        viewModel.loadAttendees(contentId, rsvpStatus, offset);
        observeAttendeeCount();
        observeAttendeeList();
        observeAttendeeErrors();
        mSwipeRefreshLayout.setOnRefreshListener(this);

        attendeesRecycler.addOnScrollListener(new AttendeeScrollListener(this, mLayoutManager) {
            // Paging itself runs in AttendeeScrollListener.onLoadMore.
            protected void loadMore(int lastRowCompletelyVisiblePos, int totalItemCount) {
                // More is requested once one of the last four rows is fully visible and the list
                // is not empty; with 10 rows that means position 6 or higher, and offset goes from
                // 0 to 1.
                if (isLoaded() && lastRowCompletelyVisiblePos >= totalItemCount - 4) {
                    offset++;
                    viewModel.loadAttendees(contentId, rsvpStatus, offset);
                }
            }
        });
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            AppUtils.setAppLanguage(getContext(), AppSettings.getLocale(getContext()));
            init();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public void reload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        try{
            // offset and the list are reset together; old rows left in place would have the first
            // batch appended to them.
            offset = 0;
            attendees.clear();
            attendeeAdapter.notifyDataSetChanged();
            viewModel.loadAttendees(contentId, rsvpStatus, offset);}catch (Exception e){
            Log(e);
        }

    }

    @Override
    public boolean isLoaded() {
        try {
            // Paging waits until at least one attendee is present.
            return attendees != null && !attendees.isEmpty();
        } catch (Exception e) {
            Log(e);
            return false;
        }
    }

    @Override
    public void applyCustomStyles() {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    public final void observeAttendeeCount() {
        // Each non-null emission is appended rather than replacing the list, and the empty state
        // then follows the total size; a null emission changes nothing.
        viewModel.getAttendees().observe(getViewLifecycleOwner(), usersPagedData -> {
            try {
                if (usersPagedData != null) {
                    attendees.addAll(usersPagedData);
                    attendeeAdapter.notifyDataSetChanged();
                    if (attendees.isEmpty()) {
                        showEmptyState();
                    } else {
                        hideEmptyState();
                    }
                }
            } catch (Exception e) {
                Log(e);
            }

        });
    }

    public final void observeAttendeeList() throws Exception{
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), loadingState -> {
            try {
                handleLoadingState(loadingState);
            } catch (Exception e) {
                Log(e);
            }
        });
    }

    public final void handleLoadingState(LoadingIndicatorState loadingState) throws Exception {
        // Unlike the comment screen, the loader shows on every LOADING state, including refresh
        // and paging; any other state does nothing.
        switch (loadingState) {
            case LOADING: {
                showLoader();
                break;
            }
            case LOADING_COMPLETED: {
                hideLoader();
                break;
            }
        }
    }

    public final void observeAttendeeErrors() throws Exception {
        // Errors reach handleError without a try block, unlike the other subscriptions.
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            handleError(error);
        });
    }

    // Accessors for the observers and listeners of this package.

    public AttendeesViewModel getPresenter() { return viewModel; }

    /**
     * Both presenter getters return the same view model.
     */
    public AttendeesViewModel getPresenter2() { return viewModel; }

    public SwipeRefreshLayout getSwipeLayout() { return mSwipeRefreshLayout; }

    public ArrayList<Attendee> getAttendees() { return attendees; }

    public AttendeeAdapter getAdapter() { return attendeeAdapter; }

    public int getContentId() { return contentId; }

    public int getRsvpStatus() { return rsvpStatus; }

    public int getCurrentOffset() { return offset; }

    /**
     * Pre-increments, so with offset 2 it returns 3 and leaves offset at 3.
     */
    public int nextOffset() { return ++offset; }

    /** A page arrived: the loader and an empty state shown before go away. */
    public void refreshAttendees() {
        hideLoader();
        hideEmptyState();
    }

    public void handleStateChange(LoadingIndicatorState state) throws Exception { handleLoadingState(state); }

    /**
     * Only logs the exception.
     */
    public void reportError(Exception e) { Log(e); }
}
