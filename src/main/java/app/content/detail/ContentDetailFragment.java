/*
 * Shows one content item in detail: a header image or video, title, caption, price, date or event
 * block, author, like, comment and share rows, attachments and an HTML description in a WebView.
 * The item comes from the fragment arguments, which hold a parcelled item, an id and type pair, or
 * deep-link data. A passed item is bound at once without its description, and loadContent() then
 * asks ContentDetailViewModel for it. Results arrive through the LiveData observers registered in
 * initViews() and through two local broadcast receivers; these helper classes are built with the
 * fragment itself and reach its state through the public and static accessors at the end. Taps end
 * in onClick(), which starts activities, pushes fragments through the inherited listener, or sends
 * like, RSVP, share and flag requests to the view model, and currentContent is the state most of
 * these paths read.
 */
package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.HubAppHelper;
import app.R;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseFragment;
import app.permission.PermissionUtils;
import app.feed.adapters.AttachmentListAdapter;
import app.feed.adapters.RecognizedUserAdapter;
import app.dialogs.FlagDialog;
import app.dialogs.ShareDialog;
import app.dialogs.SortDialog;
import app.content.viewmodel.ContentDetailViewModel;
import app.tracker.sync.AnalyticsViewModel;
import app.feed.ProfileFragment;
import app.helpers.AppUtils;
import app.helpers.CalendarHelper;
import app.helpers.RelativeDateFormatter;
import app.helpers.ImageLoader;
import app.model3.ReportTarget;
import app.rewards.claim.ClaimedRewardDetailsFragment;
import app.rewards.claim.TangoRewardFragment;
import app.util.AppSettings;

import app.ui.DebouncedClickListener;
import kotlin.Pair;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cybenex.base.model.UserData;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.content.activities.CommentsAndLikesActivity;
import com.cybenex.content.activities.SingleFullImageActivity;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.Sort;
import com.cybenex.content.views.RecognizedUserView;
import com.cybenex.customview.ListAspectRatioImageViewWithFixedWidth;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.deeplinking.DeepLinkData;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Implements the callbacks of the share, sort and flag dialogs, the recognized-user list and the
 * confirm dialog, so each of them reports straight back to this fragment; onCancel,
 * onSortSelected, onLoadStart, onPostLoad and applyCustomStyles have empty bodies.
 */
public class ContentDetailFragment extends BaseFragment<ContentDetailViewModel> implements ShareDialog.ShareListener, RecognizedUserAdapter.OnUserItemClickListener, View.OnClickListener, SortDialog.SortListener, FlagDialog.FlagListener, AppUtils.DialogActionListener {
    /**
     * Kept so onDestroy() can unregister the two receivers registered in initViews();
     * broadcastContentUpdate() sends through the same instance.
     */
    private LocalBroadcastManager localBroadcastManager;
    private TextView titleText, dateText, likeSummaryText, captionText, commentCountText, postedByText, userNameText, pointValueText, priceText, eventDateText, eventAddressText, attendeesText,
            rsvpYesText, rsvpNoText, rsvpMaybeText;
    private ListAspectRatioImageViewWithFixedWidth mainImageView;
    private ImageView calendarIcon, ivPlay, smallPlayIcon, smallImageView, shareIcon, videoIcon, likeIcon;
    /**
     * True after the internal share path and false after the external one; both paths call
     * shareContent() the same way, so this flag is the only record of which was chosen, and it is
     * read back through isPendingShare(f).
     */
    private boolean isPendingShare;
    private RelativeLayout rlMedia, rlComment, internalShareLayout, rlLike, videoLayout, rewardLayout, eventLayout, rlUserNameParent, recognitionLayout, attendeesLayout, rsvpLayout, userDetailsLayout, likeSummaryLayout;
    private RecyclerView rvAttachment;
    private UserProfileImageView userImageView;
    private RecognizedUserView rvUserList;
    /**
     * initialContent is the item parcelled into the arguments, or null; currentContent starts as
     * that same object and is later replaced through setCurrentContent(). Most click handlers read
     * currentContent directly, so they expect content to be set by then.
     */
    private Content initialContent, currentContent;
    private WebView webView;
    private AnalyticsViewModel analyticsViewModel;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private MenuItem aboutMenuItem;
    private View dividerView;
    /**
     * Set only when the arguments carry deep-link data; loadContent() then sends its URL and data
     * map instead of an id.
     */
    private DeepLinkData deepLinkData;
    /**
     * Read from the arguments; loadContent() treats -1 in either field as missing and then sends
     * nothing. A Bundle returns 0 for an absent int key, so a deep-link fragment gets contentId 0
     * and takes its type from the deep-link data.
     */
    private int contentId, contentType;
    private boolean isDeepLink;
    /**
     * Loaded once in initViews() and swapped into likeIcon by bindLikeState() on every like
     * change.
     */
    private Drawable likedDrawable, likeDrawable;
    private ProgressBar progressBar;

    /**
     * Both receivers are built with this fragment when it is constructed and are registered in
     * initViews() for "action_comment_update" and "content_object_update_action".
     */
    private BroadcastReceiver commentUpdateReceiver = new ContentDetailCommentCountReceiver(this);
    private BroadcastReceiver contentUpdateReceiver = new ContentDetailActionReceiver(this);

    /**
     * Stores the id, the type and the whole item, so onCreate() can bind the item at once and
     * isLoaded() is already true before any request.
     */
    public static ContentDetailFragment newInstanceFromContent(Content content) {
        ContentDetailFragment f = new ContentDetailFragment();
        Bundle b = new Bundle();
        b.putInt("extra_content_id", content.getId());
        b.putInt("CONTENT_TYPE", content.getType());
        b.putParcelable("extra_content", content);
        f.setArguments(b);
        return f;
    }

    /**
     * No item is stored, so nothing shows until loadContent() gets the item for this id and type;
     * isLoaded() stays false until currentContent is set.
     */
    public static ContentDetailFragment newInstanceFromIds(int contentId, int contentType) {
        ContentDetailFragment f = new ContentDetailFragment();
        Bundle b = new Bundle();
        b.putInt("extra_content_id", contentId);
        b.putInt("CONTENT_TYPE", contentType);
        f.setArguments(b);
        return f;
    }

    /**
     * No id or type is put here; onCreate() reads the type from the deep-link data and
     * loadContent() sends the deep link's URL and data map.
     */
    public static ContentDetailFragment newInstanceFromDeepLink(DeepLinkData deepLinkData) throws Exception {
        ContentDetailFragment f = new ContentDetailFragment();

        Bundle b = new Bundle();
        b.putParcelable("extra_deep_link_data", deepLinkData);
        b.putBoolean("is_from_deep_link", true);
        f.setArguments(b);
        return f;
    }


