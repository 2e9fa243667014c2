/*
 * Shows one recognition post in detail: its title, date, media, recognizer, reward, recognized
 * users, HTML description, attachments, and its like, comment and share controls. The content is
 * bound at once when a Content object was passed in the arguments. It is then fetched through
 * ContentDetailViewModel, either by id and type or by deep-link URL. LiveData observers rebind the
 * views when the view model emits content, like results, share results, loading states or errors,
 * and local broadcasts carrying a Content with the same id update currentContent, which every
 * click handler, receiver and WebView callback reads. onCreate must parse the arguments before
 * onCreateView calls initViews, which registers the receivers that onDestroyView unregisters.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.HubAppHelper;
import app.core.R;
import app.tracker.sync.AnalyticsViewModel;
import app.api.LoadingIndicatorState;
import autolink.view.AutoLinkMode;
import app.base.ui.BaseFragment;
import app.feed.adapters.AttachmentListAdapter;
import app.feed.adapters.RecognizedUserAdapter;
import app.dialogs.ShareDialog;
import app.content.viewmodel.ContentDetailViewModel;
import app.helpers.AppUtils;
import app.helpers.ApplicationHolder;
import app.helpers.ImageLoader;
import app.feed.ProfileFragment;
import app.rewards.claim.ClaimedRewardDetailsFragment;
import app.rewards.claim.TangoRewardFragment;
import app.util.AppSettings;
import app.ui.DebouncedClickListener;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.base.model.UserData;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.views.RecognizedUserView;
import com.cybenex.customview.AspectHeightImageView;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.util.Utilities;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Serves as the single click listener behind every DebouncedClickListener, as the ShareDialog
 * listener that receives the internal or external share choice, and as the listener for taps in
 * the recognized-user strip.
 */
public class RecognitionDetailFragment extends BaseFragment<ContentDetailViewModel> implements View.OnClickListener, ShareDialog.ShareListener, RecognizedUserAdapter.OnUserItemClickListener {

    /**
     * Content parcelled in by newInstance; null for id-only and deep-link instances. When set,
     * initViews binds it before any fetch, and isLoaded reports true, so reload does not fetch
     * again.
     */
    public Content argumentContent;
    /**
     * Latest known state of the post, replaced by view-model emissions and by matching broadcasts.
     * Click handlers dereference it directly, so a tap before any content exists throws inside
     * onClick and is only logged.
     */
    public Content currentContent;
    /**
     * True only for instances built by newInstanceFromDeepLink; it makes loadData fetch by
     * deep-link URL instead of by id.
     */
    public boolean isFromDeepLink;
    public DeepLinkData deepLinkData;
    /**
     * Set in initViews; onDestroyView checks it for null because initViews may have failed before
     * reaching this line.
     */
    public LocalBroadcastManager broadcastManager;
    public RecognizedUserView recognizedUserView;

    public UserProfileImageView userImageView;
    public TextView userNameView;
    public ImageView shareButton;
    public ImageView backButton;
    /**
     * Set to true by onInternalShare and to false by onExternalShare just before the same
     * viewModel.shareContent call, so it is the only record of which share path was chosen; it is
     * exposed through getLikeAction.
     */
    public boolean isLikeAction;
    /**
     * Filled and outline applause drawables, loaded once in initViews and swapped by
     * bindLikeButton according to isLiked.
     */
    public Drawable applaudFilledIcon;
    public Drawable applaudIcon;
    public AnalyticsViewModel analyticsViewModel;

    public TextView titleText;
    public TextView dateText;
    public UserProfileImageView recognitionTypeImage;
    public ListAspectRatioImageViewWithFixedWidth singleImageView;
    public RecyclerView attachmentRecycler;
    public UserProfileImageView imageUserView;
    public WebView webView;
    public RelativeLayout recognisedByLayout;
    public RelativeLayout recognisedUserListLayout;
    public LinearLayout multipleMediaLayout;
    public TextView postedByText;
    public TextView userNameText;
    public AspectHeightImageView recognitionImageView;
    public TextView likeText;
    public TextView rewardText;
    public View dividerView;
    public AspectHeightImageView videoImageView;
    public RelativeLayout likeSummaryLayout;
    public TextView likeSummaryText;
    public RelativeLayout likeLayout;
    public RelativeLayout commentLayout;
    public RelativeLayout internalShareLayout;
    public RichTextView commentText;
    public TextView timeText;
    public TextView seeMoreCommentsText;
    public TextView commentCountText;
    public ImageView likeIcon;
    /**
     * Read from the arguments in onCreate; Bundle.getInt yields 0 when the key is absent, and
     * loadData skips the id fetch when either this or contentType is -1.
     */
    public int contentId;
    public int contentType;
    public ImageView videoPlayIcon;
    public ImageView userLikedIcon;
    public RelativeLayout commentContainerLayout;
    /**
     * Picasso holds Target objects only weakly, so these fields keep the current targets alive
     * until their bitmaps arrive; bindImage replaces all three on every bind.
     */
    private BitmapTarget bitmapTarget;
    private PrimaryImageTarget primaryImageTarget;
    private SecondaryImageTarget secondaryImageTarget;

