/*
 * Shows a paged list of birthday content with swipe-to-refresh and endless scrolling, and lets the
 * user open an item's comments and likes screen, toggle its like, or send a wish to it. init wires
 * the view models, the adapter, the scroll listener and eight LiveData observers, each a separate
 * class that reaches back into this fragment through the static accessors at the bottom. The
 * contents list is the one instance shared with the adapter, offset tracks the page requested, and
 * position records the clicked item so later callbacks know which item they concern. The local
 * broadcast receiver is registered in init and unregistered in onDestroyView.
 */
package app.feed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;
import app.ui.FontLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.base.ui.EndlessScrollListener;
import app.dialogs.WishDialog;
import app.content.viewmodel.CommentViewModel;
import app.content.viewmodel.ContentDetailViewModel;
import app.dashboard.list.BirthdayAdapter;
import app.dashboard.viewmodel.ContentListViewModel;

import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.Request.CommentRequest;
import com.cybenex.dashboard.activities.RecognitionCommentsAndLikesActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class BirthdayFragment extends BaseFragment<ContentListViewModel> implements BirthdayAdapter.ItemActionListener, SwipeRefreshLayout.OnRefreshListener, WishDialog.WishListener {

    /**
     * The same list instance is handed to the adapter in init, so it is changed in place (cleared,
     * appended to) and never replaced; a new list here would detach the adapter from the data.
     */
    public ArrayList<Content> contents;
    /**
     * Page index, not item count: 0 for the first request, incremented by one on each load-more,
     * reset to 0 on refresh; for example, after two load-more callbacks the next request asks for
     * page 2.
     */
    public int offset = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView rvBirthday;
    public BirthdayAdapter contentAdapter;
    public CommentViewModel contentViewModel;
    public ContentDetailViewModel birthdayViewModel;
    public LocalBroadcastManager broadcastManager;
    /**
     * Replaced on each item click; updateDialog calls it without a null check, so a loading state
     * arriving before any click throws inside updateDialog's try and is only logged.
     */
    public WishDialog userListDialog;
    /**
     * Set by onItemClick and onCommentClick; onWishSubmitted posts to contents.get(position), so
     * it must point at the item whose dialog is open.
     */
    public int position;

    public BirthdayFragment() {
        // Required empty public constructor
    }

    public static BirthdayFragment newInstance() {
        BirthdayFragment fragment = new BirthdayFragment();
        return fragment;
    }

    @Override
    public void applyCustomStyles() {
        // Reads toolbar, which init assigns just before calling this method, so calling it earlier
        // would find no toolbar.
        RelativeLayout rlInteractionDetails = toolbar.findViewById(ViewIds.rlInteractionDetails);

        TextView tvTitle = toolbar.findViewById(ViewIds.tvTitle);
        ImageView ivImage = toolbar.findViewById(ViewIds.ivImage);
        ImageView ivBack = toolbar.findViewById(ViewIds.ivBack);

        rlInteractionDetails.setVisibility(View.VISIBLE);

        tvTitle.setTypeface(FontLoader.getInstance().loadRobotoRegularFont(getContext()));
        tvTitle.setText(getResources().getString(StringResources.birthday_title));
        toolbar.setBackgroundColor(getResources().getColor(ColorResources.birthday));
        rlInteractionDetails.setBackgroundColor(getResources().getColor(ColorResources.birthday));
        ivImage.setImageResource(DrawableIds.ic_birthday_cake);
        ivBack.setColorFilter(getResources().getColor(ColorResources.black), android.graphics.PorterDuff.Mode.SRC_IN);
        ivBack.setOnClickListener(new DebouncedClickListener(v -> getActivity().onBackPressed()));
        // The Handler is bound to the calling thread's looper, so the status bar colours are
        // applied about 10 ms later on that thread rather than inside this call.
        new android.os.Handler().postDelayed(
                () -> updateStatusBarColour(getResources().getColor(ColorResources.black),
                        getResources().getColor(ColorResources.light_gray)), 10);

    }

    @Override
    public Class<ContentListViewModel> getViewModelClass() {
        return ContentListViewModel.class;
    }

    @Override
    public int getResourceId() {
        return LayoutIds.fragment_birthday;
    }


    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    /**
     * Created with the fragment itself; the same instance is registered in init and unregistered
     * in onDestroyView, so it must not be reassigned in between.
     */
    public BroadcastReceiver broadcastReceiver = new BirthdayUpdateReceiver(this);

    public final void init() throws Exception {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Only broadcasts sent through LocalBroadcastManager with exactly this action reach the
        // receiver; system-wide broadcasts do not.
        broadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("content_object_update_action"));
        birthdayViewModel = ViewModelProviders.of(this).get(ContentDetailViewModel.class);
        contentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        contents = new ArrayList<>();
        rvBirthday = view.findViewById(ViewIds.rvBirthday);
        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout);
        contentAdapter = new BirthdayAdapter(this, contents, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvBirthday.setLayoutManager(layoutManager);
        rvBirthday.setAdapter(contentAdapter);
        // The first page is requested before the observers below are attached; LiveData hands its
        // current value to an observer when it is attached, so a result that has already arrived
        // is still delivered.
        viewModel.fetchContentList(offset);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvBirthday.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                try {
                    // Incremented before the request so it asks for the next page and not the one
                    // already shown.
                    offset++;
                    viewModel.fetchContentList(offset);
                } catch (Exception ex) {
                    Log(ex);
                }
            }

            @Override
            public boolean hasMorePages() {
                // Load-more fires only while the list view model reports more data; this listener
                // keeps no page count of its own.
                return viewModel.isHasMore();
            }

            @Override
            public void onFirstItemVisible() {

            }

            @Override
            public void onFirstItemHidden() {

            }

            @Override
            public void onScrollIdle() {

            }

            @Override
            public void onScrollActive() {

            }
        });

        // Every observer is bound to the view lifecycle owner, so each stops receiving updates
        // once the view is destroyed and a recreated view attaches fresh ones.
        observePresenterData();
        observeDetails();
        observePresenterAction();
        observePresenterLoad();
        observeBirthdays();
        observeFeedState();
        observeLikes();
        observeContentUpdates();

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(ColorResources.birthday));
        }
        // Must be assigned before applyCustomStyles on the next line, which looks up its child
        // views.
        toolbar = view.findViewById(ViewIds.app_bar);
        applyCustomStyles();
    }

    @Override
    public boolean isLoaded() {

        try {
            // True only when at least one item is loaded; an empty or null list counts as not
            // loaded.
            return contents != null && !contents.isEmpty();
        } catch (Exception e) {
            Log(e);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init reads the inherited view field, so it runs after the base class has created the
        // view; if init throws, the error is logged and the view is still returned, possibly only
        // partly set up.
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            init();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onDestroyView() {
        broadcastManager.unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void reload() {
        // A reload is a full refresh: it discards every loaded page and starts again from page 0.
        onRefresh();
    }

    /**
     * Called when the hidden state (as returned by #isHidden() of
     * the fragment has changed.  Fragments start out not hidden;
     * this will be called whenever the fragment changes state from
     * that.
     *
     * @param hidden True if the fragment is now hidden, false otherwise.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
            // When hidden, the default system UI flags and the toolbar background colour are
            // restored; when shown, dark status bar icons are requested (a flag added in API 23)
            // and the birthday colour is set.
            if (hidden) {
                ((AppCompatActivity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ((AppCompatActivity) getContext()).getWindow().setStatusBarColor(getToolbarBackgroundColor());
            } else {
                // Setting flag on status bar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((AppCompatActivity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                ((AppCompatActivity) getContext()).getWindow().setStatusBarColor(getResources().getColor(ColorResources.birthday));
            }
    }

    public final void observePresenterData() throws NullPointerException {
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new ResultObserver(this));
    }


    public final void observePresenterLoad() {
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new FeedThrowableObserver(this));
    }

    public final void observePresenterAction() {
        viewModel.getContentListLiveData().observe(getViewLifecycleOwner(), new ContentRefreshObserver(this));
    }

    public final void observeBirthdays() throws Exception {
        birthdayViewModel.getLikeResult().observe(getViewLifecycleOwner(), new ContentChangeObserver(this));
    }

    public final void observeLikes() {
        contentViewModel.newComment.observe(getViewLifecycleOwner(), new BirthdayWishObserver(this));
    }

    public final void observeContentUpdates() {
        contentViewModel.errors().observe(getViewLifecycleOwner(), new ContentBrowseErrorObserver(this));
    }

    public final void observeFeedState() throws Exception {
        birthdayViewModel.getErrors().observe(getViewLifecycleOwner(), new LoadErrorObserver(this));
    }

    public final void observeDetails() throws NullPointerException {
        contentViewModel.getCommentsLoadState().observe(getViewLifecycleOwner(), new StateObserver(this));
    }

    public final void updateLoadingState(LoadingIndicatorState loading) throws Exception {
        // Any state not listed in a case leaves both loaders as they are.
        switch (loading) {
            case LOADING:
                showLoader();
                break;
            case LOADING_COMPLETED:
                hideLoader();
                break;
            case CIRCULAR_LOADING:
                showLoadingDialog();
                break;
            case CIRCULAR_LOADING_COMPLETED:
                hideLoadingDialog();
                break;
        }
    }

    public final void updateDialog(LoadingIndicatorState loadingState) throws Exception {
        try {
            // While a wish is being posted the dialog shows its loader and cannot be dismissed;
            // cancelling is allowed again when loading completes.
            switch (loadingState) {
                case LOADING:
                    userListDialog.showLoading();
                    userListDialog.setCancelable(false);
                    break;
                case LOADING_COMPLETED:
                    userListDialog.hideLoading();
                    userListDialog.setCancelable(true);
                    break;
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onLikeClick(int position, Content content) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_id", content.getId());
            bundle.putBoolean("extra_is_for_comment", true);
            bundle.putBoolean("extra_can_comment", content.getPermissions().canComment());
            bundle.putBoolean("extra_can_like", content.getPermissions().canLike());
            bundle.putBoolean("extra_can_view_comment", true);
            bundle.putBoolean("extra_is_liked", content.isLiked());
            bundle.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
            bundle.putString("extra_label", content.getTitle());
            bundle.putParcelable("extra_user", content.getRecognizedUsers().get(0));
            bundle.putInt("extra_toolbar_color", getResources().getColor(ColorResources.birthday));
            bundle.putString("extra_recognized_date", content.getRecognizedDate());
            bundle.putInt("CONTENT_TYPE", 1);
            RecognitionCommentsAndLikesActivity.start(getActivity(), bundle);
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onCommentClick(int position, Content content) {
        // Saves the position so the like result observer can find the changed row through
        // getPosition, then asks the detail view model to toggle the like.
        this.position = position;
        birthdayViewModel.toggleLike(content);
    }

    @Override
    public void onItemClick(int position, View view, Content content) {
        try {
            this.position = position;
            // The wish dialog is built for the first recognized user and reports back through
            // onWishSubmitted, which posts to the item saved in position.
            userListDialog = WishDialog.newInstance(content.getRecognizedUsers().get(0));
            userListDialog.setListener(this);
            userListDialog.show(getActivity().getSupportFragmentManager(), WishDialog.class.getName());
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Resets to page 0 and empties the shared list, notifying the adapter so old rows
            // disappear before the new first page arrives.
            offset = 0;
            contents.clear();
            contentAdapter.notifyDataSetChanged();
            viewModel.fetchContentList(offset);
        } catch (Exception ex) {
            Log(ex);
        }

    }

    @Override
    public void onWishSubmitted(String wish) throws Exception {
        // Posts the wish as a non-admin comment on the clicked item; the result comes back through
        // the newComment observer, and exceptions reach the caller.
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setPostedAsAdmin(false);
        commentRequest.setComment(wish);
        contentViewModel.postComment(contents.get(position).getId(), commentRequest);
    }

    // Accessors used by the observers and receivers of this screen.
    public static ArrayList<Content> getContents(BirthdayFragment fragment) {
        return fragment.contents;
    }

    public static BirthdayAdapter getContentAdapter(BirthdayFragment fragment) {
        return fragment.contentAdapter;
    }

    public static int getPosition(BirthdayFragment fragment) {
        return fragment.position;
    }

    public static WishDialog getDialog(BirthdayFragment fragment) {
        return fragment.userListDialog;
    }

    public static void forwardDialogState(BirthdayFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.updateDialog(state);
    }

    public static void forwardLoadingState(BirthdayFragment fragment, LoadingIndicatorState state) throws Exception {
        fragment.updateLoadingState(state);
    }

    public void reportError(Throwable e) {
        handleError(e);
    }

    /**
     * Unlike reportError, which passes the throwable to handleError, these reporters only log it.
     */
    public static void reportCommentError(BirthdayFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportShareError(BirthdayFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportLoadError(BirthdayFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportLikeError(BirthdayFragment fragment, Throwable e) {
        fragment.Log(e);
    }

    public static void reportPageError(BirthdayFragment fragment, Throwable e) {
        fragment.Log(e);
    }
}
