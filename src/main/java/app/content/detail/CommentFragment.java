/*
 * Shows the comments of one content item in a paged, pull-to-refresh list, with a mention-aware
 * editor for posting new ones. newInstance packs the content id, permissions, hint user and source
 * into the arguments, onCreate reads them back, and onCreateView runs initViews, which binds the
 * views, subscribes to the view model's LiveData streams and asks for page 0. Loading, posting,
 * count and error streams are handled in this class. The other streams go to observer classes of
 * this package, which reach back through the public accessors at the end. selectedPosition carries
 * the tapped row from onItemRemoved to the later delete confirmation or flag submission.
 */
package app.content.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybenex.R;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.feed.adapters.CommentAdapter;
import app.dialogs.FlagDialog;
import app.content.viewmodel.CommentViewModel;
import app.error.AppException;
import app.error.ErrorType;
import app.helpers.AppUtils;
import app.interactions.callbacks2.ItemActionListener;
import app.model3.ReportTarget;
import feed.adapter.SuggestionsListBuilder;
import app.callback.DismissCallback;
import app.socialfeed.mention.TokenSuggester;
import app.sdk.socialfeed.people.PeopleAdapter;
import app.sdk.socialfeed.people.store.PeopleStore;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Comment;
import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.content.new_models.Request.CommentRequest;
import com.cybenex.socialfeed.customview.views.RichEditText;
import com.cybenex.socialfeed.customview.views.RichEditorCommentView;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.socialfeed.tokenization.QueryToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentFragment extends BaseFragment<CommentViewModel> implements ItemActionListener,
        DismissCallback, TokenSuggester, View.OnClickListener, AppUtils.DialogActionListener, SwipeRefreshLayout.OnRefreshListener, FlagDialog.FlagListener {

    /**
     * Content id read from the arguments; it is sent with every load, post, flag lookup and
     * broadcast.
     */
    public int id;
    /**
     * Local broadcast manager obtained in initViews; broadcastCommentUpdate sends through it, so
     * it must not run before initViews.
     */
    public LocalBroadcastManager context;

    /**
     * Comments View
     **/

    public RecyclerView commentsRecycler;
    public CommentAdapter commentAdapter;

    /**
     * Data
     **/
    public PeopleStore listener;
    public PeopleAdapter peopleProvider;
    /**
     * List handed to commentAdapter and read by isLoaded, the item callbacks and the broadcast;
     * onRefresh clears it in place.
     */
    public ArrayList<Comment> comments;
    /**
     * Row last passed to onItemRemoved; onConfirm and onFlagSubmitted act on the comment at this
     * index, so the list must not shift between the tap and the dialog answer.
     */
    public int selectedPosition;
    /**
     * Zero-based page index; the scroll listener and nextPage raise it, and onRefresh sets it back
     * to 0.
     */
    public int page = 0;

    /**
     * Views
     **/
    public RichEditorCommentView editor;
    public ListView suggestionsList;
    public RichEditText etComment;
    public ImageView ivSend;
    public RelativeLayout rlCommentCount;
    public TextView commentCountView;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public boolean canComment;
    /**
     * Set when the scroll listener requests a page, so later scroll events do not request another;
     * within this class it is cleared only through setHasPendingLoad.
     */
    public boolean hasPendingLoad;
    public QueryToken queryToken;
    public List<Person> people;
    public UserData userData;
    /**
     * Counter kept for the package's observers through getLoadCount, setLoadCount and
     * nextLoadCount; nothing in this class reads it.
     */
    public int loadCount = 0;
    public int fromSource;
    public boolean canViewComments;

    public ProgressBar progressBar;

    /**
     * @param id          content id
     * @param canComment  flag to  indicate of comment is enabled
     * @param userData    user whose name is shown in the comment hint, may be null
     * @param fromSource  source the fragment is opened from
     * @return instance of the fragment for the given id
     */
    public static CommentFragment newInstance(int id, boolean canComment, boolean canViewComment, UserData userData, int fromSource) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("argument_id", id);
        bundle.putBoolean("extra_can_comment", canComment);
        bundle.putBoolean("extra_can_view_comment", canViewComment);
        // userData may be null; onCreate reads it back with getParcelable, and updateHint then
        // leaves the hint unchanged.
        bundle.putParcelable("extra_user", userData);
        bundle.putInt("extra_from", fromSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two booleans fall back to true only when their key is absent, which newInstance
        // never allows; a fragment created without arguments fails here with a
        // NullPointerException.
        id = getArguments().getInt("argument_id");
        canComment = getArguments().getBoolean("extra_can_comment", true);
        canViewComments = getArguments().getBoolean("extra_can_view_comment", true);
        userData = getArguments().getParcelable("extra_user");
        fromSource = getArguments().getInt("extra_from");
    }



    /**
     * Method returns layout view ids
     *
     * @return fragment layout id
     */
    @Override
    public int getResourceId() {
        return R.layout.fragment_comment;
    }

    @Override
    public Class<CommentViewModel> getViewModelClass() {
        return CommentViewModel.class;
    }

    @Override
    public void onLoadStart() throws Exception {
    }

    public void onDismiss() throws Exception {
    }

    /**
     * Initialization of various components
     *
     * @throws Exception
     */
    public final void initViews() throws Exception {
        // Every findViewById below uses the inherited view, so this runs only after
        // super.onCreateView; the view model receives the source and permissions before any load
        // is requested.
        viewModel.setContentState(fromSource, canComment, canViewComments);
        context = LocalBroadcastManager.getInstance(getActivity());
        rlCommentCount = view.findViewById(R.id.rlCommentCount);
        mSwipeRefreshLayout = view.findViewById(R.id.swipLayout);
        commentCountView = view.findViewById(R.id.tvCommentCount);
        ivSend = view.findViewById(R.id.ivSend);
        editor = view.findViewById(R.id.editor);
        suggestionsList = editor.findViewById(R.id.suggestions_list);
        progressBar = view.findViewById(R.id.commentPb);
        editor.setQueryTokenReceiver(this);
        editor.setSuggestionsListBuilder(new SuggestionsListBuilder());
        // The editor also serves as the PeopleStore returned by getListener.
        listener = editor;
        if (canComment)
            editor.setVisibility(View.VISIBLE);
        else
            editor.setVisibility(View.GONE);
        etComment = (RichEditText) view.findViewById(R.id.etComment);
        people = new ArrayList<Person>();
        // A provider set through setPeopleProvider before the view is built is handed to the
        // editor at once, under the same bucket name that suggest returns.
        if (peopleProvider != null) {
            editor.onReceiveSuggestionsResult(peopleProvider, "people-database");
        }

        commentsRecycler = view.findViewById(R.id.rvComments);
        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(getActivity(), comments, this);
        // use a linear layout manager
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout puts adapter position 0 at the bottom and stack-from-end anchors the rows
        // to the bottom, so higher positions appear as the user scrolls upward.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        commentsRecycler.setLayoutManager(mLayoutManager);
        commentsRecycler.setAdapter(commentAdapter);
        updateHint();
        commentsRecycler.addOnScrollListener(new CommentPagingScrollListener(this, mLayoutManager) {
            // Paging itself runs in CommentPagingScrollListener.onLoadMore.
            protected void loadMore(int lastRowCompletelyVisiblePos, int totalItemCount) {
                // A page is requested once one of the last four rows is fully visible, but only
                // after a first page is present and while no request is pending. With 20 rows it
                // fires at position 16 or higher, and page goes from 0 to 1.
                if (isLoaded() && !hasPendingLoad && lastRowCompletelyVisiblePos >= totalItemCount - 4) {
                    hasPendingLoad = true;
                    page++;
                    viewModel.loadComments(id, page);
                }
            }
        });
        suggestionsList.setOnScrollListener(new CommentScrollListener(this));
        // Subscriptions use the view lifecycle owner, so they end with the view and are made again
        // each time the view is recreated.
        observeCommentList();
        observeCommentMentions();
        observeCommentFlags();
        observeCommentCounts();
        observeCommentDeletes();
        observeCommentPosted();
        observeCommentVisibility();
        observeUserSuggestions();
        // Without view permission no request is made, and the view error is shown instead.
        if (canViewComments) viewModel.loadComments(id, page);
        else handleError(new AppException(ErrorType.ERROR_VIEW));

        ivSend.setOnClickListener(new DebouncedClickListener(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(getToolbarBackgroundColor());
        }


    }

    @Override
    public void reload() {

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // page is reset even when comments cannot be viewed; the rows are cleared before the
        // request so old comments do not stay on screen.
        page = 0;
        if(canViewComments){
            comments.clear();
            commentAdapter.notifyDataSetChanged();
            viewModel.loadComments(id, page);
        }
    }

    @Override
    public boolean isLoaded() {
        try {
            // The scroll listener checks this, so paging starts only after at least one comment
            // has arrived.
            boolean isLoaded = comments != null && !comments.isEmpty();
            return isLoaded;
        } catch (Exception e) {
            Log(e);
        }
        return false;
    }

    @Override
    public void onFlagSubmitted(String flag) throws Exception {
        try {
            // Flags the comment chosen in onItemRemoved; an index out of range is logged rather
            // than thrown.
            viewModel.flagComment(comments.get(selectedPosition).getId(), flag, 2);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Observe loading state changes
     */
    public final void observeCommentList() {
        viewModel.loadingState().observe(getViewLifecycleOwner(), loadingState -> {
            try {
                handleLoadingState(loadingState);
            } catch (Exception e) {
                Log(e);
            }
        });
    }

    public final void handleLoadingState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState) {
            case LOADING: {
                // On the first load the loader always shows. Once comments exist it shows only
                // while the swipe spinner is not running, so a pull-to-refresh does not display
                // two indicators. Any other state does nothing.
                if ((!isLoaded() || (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()))) {
                    //If fragment is not loaded , or swipe refresh is not in progress
                    showLoader();
                }
                break;
            }
            case LOADING_COMPLETED: {
                hideLoader();
                break;
            }
        }
    }

    /**
     * Hides the send button and shows the progress bar while a comment is being posted
     */
    public final void handlePostingState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState) {
            case LOADING: {
                // The send button is hidden while posting, so a second post cannot start. It is
                // shown again once the post is done.
                ivSend.setVisibility(View.GONE);
                showProgress();
                break;
            }
            case LOADING_COMPLETED: {
                // Both branches must run in pairs, or the send button stays hidden after a post.
                hideProgress();
                ivSend.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public final void observeCommentPosted() {
        // Comments returned after a post are handled by CommentPostedObserver.
        viewModel.newComment().observe(getViewLifecycleOwner(), new CommentPostedObserver(this));
    }

    public final void observeCommentCounts() {
        // The post-state subscription is registered here, together with the count stream.
        observeCommentPostState();
        // Each count emission goes to setUpViews; a null count fails in intValue and is logged.
        viewModel.commentCount().observe(getViewLifecycleOwner(),integer -> {
            try{
                setUpViews(integer);
            }catch(Exception e){
                Log(e);
            }
        });
     }

     public final void observeCommentPostState() {
        viewModel.getCommentsLoadState().observe(getViewLifecycleOwner(), loadingState -> {
            try {
                handlePostingState(loadingState);
            } catch (Exception e) {
                Log(e);
            }
        });
     }

    public final void observeCommentDeletes() {
        // Deletion results are handled by DeletedCommentObserver.
        viewModel.deleteComments().observe(getViewLifecycleOwner(), new DeletedCommentObserver(this));
    }

    public final void observeCommentFlags() {
            // Subscribes CommentListObserver to the view model's comment list stream.
            viewModel.getComments().observe(getViewLifecycleOwner(), new CommentListObserver(this));
    }

    public final void observeCommentMentions() {
        // Every error emitted by the view model goes to the base handleError.
        viewModel.errors().observe(getViewLifecycleOwner(), error-> {
            try {
                handleError(error);
            }catch (Exception e){
                Log(e);
            }
        });
    }

    public final void observeUserSuggestions() {
        // Updated-comment emissions go to CommentFlagObserver.
        viewModel.getUpdateComment().observe(getViewLifecycleOwner(), new CommentFlagObserver(this));
    }

    public final void observeCommentVisibility() {
        // User lists from the view model go to PeopleListObserver.
        viewModel.users().observe(getViewLifecycleOwner(), new PeopleListObserver(this));
    }

    /**
     * Display comment count
     *
     * @param size total comments
     */
    public final void setUpViews(Integer size) throws Exception {

            // A count of 0 hides the count row, but the text is set in both cases;
            // broadcastCommentUpdate later parses this text back into a number.
            if (size.intValue() == 0) {
                rlCommentCount.setVisibility(View.GONE);
            } else {
                rlCommentCount.setVisibility(View.VISIBLE);
            }
            commentCountView.setText(String.valueOf(size));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (v == ivSend) {
                // The checks use the displayed text, trimmed. Empty text shows a prompt, and more
                // than 1000 characters shows the length error; both return without posting.
                if (etComment.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.enter_comment), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etComment.getText().toString().trim().length() > 1000) {
                    String errorString = getString(R.string.error_length, getString(R.string.comment), 1000);
                    Toast.makeText(getActivity(), errorString, Toast.LENGTH_SHORT).show();
                    return;
                }
                CommentRequest commentRequest = new CommentRequest();
                commentRequest.setPostedAsAdmin(false);
                // The request carries getRawText, trimmed, not the displayed text checked above.
                commentRequest.setComment(etComment.getRawText().trim());
                if (etComment.getMentionedUsers() != null && !etComment.getMentionedUsers().isEmpty()) {
                    // Mentions are keyed by user id, so a user mentioned twice is sent once. For
                    // mentions of ids 5, 7 and 5, the list holds two entries and the later 5
                    // replaces the earlier one; HashMap order need not match mention order.
                    HashMap<Integer, MentionedUser> mUsersMap = new HashMap<>();
                    for (MentionedUser user : etComment.getMentionedUsers()) {
                        user.setType(0);
                        mUsersMap.put(user.getUserId(), user);
                    }
                    commentRequest.setMentionUsers(new ArrayList<>(mUsersMap.values()));
                }
                // Posting progress and the result come back through the observed streams, not as a
                // return value.
                viewModel.postComment(id, commentRequest);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            // The stored locale is applied before initViews so the strings loaded there use it; a
            // setup failure is logged and the view is still returned.
            AppUtils.setAppLanguage(getContext(), AppSettings.getLocale(getContext()));
            initViews();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public List<String> suggest(final QueryToken queryToken) {
        // The bucket name must match the one given to onReceiveSuggestionsResult in initViews. The
        // search runs in MentionSearchTask, posted 2 ms later to the main thread, so this returns
        // before any result exists.
        List<String> buckets = new ArrayList<String>();

        final Handler handler = new Handler(Looper.getMainLooper());
        buckets.add("people-database");
        // add in some delay
        handler.postDelayed(new MentionSearchTask(CommentFragment.this, queryToken), 2);
        return buckets;
    }

    @Override
    public void onItemSelected(int position) {
        // Opens the profile of the comment's author.
        AppUtils.openUserDetails(getActivity(), comments.get(position).getUser().getId(),false);
    }

    @Override
    public void onItemRemoved(int position) {
        int commentUserId = comments.get(position).getUser().getId();
        // Stored before any dialog opens, since onConfirm and onFlagSubmitted read it later.
        selectedPosition = position;
        // The user's own comments get a delete confirmation. Other comments get the flag dialog,
        // or only a toast if they are already flagged.
        if (commentUserId == AppSettings.getUserId()) {
            AppUtils.showConfirmDialog(getActivity(), this, getString(R.string.delete), getString(R.string.want_to_delete_comment), getString(R.string.yes), getString(R.string.no));
        } else {
            if(comments.get(position).isFlagged()){
                Toast.makeText(getActivity(),getString(R.string.comment_already_flagged),Toast.LENGTH_SHORT).show();
                return;
            }
            FlagDialog flagDialog = FlagDialog.newInstance(ReportTarget.COMMENT);
            flagDialog.setListener(this);
            flagDialog.show(getActivity().getSupportFragmentManager(), FlagDialog.class.getName());
        }
    }

    @Override
    public void onConfirm() {
        // Deletes the comment at the position stored by onItemRemoved.
        viewModel.deleteComment(comments.get(selectedPosition).getId());
    }

    @Override
    public void onCancel() {
    }

    public final void updateHint() {
        // The hint names the other user only when one is given and it is not the signed-in user,
        // for example the wish string, a space and the first name; otherwise the layout's hint
        // stays.
        if (userData != null && userData.getId() != AppSettings.getUserId()) {
            String hint = getContext().getResources().getString(R.string.wish)+" "+userData.getFirstName();
            etComment.setHint(hint);
        }
    }

    public final void hideProgress() {
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void showProgress() {
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void broadcastCommentUpdate() throws Exception {
        Intent intent = new Intent("action_comment_update");
        // The count is parsed back from the count view, so setUpViews must have written a number
        // first or Integer.valueOf throws NumberFormatException; the current list and content id
        // are sent with it.
        intent.putExtra("extra_comment_count", Integer.valueOf(commentCountView.getText().toString()));
        intent.putParcelableArrayListExtra("extra_comment_list", comments);
        intent.putExtra("extra_content_id", id);
        context.sendBroadcast(intent);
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

    public enum RecognitionType {

        /**
         * Each constant carries an int, exposed both as the public field and through value().
         */
        Recognition(1), MILESTONE(2);
        public int value;

        RecognitionType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    // Accessors for the observers and listeners of this package.

    public CommentViewModel getViewModel() { return viewModel; }

    /**
     * This getter and the other view-model getters around it all return the one view model
     * instance.
     */
    public CommentViewModel getCommentViewModel() { return viewModel; }

    public CommentViewModel getListViewModel() { return viewModel; }

    public CommentViewModel getPagingViewModel() { return viewModel; }

    public CommentViewModel getScrollViewModel() { return viewModel; }

    public CommentViewModel getPresenter() { return viewModel; }

    public CommentAdapter getCommentAdapter() { return commentAdapter; }

    public ArrayList<Comment> getComments() { return comments; }

    public RecyclerView getCommentsRecycler() { return commentsRecycler; }

    public RichEditText getCommentInput() { return etComment; }

    public SwipeRefreshLayout getSwipeLayout() { return mSwipeRefreshLayout; }

    public PeopleStore getListener() { return listener; }

    public PeopleAdapter getPeopleProvider() { return peopleProvider; }

    public void setPeopleProvider(PeopleAdapter provider) { peopleProvider = provider; }

    public List<Person> getPeople() { return people; }

    public QueryToken getQueryToken() { return queryToken; }

    public void setQueryToken(QueryToken token) { queryToken = token; }

    public int getPostId() { return id; }

    public int getPage() { return page; }

    /**
     * Pre-increments, so with page 2 it returns 3 and leaves page at 3.
     */
    public int nextPage() { return ++page; }

    public int getLoadCount() { return loadCount; }

    public void setLoadCount(int count) { loadCount = count; }

    /**
     * Pre-increments loadCount and returns the new value.
     */
    public int nextLoadCount() { return ++loadCount; }

    public boolean getHasPendingLoad() { return hasPendingLoad; }

    public void setHasPendingLoad(boolean pending) { hasPendingLoad = pending; }

    public boolean getCanViewComments() { return canViewComments; }

    public int getSelectedPosition() { return selectedPosition; }

    /** A page of comments arrived: the loader goes away. */
    public void reloadFromState() { hideProgress(); }

    /** A comment was posted: the empty state goes away. */
    public void reloadFromState2() { hideEmptyState(); }

    /**
     * Forwards to handleLoadingState, which reacts only to LOADING and LOADING_COMPLETED.
     */
    public void handleStateChange(LoadingIndicatorState state) throws Exception { handleLoadingState(state); }

    /**
     * Wraps broadcastCommentUpdate so that a parse or send failure is logged instead of thrown.
     */
    public void broadcastSafely() {
        try {
            broadcastCommentUpdate();
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * This and the other report methods only log.
     */
    public void reportDeleteError(Exception e) { Log(e); }

    public void reportLoadError(Exception e) { Log(e); }

    public void reportPostError(Exception e) { Log(e); }

    public void reportStreamError(Exception e) { Log(e); }

    public static CommentViewModel getViewModel(CommentFragment f) { return f.viewModel; }

    public static CommentAdapter getCommentAdapter(CommentFragment f) { return f.commentAdapter; }

    public static ArrayList<Comment> getComments(CommentFragment f) { return f.comments; }

    public static int getSelectedPosition(CommentFragment f) { return f.selectedPosition; }

    public static void broadcastSafely(CommentFragment f) { f.broadcastSafely(); }

    /**
     * The static forms forward to the instance members of the fragment they are given.
     */
    public static void handleCountChange(CommentFragment f, Integer count) throws Exception { f.setUpViews(count); }

    public static void handleLoadState(CommentFragment f, LoadingIndicatorState state) throws Exception { f.handleLoadingState(state); }

    public static void reportFlagError(CommentFragment f, Throwable t) { f.Log(t); }

    public static void reportLikeError(CommentFragment f, Throwable t) { f.Log(t); }

    public static void reportRefreshError(CommentFragment f, Throwable t) { f.Log(t); }
}