    /**
     * Packs the id, the type and the Content itself, so onCreate can bind the post immediately
     * while loadData still refreshes it by id.
     */
    public static RecognitionDetailFragment newInstance(Content content) {
        RecognitionDetailFragment fragment = new RecognitionDetailFragment();
        final Bundle args = new Bundle();
        args.putInt("extra_content_id", content.getId());
        args.putInt("CONTENT_TYPE", content.getType());
        args.putParcelable("extra_content", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries no Content, so the screen stays unbound until the view model emits; passing -1 for
     * either argument means loadData never fetches.
     */
    public static RecognitionDetailFragment newInstanceForId(int contentId, int contentType) {
        RecognitionDetailFragment fragment = new RecognitionDetailFragment();
        final Bundle args = new Bundle();
        args.putInt("extra_content_id", contentId);
        args.putInt("CONTENT_TYPE", contentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the deep-link data and flag are stored; onCreate takes contentType from deepLinkData,
     * and contentId stays 0 because its key is absent.
     */
    public static RecognitionDetailFragment newInstanceFromDeepLink(DeepLinkData deepLinkData) throws Exception {
        RecognitionDetailFragment fragment = new RecognitionDetailFragment();
        final Bundle args = new Bundle();
        args.putParcelable("extra_deep_link_data", deepLinkData);
        args.putBoolean("is_from_deep_link", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<ContentDetailViewModel> getViewModelClass() {
        return ContentDetailViewModel.class;
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_recognition_detail;
    }

    /**
     * Must run after the inherited view field is inflated, which is why onCreateView calls
     * super.onCreateView first. Receivers are registered here and removed in onDestroyView, tying
     * them to the view's lifetime.
     */
    public final void initViews() throws Exception {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(commentUpdateReceiver, new IntentFilter("action_comment_update"));
        broadcastManager.registerReceiver(contentUpdateReceiver, new IntentFilter("content_object_update_action"));


        titleText = view.findViewById(R.id.tvTitle);
        likeText = view.findViewById(R.id.text_like);
        dateText = view.findViewById(R.id.tvDate);
        postedByText = view.findViewById(R.id.tvPostedBy);
        userNameText = view.findViewById(R.id.tvName);
        rewardText = view.findViewById(R.id.tvReward);
        // Removes any line cap so long reward titles and reward sentences wrap in full rather than
        // being cut.
        rewardText.setMaxLines(Integer.MAX_VALUE);
        likeSummaryText = view.findViewById(R.id.tvLikeUserSummary);
        userNameView = view.findViewById(R.id.tvUserName);
        commentText = view.findViewById(R.id.tvComment);
        timeText = view.findViewById(R.id.tvTime);
        seeMoreCommentsText = view.findViewById(R.id.tvSeeMoreComments);
        commentCountText = view.findViewById(R.id.tvCommentCount);

        recognitionTypeImage = view.findViewById(R.id.ivRecognitionTypeImage);
        imageUserView = view.findViewById(R.id.ivImageUser);
        singleImageView = view.findViewById(R.id.ivRecognitionSingleImage);
        userImageView = view.findViewById(R.id.ivUser);
        likeIcon = view.findViewById(R.id.ivLike);
        shareButton = view.findViewById(R.id.ivShare);
        backButton = view.findViewById(R.id.ivBack);
        videoPlayIcon = view.findViewById(R.id.ivRecognitionVideoPlay);
        userLikedIcon = view.findViewById(R.id.ivUserLiked);

        recognitionImageView = view.findViewById(R.id.ivRecognitionImage);
        videoImageView = view.findViewById(R.id.ivRecognitionVideo);
        recognisedByLayout = view.findViewById(R.id.rlRecognisedBy);
        recognisedUserListLayout = view.findViewById(R.id.rlRecognisedUserList);
        likeSummaryLayout = view.findViewById(R.id.rlLikeSummary);
        likeLayout = view.findViewById(R.id.rlLike);
        // Hidden until bindLikeButton sets its visibility from the content's own like visibility.
        likeLayout.setVisibility(View.GONE);

        commentLayout = view.findViewById(R.id.rlComment);
        internalShareLayout = view.findViewById(R.id.rlInternalShare);
        commentContainerLayout = view.findViewById(R.id.layout_comment);

        recognizedUserView = view.findViewById(R.id.rvUserList);
        dividerView = view.findViewById(R.id.divider1);
        attachmentRecycler = view.findViewById(R.id.rvAttachment);
        // With nested scrolling off, the attachment list moves with the enclosing scroll container
        // instead of scrolling by itself.
        attachmentRecycler.setNestedScrollingEnabled(false);
        multipleMediaLayout = view.findViewById(R.id.llMultipleMedia);
        webView = view.findViewById(R.id.webview);
        // Body text is set three points above the fixed-width font size; for example, a fixed size
        // of 13 gives a default size of 16.
        webView.getSettings().setDefaultFontSize(webView.getSettings().getDefaultFixedFontSize() + 3);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        // SINGLE_COLUMN together with no wide viewport makes the description reflow to the view's
        // width instead of being laid out wider and scaled.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Keeps parent scroll containers from intercepting touches inside the description; see
        // ContentMoveTouchListener.
        webView.setOnTouchListener(new ContentMoveTouchListener());
        webView.setDrawingCacheEnabled(false);
        // Fully transparent, so the layout background shows behind the HTML description.
        webView.setBackgroundColor(0x00000000);
        // Routes every link, image and contact tap in the description to in-app handlers instead
        // of navigating the WebView.
        webView.setWebViewClient(new ContentWebViewClient());

        // Scoped to this fragment; handleLinkClick uses it to record link clicks against the
        // content id.
        analyticsViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);

        applaudFilledIcon = getResources().getDrawable(R.drawable.ic_applaud_fill);
        applaudIcon = getResources().getDrawable(R.drawable.ic_applaud_icon);
        // All five link kinds in the comment preview share one color, contentCommentUsernameColor.
        commentText.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_PHONE);
        commentText.setHashtagModeColor(ContextCompat.getColor(getContext(), R.color.contentCommentUsernameColor));
        commentText.setMentionModeColor(ContextCompat.getColor(getContext(), R.color.contentCommentUsernameColor));
        commentText.setUrlModeColor(ContextCompat.getColor(getContext(), R.color.contentCommentUsernameColor));
        commentText.setEmailModeColor(ContextCompat.getColor(getContext(), R.color.contentCommentUsernameColor));
        commentText.setPhoneModeColor(ContextCompat.getColor(getContext(), R.color.contentCommentUsernameColor));


        // Each tappable view routes through a debounced wrapper around this fragment, so rapid
        // repeat taps produce a single onClick, which then dispatches by comparing view identity.
        rewardText.setOnClickListener(new DebouncedClickListener(this));
        likeSummaryLayout.setOnClickListener(new DebouncedClickListener(this));
        likeLayout.setOnClickListener(new DebouncedClickListener(this));
        internalShareLayout.setOnClickListener(new DebouncedClickListener(this));
        commentLayout.setOnClickListener(new DebouncedClickListener(this));
        seeMoreCommentsText.setOnClickListener(new DebouncedClickListener(this));
        userNameView.setOnClickListener(new DebouncedClickListener(this));
        userImageView.setOnClickListener(new DebouncedClickListener(this));
        commentContainerLayout.setOnClickListener(new DebouncedClickListener(this));
        backButton.setOnClickListener(new DebouncedClickListener(this));
        commentCountText.setOnClickListener(new DebouncedClickListener(this));

        backButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        // Binding the parcelled content first lets the screen show the post before the network
        // reply arrives.
        if (argumentContent != null) {
            bindContent(argumentContent);
        }

        // Every observer uses the view lifecycle owner, so deliveries stop at onDestroyView and
        // resume against the new views if the view is recreated.
        observeLoadingState();
        observeShareData();
        observeLikeData();
        observeContentData();
        observeErrors();
        loadData();
    }

    /**
     * Errors from the view model are logged only; nothing is shown to the user.
     */
    public final void observeErrors() throws Exception {
        viewModel.getErrors().observe(getViewLifecycleOwner(), throwable -> Log(throwable));
    }

    /**
     * Two indicator styles: LOADING and LOADING_COMPLETED drive the inline loader, the CIRCULAR
     * states drive a loading dialog, and any other state is ignored.
     */
    public final void handleLoadState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState) {
            case LOADING:
                showLoader();
                break;
            case LOADING_COMPLETED:
                hideLoader();
                break;

            case CIRCULAR_LOADING_COMPLETED:
                hideLoadingDialog();
                break;
            case CIRCULAR_LOADING:
                showLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * True once any content is known, whether parcelled in or received later; reload uses this to
     * avoid refetching.
     */
    @Override
    public boolean isLoaded() {
        if (argumentContent != null) {
            return true;
        } else {
            return currentContent != null;
        }

    }

    /**
     * Deep links fetch by URL plus the link's data map; otherwise the id is sent as text. For
     * example, type 3 and id 42 call reportContent(3, "42", null). When id or type is -1, nothing
     * is requested and no progress is shown.
     */
    public final void loadData() {
        if (isFromDeepLink) {
            showProgress();
            viewModel.reportContent(contentType, deepLinkData.getUrl(), deepLinkData.getDataMap());
        } else if (contentType != -1 && contentId != -1) {
            showProgress();
            viewModel.reportContent(contentType, String.valueOf(contentId), null);
        }
    }


    /**
     * Refetches only while nothing has been loaded; any failure is printed and swallowed.
     */
    @Override
    public void reload() {
        try {
            if (!isLoaded()) {
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null states are skipped, and exceptions from showing or hiding the indicators are logged, so
     * a failing indicator cannot break the observer.
     */
    public final void observeLoadingState() throws Exception {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), loadingState -> {
            try {
                if (loadingState != null) {
                    handleLoadState(loadingState);
                }
            } catch (Exception e) {
                Log(e);
            }
        });

    }

    /**
     * Order matters for the like button. sendLikeUpdate may bind an optimistic copy when the item
     * is mid-toggle, but bindLikeButton runs after it, so the icon finally reflects the item
     * itself.
     */
    public final void bindContent(Content item) throws Exception {
        bindTitle(item);
        bindDate(item);
        bindImage(item);
        bindUserImage(item);
        bindRecognizedBy(item);
        bindReward(item);
        bindRecognizedUsers(item);
        bindDescription(item);
        bindAttachments(item);
        sendLikeUpdate(item);
        bindLikeButton(item);
        bindCommentLayout(item);
        bindCommentCount(item);
        bindShare(item);
    }

    public final void bindTitle(Content item) throws Exception {
        titleText.setVisibility(item.getTitleVisibility());
        titleText.setText(item.getTitle());
    }

    /**
     * The share control appears when the post is shareable or chat is enabled; onShareClicked then
     * decides between the dialog, external share and internal share from the same two conditions.
     */
    public final void bindShare(Content item) throws Exception {
        if (item.isShareable() || HubAppHelper.isChatEnabled(getContext())) {
            internalShareLayout.setVisibility(View.VISIBLE);
            shareButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        } else {
            internalShareLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Visibility comes from the content. With empty HTML nothing is loaded, so the WebView keeps
     * whatever page it already held.
     */
    public final void bindDescription(Content item) throws Exception {
        webView.setVisibility(item.getDescriptionVisibility());
        if (!TextUtils.isEmpty(item.getDescriptionHtml())) {
            // The two-character sequence backslash-&quot; is removed before loading.
            loadHtmlBody(item.getDescriptionHtml().replace("\\&quot;", ""));
        }
    }

    public final void bindDate(Content item) throws NullPointerException {
        dateText.setVisibility(item.getDateVisibility());
        dateText.setText(item.getFormattedDate());
    }

    /**
     * A null or empty attachment list hides the list. Otherwise a new layout manager and adapter
     * are built on every bind, using the content's attachment permission.
     */
    public final void bindAttachments(Content item) throws Exception {
        if (item.getAttachments() == null || item.getAttachments().isEmpty()) {
            attachmentRecycler.setVisibility(View.GONE);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            attachmentRecycler.setVisibility(View.VISIBLE);
            attachmentRecycler.setLayoutManager(manager);
            AttachmentListAdapter mAttachmentAdapter = new AttachmentListAdapter(getActivity(), item.getAttachments(), item.getAttachmentPermission());
            attachmentRecycler.setAdapter(mAttachmentAdapter);
        }
    }

    /**
     * Three cases. A reward object shows either its title or a sentence built from its currency
     * value. Otherwise nonzero points show a sentence. Otherwise the line is hidden. For example,
     * no reward and 50 points, with the current user as recognizer, gives given_points formatted
     * with 50; for anyone else it gives received_points. Negative points are shown too, since only
     * zero hides the line.
     */
    public final void bindReward(Content item) throws Exception {
        if (item.getReward() != null) {
            rewardText.setVisibility(View.VISIBLE);
            if (item.getReward().isTangoReward()) {
                // This local shadows the field of the same name, which is why the field is reached
                // through this.rewardText below.
                String rewardText = item.getReward().getCurrencyValue();

                // The wording depends on whether the logged-in user's id matches the recognizer's
                // id; with no recognizer, the received wording is used.
                if (item.getRecognizedBy() != null && item.getRecognizedBy().getId() == AppSettings.getUserId()) {
                    this.rewardText.setText(getResources().getString(R.string.given_tango_reward, rewardText));
                } else {
                    this.rewardText.setText(getResources().getString(R.string.received_tango_reward, rewardText));
                }
            } else {
                this.rewardText.setText(item.getReward().getTitle());
            }
        } else if (item.getRewardPoints() != 0) {
            rewardText.setVisibility(View.VISIBLE);
            String pointsText;
            if (item.getRecognizedBy() != null && item.getRecognizedBy().getId() == AppSettings.getUserId()) {
                pointsText = getResources().getString(R.string.given_points, item.getRewardPoints());
            } else {
                pointsText = getResources().getString(R.string.received_points, item.getRewardPoints());
            }
            rewardText.setText(pointsText);
        } else {
            rewardText.setVisibility(View.GONE);
        }
    }

    /**
     * Recognized users are shown with the title color, and this fragment is passed in as listener,
     * so a tap on the strip comes back through onItemClick.
     */
    public final void bindRecognizedUsers(Content item) throws Exception {
        if ((item.getRecognizedUsers() == null || item.getRecognizedUsers().isEmpty())) {
            recognisedUserListLayout.setVisibility(View.GONE);
        } else {
            recognisedUserListLayout.setVisibility(View.VISIBLE);
            recognizedUserView.setVisibility(View.VISIBLE);

            recognizedUserView.setUsers(RecognizedUserView.DisplayType.RECOGNITION, getResources().getColor(R.color.title_color), this, item.getRecognizedUsers());
        }
    }

    /**
     * The recognizer row is hidden for anonymous posts and when no recognizer is set. Its avatar
     * and name get click listeners here, and onClick opens that recognizer's profile.
     */
    public final void bindRecognizedBy(Content item) throws Exception {
        if (item.getRecognizedBy() != null && !item.isAnonymous()) {
            recognisedByLayout.setVisibility(View.VISIBLE);
            postedByText.setText(getString(R.string.recognized_by));
            userNameText.setText(Utilities.getUserName(item.getRecognizedBy().getFirstName(), item.getRecognizedBy().getLastName()));
            imageUserView.setVisibility(View.VISIBLE);
            imageUserView.setAvatar(Utilities.getName(item.getRecognizedBy().getFirstName(), item.getRecognizedBy().getLastName()), item.getRecognizedBy().getDisplayImageUrl());
            imageUserView.setOnClickListener(new DebouncedClickListener(RecognitionDetailFragment.this));
            userNameText.setOnClickListener(new DebouncedClickListener(RecognitionDetailFragment.this));
        } else {
            recognisedByLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the recognition type's image when it has a URL. A tap opens openImageViewer, which
     * builds its list from currentContent, so the viewer receives the post's image URL rather than
     * this type image's URL.
     */
    public final void bindUserImage(Content item) throws Exception {
        if (item.getRecognitionType() != null && !TextUtils.isEmpty(item.getRecognitionType().getImageUrl())) {
            recognitionTypeImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(ApplicationHolder.getApplication(), item.getRecognitionType().getImageUrl(), recognitionTypeImage);
            recognitionTypeImage.setOnClickListener(new DebouncedClickListener(v -> {
                try {
                    openImageViewer(recognitionTypeImage);
                } catch (Exception e) {
                    Log(e);
                }
            }));
        } else {
            recognitionTypeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the drag-to-dismiss viewer with a single item at index 0, using the given view as the
     * transition origin. The image URL is set only when non-empty, and a null currentContent
     * throws to the caller, which logs it.
     */
    public final void openImageViewer(View view) throws Exception {
        ArrayList<MediaData> mediaDataList = new ArrayList<>();
        MediaData media = new MediaData();
        media.setId(currentContent.getId());
        if (!TextUtils.isEmpty(currentContent.getImageUrl()))
            media.setImageUrl(currentContent.getImageUrl());
        mediaDataList.add(media);
        DragToDismissActivity.open(getActivity(), mediaDataList, currentContent.getId(), 0, view);
    }

    /**
     * Picks one of four layouts. With both an image and a video thumbnail, the two-pane layout is
     * used. With an image only, the single view uses the image's aspect ratio. With a video
     * thumbnail only, the single view shows a play icon and plays the video on tap. With neither,
     * all media views are hidden. Fresh targets are made first, so late bitmaps from an earlier
     * bind reach only the replaced targets.
     */
    public final void bindImage(Content item) throws Exception {
        bitmapTarget = new BitmapTarget();
        primaryImageTarget = new PrimaryImageTarget();
        secondaryImageTarget = new SecondaryImageTarget();
        if (!TextUtils.isEmpty(item.getImageUrl()) && item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getThumbnailUrl())) {
            singleImageView.setVisibility(View.GONE);
            multipleMediaLayout.setVisibility(View.VISIBLE);
            videoImageView.setOnClickListener(new DebouncedClickListener(v -> {
                try {
                    playVideo();
                } catch (Exception e) {
                    Log(e);
                }
            }));
            recognitionImageView.setOnClickListener(new DebouncedClickListener(v -> {
                try {
                    openImageViewer(recognitionImageView);
                } catch (Exception e) {
                    Log(e);
                }
            }));
            // In the two-pane case, the primary target fills recognitionImageView with the image
            // and the secondary target fills videoImageView with the thumbnail.
            Picasso.get().load(item.getImage().getImageUrl()).into(primaryImageTarget);
            Picasso.get().load(item.getVideo().getThumbnailUrl()).into(secondaryImageTarget);
        } else if (!TextUtils.isEmpty(item.getImageUrl())) {
            multipleMediaLayout.setVisibility(View.GONE);
            singleImageView.setVisibility(View.VISIBLE);
            singleImageView.setAspectRatio(item.getImage().getAspectRatio());
            singleImageView.setOnClickListener(new DebouncedClickListener(v -> {
                try {
                    openImageViewer(singleImageView);
                } catch (Exception e) {
                    Log(e);
                }
            }));

            Picasso.get().load(item.getImage().getImageUrl()).into(bitmapTarget);
        } else {
            if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getThumbnailUrl())) {
                multipleMediaLayout.setVisibility(View.GONE);
                singleImageView.setVisibility(View.VISIBLE);
                videoPlayIcon.setVisibility(View.VISIBLE);
                // The single view takes the video's aspect ratio so the thumbnail is sized like
                // the video.
                singleImageView.setAspectRatio(item.getVideo().getAspectRatio());
                Picasso.get().load(item.getVideo().getThumbnailUrl()).into(bitmapTarget);
                singleImageView.setOnClickListener(new DebouncedClickListener(v -> {
                    try {
                        playVideo();
                    } catch (Exception e) {
                        Log(e);
                    }
                }));
            } else {
                multipleMediaLayout.setVisibility(View.GONE);
                videoPlayIcon.setVisibility(View.GONE);
                singleImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Launches the player with currentContent's video URL. Failures, including a missing video,
     * are printed and not rethrown.
     */
    public final void playVideo() throws Exception {
        try {
            VideoPlayerActivity.launch(getActivity(), currentContent.getVideo().getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces the applause summary line. When the content is not mid-toggle, the summary reflects
     * it as is. When it is mid-toggle, a copy predicting the result is built and bound, so the
     * summary changes before the server answers. Observable.just evaluates getApplauseMessage
     * immediately on the calling thread; the io scheduler only affects the subscription, and
     * delivery happens on the main thread.
     */
    public final void sendLikeUpdate(Content content) throws Exception {
        try {
            Observable observable = Observable.just(HubAppHelper.getApplauseMessage(content));
            if (content.isLoading()) {
                // Build a copy with the expected like state so the summary updates before the server answers.
                if (content.isLiked()) {
                    // A fresh Content carries only the predicted liked flag, like count and users,
                    // so the real content is not changed. For example, liked with 5 likes becomes
                    // unliked with 4.
                    final Content item = new Content();
                    item.setLiked(false);
                    item.setLikeCount(content.getLikeCount() - 1);
                    item.setRecognizedUsers(content.getRecognizedUsers());
                    bindLikeButton(item);
                    // The liked users are copied into a new list, so the removals below do not
                    // alter the real content's list.
                    if (item.getLikedUsers() == null) {
                        item.setLikedUsers(new ArrayList<>());
                        item.getLikedUsers().addAll(content.getLikedUsers());
                    }
                    if (!item.getLikedUsers().isEmpty()) {
                        // Only the first one or two entries are examined for the current user. For
                        // example, [me] becomes [], [A, me] becomes [A], and a list of three or
                        // more is left as is.
                        if (item.getLikedUsers().size() == 1 && item.getLikedUsers().get(0).getId() == AppSettings.loadUserData(getContext()).getId()) {
                            item.getLikedUsers().remove(0);
                        } else if (item.getLikedUsers().size() == 2) {
                            if (item.getLikedUsers().get(0).getId() == AppSettings.loadUserData(getContext()).getId()) {
                                item.getLikedUsers().remove(0);

                            } else if (item.getLikedUsers().get(1).getId() == AppSettings.loadUserData(getContext()).getId()) {
                                item.getLikedUsers().remove(1);
                            }
                        }
                    }
                    observable = Observable.just(HubAppHelper.getApplauseMessage(item));
                } else {
                    // Predicts a like. For example, 5 likes becomes 6, and the current user is put
                    // at the front of the copied liked users.
                    final Content item = new Content();
                    item.setLiked(true);
                    item.setLikeCount(content.getLikeCount() + 1);
                    if (item.getLikedUsers() == null) {
                        item.setLikedUsers(new ArrayList<>());
                        item.getLikedUsers().addAll(content.getLikedUsers());
                    }
                    item.setRecognizedUsers(content.getRecognizedUsers());
                    bindLikeButton(item);

                    item.getLikedUsers().add(0, AppSettings.loadUserData(getContext()));
                    observable = Observable.just(HubAppHelper.getApplauseMessage(item));
                }
            }

            // LikeSummaryObserver writes the text and reveals the summary row. On error it clears
            // the loading flag of the original content, not of the copy.
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LikeSummaryObserver(content));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Visibility comes from the content, the label is always the applaud string, and only the icon
     * varies with isLiked.
     */
    public final void bindLikeButton(Content item) throws Exception {
        likeLayout.setVisibility(item.getLikeVisibility());
        userLikedIcon.setImageResource(R.drawable.ic_applause_count);
        likeText.setText(getContext().getResources().getString(R.string.applaud));
        if (item.isLiked()) {
            likeIcon.setImageDrawable(applaudFilledIcon);
        } else {
            likeIcon.setImageDrawable(applaudIcon);
        }
    }

    /**
     * Uses the plural resource with the count as both quantity and argument, so 1 and 3 pick
     * different forms. A count of 0 or less hides the text even when comments are visible.
     */
    public final void bindCommentCount(Content content) throws Exception {
        commentCountText.setVisibility(content.getCommentVisibility());
        if (content.getCommentCount() > 0) {
            String commentCountLabel = getResources().getQuantityString(R.plurals.plurals_comment, content.getCommentCount(), content.getCommentCount());
            commentCountText.setText(commentCountLabel);
        } else {
            commentCountText.setVisibility(View.GONE);
        }
    }

    public final void bindCommentLayout(Content item) throws Exception {
        commentLayout.setVisibility(item.getCommentVisibility());
    }

    /**
     * A share link result is shared out through ExternalShareObserver.
     */
    public final void observeShareData() throws Exception {
        viewModel.getShareResult().observe(getViewLifecycleOwner(), new ExternalShareObserver(this));
    }

    /**
     * A like result clears the loading flag, which lets the next like tap through, and it replaces
     * currentContent. Only the like button is rebound; the summary line is not recomputed here.
     */
    public final void observeLikeData() throws Exception {
        viewModel.getLikeResult().observe(getViewLifecycleOwner(), item -> {
            try {
                if (item != null) {
                    item.setLoading(false);
                    currentContent = item;
                    bindLikeButton(item);
                }
            } catch (Exception e) {
                Log(e);
            }
        });
    }

    /**
     * Every content emission replaces currentContent and reruns the full bind.
     */
    public final void observeContentData() {
        viewModel.getContentUpdate().observe(getViewLifecycleOwner(), item -> {
            try {
                if (item != null) {
                    currentContent = item;
                    bindContent(item);
                }
            } catch (Exception e) {
                Log(e);
            }
        });
    }

    /**
     * Both shareable and chat enabled opens the dialog, whose choice comes back to onInternalShare
     * or onExternalShare. Shareable only shares externally. Chat only shares internally. With
     * neither, nothing happens, and bindShare has hidden the control in that case.
     */
    public final void onShareClicked() throws Exception {
        if (currentContent.isShareable() && HubAppHelper.isChatEnabled(getContext())) {
            ShareDialog dialog = ShareDialog.getInstance();
            dialog.show(getActivity().getSupportFragmentManager(), ShareDialog.class.getName());
            dialog.setListener(this);
        } else if (currentContent.isShareable()) {
            onExternalShare();
        } else if (HubAppHelper.isChatEnabled(getContext())) {
            onInternalShare();
        }
    }

    /**
     * All failures, including a null currentContent or missing permissions, are caught and logged,
     * so a tap never crashes the screen.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == userNameText || view == imageUserView) {
                ArrayList<kotlin.Pair<View, String>> animSource = new ArrayList<>();
                listener.launch(ProfileFragment.newInstanceForActivity(getActivity(), currentContent.getRecognizedBy().getId(), false), animSource);
            } else if (view == rewardText) {
                // Reward taps act only on reward objects, never on plain points, and only when the
                // viewer is not the recognizer. Rewards flagged by isTangoReward open their own
                // screen unless already redeemed, in which case a toast is shown; other rewards
                // open the claimed reward details.
                if (currentContent.getReward() != null && currentContent.getRecognizedBy() != null && currentContent.getRecognizedBy().getId() != AppSettings.getUserId()) {
                    if (currentContent.getReward().isTangoReward()) {
                        if (!currentContent.getReward().isRedeemed()) {
                            ArrayList<kotlin.Pair<View, String>> animSource = new ArrayList<>();
                            listener.launch(TangoRewardFragment.newInstance(currentContent.getReward().getId(), currentContent.getReward().getDescription()), animSource);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.error_redeemed_tango_reward), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ArrayList<kotlin.Pair<View, String>> animSource = new ArrayList<>();
                        listener.launch(ClaimedRewardDetailsFragment.newInstance(currentContent.getReward().getId(), -1, false), animSource);
                    }
                }
            } else if (view == likeSummaryLayout) {
                // Likes and comments open the same activity with matching extras; the two bundles
                // differ only in extra_is_for_comment.
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_content",
                        currentContent);
                bundle.putInt("extra_id", currentContent.getId());
                bundle.putBoolean("extra_is_for_comment",
                        false);
                bundle.putBoolean("extra_can_like",
                        currentContent.getPermissions().canLike());
                bundle.putBoolean("extra_is_liked",
                        currentContent.isLiked());
                bundle.putBoolean("extra_can_comment",
                        AppUtils.canComment(currentContent));
                bundle.putBoolean("extra_can_view_comment",
                        AppUtils.canViewComments(currentContent));
                bundle.putString(
                        "extra_from",
                        CommentsAndLikesActivity.Source.CONTENT.name());
                bundle.putString(
                        "extra_label", currentContent.getTitle());
                bundle.putInt("CONTENT_TYPE", currentContent.getType());
                CommentsAndLikesActivity.start(getActivity(), bundle);
            } else if (view == likeLayout) {
                // The loading flag admits one toggle at a time. It is set before sendLikeUpdate so
                // the optimistic path runs, and it is cleared when observeLikeData receives the
                // result or LikeSummaryObserver fails.
                if (!currentContent.isLoading()) {
                    currentContent.setLoading(true);
                    sendLikeUpdate(currentContent);
                    viewModel.toggleLike(currentContent);
                }
            } else if (view == internalShareLayout) {
                onShareClicked();


            } else if (view == commentLayout || view == seeMoreCommentsText || view == commentContainerLayout || view == commentCountText) {

                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_content",
                        currentContent);
                bundle.putInt("extra_id", currentContent.getId());
                bundle.putBoolean("extra_is_for_comment",
                        true);
                bundle.putBoolean("extra_can_like",
                        currentContent.getPermissions().canLike());
                bundle.putBoolean("extra_is_liked",
                        currentContent.isLiked());
                bundle.putBoolean("extra_can_comment",
                        AppUtils.canComment(currentContent));
                bundle.putBoolean("extra_can_view_comment",
                        AppUtils.canViewComments(currentContent));
                bundle.putString(
                        "extra_from",
                        CommentsAndLikesActivity.Source.CONTENT.name());
                bundle.putString(
                        "extra_label", currentContent.getTitle());
                bundle.putInt("CONTENT_TYPE", currentContent.getType());
                CommentsAndLikesActivity.start(getActivity(), bundle);

            } else if (view == userNameView || view == userImageView) {
                ArrayList<kotlin.Pair<View, String>> animSource = new ArrayList<>();
                listener.launch(ProfileFragment.newInstanceForActivity(getActivity(), currentContent.getComments().get(0).getUser().getId(), false), animSource);

            } else if (view == backButton) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        } catch (Exception e) {
            Log(e);
        }
    }


    /**
     * Both share callbacks make the same request and differ only in the isLikeAction value
     * recorded just before it.
     */
    @Override
    public void onInternalShare() {
        try {
            isLikeAction = true;
            viewModel.shareContent(currentContent.getId());
        } catch (Exception e) {
            Log(e);
        }

    }

    @Override
    public void onExternalShare() {
        try {
            isLikeAction = false;
            viewModel.shareContent(currentContent.getId());
        } catch (Exception e) {
            Log(e);
        }

    }

    /**
     * The tapped user itself is not forwarded. The list screen gets a copy of all recognized
     * users, the display type and the post title.
     */
    @Override
    public void onItemClick(int type, UserData item) {
        try {
            if (currentContent != null) {
                ArrayList<UserData> recognizedUsers = new ArrayList<>(currentContent.getRecognizedUsers());
                ArrayList<kotlin.Pair<View, String>> animSource = new ArrayList<>();
                listener.launch(RecognizedUsersFragment.newInstance(recognizedUsers, type, currentContent.getTitle()), animSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows or hides the divider.
     */
    public final void setDividerVisible(boolean isVisible) throws Exception {
        if (isVisible) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else {
            this.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyCustomStyles() {

    }

    public void onPageSelected(int position) {

    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    /**
     * Parses the arguments before the view exists. A parcelled Content also becomes
     * currentContent, and deep-link data overrides contentType with the link's own type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argumentContent = getArguments().getParcelable("extra_content");
            contentId = getArguments().getInt("extra_content_id");
            contentType = getArguments().getInt("CONTENT_TYPE");
            if (argumentContent != null) {
                currentContent = argumentContent;
            }
            if (getArguments().containsKey("extra_deep_link_data")) {
                isFromDeepLink = getArguments().getBoolean("is_from_deep_link");
                deepLinkData = getArguments().getParcelable("extra_deep_link_data");
                contentType = deepLinkData.getContentType();
            }
        }
    }

    /**
     * The app language is applied before initViews so resources resolve in the saved locale. Setup
     * failures are logged, and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            AppUtils.setAppLanguage(getContext(), AppSettings.getLocale(getContext()));
            setHasOptionsMenu(true);
            initViews();
        } catch (Exception e) {
            Log(e);
        }
        return view;
    }

    /**
     * Unregisters both receivers so that broadcasts sent after the view is gone do not touch
     * detached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(commentUpdateReceiver);
            broadcastManager.unregisterReceiver(contentUpdateReceiver);
        }
    }

    /**
     * Keeps the description inside the app: link, image and contact URLs are routed to handlers
     * rather than loaded in the WebView.
     */
    class ContentWebViewClient extends WebViewClient {
        public ContentWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // A blank page means the body was cleared; load the description again.
                if (url.equalsIgnoreCase("about:blank")) {
                    loadHtmlBody(currentContent.getDescription());
                }
            } catch (Exception e) {
                Log(e);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * Classifies the tap with the WebView hit test: anchors go to handleLinkClick, images to
         * handleMediaLink, and anything else to handleContactLink. Each branch returns true, so
         * the WebView never navigates by itself; false is returned only when a handler throws.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                WebView.HitTestResult result = view.getHitTestResult();
                if (result != null && (result.getType() == WebView.HitTestResult.ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {
                    if (request != null && request.getUrl() != null) {
                        handleLinkClick(request.getUrl().toString());
                    }
                    return true;
                } else if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    handleMediaLink(request.getUrl().toString());
                    return true;
                } else {
                    handleContactLink(request.getUrl().toString());
                    return true;
                }
            } catch (Exception e) {
                Log(e);
            }
            return false;
        }

        /**
         * The String overload runs on platforms that do not call the request-based one, and uses
         * the same dispatch.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                WebView.HitTestResult result = view.getHitTestResult();

                if (result != null && (result.getType() == WebView.HitTestResult.ANCHOR_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {
                    if (!TextUtils.isEmpty(url)) {
                        handleLinkClick(url);
                    }
                    return true;
                } else if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    handleMediaLink(url);
                    return true;
                } else {
                    handleContactLink(url);
                    return true;
                }
            } catch (Exception e) {
                Log(e);
            }
            return false;
        }

        /**
         * Opens the URL in the app with the post title and records a content-link-click event
         * under the content id; an empty URL shows a url_not_found toast.
         */
        public final void handleLinkClick(String url) throws Exception {
            try {
                if (!TextUtils.isEmpty(url)) {
                    HubAppHelper.openWithCallback(getActivity(), url, currentContent.getTitle(), false);
                    analyticsViewModel.trackActivity(String.valueOf(currentContent.getId()), "content-link-click");
                } else {
                    Toast.makeText(getActivity(), getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        /**
         * Image extensions are compared case-insensitively, so JPG and jpg both match. Images open
         * in the drag-to-dismiss viewer with id -1 and the WebView as the transition origin; any
         * other URL opens in the in-app web view.
         */
        public final void handleMediaLink(String url) throws Exception {
            try {
                if (!TextUtils.isEmpty(url)) {
                    String urlForName = Utilities.getFileUrl(url);
                    String fileExtension = Utilities.getFileExtension(urlForName);
                    if (fileExtension.equalsIgnoreCase("png")
                            || fileExtension.equalsIgnoreCase("jpg")
                            || fileExtension.equalsIgnoreCase("jpeg")
                            || fileExtension.equalsIgnoreCase("gif")) {
                        try {
                            ArrayList<MediaData> mediaDataList = new ArrayList<>();
                            MediaData media = new MediaData();
                            media.setId(-1);
                            media.setImageUrl(url);
                            mediaDataList.add(media);
                            DragToDismissActivity.open(getActivity(), mediaDataList, -1, -1, webView, false);
                        } catch (Exception e) {
                            Utilities.Log(e);
                        }
                    } else {

                        HubAppHelper.openWebView(getContext(), url, "", false, false);
                    }

                } else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * mailto URLs open a compose intent and tel URLs open the dialer. Other URLs are dropped,
         * and the caller has already returned true, so they do not load either.
         */
        public final void handleContactLink(String url) throws Exception {
            if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            } else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Created with the fragment, so initViews can register them and onDestroyView can unregister
     * the same instances.
     */
    public BroadcastReceiver contentUpdateReceiver = new ContentActionReceiver();
    public BroadcastReceiver commentUpdateReceiver = new CommentCountReceiver();

    /**
     * Matches broadcasts by content id. It replaces currentContent and rewrites only the comment
     * count text, leaving that text's visibility unchanged.
     */
    private class CommentCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getExtras() != null && currentContent != null) {
                    Content content = intent.getExtras().getParcelable("extra_content_item");
                    if (content != null && content.getId() == currentContent.getId()) {
                        currentContent = content;
                        commentCountText.setText(getResources().getQuantityString(R.plurals.plurals_comment, content.getCommentCount(), content.getCommentCount()));
                    }
                }
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    /**
     * Sends on the same action that ContentActionReceiver listens to, so an update for this post
     * is also applied here, not just by other screens.
     */
    public final void broadcastContentUpdate(Content data, int contentAction) {
        try {
            Intent intent = new Intent("content_object_update_action");
            intent.putExtra("extra_content_item", data);
            intent.putExtra("extra_content_action", contentAction);
            broadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Base64-encoding the UTF-8 bytes keeps characters such as '#', '%' and non-ASCII text intact
     * through loadData. Clearing the cache first drops resources cached from earlier loads.
     */
    public final void loadHtmlBody(String data) throws UnsupportedEncodingException {
        this.webView.clearCache(true);
        String encodedString = Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
        this.webView.loadData(encodedString, "text/html; charset=utf-8", "base64");
    }

    /**
     * On press, the parent is asked not to intercept, so scroll containers cannot steal gestures
     * inside the description; release restores it. The event is forwarded to the WebView itself,
     * and true is returned so the event counts as consumed.
     */
    private class ContentMoveTouchListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:

                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                v.onTouchEvent(event);
            } catch (Exception e) {
                Utilities.Log(e);
            }
            return true;
        }
    }

    /**
     * Writes each summary line into likeSummaryText and reveals the row. The content it holds is
     * used only to clear its loading flag on error.
     */
    private class LikeSummaryObserver implements Observer<CharSequence> {
        private final Content content;

        LikeSummaryObserver(Content content) {
            this.content = content;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(CharSequence message) {
            likeSummaryText.setText(message);
            likeSummaryLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable e) {
            content.setLoading(false);
            Log(e);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Applies content updates broadcast for this post: it replaces currentContent, rebinds the
     * like button and reveals the summary row, but it does not recompute the summary text.
     */
    private class ContentActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getExtras() != null) {
                    final Content item = intent.getExtras().getParcelable("extra_content_item");
                    if (item != null && currentContent != null && item.getId() == currentContent.getId()) {
                        currentContent = item;
                        bindLikeButton(item);
                        likeSummaryLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    /**
     * Fills the video thumbnail pane in the two-pane layout. Failures and placeholders are
     * ignored, so the view keeps its previous bitmap.
     */
    private class SecondaryImageTarget implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            videoImageView.setImageBitmap(bitmap);

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * Fills the image pane in the two-pane layout. As with the other targets, a failed load leaves
     * the view unchanged.
     */
    private class PrimaryImageTarget implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            recognitionImageView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * Fills the single media view with either the image or the video thumbnail, depending on which
     * bindImage branch ran.
     */
    private class BitmapTarget implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            singleImageView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /** Content has arrived: the options menu can be shown. */
    public void enableDashboardFlag() {
        setHasOptionsMenu(true);
    }

    public AspectHeightImageView getRecognitionImageView() { return recognitionImageView; }

    public ListAspectRatioImageViewWithFixedWidth getSingleImageView() { return singleImageView; }

    public UserProfileImageView getUserImageView() { return userImageView; }

    public AspectHeightImageView getVideoImageView() { return videoImageView; }

    /**
     * Public wrappers that let other classes start playback or the image viewer with
     * currentContent's media.
     */
    public void playVideoFor() throws Exception { playVideo(); }

    public void openViewerFor(View view) throws Exception { openImageViewer(view); }

    // Accessors for the observers and listeners of this package.

    public static Content getContent(RecognitionDetailFragment f) { return f.currentContent; }

    public static void setContent(RecognitionDetailFragment f, Content content) { f.currentContent = content; }

    public static AnalyticsViewModel getViewModel(RecognitionDetailFragment f) { return f.analyticsViewModel; }

    /**
     * Tells whether the latest share request came from the internal path (true) or the external
     * one (false).
     */
    public static boolean getLikeAction(RecognitionDetailFragment f) { return f.isLikeAction; }

    public static TextView getCommentCountText(RecognitionDetailFragment f) { return f.commentCountText; }

    public static RelativeLayout getLikeSummaryLayout(RecognitionDetailFragment f) { return f.likeSummaryLayout; }

    public static TextView getLikeSummaryText(RecognitionDetailFragment f) { return f.likeSummaryText; }

    public static ListAspectRatioImageViewWithFixedWidth getSingleImageView(RecognitionDetailFragment f) { return f.singleImageView; }

    public static void hideLoadingState(RecognitionDetailFragment f) { f.hideLoader(); }

    public static void handleLoadState(RecognitionDetailFragment f, LoadingIndicatorState state) throws Exception { f.handleLoadState(state); }

    public static void setDividerFor(RecognitionDetailFragment f, boolean visible) throws Exception { f.setDividerVisible(visible); }

    /**
     * Runs the same full bind as refreshContent; the name does not limit it to the comment
     * section.
     */
    public static void bindCommentSection(RecognitionDetailFragment f, Content content) throws Exception { f.bindContent(content); }

    public static void refreshContent(RecognitionDetailFragment f, Content content) throws Exception { f.bindContent(content); }

    public static void bindLikeFromPage(RecognitionDetailFragment f, Content content) throws Exception { f.bindLikeButton(content); }

    /**
     * Lets package code send a content update through this fragment's broadcast manager, which is
     * set only after initViews.
     */
    public static void broadcastFrom(RecognitionDetailFragment f, Content content, int action) { f.broadcastContentUpdate(content, action); }

    /**
     * All of these error accessors route to the same inherited Log call; their names differ only
     * by caller.
     */
    public static void logErrorOnComment(RecognitionDetailFragment f, Throwable t) { f.Log(t); }

    public static void logErrorOnData(RecognitionDetailFragment f, Throwable t) { f.Log(t); }

    public static void logErrorOnLike(RecognitionDetailFragment f, Throwable t) { f.Log(t); }

    public static void logErrorOnLoad(RecognitionDetailFragment f, Throwable t) { f.Log(t); }

    public static void logErrorOnNav(RecognitionDetailFragment f, Throwable t) { f.Log(t); }

    public static void logErrorOnReward(RecognitionDetailFragment f, Throwable t) { f.Log(t); }

    public static void logErrorOnShare(RecognitionDetailFragment f, Throwable t) { f.Log(t); }
}
