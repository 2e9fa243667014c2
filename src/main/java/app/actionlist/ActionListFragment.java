/*
 * Shows one notification's campaign. onCreate reads the message, id, paging flag and first details
 * from the arguments and subscribes observers to the notification and share view models.
 * onCreateView binds the header, the action grid and the item list, and registers three local
 * broadcast receivers that onDestroyView drops again. The campaignActions and campaignItems list
 * objects are handed to the adapters, and reload notifies the list adapter after clearing. Taps
 * come back through the ItemChangeListener, SocialFeedCallback and ActionGridListener methods, and
 * the static accessors at the bottom expose the fragment's state to the package's helper classes.
 */
package app.actionlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.app.model.AppReferral;
import com.cybenex.base.BaseModel;
import com.cybenex.content.new_models.Content;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.newmodels.menumodels.AppMenu;
import com.cybenex.dashboard.newmodels.notificationmodels.ARScan;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignItem;
import com.cybenex.dashboard.newmodels.notificationmodels.NotificationDetails;
import com.cybenex.dashboard.newmodels.notificationmodels.Weblink;
import com.google.zxing.integration.android.IntentIntegrator;
import com.cybenex.notifications.views.ActionGridView;
import com.cybenex.socialfeed.models.FeedVideoItem;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.content.detail.ContentDetailFragment;
import app.content.detail.RecognitionDetailFragment;
import app.content.viewmodel.ContentDetailViewModel;
import app.dashboard.adapter.ActionListAdapter;
import app.dashboard.adapter.FeedAdapter;
import app.dashboard.viewmodel.NotificationViewModel;
import app.feed.SocialFeedDetailsFragment;
import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.HubAppHelper;
import app.sdk.feed.callbacks.SocialFeedCallback;
import app.tracker.sync.AnalyticsViewModel;
import kotlin.Pair;

/**
 * The opened campaign of a notification: its message on top, the campaign actions as a grid
 * (ActionGridView cells) and the campaign items (contents, social posts, surveys, rewards) as a
 * paged list. Further pages come from the notification view model; the broadcast receivers keep
 * the items in step with changes made on other screens, and items scrolled past are reported as
 * viewed.
 */