    /**
     * Fills the media header and loads the chosen picture through an ImageTarget built with this
     * fragment. Type 7 has its own rules for the play icon, the small recognition image and the
     * video strip; for every other type the strip and small image are hidden. The getVisibility()
     * checks further down read what the setVisibility() calls earlier in this method set, so the
     * order of these lines matters.
     */
    private void bindMedia(final Content content) throws NullPointerException {
        ImageTarget target = new ImageTarget(this);

        if (content.getType() == 7) {
            rlMedia.setVisibility(content.getImageVisibility());
            ivPlay.setVisibility(content.getVideoVisibility());
            videoLayout.setVisibility(content.getVideoOverlayVisibility());
            videoIcon.setVisibility(content.getVideoOverlayVisibility());
            smallPlayIcon.setVisibility(content.getVideoOverlayVisibility());
            smallImageView.setVisibility(content.getImageLinkVisibility());
            mainImageView.setVisibility(content.getImageVisibility());

            // Picture choice for type 7, first match wins: the content image with its own aspect
            // ratio, then the recognition type's image, then the video thumbnail with the video's
            // aspect ratio. For example, with no image URL and no recognition image, a visible
            // play icon and a thumbnail URL load the thumbnail.
            if (!TextUtils.isEmpty(content.getImageUrl())) {
                mainImageView.setAspectRatio(content.getImage().getAspectRatio());
                ImageLoader.getInstance().loadAsBitmap(getContext(), content.getImage().getImageUrl(), target);
            } else if (content.getRecognitionType() != null && !TextUtils.isEmpty(content.getRecognitionType().getImageUrl())) {
                ImageLoader.getInstance().loadAsBitmap(getContext(), content.getRecognitionType().getImageUrl(), target);
            } else if (ivPlay.getVisibility() == View.VISIBLE && content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                mainImageView.setAspectRatio(content.getVideo().getAspectRatio());

                ImageLoader.getInstance().loadAsBitmap(getContext(), content.getVideo().getThumbnailUrl(), target);
            }

            // The small slot gets the recognition type's image only when getImageLinkVisibility()
            // made it visible above.
            if (smallImageView.getVisibility() == View.VISIBLE && content.getRecognitionType() != null && !TextUtils.isEmpty(content.getRecognitionType().getImageUrl())) {
                ImageLoader.getInstance().loadInto(getContext(), content.getRecognitionType().getImageUrl(), smallImageView);
            }

            // This reads getVideo() without a null check, so it relies on the content carrying a
            // video whenever its video overlay is visible.
            if (videoLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                ImageLoader.getInstance().loadInto(getContext(), content.getVideo().getThumbnailUrl(), videoIcon);
            }
        } else {
            // Which branch runs below is decided first by getVideoOverlayVisibility(), then by
            // getVideoVisibility().
            rlMedia.setVisibility(content.getImageVisibility());
            mainImageView.setVisibility(content.getImageOverlayVisibility());
            videoLayout.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
            smallPlayIcon.setVisibility(View.GONE);
            smallImageView.setVisibility(View.GONE);

            // Overlay case: the play icon shows, and the content image is preferred over the video
            // thumbnail.
            if (content.getVideoOverlayVisibility() == View.VISIBLE) {
                ivPlay.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(content.getImageUrl())) {
                    ImageLoader.getInstance().loadAsBitmap(getActivity(), content.getImageUrl(), target);
                } else if (ivPlay.getVisibility() == View.VISIBLE && content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                    ImageLoader.getInstance().loadAsBitmap(getActivity(), content.getVideo().getThumbnailUrl(), target);
                }
            } else if (content.getVideoVisibility() == View.VISIBLE) {
                // Video without overlay: the play icon shows and only the thumbnail is loaded.
                ivPlay.setVisibility(View.VISIBLE);

                if (ivPlay.getVisibility() == View.VISIBLE && content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getThumbnailUrl())) {
                    ImageLoader.getInstance().loadAsBitmap(getActivity(), content.getVideo().getThumbnailUrl(), target);
                }
            } else {
                // Plain image: the play icon is hidden and the image is loaded; with no image URL
                // nothing is loaded and ivPlay keeps its visibility.
                if (!TextUtils.isEmpty(content.getImageUrl())) {
                    ivPlay.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(content.getImageUrl())) {
                        ImageLoader.getInstance().loadAsBitmap(getActivity(), content.getImageUrl(), target);
                    }
                }
            }

        }

        // With no header image the toolbar takes the same colour that setupToolbar() gives the
        // collapsing scrims.
        if (mainImageView.getVisibility() == View.GONE) {
            toolbar.setBackgroundColor(getToolbarBackgroundColor());
        }
    }

    /**
     * Sends one load request: a deep link wins over ids, and with neither a deep link nor both ids
     * set nothing is requested and the empty state is left as it is.
     */
    private void loadContent() {
        if (isDeepLink) {
            hideEmptyState();
            viewModel.reportContent(contentType, deepLinkData.getUrl(), deepLinkData.getDataMap());
        } else if (contentType != -1 && contentId != -1) {
            hideEmptyState();
            // The id travels as a string in the same argument slot as the deep-link URL, with no
            // data map.
            viewModel.reportContent(contentType, String.valueOf(contentId), null);
        }
    }

    /**
     * Refreshes the likes text and, while content.isLoading() is true, shows the like state a tap
     * is about to produce. onClick() sets loading before calling this, so a tap takes the
     * predicted branch; from the bind methods on content that is not loading, only the text of the
     * content as it stands is computed. Any exception is logged and swallowed.
     */
    private void toggleLike(final Content content) throws Exception {
        try {
            // Default text comes from the unchanged content; both branches below replace it with
            // text built from the predicted state.
            Observable likeTextObservable = Observable.just(HubAppHelper.getLikesText(getActivity(), content));

            // The prediction is built in a fresh Content, so the item itself keeps its server
            // values until the view model answers.
            if (content.isLoading()) {
                if (content.isLiked()) {
                    Content newContent = new Content();
                    newContent.setLiked(false);
                    // Unlike: one less, e.g. 5 likes become 4.
                    newContent.setLikeCount(content.getLikeCount() - 1);

                    bindLikeState(newContent);

                    // When the fresh Content has no list, the item's liked users are copied into a
                    // new one, so the removals below leave the item's own list untouched.
                    if (newContent.getLikedUsers() == null) {
                        newContent.setLikedUsers(new ArrayList<>());
                        newContent.getLikedUsers().addAll(content.getLikedUsers());
                    }

                    // Only lists of one or two users are searched for the signed-in user, index 0
                    // before index 1; for example [other, me] loses index 1 and becomes [other].
                    // Longer lists are left as they are.
                    if (!newContent.getLikedUsers().isEmpty()) {
                        //if liked users consists of logged in user

                        if (newContent.getLikedUsers().size() == 1) {
                            if (newContent.getLikedUsers().get(0).getId() == AppSettings.loadUserData(getContext()).getId()) {
                                //remove liked user
                                newContent.getLikedUsers().remove(0);
                            }
                        } else if (newContent.getLikedUsers().size() == 2) {
                            if (newContent.getLikedUsers().get(0).getId() == AppSettings.loadUserData(getContext()).getId()) {
                                //remove liked user
                                newContent.getLikedUsers().remove(0);
                            } else if (newContent.getLikedUsers().get(1).getId() == AppSettings.loadUserData(getContext()).getId()) {
                                //remove liked user
                                newContent.getLikedUsers().remove(1);
                            }
                        }
                    }

                    likeTextObservable = Observable.just(HubAppHelper.getLikesText(getContext(), newContent));

                } else {
                    // Like: one more, e.g. 4 likes become 5.
                    Content newContent = new Content();
                    newContent.setLiked(true);
                    newContent.setLikeCount(content.getLikeCount() + 1);

                    if (newContent.getLikedUsers() == null) {
                        newContent.setLikedUsers(new ArrayList<>());
                        newContent.getLikedUsers().addAll(content.getLikedUsers());
                    }

                    bindLikeState(newContent);

                    // The signed-in user goes to index 0, ahead of the existing likers, before the
                    // text is computed.
                    newContent.getLikedUsers().add(0, AppSettings.loadUserData(getContext()));

                    likeTextObservable = Observable.just(HubAppHelper.getLikesText(getContext(), newContent));
                }

            }

            // Delivers the text to FlagTextSubscriber on the main thread together with the
            // original content. Observable.just() already computed the text on the calling thread,
            // so subscribeOn(io) moves only the emission, not the work.
            likeTextObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlagTextSubscriber(this, content));
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }

    /**
     * The divider under the action rows shows when at least one of the like, comment and share
     * rows is visible; each of the three binders calls this after changing its row.
     */
    private void updateDividerVisibility() throws Exception {
        try {
            if (rlLike.getVisibility() == View.VISIBLE || rlComment.getVisibility() == View.VISIBLE || internalShareLayout.getVisibility() == View.VISIBLE) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Author row: shown only when the content has a creator and is not admin-submitted, labelled
     * "recognized by" for type 7 and "posted by" otherwise. Without an author the name and image
     * are hidden and the row's listener is cleared, so its taps no longer reach onClick(), which
     * reads getCreatedBy() for this row.
     */
    private void bindUserDetails(Content content) throws Exception {
        if (content.getCreatedBy() != null && !content.isAdminSubmitted()) {
            userDetailsLayout.setVisibility(View.VISIBLE);
            rlUserNameParent.setVisibility(View.VISIBLE);

            userImageView.setVisibility(View.VISIBLE);

            if (content.getType() == 7) {
                postedByText.setText(getString(R.string.recognized_by));
            } else {
                postedByText.setText(getString(R.string.posted_by));
            }

            userNameText.setText(Utilities.getUserName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()));

            userImageView.setAvatar(Utilities.getName(content.getCreatedBy().getFirstName(), content.getCreatedBy().getLastName()), content.getCreatedBy().getDisplayImageUrl());

            userDetailsLayout.setOnClickListener(new DebouncedClickListener(this));
        } else {
            userImageView.setVisibility(View.GONE);
            rlUserNameParent.setVisibility(View.GONE);
            userDetailsLayout.setOnClickListener(null);
        }
    }


    /**
     * The reward row needs both a recognition type and a reward claim; onClick() reads
     * getRewardClaim() for this row without its own check.
     */
    private void bindRewardVisibility(Content content) throws Exception {
        if (content.getRecognitionType() == null || content.getRewardClaim() == null) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            rewardLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Plays currentContent's video URL; a missing video throws inside the try and is only printed.
     */
    private void openVideo() throws Exception {
        try {
            VideoPlayerActivity.launch(getActivity(), currentContent.getVideo().getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExternalShare() {
        try {
            // External sharing clears the flag, then makes the same request as onInternalShare().
            isPendingShare = false;
            viewModel.shareContent(currentContent.getId());
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * RSVP buttons follow isCanRsvp(); the attendee line also needs isShowRsvp() and a non-zero
     * count. The count both picks the plural form and fills it in, so in English 1 uses the "one"
     * form and 12 the "other" form.
     */
    private void bindAttendees(Content content) throws Exception {
        if (content.isCanRsvp()) {
            rsvpLayout.setVisibility(View.VISIBLE);

            if (content.isShowRsvp() && content.getRsvpCount() != 0) {
                attendeesLayout.setVisibility(View.VISIBLE);
                String formattedAttendees = getContext().getResources().getQuantityString(R.plurals.attendees_count, content.getRsvpCount(), content.getRsvpCount());

                attendeesText.setText(formattedAttendees);
            } else {
                attendeesLayout.setVisibility(View.GONE);
            }
        } else {
            rsvpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * AttendeeObserver receives the view model's RSVP result, bound to the view lifecycle so it
     * stops when the view is destroyed.
     */
    private void observeRewardState() {
        viewModel.getRsvpResult().observe(getViewLifecycleOwner(), new AttendeeObserver(this));
    }

    /**
     * Only a non-empty attachment list is bound; otherwise rvAttachment keeps its previous
     * visibility and adapter. Each call sets a new adapter, with downloads allowed as
     * isCanDownloadAttachment() says.
     */
    private void bindAttachments(Content content) throws Exception {
        if (content.getAttachments() != null && !content.getAttachments().isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvAttachment.setVisibility(View.VISIBLE);
            rvAttachment.setLayoutManager(layoutManager);
            rvAttachment.setAdapter(new AttachmentListAdapter(getActivity(), content.getAttachments(), content.isCanDownloadAttachment()));
        }
    }

    /**
     * The only confirm dialog opened here is the calendar one in onClick(); confirming asks for
     * calendar permission, and onPermissionGranted() does the adding.
     */
    @Override
    public void onConfirm() {
        PermissionUtils.requestCalendar(this);
    }

    /**
     * PageContentObserver receives each content update from the view model.
     */
    private void observePriceState() throws Exception {
        viewModel.getContentUpdate().observe(getViewLifecycleOwner(), new PageContentObserver(this));
    }

    /**
     * Visibility starts from getAttachmentVisibility(), then a count of zero or less hides the
     * text anyway. For 3 comments the plural resource gets quantity 3 and format argument 3.
     */
    private void bindCommentCount(Content content) throws Exception {
        commentCountText.setVisibility(content.getAttachmentVisibility());

        if (content.getCommentCount() > 0) {
            String formattedComment = getResources().getQuantityString(R.plurals.plurals_comment, content.getCommentCount(), content.getCommentCount());

            commentCountText.setText(formattedComment);
        } else {
            commentCountText.setVisibility(View.GONE);
        }
    }

    /**
     * FlagPostObserver receives the view model's flag result.
     */
    private void observeCommentState() throws Exception {
        viewModel.getFlagResult().observe(getViewLifecycleOwner(), new FlagPostObserver(this));
    }

    /**
     * The comment row also follows getAttachmentVisibility(), then the divider is rechecked.
     */
    private void bindCommentVisibility(Content content) throws Exception {
        rlComment.setVisibility(content.getAttachmentVisibility());
        updateDividerVisibility();
    }

    /**
     * PageContentBindObserver receives the view model's like result.
     */
    private void observeEventState() throws Exception {
        viewModel.getLikeResult().observe(getViewLifecycleOwner(), new PageContentBindObserver(this));
    }

    /**
     * Row visibility comes from getRecognizedUsersVisibility(); the icon switches between the two
     * drawables by isLiked().
     */
    private void bindLikeState(Content content) throws Exception {
        rlLike.setVisibility(content.getRecognizedUsersVisibility());
        if (content.isLiked()) {
            likeIcon.setImageDrawable(likedDrawable);
        } else {
            likeIcon.setImageDrawable(likeDrawable);
        }

        updateDividerVisibility();
    }

    /**
     * PageExternalShareObserver receives the share result of both share paths.
     */
    private void observeLikeState() {
        viewModel.getShareResult().observe(getViewLifecycleOwner(), new PageExternalShareObserver(this));
    }

    /**
     * Price shows only for types 2 and 3 with a positive price, as "$ " plus the double's text,
     * e.g. 12.5 gives "$ 12.5" and 10 gives "$ 10.0". In every other case priceText is left as it
     * was.
     */
    private void bindPrice(Content content) throws NullPointerException {
        if ((content.getType() == 2 || content.getType() == 3) && content.getPrice() > 0.0) {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText("$ " + content.getPrice());
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_content_detail;
    }

    /**
     * Both external sharing and chat allowed opens ShareDialog, which answers through
     * onExternalShare() or onInternalShare(); only external shares at once; only chat shares
     * internally; neither does nothing.
     */
    private void showShareOptions() throws Exception {
        if (currentContent.isCanShareExternally() && HubAppHelper.isChatEnabled(getContext())) {
            ShareDialog shareDialog = ShareDialog.getInstance();
            shareDialog.show(getActivity().getSupportFragmentManager(), ShareDialog.class.getName());
            shareDialog.setListener(this);
        } else if (currentContent.isCanShareExternally()) {
            onExternalShare();
        } else if (HubAppHelper.isChatEnabled(getContext())) {
            onInternalShare();
        }
    }

    /**
     * Loaded means either content field is set; reload() uses this to avoid a second request.
     */
    @Override
    public boolean isLoaded() {
        if (initialContent != null) {
            return true;
        }

        if (currentContent != null) {
            return true;
        }

        return false;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Only request code 3 adds currentContent to the device calendar; failures are logged.
     */
    @Override
    public void onPermissionGranted(int permission) {
        if (permission == 3) {
            try {
                CalendarHelper.addContentToCalendar(getContext(), currentContent);
            } catch (Exception e) {
                Log(e);
            }
        }
    }

    /**
     * mailto: links open a compose intent and tel: links open the dialer with the number filled
     * in, which needs no call permission; empty links and other schemes are ignored.
     */
    private void openMailOrPhone(String url) throws Exception {
        if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            startActivity(intent);
        } else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Makes the toolbar the activity's action bar with an empty title and a back arrow. It casts
     * the host to AppCompatActivity, and any failure is printed so initViews() carries on.
     */
    private void setupToolbar() throws Exception {
        try {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");

            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_shadow));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The home item is also handled in onOptionsItemSelected().
            toolbar.setNavigationOnClickListener(new BackClickListener(this));

            // Both scrims use the toolbar colour, so the collapsed bar and the status bar match
            // it.
            collapsingToolbar.setContentScrimColor(getToolbarBackgroundColor());
            collapsingToolbar.setStatusBarScrimColor(getToolbarBackgroundColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a non-empty link with the content title and records a "content-link-click" event for
     * the content id; an empty link shows a toast instead. analyticsViewModel is created at the
     * end of initViews(), so this relies on initViews() having finished.
     */
    private void openLink(String url) throws Exception {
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

    @Override
    public void onInternalShare() {
        try {
            // The flag is set before the request, so it is already true when the share result
            // arrives.
            isPendingShare = true;
            viewModel.shareContent(currentContent.getId());
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Attachment links whose extension is png, jpg, jpeg or gif, in any case, open in the
     * full-screen image viewer as a one-item list, so an extension of "JPG" matches; any other
     * non-empty link opens in the in-app web view. Errors are printed.
     */
    private void handleAttachmentUrl(String url) throws Exception {
        try {
            if (!TextUtils.isEmpty(url)) {
                String extension = Utilities.getFileExtension(Utilities.getFileUrl(url));

                if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("gif")) {
                    try {
                        final ArrayList<MediaData> mediaData = new ArrayList<>();
                        final MediaData image = new MediaData();
                        image.setId(-1);
                        image.setUrl(url);
                        mediaData.add(image);

                        DragToDismissActivity.start(getActivity(), mediaData, -1, -1, webView, false);
                    } catch (Exception e) {
                        Utilities.Log(e);
                    }
                } else {
                    HubAppHelper.openWebView(getContext(), url, "", false, false);
                }
            } else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the WebView cache, then loads the HTML as UTF-8 bytes in base64, so characters such
     * as '#' and '%' need no percent-escaping and non-ASCII text keeps its encoding.
     */
    private void loadHtmlContent(String html) throws UnsupportedEncodingException {
        webView.clearCache(true);
        String data = Base64.encodeToString(html.getBytes("UTF-8"), Base64.DEFAULT);
        webView.loadData(data, "text/html; charset=utf-8", "base64");
    }

    /**
     * 0 selects No, 1 Yes and 2 Maybe, and the other two are reset; any other status leaves all
     * three as they are.
     */
    private void updateRsvpSelection(int rsvpStatus) throws Exception {
        if (rsvpStatus == 0) {
            applySelectedStyle(rsvpNoText);

            resetRsvpStyle(rsvpMaybeText);
            resetRsvpStyle(rsvpYesText);
        } else if (rsvpStatus == 1) {
            applySelectedStyle(rsvpYesText);

            resetRsvpStyle(rsvpNoText);
            resetRsvpStyle(rsvpMaybeText);
        } else if (rsvpStatus == 2) {
            applySelectedStyle(rsvpMaybeText);

            resetRsvpStyle(rsvpNoText);
            resetRsvpStyle(rsvpYesText);
        }
    }

    /**
     * Looks up every widget, wires listeners and observers, binds any passed-in item and starts
     * loading. Receivers and observers are set up before loadContent(), and initialContent is
     * bound before the request so the item shows while it loads, still without its HTML
     * description.
     */
    private void initViews() throws Exception {
        dividerView = view.findViewById(R.id.divider2);

        calendarIcon = (ImageView) view.findViewById(R.id.ivCalender);
        eventLayout = (RelativeLayout) view.findViewById(R.id.rlEvent);
        eventDateText = (TextView) view.findViewById(R.id.tvEventDate);
        eventAddressText = (TextView) view.findViewById(R.id.tvEventAddress);
        attendeesText = (TextView) view.findViewById(R.id.tvAtendees);
        rsvpYesText = (TextView) view.findViewById(R.id.tvYes);
        rsvpNoText = (TextView) view.findViewById(R.id.tvNo);
        rsvpMaybeText = (TextView) view.findViewById(R.id.tvMaybe);
        attendeesLayout = (RelativeLayout) view.findViewById(R.id.rlAttendees);
        rsvpLayout = (RelativeLayout) view.findViewById(R.id.rlRsvp);
        recognitionLayout = (RelativeLayout) view.findViewById(R.id.rlRecognitionView);

        progressBar = (ProgressBar) view.findViewById(R.id.pbLoader);

        likeSummaryLayout = (RelativeLayout) view.findViewById(R.id.rlLikeSummary);

        userDetailsLayout = (RelativeLayout) view.findViewById(R.id.rlUserDetails);
        rlUserNameParent = (RelativeLayout) view.findViewById(R.id.rlUserNameParent);
        rvUserList = (RecognizedUserView) view.findViewById(R.id.rvVerticalUserList);
        userImageView = (UserProfileImageView) view.findViewById(R.id.ivImageUser);
        postedByText = (TextView) view.findViewById(R.id.tvPostedBy);
        userNameText = (TextView) view.findViewById(R.id.tvName);
        pointValueText = (TextView) view.findViewById(R.id.tvPointValue);
        priceText = (TextView) view.findViewById(R.id.tvPrice);

        // Both receivers are unregistered in onDestroy().
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter commentLocalFilter = new IntentFilter("action_comment_update");
        localBroadcastManager.registerReceiver(commentUpdateReceiver, commentLocalFilter);

        IntentFilter conatentLocalFilter = new IntentFilter("content_object_update_action");
        localBroadcastManager.registerReceiver(contentUpdateReceiver, conatentLocalFilter);

        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) view.findViewById(R.id.app_bar);

        setupToolbar();

        titleText = (TextView) view.findViewById(R.id.tvTitle);
        dateText = (TextView) view.findViewById(R.id.tvDate);
        captionText = (TextView) view.findViewById(R.id.tvCaption);
        likeSummaryText = (TextView) view.findViewById(R.id.tvLikeUserSummary);
        commentCountText = (TextView) view.findViewById(R.id.tvCommentCount);
        mainImageView = (ListAspectRatioImageViewWithFixedWidth) view.findViewById(R.id.ivImage);
        likeIcon = (ImageView) view.findViewById(R.id.ivLike);
        shareIcon = (ImageView) view.findViewById(R.id.ivShare);
        ivPlay = (ImageView) view.findViewById(R.id.ivPlay);
        smallPlayIcon = (ImageView) view.findViewById(R.id.ivSmallPlay);
        smallImageView = (ImageView) view.findViewById(R.id.iv_smallImage);
        videoIcon = (ImageView) view.findViewById(R.id.ivVideo);
        rlMedia = (RelativeLayout) view.findViewById(R.id.rlMedia);
        rlComment = (RelativeLayout) view.findViewById(R.id.rlComment);
        internalShareLayout = (RelativeLayout) view.findViewById(R.id.rlInternalShare);
        rlLike = (RelativeLayout) view.findViewById(R.id.rlLike);
        rlLike.setVisibility(View.GONE);

        videoLayout = (RelativeLayout) view.findViewById(R.id.rlVideo);
        rewardLayout = (RelativeLayout) view.findViewById(R.id.rlReward);
        rvAttachment = (RecyclerView) view.findViewById(R.id.rvAttachment);
        rvAttachment.setNestedScrollingEnabled(false);

        webView = (WebView) view.findViewById(R.id.webview);
        // Body text is the fixed-width default plus 3, e.g. 13 becomes 16.
        webView.getSettings().setDefaultFontSize(webView.getSettings().getDefaultFixedFontSize() + 3);

        // JavaScript on, wide viewport off and single-column layout for the description HTML.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // MoveTouchListener gets this fragment for touches on the description.
        webView.setOnTouchListener(new MoveTouchListener(this));
        webView.setDrawingCacheEnabled(false);

        likedDrawable = getResources().getDrawable(R.drawable.ic_liked);
        likeDrawable = getResources().getDrawable(R.drawable.ic_like);

        // Each tappable view gets its own DebouncedClickListener wrapping this fragment, whose
        // onClick() tells the views apart by identity.
        rlLike.setOnClickListener(new DebouncedClickListener(this));
        internalShareLayout.setOnClickListener(new DebouncedClickListener(this));
        likeSummaryLayout.setOnClickListener(new DebouncedClickListener(this));
        commentCountText.setOnClickListener(new DebouncedClickListener(this));
        rlComment.setOnClickListener(new DebouncedClickListener(this));
        videoLayout.setOnClickListener(new DebouncedClickListener(this));
        smallImageView.setOnClickListener(new DebouncedClickListener(this));
        mainImageView.setOnClickListener(new DebouncedClickListener(this));
        attendeesText.setOnClickListener(new DebouncedClickListener(this));
        calendarIcon.setOnClickListener(new DebouncedClickListener(this));
        rsvpNoText.setOnClickListener(new DebouncedClickListener(this));
        rsvpYesText.setOnClickListener(new DebouncedClickListener(this));
        rsvpMaybeText.setOnClickListener(new DebouncedClickListener(this));
        rewardLayout.setOnClickListener(new DebouncedClickListener(this));

        // The passed item shows right away; only bindAllFields() loads the description into the
        // web view.
        if (initialContent != null) {
            bindFieldsWithoutWebView(initialContent);
        }

        // Seven LiveData observers, all bound to the view lifecycle: loading state, content
        // update, like result, flag result, errors, share result and RSVP result.
        observeCommentVisibility();
        observePriceState();
        observeEventState();
        observeCommentState();
        observeShareState();
        observeLikeState();
        observeRewardState();

        // Runs after the observers, so the loading state and result of this request reach them.
        loadContent();


        // Scoped to this fragment; openLink() uses it.
        analyticsViewModel = ViewModelProviders.of(this).get(AnalyticsViewModel.class);

        webView.setWebViewClient(new PageWebViewClient(this));
        Utilities.enableWebViewDebugging(webView);
    }

    /**
     * Selected RSVP look: white button background and the normal text colour.
     */
    private void applySelectedStyle(TextView textView) throws Exception {
        textView.setBackground(getContext().getResources().getDrawable(R.drawable.btn_back_white));
        textView.setTextColor(getContext().getResources().getColor(R.color.text_color));
    }

    /**
     * Requests content only when neither content field is set; failures are printed.
     */
    @Override
    public void reload() {
        try {
            if (!isLoaded())
                loadContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the recognized-user list at the tapped position with a copy of currentContent's
     * recognized users and its title; no shared views are passed, and nothing happens before
     * content exists.
     */
    @Override
    public void onItemClick(int position, UserData user) {
        try {
            if (currentContent != null) {
                ArrayList<UserData> recognizedUserList = new ArrayList<>(currentContent.getRecognizedUsers());
                ArrayList<Pair<View, String>> sharedViews = new ArrayList<>();
                listener.addSharedElements(RecognizedUsersFragment.newInstance(recognizedUserList, position, currentContent.getTitle()), sharedViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unselected RSVP look: no background and the title colour.
     */
    private void resetRsvpStyle(TextView textView) throws Exception {
        textView.setBackground(null);
        textView.setTextColor(getContext().getResources().getColor(R.color.title_color));
    }

    @Override
    public void onLoadStart() throws Exception {

    }

    @Override
    public void onSortSelected(Sort sort) throws Exception {

    }

    @Override
    public void applyCustomStyles() {

    }

    @Override
    public Class<ContentDetailViewModel> getViewModelClass() {
        return ContentDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    private void observeShareState() throws Exception {
        viewModel.getErrors().observe(getViewLifecycleOwner(), new PageErrorObserver(this));
    }

    private void observeCommentVisibility() throws Exception {
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new PageStateObserver(this));
    }

    @Override
    public void onPostLoad() throws Exception {

    }

    /**
     * Sends the chosen reason for currentContent with 0 as the last argument; errors are printed.
     */
    @Override
    public void onFlagSubmitted(String reason) throws Exception {
        try {
            viewModel.flagContent(currentContent.getId(), reason, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the arguments written by the three newInstance methods. A parcelled item becomes both
     * initialContent and currentContent; deep-link arguments set isDeepLink and replace
     * contentType with the deep link's type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            initialContent = getArguments().getParcelable("extra_content");
            contentId = getArguments().getInt("extra_content_id");
            contentType = getArguments().getInt("CONTENT_TYPE");

            if (initialContent != null) {
                currentContent = initialContent;
            }

            // Checked by the data key, so the deep-link flag only counts when the data is present
            // too.
            if (getArguments().containsKey("extra_deep_link_data")) {
                isDeepLink = getArguments().getBoolean("is_from_deep_link");
                deepLinkData = getArguments().getParcelable("extra_deep_link_data");
                contentType = deepLinkData.getContentType();
            }
        }
    }

    /**
     * Inflates into the toolbar itself; clearing first keeps repeated calls from adding the items
     * twice. The about item is hidden until content exists, and for type 4 it also needs a
     * permissions object that allows flagging; other types always show it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (toolbar != null) {
            if (toolbar.getMenu() != null)
                toolbar.getMenu().clear();

            toolbar.inflateMenu(R.menu.menu_content_details);

            if (toolbar.getMenu() != null) {
                aboutMenuItem = toolbar.getMenu().findItem(R.id.menu_about);

                if (currentContent != null) {
                    if (currentContent.getType() == 4) {
                        if (currentContent.getPermissions() == null || !currentContent.getPermissions().isCanFlag()) {
                            aboutMenuItem.setVisible(false);
                        } else {
                            aboutMenuItem.setVisible(true);
                        }
                    } else {
                        aboutMenuItem.setVisible(true);
                    }
                } else {
                    aboutMenuItem.setVisible(false);
                }
            }
        }
    }

    /**
     * Applies the saved locale and options menu before initViews() reads strings; any failure is
     * logged and the inherited view is still returned.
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
     * Pairs with the registration in initViews(), the only place localBroadcastManager is set.
     */
    @Override
    public void onDestroy() {
        localBroadcastManager.unregisterReceiver(contentUpdateReceiver);
        localBroadcastManager.unregisterReceiver(commentUpdateReceiver);

        super.onDestroy();
    }

    /**
     * Home goes back and consumes the event. The about item opens FlagDialog for content not yet
     * flagged, or a toast if it is; before content exists it does nothing, and it then falls
     * through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getActivity().onBackPressed();

            return true;
        } else if (itemId == R.id.menu_about) {
            if (currentContent != null) {
                if (currentContent.isFlagged()) {
                    Toast.makeText(getActivity(), getString(R.string.content_already_flagged), Toast.LENGTH_SHORT).show();
                } else {
                    FlagDialog mFlagDialog = FlagDialog.newInstance(ReportTarget.CONTENT);
                    mFlagDialog.setListener(this);
                    mFlagDialog.show(getActivity().getSupportFragmentManager(), FlagDialog.class.getName());
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Caption and title take visibility and text straight from the content's own getters.
     */
    private void bindCaption(Content content) throws NullPointerException {
        captionText.setVisibility(content.getCaptionVisibility());
        captionText.setText(content.getCaption());
    }

    private void bindTitle(Content content) throws NullPointerException {
        titleText.setVisibility(content.getTitleVisibility());
        titleText.setText(content.getTitle());
    }

    /**
     * The literal text \&quot; is removed from the description before it is loaded.
     */
    private void bindWebView(Content content) throws Exception {
        webView.setVisibility(content.getDescriptionVisibility());

        if (!TextUtils.isEmpty(content.getDescriptionWithoutFigures())) {
            loadHtmlContent(content.getDescriptionWithoutFigures().replace("\\&quot;", ""));
        }
    }

    /**
     * Fills the date line, or for type 2 the event block with times, attendees and address. Dates
     * in two different years both print in full; otherwise the formatted dates are split on
     * commas, where with the pattern passed index 0 is the time and index 1 the weekday. With no
     * end date only the start shows, and other types just get getFormattedDate().
     */
    private void bindDateSection(Content content) throws NullPointerException {
        dateText.setVisibility(content.getDateVisibility());

        String stDay, endDay;

        if (content.getType() == 2) {
            eventLayout.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.GONE);

            // stDay holds the end year here, despite its name: start and end in different years
            // show the full pattern on both sides.
            String startYear = RelativeDateFormatter.getYear(content.getStartedOn());

            if (!TextUtils.isEmpty(content.getEndedOn())) {
                stDay = RelativeDateFormatter.getYear(content.getEndedOn());
            } else {
                stDay = null;
            }

            // In this branch the attendee and address rows are not touched.
            if (!TextUtils.isEmpty(startYear) && !TextUtils.isEmpty(stDay) && !startYear.equalsIgnoreCase(stDay)) {
                String startDate = RelativeDateFormatter.formatWithPattern(content.getStartedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                String endDate = RelativeDateFormatter.formatWithPattern(content.getEndedOn(), "hh:mm aaa, EEE, d MMM, yyyy");

                eventDateText.setText(startDate + " - " + endDate);
            } else {
                // startDateSplit[0] is the time, and stDay is overwritten with the weekday.
                String startDate = RelativeDateFormatter.formatDayOfWeek(content.getStartedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                String[] startDateSplit = startDate.split(",");
                stDay = startDateSplit[1];

                if (!TextUtils.isEmpty(content.getEndedOn())) {
                    String endDate = RelativeDateFormatter.formatDayOfWeek(content.getEndedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                    String[] endDateSplit = endDate.split(",");

                    // After the weekday check, everything from the first comma on is compared,
                    // which covers weekday, day, month and year, so two Mondays a week apart do
                    // not match.
                    endDay = endDateSplit[1];

                    // When the days match, only the start time is kept before the full end
                    // date, as in "10:00 AM - 12:00 PM, Mon, 3 Jun, 2024".
                    if (stDay.equalsIgnoreCase(endDay) && startDate.substring(startDate.indexOf(',')).equalsIgnoreCase(endDate.substring(endDate.indexOf(',')))) {
                        eventDateText.setText(startDateSplit[0] + " - " + endDate);
                    } else {
                        eventDateText.setText(startDate + " - " + endDate);
                    }
                } else {
                    eventDateText.setText(startDate);
                }

                // Errors from the RSVP block are printed here, so the address below is still set.
                try {
                    bindAttendees(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                eventAddressText.setText(content.getWhere());
            }
        } else {
            // Non-event types get the ready-formatted date; the event block is handled by
            // bindEventSection().
            dateText.setText(content.getFormattedDate());
        }
    }

    /**
     * Same event text as bindDateSection(), but it also hides the event block for non-event types,
     * and errors from bindAttendees() reach the caller.
     */
    private void bindEventSection(Content content) throws Exception {
        String stDay, endDay;

        if (content.getType() == 2) {
            eventLayout.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.GONE);

            String startYear = RelativeDateFormatter.getYear(content.getStartedOn());

            if (!TextUtils.isEmpty(content.getEndedOn())) {
                stDay = RelativeDateFormatter.getYear(content.getEndedOn());
            } else {
                stDay = null;
            }

            if (!TextUtils.isEmpty(startYear) && !TextUtils.isEmpty(stDay) && !startYear.equalsIgnoreCase(stDay)) {
                String startDate = RelativeDateFormatter.formatWithPattern(content.getStartedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                String endDate = RelativeDateFormatter.formatWithPattern(content.getEndedOn(), "hh:mm aaa, EEE, d MMM, yyyy");

                eventDateText.setText(startDate + " - " + endDate);
            } else {
                String startDate = RelativeDateFormatter.formatDayOfWeek(content.getStartedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                String[] startDateSplit = startDate.split(",");
                stDay = startDateSplit[1];

                if (!TextUtils.isEmpty(content.getEndedOn())) {
                    String endDate = RelativeDateFormatter.formatDayOfWeek(content.getEndedOn(), "hh:mm aaa, EEE, d MMM, yyyy");
                    String[] endDateSplit = endDate.split(",");

                    endDay = endDateSplit[1];

                    if (stDay.equalsIgnoreCase(endDay) && startDate.substring(startDate.indexOf(',')).equalsIgnoreCase(endDate.substring(endDate.indexOf(',')))) {
                        eventDateText.setText(startDateSplit[0] + " - " + endDate);
                    } else {
                        eventDateText.setText(startDate + " - " + endDate);
                    }
                } else {
                    eventDateText.setText(startDate);
                }

                bindAttendees(content);

                eventAddressText.setText(content.getWhere());
            }
        } else {
            eventLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every section except the HTML description, in the same order as bindAllFields(). The
     * first exception from any step stops the rest, so later sections keep their previous values.
     */
    private void bindFieldsWithoutWebView(Content content) throws Exception {
        bindMedia(content);
        bindRewardVisibility(content);
        bindTitle(content);
        bindCaption(content);
        bindPrice(content);
        bindDateSection(content);
        bindUserDetails(content);
        bindCommentCount(content);
        // Computes the likes text; the predicted-like branch runs only if this content is still
        // marked loading.
        toggleLike(content);
        bindLikeState(content);
        bindCommentVisibility(content);
        bindShareButton(content);
        bindAttachments(content);
        bindEventSection(content);
    }

    private void bindAllFields(Content content) throws Exception {
        bindMedia(content);
        bindRewardVisibility(content);
        bindTitle(content);
        bindCaption(content);
        bindPrice(content);
        bindDateSection(content);
        bindUserDetails(content);
        // The only step not in bindFieldsWithoutWebView(): the description goes into the web view.
        bindWebView(content);
        bindCommentCount(content);
        toggleLike(content);
        bindLikeState(content);
        bindCommentVisibility(content);
        bindShareButton(content);
        bindAttachments(content);
        bindEventSection(content);
    }

    /**
     * The share row shows when either external sharing or chat is allowed, the same cases in which
     * showShareOptions() acts.
     */
    private void bindShareButton(Content content) throws Exception {
        if (content.isCanShareExternally() || HubAppHelper.isChatEnabled(getContext())) {
            internalShareLayout.setVisibility(View.VISIBLE);
            shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        } else {
            internalShareLayout.setVisibility(View.GONE);
        }

        updateDividerVisibility();
    }

    /**
     * Sends on "content_object_update_action", the action contentUpdateReceiver listens for, so
     * this fragment's own receiver gets the broadcast along with any other receiver registered for
     * it.
     */
    private void broadcastContentUpdate(Content content, int type) {
        try {
            Intent i = new Intent("content_object_update_action");
            i.putExtra("extra_content_item", content);
            i.putExtra("extra_content_action", type);
            localBroadcastManager.sendBroadcast(i);
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Maps the view model's loading states to the inline loader or the loading dialog; any other
     * state is ignored.
     */
    private void handleLoadState(LoadingIndicatorState loadingState) throws Exception {
        switch (loadingState) {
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
            default:
                break;
        }
    }

    /**
     * Handles every debounced tap after the base class has seen it, comparing views by identity.
     * Most branches read currentContent and its parts directly, so they expect content to be
     * loaded; any exception is logged.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        try {
            if (v == rlLike) {
                // The loading flag blocks a second like tap until it is cleared, and it must be
                // set before toggleLike() so that method shows the predicted state; the request
                // goes to the view model afterwards.
                if (!currentContent.isLoading()) {
                    currentContent.setLoading(true);
                    toggleLike(currentContent);

                    viewModel.toggleLike(currentContent);
                }
            } else if (v == internalShareLayout) {
                showShareOptions();
            } else if (v == likeSummaryLayout) {
                // Opens the likes side of CommentsAndLikesActivity; the bundle matches the comment
                // branch below except that extra_is_for_comment is false.
                Bundle b = new Bundle();
                b.putParcelable("extra_content", currentContent);
                b.putInt("extra_id", currentContent.getId());
                b.putBoolean("extra_is_for_comment", false);
                b.putBoolean("extra_can_like", currentContent.getPermissions().isCanLike());
                b.putBoolean("extra_is_liked", currentContent.isLiked());
                b.putBoolean("extra_can_comment", AppUtils.canComment(currentContent));
                b.putBoolean("extra_can_view_comment", AppUtils.canViewComments(currentContent));

                b.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
                b.putString("extra_label", currentContent.getTitle());

                CommentsAndLikesActivity.start(getActivity(), b);
            } else if (v == commentCountText || v == rlComment) {
                // The comment count and the comment row both open the comments side of the same
                // screen.
                Bundle b = new Bundle();
                b.putParcelable("extra_content", currentContent);
                b.putInt("extra_id", currentContent.getId());
                b.putBoolean("extra_is_for_comment", true);
                b.putBoolean("extra_can_like", currentContent.getPermissions().isCanLike());
                b.putBoolean("extra_is_liked", currentContent.isLiked());
                b.putBoolean("extra_can_comment", AppUtils.canComment(currentContent));
                b.putBoolean("extra_can_view_comment", AppUtils.canViewComments(currentContent));

                b.putString("extra_from", CommentsAndLikesActivity.Source.CONTENT.name());
                b.putString("extra_label", currentContent.getTitle());

                CommentsAndLikesActivity.start(getActivity(), b);
            } else if (v == videoLayout) {
                openVideo();
            } else if (v == mainImageView) {
                if (!TextUtils.isEmpty(currentContent.getVideoUrl())) {     //presence of video url indicates presence of video
                    openVideo();
                } else {
                    ArrayList<MediaData> mediaData = new ArrayList<>();
                    MediaData image = new MediaData();
                    image.setId(currentContent.getId());

                    // Type 7 falls back to the recognition type's image when the content has none,
                    // as the header choice in bindMedia() does.
                    if (currentContent.getType() == 7) {
                        if (!TextUtils.isEmpty(currentContent.getImageUrl())) {
                            image.setUrl(currentContent.getImageUrl());
                        } else {
                            image.setUrl(currentContent.getRecognitionType().getImageUrl());
                        }
                    } else {
                        image.setUrl(currentContent.getImageUrl());
                    }

                    mediaData.add(image);

                    // The viewer gets a one-item list, the content id, index 0 and mainImageView
                    // as its starting view.
                    DragToDismissActivity.start(getActivity(), mediaData, currentContent.getId(), 0, mainImageView);
                }
            } else if (v == smallImageView) {
                // Opens the same recognition image that bindMedia() put in smallImageView.
                SingleFullImageActivity.start(getActivity(), currentContent.getRecognitionType().getImageUrl());
            } else if (v == userDetailsLayout) {
                ArrayList<Pair<View, String>> sharedViews = new ArrayList<>();
                // Reachable only while bindUserDetails() keeps the listener on the author row.
                listener.addSharedElements(ProfileFragment.newInstanceForActivity(getActivity(), currentContent.getCreatedBy().getId(), false), sharedViews);
            } else if (v == attendeesText) {
                ArrayList<Pair<View, String>> sharedViews = new ArrayList<>();
                listener.addSharedElements(AttendeesFragment.newInstance(currentContent.getTitle(), currentContent.getId()), sharedViews);
            } else if (v == calendarIcon) {
                //show dialog
                AppUtils.showConfirmDialog(getContext(), this, getContext().getResources().getString(R.string.alert),
                        getContext().getResources().getString(R.string.calendar_event_alert_message, currentContent.getTitle()), getContext().getResources().getString(R.string.yes), getContext().getResources().getString(R.string.cancel));
            } else if (v == rsvpNoText && currentContent.getRsvpStatus() != 0) {
                // Each RSVP choice is sent only when it differs from the current status, e.g.
                // tapping Yes while the status is 1 sends nothing.
                viewModel.rsvp(currentContent.getId(), 0);
            } else if (v == rsvpYesText && currentContent.getRsvpStatus() != 1) {
                viewModel.rsvp(currentContent.getId(), 1);
            } else if (v == rsvpMaybeText && currentContent.getRsvpStatus() != 2) {
                viewModel.rsvp(currentContent.getId(), 2);
            } else if (v == rewardLayout) {
                // When isTangoReward() is true, an unredeemed claim opens its redemption screen
                // with the claim id and redemption URL, and a redeemed one only shows a toast; any
                // other claim opens the claimed-reward details with -1 and false.
                if (currentContent.getRewardClaim().isTangoReward()) {
                    if (!currentContent.getRewardClaim().isRedeemed()) {
                        ArrayList<Pair<View, String>> sharedViews = new ArrayList<>();
                        listener.addSharedElements(TangoRewardFragment.newInstance(currentContent.getRewardClaim().getId(), currentContent.getRewardClaim().getRedemptionUrl()), sharedViews);
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.error_redeemed_tango_reward), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ArrayList<Pair<View, String>> sharedViews = new ArrayList<>();
                    listener.addSharedElements(ClaimedRewardDetailsFragment.newInstance(currentContent.getRewardClaim().getId(), -1, false), sharedViews);
                }
            }

        } catch (Exception e) {
            Log(e);
        }

    }

    /** Content has arrived: the options menu (share, about) can be shown. */
    public void enableDashboardFlag() {
        setHasOptionsMenu(true);
    }

    public Content getCurrentContent() { return currentContent; }

    public TextView getCommentCountText() { return commentCountText; }

    public RelativeLayout getLikeSummaryLayout() { return likeSummaryLayout; }

    public TextView getLikeSummaryText() { return likeSummaryText; }

    public ListAspectRatioImageViewWithFixedWidth getMainImageView() { return mainImageView; }

    public ProgressBar getProgressBar() { return progressBar; }

    /**
     * Error forwarders for helper classes, all going to the inherited Log().
     */
    public void logCommentError(Throwable t) { Log(t); }

    public void logEventError(Exception e) { Log(e); }

    public void logLikeError(Exception e) { Log(e); }

    public void logPriceError(Exception e) { Log(e); }

    public void logRewardError(Exception e) { Log(e); }

    // Accessors for the observers and listeners of this package.

    public static Content getCurrentContent(ContentDetailFragment f) { return f.currentContent; }

    /**
     * Replaces the content that clicks, the menu and sharing read; once it is non-null, isLoaded()
     * is true.
     */
    public static void setCurrentContent(ContentDetailFragment f, Content content) { f.currentContent = content; }

    public static Toolbar getToolbar(ContentDetailFragment f) { return f.toolbar; }

    public static MenuItem getAboutMenuItem(ContentDetailFragment f) { return f.aboutMenuItem; }

    public static AnalyticsViewModel getAnalyticsViewModel(ContentDetailFragment f) { return f.analyticsViewModel; }

    /**
     * Exposes the share-path flag set by onInternalShare() and onExternalShare().
     */
    public static boolean isPendingShare(ContentDetailFragment f) { return f.isPendingShare; }

    public static int invokeGetThemeColor(ContentDetailFragment f) { return f.getToolbarBackgroundColor(); }

    public static void invokeShowLoading(ContentDetailFragment f) { f.showLoader(); }

    /**
     * Static entry points into private binders and handlers, so helpers in this package can run a
     * full bind, a bind without the web view, like or RSVP updates, broadcasts and link handling.
     */
    public static void invokeBindAllFields(ContentDetailFragment f, Content content) throws Exception { f.bindAllFields(content); }

    public static void invokeBindAttendees(ContentDetailFragment f, Content content) throws Exception { f.bindAttendees(content); }

    public static void invokeBindLikes(ContentDetailFragment f, Content content) throws Exception { f.bindLikeState(content); }

    /**
     * Leaves the web view and its loaded page untouched.
     */
    public static void invokeRefreshContent(ContentDetailFragment f, Content content) throws Exception { f.bindFieldsWithoutWebView(content); }

    public static void invokeBroadcastContentUpdate(ContentDetailFragment f, Content content, int type) { f.broadcastContentUpdate(content, type); }

    public static void invokeUpdateRsvpSelection(ContentDetailFragment f, int status) throws Exception { f.updateRsvpSelection(status); }

    public static void invokeHandleLoadState(ContentDetailFragment f, LoadingIndicatorState state) throws Exception { f.handleLoadState(state); }

    public static void invokeHandleAttachmentUrl(ContentDetailFragment f, String url) throws Exception { f.handleAttachmentUrl(url); }

    public static void invokeLoadHtmlContent(ContentDetailFragment f, String html) throws Exception { f.loadHtmlContent(html); }

    public static void invokeOpenLink(ContentDetailFragment f, String url) throws Exception { f.openLink(url); }

    public static void invokeOpenMailOrPhone(ContentDetailFragment f, String url) throws Exception { f.openMailOrPhone(url); }

    public static void logCaptionError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    public static void logDetailError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    public static void logLikeError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    public static void logLoadError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    public static void logRsvpError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    public static void logShareError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    public static void logTitleError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    public static void logUserError(ContentDetailFragment f, Throwable t) { f.Log(t); }

    /**
     * Instance forms of the like entry points, calling the same private methods.
     */
    public void invokeToggleLike(Content content) throws Exception { toggleLike(content); }

    public void invokeBindLikeState(Content content) throws Exception { bindLikeState(content); }
}
