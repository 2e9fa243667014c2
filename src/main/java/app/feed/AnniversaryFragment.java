package app.feed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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

import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.Request.CommentRequest;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

import app.base.ui.BaseFragment;
import app.content.viewmodel.CommentViewModel;
import app.dashboard.viewmodel.ContentViewModel;
import app.dialogs.WishDialog;
import app.feed.adapters.ContentAdapter;
import app.helpers.AppUtils;
import app.interactions.callbacks2.ItemChangeListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.FontLoader;

/**
 * Work anniversaries, opened from the anniversary card of the recognition tab: a paged list of the
 * anniversary posts, refreshed by pull and by content broadcasts (likes), with a wish sent to a
 * colleague as a comment on the post.
 */
public class AnniversaryFragment extends BaseFragment<ContentViewModel> implements ItemChangeListener, SwipeRefreshLayout.OnRefreshListener, WishDialog.WishListener {

    public ArrayList<Content> contents;
    public int offset = 0;
    public int position;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView rvAnniversary;
    public ContentAdapter contentAdapter;
    public CommentViewModel commentViewModel;
    public LocalBroadcastManager broadcastManager;
    public WishDialog wishDialog;
    public BroadcastReceiver broadcastReceiver = new ContentActionReceiver(this);

    public AnniversaryFragment() {
        // Required empty public constructor
    }

    public static AnniversaryFragment newInstance() {
        return new AnniversaryFragment();
    }

    @Override
    public void applyCustomStyles() {
        View toolbar = view.findViewById(ViewIds.app_bar);
        if (toolbar == null) {
            return;
        }
        RelativeLayout rlInteractionDetails = toolbar.findViewById(ViewIds.rlInteractionDetails);
        TextView tvTitle = toolbar.findViewById(ViewIds.tvTitle);
        ImageView ivImage = toolbar.findViewById(ViewIds.ivImage);
        ImageView ivBack = toolbar.findViewById(ViewIds.ivBack);
        rlInteractionDetails.setVisibility(View.VISIBLE);
        tvTitle.setTypeface(FontLoader.getInstance().loadRobotoRegularFont(getContext()));
        tvTitle.setText(getResources().getString(StringResources.anniversary_title));
        toolbar.setBackgroundColor(getResources().getColor(ColorResources.anniversary));
        rlInteractionDetails.setBackgroundColor(getResources().getColor(ColorResources.anniversary));
        ivImage.setImageResource(DrawableIds.ic_anniversary);
        ivBack.setColorFilter(getResources().getColor(ColorResources.black), android.graphics.PorterDuff.Mode.SRC_IN);
        ivBack.setOnClickListener(new AnniversaryBackClickListener(this));
        // Posted so the colour is set after the toolbar styling above.
        new android.os.Handler().postDelayed(new AnniversaryStatusBarRunnable(this), 10);
    }

    @Override
    public Class<ContentViewModel> getViewModelClass() {
        return ContentViewModel.class;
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
     * The list and adapter exist before the first page is asked for, since pages are added to this
     * same list.
     */
    public final void initViews() throws Exception {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("content_object_update_action"));
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        contents = new ArrayList<>();
        rvAnniversary = view.findViewById(ViewIds.rvBirthday);
        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout);
        contentAdapter = new ContentAdapter(this, contents);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvAnniversary.setLayoutManager(layoutManager);
        rvAnniversary.setAdapter(contentAdapter);
        rvAnniversary.addOnScrollListener(new AnniversaryScrollListener(this, layoutManager));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(ColorResources.anniversary));

        viewModel.getContentList().observe(this, new ContentObserver(this));
        viewModel.getErrors().observe(this, new WishErrorObserver(this));
        commentViewModel.newComment.observe(this, new WishSentObserver(this));
        commentViewModel.errors().observe(this, new WishErrorObserver(this));
        viewModel.loadContent(offset);
        applyCustomStyles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            initViews();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    @Override
    public boolean isLoaded() {
        return contents != null && !contents.isEmpty();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void reload() {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Hidden gives the window back its toolbar colour; shown puts the anniversary colour back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            ((AppCompatActivity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ((AppCompatActivity) getContext()).getWindow().setStatusBarColor(getToolbarBackgroundColor());
        } else {
            new AnniversaryStatusBarRunnable(this).run();
        }
    }

    @Override
    public void onRefresh() {
        try {
            offset = 0;
            contents.clear();
            contentAdapter.notifyDataSetChanged();
            viewModel.loadContent(offset);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * 1 puts a changed post in place, 3 opens the wish sheet for the colleague of the post, 16
     * opens a user's profile.
     */
    @Override
    public void onItemChanged(int type, Object data, int position) {
        try {
            if (type == 1) {
                contentAdapter.updateItem(position, (Content) data);
            } else if (type == 3) {
                Content content = (Content) data;
                this.position = position;
                wishDialog = WishDialog.newInstance(content.getRecognizedUsers().get(0));
                wishDialog.setListener(this);
                wishDialog.show(getActivity().getSupportFragmentManager(), WishDialog.class.getName());
            } else if (type == 16) {
                AppUtils.openUserDetails(getActivity(), (Integer) data, false);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onWishSubmitted(String wish) throws Exception {
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setPostedAsAdmin(false);
        commentRequest.setComment(wish);
        commentViewModel.postComment(contents.get(position).getId(), commentRequest);
    }

    // Accessors used by the observers, receivers and listeners of this screen.
    public static ArrayList<Content> getContents(AnniversaryFragment fragment) {
        return fragment.contents;
    }

    public static ContentAdapter getAdapter(AnniversaryFragment fragment) {
        return fragment.contentAdapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(AnniversaryFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static int getPosition(AnniversaryFragment fragment) {
        return fragment.position;
    }

    public static WishDialog getLoadingDialog(AnniversaryFragment fragment) {
        return fragment.wishDialog;
    }

    public static int getOffset(AnniversaryFragment fragment) {
        return fragment.offset;
    }

    public static int getAndIncrementOffset(AnniversaryFragment fragment) {
        return fragment.offset++;
    }

    public static ContentViewModel getPresenter(AnniversaryFragment fragment) {
        return fragment.viewModel;
    }

    public static ContentViewModel getPresenterAlt(AnniversaryFragment fragment) {
        return fragment.viewModel;
    }

    public static ContentViewModel getPresenterAlt2(AnniversaryFragment fragment) {
        return fragment.viewModel;
    }

    public static void logCommentError(AnniversaryFragment fragment, Exception e) {
        Utilities.Log(e);
    }

    public static void logRefreshError(AnniversaryFragment fragment, Throwable e) {
        Utilities.Log(e);
    }

    public static void logUpdateError(AnniversaryFragment fragment, Exception e) {
        Utilities.Log(e);
    }
}