public class ActionListFragment extends BaseFragment<NotificationViewModel>
        implements ItemChangeListener, SocialFeedCallback, ActionGridView.ActionGridListener {

    /**
     * Argument keys that newInstance writes and onCreate reads back; both sides must use the same
     * constant.
     */
    public static final String EXTRA_MESSAGE = "extra_action_list_message";
    public static final String EXTRA_ID = "extra_action_list_id";
    public static final String EXTRA_NEXT_PAGE = "extra_action_list_next_page";
    public static final String EXTRA_DETAILS = "extra_action_list_details";

    public String message;
    /**
     * Notification id used for every page fetch; -1 when the arguments lack it, and 0 when there
     * are no arguments at all.
     */
    public int extraId;
    public boolean nextPage;
    /**
     * Pages loaded since the last reload: reload sets it to 0, incrementLoadCount raises it, and
     * refreshView shows the full-screen loader only while it is 0 and the item list is empty.
     */
    public int loadCount;
    /**
     * Column count of the action grid, shared with the span lookup through getSpanCount.
     */
    public int spanCount = 2;
    /**
     * Index of the campaign item whose share was requested last; -1 until a campaign item is
     * shared.
     */
    public int selectedPosition = -1;
    public Content selectedContent;
    /**
     * True when the pending share came from a campaign item (selectedPosition is meaningful),
     * false when it came from a Content (selectedContent is meaningful).
     */
    public boolean awaitingResult;
    /**
     * Exclusive end of the items already reported as viewed; it only grows until reload resets it
     * to 0.
     */
    public int lastTrackedPosition;

    public ArrayList<NotificationCampaignItem> campaignItems = new ArrayList<>();
    public ArrayList<NotificationCampaignAction> campaignActions = new ArrayList<>();
    public FeedAdapter listAdapter;
    public ActionListAdapter actionAdapter;
    public LinearLayoutManager linearLayoutManager;
    public EndlessScrollListener scrollListener;
    public ContentDetailViewModel shareViewModel;
    public AnalyticsViewModel feedViewModel;
    public BaseFragment.SharedElementListener listener;

    public TextView tvMessage;
    public RecyclerView rvActions;
    public RecyclerView rvItems;
    public ProgressBar secondaryLoader;
    public ProgressBar circularLoader;

    public LocalBroadcastManager broadcastManager;
    /**
     * Created once with the fragment but registered per view, so a rebuilt view re-registers the
     * same instances.
     */
    public BroadcastReceiver contentReceiver = new ContentReceiver(this);
    public BroadcastReceiver commentReceiver = new CommentReceiver(this);
    public BroadcastReceiver socialFeedReceiver = new SocialFeedReceiver(this);

    public static ActionListFragment newInstance(String message, int id, boolean hasNextPage, NotificationDetails details) {
        ActionListFragment fragment = new ActionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MESSAGE, message);
        bundle.putInt(EXTRA_ID, id);
        bundle.putBoolean(EXTRA_NEXT_PAGE, hasNextPage);
        // The details travel as a Parcelable, so the fragment can be recreated from its arguments
        // with the first page intact.
        bundle.putParcelable(EXTRA_DETAILS, details);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_action_list;
    }

    @Override
    public Class<NotificationViewModel> getViewModelClass() {
        return NotificationViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Null makes BaseFragment use the default provider, which needs NotificationViewModel to
        // have a constructor that provider can call.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first: BaseFragment.onCreate builds viewModel, which the observe calls below
        // dereference.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString(EXTRA_MESSAGE);
            extraId = arguments.getInt(EXTRA_ID, -1);
            nextPage = arguments.getBoolean(EXTRA_NEXT_PAGE, false);
            NotificationDetails details = arguments.getParcelable(EXTRA_DETAILS);
            if (details != null) {
                // Either list in the details may be null; only non-null lists are copied, so the
                // fields are never replaced and stay the same objects the adapters receive later.
                if (details.getItems() != null) {
                    campaignItems.addAll(details.getItems());
                }
                if (details.getActions() != null) {
                    campaignActions.addAll(details.getActions());
                }
            }
        }
        if (getActivity() instanceof BaseFragment.SharedElementListener) {
            // Without a host that opens fragments, listener stays null and taps on contents and
            // social posts open nothing.
            listener = (BaseFragment.SharedElementListener) getActivity();
        }
        // Both view models are scoped to this fragment, so they outlive a view rebuild just like
        // viewModel.
        shareViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);
        feedViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);
        // Observers are bound to the fragment's lifecycle, not the view's, so they are added once
        // per fragment even when the view is recreated; the views they touch may be null while no
        // view exists.
        viewModel.getDetails().observe(this, new DetailsObserver(this));
        viewModel.getLoadingState().observe(this, new LoadStateObserver(this));
        viewModel.getErrorLiveData().observe(this, new ErrorObserver(this));
        shareViewModel.getShareResult().observe(this, new ShareObserver(this));
        shareViewModel.getLoadingState().observe(this, new CircularLoadObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getResourceId and binds the shared loader and
        // empty-state views before the screen's own views are looked up here.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        tvMessage = root.findViewById(R.id.tvActionListMessage);
        rvActions = root.findViewById(R.id.rvActionListActions);
        rvItems = root.findViewById(R.id.rvActionListItems);
        secondaryLoader = root.findViewById(R.id.pbActionListSecondary);
        circularLoader = root.findViewById(R.id.pbActionListCircular);

        // The message is known from the arguments before any view exists, so the header is filled
        // as soon as tvMessage is bound.
        refreshTopHeader(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        // The span lookup gets the same action list as the adapter, so sizes follow the actions
        // shown.
        gridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(this, campaignActions));
        rvActions.setLayoutManager(gridLayoutManager);
        rvActions.setNestedScrollingEnabled(false);
        actionAdapter = new ActionListAdapter(this, campaignActions);
        rvActions.setAdapter(actionAdapter);
        // An empty action list hides the grid completely instead of leaving an empty block above
        // the items.
        rvActions.setVisibility(campaignActions.isEmpty() ? View.GONE : View.VISIBLE);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvItems.setLayoutManager(linearLayoutManager);
        listAdapter = new FeedAdapter(this, this, campaignItems);
        rvItems.setAdapter(listAdapter);
        // Kept in a field so the paging helpers can reach it through getScrollListener.
        scrollListener = new PagingScrollListener(this, linearLayoutManager);
        rvItems.addOnScrollListener(scrollListener);
        if (nextPage) {
            // A further page exists, so the adapter is asked to add its loading row below the
            // first page.
            listAdapter.addLoadingItem();
        }

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Each registration is matched by an unregister in onDestroyView, so a view is never
        // registered twice with the same receiver.
        broadcastManager.registerReceiver(contentReceiver, new IntentFilter("content_object_update_action"));
        broadcastManager.registerReceiver(commentReceiver, new IntentFilter("action_comment_update"));
        broadcastManager.registerReceiver(socialFeedReceiver, new IntentFilter("social_feed_object_update_action"));
        return root;
    }

    @Override
    public void onDestroyView() {
        // broadcastManager is null when onCreateView never ran, and unregistering then is skipped.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(contentReceiver);
            broadcastManager.unregisterReceiver(commentReceiver);
            broadcastManager.unregisterReceiver(socialFeedReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public boolean isLoaded() {
        // Any item or action counts as loaded; BaseFragment.showError then turns a view-type error
        // into a toast, so the content is not covered by the empty state.
        return !campaignItems.isEmpty() || !campaignActions.isEmpty();
    }

    @Override
    public void reload() {
        // Resetting loadCount and lastTrackedPosition makes the next page count as the first load,
        // and viewed tracking starts over at index 0.
        loadCount = 0;
        lastTrackedPosition = 0;
        // Only the items are cleared; the campaign actions stay because the fetch below refills
        // the item pages.
        campaignItems.clear();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // Page 0 restarts paging; the result arrives through the details observer registered in
        // onCreate.
        viewModel.fetchDetails(extraId, 0);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    /**
     * A tapped item opens its detail screen; a share asks the server for the item's share link,
     * which ShareObserver hands to the share sheet.
     */
    @Override
    public void onItemChanged(int index, Object data) {
        try {
            ArrayList<Pair<View, String>> sharedElements = new ArrayList<>();
            if (data instanceof Content) {
                Content content = (Content) data;
                selectedContent = content;
                // Index 17 with a Content asks for a share link; any other index opens the
                // content's detail screen.
                if (index == 17) {
                    awaitingResult = false;
                    shareViewModel.shareContent(content.getId());
                } else if (listener != null) {
                    // Type 7 opens the recognition detail screen; every other type opens the
                    // general content detail screen.
                    if (content.getType() == 7) {
                        listener.addSharedElements(RecognitionDetailFragment.newInstance(content), sharedElements);
                    } else {
                        listener.addSharedElements(ContentDetailFragment.newInstanceFromContent(content), sharedElements);
                    }
                }
            } else if (data instanceof SocialFeedDataModel) {
                SocialFeedDataModel feed = (SocialFeedDataModel) data;
                if (listener != null) {
                    listener.addSharedElements(SocialFeedDetailsFragment.newInstance(feed.getId()), sharedElements);
                }
            } else if (data instanceof NotificationCampaignItem && index >= 0 && index < campaignItems.size()) {
                NotificationCampaignItem item = (NotificationCampaignItem) data;
                selectedPosition = index;
                awaitingResult = true;
                // The first of content, social post or interaction that is present supplies the
                // id; when none is present no request is sent, though selectedPosition and
                // awaitingResult are still set.
                if (item.getContent() != null) {
                    shareViewModel.shareContent(item.getContent().getId());
                } else if (item.getSocialFeedData() != null) {
                    shareViewModel.shareContent(item.getSocialFeedData().getId());
                } else if (item.getInteraction() != null) {
                    shareViewModel.shareContent(item.getInteraction().getId());
                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the tap then has no effect.
            Log(e);
        }
    }

    @Override
    public void onDataLoaded(int position, int action, BaseModel<SocialFeedDataModel> baseModel) {
        try {
            // Social data for a row that no longer exists is dropped: with 3 items, position 3
            // fails the bound check and nothing changes.
            if (baseModel != null && baseModel.getData() != null && position >= 0 && position < campaignItems.size()
                    && campaignItems.get(position) != null) {
                campaignItems.get(position).setSocialFeedData(baseModel.getData());
                listAdapter.refreshItem(position);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onStateChanged(int position, int action, boolean loading, boolean changed) {
        // Only a change of state refreshes the row; loading progress alone leaves it untouched.
        if (changed && listAdapter != null && position >= 0 && position < campaignItems.size()) {
            listAdapter.refreshItem(position);
        }
    }

    // Campaign actions: a host screen that handles them itself (AppContentActivity) gets them;
    // otherwise they are opened from here.

    public ActionGridView.ActionGridListener hostActionListener() {
        Activity activity = getActivity();
        // Looked up on each call, so it yields null while the fragment is detached and the local
        // handling runs.
        return activity instanceof ActionGridView.ActionGridListener ? (ActionGridView.ActionGridListener) activity : null;
    }

    @Override
    public void onAppMenuClicked(AppMenu appMenu) {
        if (hostActionListener() != null) {
            hostActionListener().onAppMenuClicked(appMenu);
        } else if (appMenu != null && listener != null) {
            // A menu entry is opened only when there is a host to open fragments through.
            HubAppHelper.openMenuItem(getActivity(), listener, appMenu, true);
        }
    }

    @Override
    public void onWeblinkClicked(Weblink webLink) {
        if (hostActionListener() != null) {
            hostActionListener().onWeblinkClicked(webLink);
        } else if (webLink != null) {
            // The link, its title and the external-browser choice all come from the Weblink.
            HubAppHelper.openLink(getActivity(), webLink.getLink(), webLink.getTitle(), false, webLink.isOpenInExternalBrowser());
        }
    }

    @Override
    public void onScanClicked(ARScan scanItem) {
        if (hostActionListener() != null) {
            hostActionListener().onScanClicked(scanItem);
        } else {
            // Starts the ZXing scanner on the host activity, so the scan result is delivered to
            // the activity's result callback rather than to this fragment; scanItem is not used on
            // this path.
            new IntentIntegrator(getActivity()).initiateScan();
        }
    }

    @Override
    public void onVideoClicked(FeedVideoItem videoItem) {
        if (hostActionListener() != null) {
            hostActionListener().onVideoClicked(videoItem);
        } else if (videoItem != null) {
            try {
                HubAppHelper.playVideo(getActivity(), videoItem.getUrl());
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    @Override
    public void onReferralClicked(AppReferral appReferral) {
        if (hostActionListener() != null) {
            hostActionListener().onReferralClicked(appReferral);
        } else {
            // The referral screen opens with an empty Bundle, so appReferral does not reach it.
            AppContentActivity.start(getActivity(), AppContentActivity.ScreenType.REFER_APP, new Bundle());
        }
    }

    /**
     * Reports the items from the last reported one up to the given position as viewed.
     */
    public final void trackViewedItems(int position) throws Exception {
        // Example: 10 items, lastTrackedPosition 2, position 5 gives end 6, so items 2 to 5 are
        // reported and lastTrackedPosition becomes 6. Position 20 is capped at end 10, and a later
        // position 3 gives end 4, which reports nothing.
        int end = Math.min(position + 1, campaignItems.size());
        if (end > lastTrackedPosition) {
            List<NotificationCampaignItem> seen = new ArrayList<>();
            for (NotificationCampaignItem item : campaignItems.subList(lastTrackedPosition, end)) {
                // Null rows are skipped but still counted as tracked, because lastTrackedPosition
                // moves past them.
                if (item != null) {
                    seen.add(item);
                }
            }
            // Advanced before the report is sent, so each index is reported at most once between
            // reloads.
            lastTrackedPosition = end;
            if (!seen.isEmpty()) {
                feedViewModel.trackActivities(seen);
            }
        }
    }

    // ================================================================================
    // ACCESS FROM THE HELPERS OF THIS PACKAGE
    // ================================================================================

    public static ArrayList<NotificationCampaignItem> getCampaignItems(ActionListFragment fragment) {
        // Each accessor reads or writes one field of the given fragment; none checks the fragment
        // for null.
        return fragment.campaignItems;
    }

    public static FeedAdapter getListAdapter(ActionListFragment fragment) {
        return fragment.listAdapter;
    }

    public static int getSelectedPosition(ActionListFragment fragment) {
        return fragment.selectedPosition;
    }

    public static Content getSelectedContent(ActionListFragment fragment) {
        return fragment.selectedContent;
    }

    public static boolean isAwaitingResult(ActionListFragment fragment) {
        return fragment.awaitingResult;
    }

    public static AnalyticsViewModel getFeedViewModel(ActionListFragment fragment) {
        return fragment.feedViewModel;
    }

    public static int getLoadCount(ActionListFragment fragment) {
        return fragment.loadCount;
    }

    public static void incrementLoadCount(ActionListFragment fragment) {
        // The only way loadCount rises; reload is the only place that sets it back to 0.
        fragment.loadCount++;
    }

    public static boolean isNextPage(ActionListFragment fragment) {
        return fragment.nextPage;
    }

    public static int getExtraId(ActionListFragment fragment) {
        return fragment.extraId;
    }

    public static int getSpanCount(ActionListFragment fragment) {
        return fragment.spanCount;
    }

    public static EndlessScrollListener getScrollListener(ActionListFragment fragment) {
        return fragment.scrollListener;
    }

    public static LinearLayoutManager getLinearLayoutManager(ActionListFragment fragment) {
        return fragment.linearLayoutManager;
    }

    /**
     * These three return the same view model object under different names.
     */
    public static NotificationViewModel getPresenterHost(ActionListFragment fragment) {
        return fragment.viewModel;
    }

    public static NotificationViewModel getPresenterView(ActionListFragment fragment) {
        return fragment.viewModel;
    }

    public static NotificationViewModel getPresenterRef(ActionListFragment fragment) {
        return fragment.viewModel;
    }

    public static void scrollToRange(ActionListFragment fragment, int position) throws Exception {
        // Viewed tracking is the only effect; the list itself is not scrolled.
        fragment.trackViewedItems(position);
    }

    /**
     * Shows the campaign message above the list, or hides it when there is none.
     */
    public static void refreshTopHeader(ActionListFragment fragment) {
        if (fragment.tvMessage != null) {
            fragment.tvMessage.setText(fragment.message);
            fragment.tvMessage.setVisibility(TextUtils.isEmpty(fragment.message) ? View.GONE : View.VISIBLE);
        }
    }

    public static void refreshView(ActionListFragment fragment) {
        // The full loader is shown only for a first load that has nothing to show yet; later pages
        // rely on the adapter's loading row.
        if (fragment.loadCount == 0 && fragment.campaignItems.isEmpty()) {
            fragment.showLoader();
        }
    }

    public static void refreshHeader(ActionListFragment fragment) {
        // The loader is hidden before the header is shown, so a finished load never leaves the
        // spinner over the message.
        fragment.hideLoader();
        refreshTopHeader(fragment);
    }

    public static void showSurveyLoader(ActionListFragment fragment) {
        // Uses the base class's modal loading dialog rather than a view in this layout.
        fragment.showLoadingDialog();
    }

    public static void hideSurveyLoader(ActionListFragment fragment) {
        fragment.hideLoadingDialog();
    }

    public static void showCircularLoader(ActionListFragment fragment) {
        // Both loader views are null until onCreateView binds them, so these calls do nothing
        // before then.
        if (fragment.circularLoader != null) fragment.circularLoader.setVisibility(View.VISIBLE);
    }

    public static void hideCircularLoader(ActionListFragment fragment) {
        if (fragment.circularLoader != null) fragment.circularLoader.setVisibility(View.GONE);
    }

    public static void showSecondaryLoader(ActionListFragment fragment) {
        if (fragment.secondaryLoader != null) fragment.secondaryLoader.setVisibility(View.VISIBLE);
    }

    public static void hideSecondaryLoader(ActionListFragment fragment) {
        if (fragment.secondaryLoader != null) fragment.secondaryLoader.setVisibility(View.GONE);
    }

    public static void logWarning(ActionListFragment fragment, Throwable e) {
        // Every logging helper below ends in BaseFragment.Log(Throwable), which writes the first
        // stack frame and the message.
        fragment.Log(e);
    }

    public static void logThrowable(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logProblem(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logNotice(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logIssue(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logFailure(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logException(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logError(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void logCause(ActionListFragment fragment, Throwable e) {
        fragment.Log(e);
    }
}
