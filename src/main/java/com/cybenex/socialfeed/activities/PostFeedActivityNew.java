/*
 * Runs the post composer. Static launch helpers pass a new, channel-bound or existing post in
 * extras, and onCreate wires the views, reads those extras, subscribes observers to the view
 * model's live data and loads channels. Text changes, picker results, shared files and view-model
 * events come back through separate listener classes, each given this activity. submit validates
 * and passes control to SyncCompletionObserver on the main thread. uploadMedia uploads picked
 * files and appends their ids to mediaIds, then postFeed sends one create or edit request through
 * the view model, and sendResultAndFinish returns the saved post.
 */
package com.cybenex.socialfeed.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cybenex.R;
import com.cybenex.base.ShareIntentData;
import com.cybenex.base.model.SocialChannelModel;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.content.new_models.UploadedMedia;
import com.cybenex.content.new_models.UploadedMediaResult;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.socialfeed.customview.CustomSocialChannelView;
import com.cybenex.socialfeed.customview.views.RichEditorView;
import com.cybenex.socialfeed.models.MediaData;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.newmodels.PostFeedRequestModel;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.socialfeed.tokenization.QueryToken;
import com.cybenex.socialfeed.view.AsymmetricView;
import com.cybenex.util.Utilities;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import app.api.FileUploader;
import app.base.ui.BaseActivity;
import app.core.socialfeed.listeners.ChannelErrorObserver;
import app.core.socialfeed.listeners.DismissOnClickListener;
import app.core.socialfeed.listeners.ErrorObserver;
import app.core.socialfeed.listeners.FinishOnClickListener;
import app.core.socialfeed.listeners.LoadingStateObserver;
import app.core.socialfeed.listeners.LoadingVisibilityObserver;
import app.core.socialfeed.listeners.MediaPickCallback;
import app.core.socialfeed.listeners.PostFeedTextWatcher;
import app.core.socialfeed.listeners.RefreshViewRunnable;
import app.core.socialfeed.listeners.SyncCompletionObserver;
import app.core.socialfeed.listeners.ToastRunnable;
import app.mediapicker.MediaPickerLauncher;
import app.model3.UploadType;
import app.resources2.ColorResources;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.sdk.socialfeed.people.PeopleAdapter;
import app.sdk.socialfeed.people.store.PeopleStore;
import app.social.feed.viewmodel.FeedViewModel;
import app.social.feed.viewmodel.FeedViewModelFactory;
import app.socialfeed.listeners.PostFeedBackDialogListener;
import app.socialfeed.listeners.PostFeedBooleanObserver;
import app.socialfeed.listeners.PostFeedChannelsObserver;
import app.socialfeed.listeners.PostFeedDataObserver;
import app.socialfeed.listeners.PostFeedPeopleObserver;
import app.socialfeed.listeners.PostFeedPreviewObserver;
import app.socialfeed.listeners.PostFeedQueryRunnable;
import app.socialfeed.listeners.PostFeedShareCallback;
import app.socialfeed.listeners.PostFeedShareToastCallback;
import app.socialfeed.mention.TokenSuggester;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Write or edit a social feed post: text with @mentions, the channel to post in, a link preview of
 * the first URL in the text, and picked or shared images/videos. Media are uploaded first; their
 * ids go with the post (POST social/posts, or PUT social/posts/{id} when editing). The saved post
 * is returned to the caller under "extra_param_result_key" (and "extra_social_feed", which the
 * social feed reads), with its list position under
 * "socialFeedPosition".
 */
public class PostFeedActivityNew extends BaseActivity<FeedViewModel> implements TokenSuggester {

    /**
     * The same key carries shared files in, read in readExtras, and the saved post out in
     * sendResultAndFinish.
     */
    public static final String EXTRA_RESULT = "extra_param_result_key";
    /**
     * Position of the edited post in the caller's list; new posts have none, so readExtras falls
     * back to -1.
     */
    public static final String EXTRA_POSITION = "socialFeedPosition";
    public static final String EXTRA_TITLE = "extra_label";
    public static final String EXTRA_FEED = "extra_feed_data";
    public static final String EXTRA_CHANNEL = "extra_social_channel";
    public static final String EXTRA_FROM_CHANNEL = "extra_from_channel";
    /**
     * Request code for the channel picker; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_CHANNEL = 21;

    public RichEditorView editor;
    public CustomSocialChannelView rlChannel;
    public com.cybenex.socialfeed.view.UrlPreview rlPreview;
    public AsymmetricView asymmetricView;
    public View progressView;
    public TextView tvCount;

    /**
     * Files picked or shared but not yet uploaded; UploadDoneRunnable clears the list once their
     * ids are in mediaIds.
     */
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    public ArrayList<Person> people = new ArrayList<>();
    public PeopleAdapter peopleDatabase;
    public QueryToken queryToken;
    public int pendingCount = 0;
    /**
     * Set when a media upload starts and cleared when it fails or onFinally runs; while set, back
     * leaves without the discard prompt.
     */
    public boolean uploading = false;
    public boolean fromChannel = false;
    public boolean editMode = false;
    /**
     * postFeed sends previewJson only when this flag or editMode is set; detectUrl clears it when
     * no URL remains.
     */
    public boolean hasUrlPreview = false;
    public boolean loaded = false;
    public String previewJson = "";
    /**
     * Last URL found in the text; comparing against it keeps the same preview from being reloaded
     * on every keystroke.
     */
    public String previewUrl = "";
    /**
     * Null on a new post until a channel is picked, and possibly null in edit mode, where submit
     * does not require one.
     */
    public SocialChannelModel selectedChannel;
    public SocialFeedDataModel feedData;
    public int feedPosition = -1;
    /**
     * Ids of media already on the server: the edited post's media in list order, then the ids from
     * each finished upload; postFeed sends them all.
     */
    public ArrayList<Integer> mediaIds = new ArrayList<>();

    public static void launchForResult(Fragment fragment, String title, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PostFeedActivityNew.class);
        intent.putExtra(EXTRA_TITLE, title);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launchWithChannel(Fragment fragment, int requestCode, SocialChannelModel channel, boolean fromChannel) {
        Intent intent = new Intent(fragment.getActivity(), PostFeedActivityNew.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_FROM_CHANNEL, fromChannel);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launchForEdit(Fragment fragment, int requestCode, SocialFeedDataModel feed, int position, SocialChannelModel channel, boolean fromChannel) {
        Intent intent = new Intent(fragment.getActivity(), PostFeedActivityNew.class);
        intent.putExtra(EXTRA_FEED, feed);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_CHANNEL, channel);
        // fromChannel is passed as true only together with a channel, so a channel-bound edit
        // always has a channel to show.
        intent.putExtra(EXTRA_FROM_CHANNEL, channel != null && fromChannel);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_post_feed_new;
    }

    @Override
    public Class<FeedViewModel> getViewModelClass() {
        return FeedViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return new FeedViewModelFactory(getApplication(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The view model outlives a turned screen; its checks and the post it builds use this activity.
            viewModel.activity = this;
            // initViews must run first because readExtras fills the editor and the media view;
            // fetchData relies on the fromChannel and editMode flags set by readExtras. Any
            // exception is only logged, and the screen stays in whatever state it reached.
            initViews();
            readExtras();
            observe();
            fetchData();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void initViews() {
        toolbar = findViewById(ViewIds.app_bar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        editor = findViewById(ViewIds.editor);
        rlChannel = findViewById(ViewIds.rlChannel);
        rlPreview = findViewById(ViewIds.rlPreview);
        asymmetricView = findViewById(ViewIds.asymmetricView);
        progressView = findViewById(ViewIds.pbLoading);
        tvCount = findViewById(ViewIds.tvCount);
        // The editor asks this activity for mention suggestions through suggest().
        editor.setQueryTokenReceiver(this);
        editor.setSuggestionsListBuilder(new feed.adapter.SuggestionsListBuilder());
        editor.setHint(getString(StringResources.enter_post));
        editor.richEditText.addTextChangedListener(new PostFeedTextWatcher(this));
        rlChannel.setOnClickListener(this);
        findViewById(ViewIds.ivGallery).setOnClickListener(this);
        // The preview stays hidden until detectUrl finds a URL.
        rlPreview.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    public final void readExtras() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        feedData = intent.getParcelableExtra(EXTRA_FEED);
        // A feed extra alone switches the screen into edit mode, and every later editMode check
        // depends on it.
        editMode = feedData != null;
        feedPosition = intent.getIntExtra(EXTRA_POSITION, -1);
        selectedChannel = intent.getParcelableExtra(EXTRA_CHANNEL);
        fromChannel = intent.getBooleanExtra(EXTRA_FROM_CHANNEL, false);
        if (editMode) {
            title = getString(StringResources.edit_post);
            // The saved post's tagged users become mentions, so the editor can rebuild the
            // mentioned names in the text.
            ArrayList<MentionedUser> users = new ArrayList<>();
            if (feedData.getTaggedUsers() != null) {
                for (UserData user : feedData.getTaggedUsers()) {
                    MentionedUser mentioned = new MentionedUser();
                    mentioned.setUserId(user.getId());
                    mentioned.setFirstName(user.getFirstName());
                    mentioned.setLastName(user.getLastName());
                    users.add(mentioned);
                }
            }
            // Prefers the raw text when it is not empty, else the displayed post text.
            editor.richEditText.setTextWithMentions(TextUtils.isEmpty(feedData.getRawText()) ? feedData.getPostText() : feedData.getRawText(), users);
            if (feedData.getMedia() != null) {
                for (MediaData media : feedData.getMedia()) {
                    // Ids are collected in the order of the shown tiles, which lets onItemRemove
                    // drop one position from both lists.
                    mediaIds.add(media.getId());
                }
                asymmetricView.setVisibility(feedData.getMedia().isEmpty() ? View.GONE : View.VISIBLE);
                asymmetricView.setMedia(feedData.getMedia(), new MediaClickListener());
            }
            // An edit cannot add media; existing tiles can only be removed.
            findViewById(ViewIds.ivGallery).setVisibility(View.GONE);
            previewJson = feedData.getUrlPreview() != null ? feedData.getUrlPreview() : "";
        }
        // A null or empty title falls back to the create-post string; an edit always has its own
        // title.
        if (TextUtils.isEmpty(title)) {
            title = getString(StringResources.create_post);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        ShareIntentData shareData = intent.getParcelableExtra(EXTRA_RESULT);
        // One shared file goes to handleFirstShare with a toast callback, several go to
        // handleShareIntents.
        if (shareData != null && shareData.getFileUris() != null && !shareData.getFileUris().isEmpty()) {
            if (shareData.getFileUris().size() == 1) {
                MediaPickerLauncher.handleFirstShare(this, shareData, new PostFeedShareToastCallback(this));
            } else {
                MediaPickerLauncher.handleShareIntents(this, shareData, new PostFeedShareCallback(this));
            }
        }
        // Runs after the channel extras are read, so the row shows either the given channel or the
        // choose prompt.
        updateChannelView();
    }

    public final void observe() {
        viewModel.getChannelList().observe(this, new PostFeedChannelsObserver(this));
        viewModel.getHasChannels().observe(this, new PostFeedBooleanObserver(this));
        viewModel.getFeedDetails().observe(this, new PostFeedDataObserver(this));
        viewModel.getUserList().observe(this, new PostFeedPeopleObserver(this));
        viewModel.getUrlPreview().observe(this, new PostFeedPreviewObserver(this));
        viewModel.getLoadingState().observe(this, new LoadingVisibilityObserver(this));
        viewModel.getLoadingEvents().observe(this, new LoadingStateObserver(this));
        viewModel.getErrorEvents().observe(this, new ErrorObserver(this));
        viewModel.getError().observe(this, new ChannelErrorObserver(this));
    }

    /**
     * Channels are loaded unless the screen was opened for a given channel or to edit a post.
     */
    @Override
    public void fetchData() {
        if (!fromChannel && !editMode) {
            viewModel.loadChannels();
        }
        // loaded is set even when nothing is requested, because a fixed channel or an edit needs
        // no channel list.
        loaded = true;
    }

    /**
     * loadData and reload only repeat fetchData, which requests channels again only when they can
     * be chosen.
     */
    @Override
    public void loadData() {
        fetchData();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void reload() {
        fetchData();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void setContentVisible(boolean visible) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_post_feed, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == ViewIds.action_done) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.rlChannel) {
            // The channel can be changed only on a new post whose channel was not fixed by the
            // caller.
            if (!fromChannel && !editMode) {
                SocialChannelPickActivity.launch(this, selectedChannel, REQUEST_CHANNEL);
            }
        } else if (view.getId() == ViewIds.ivGallery) {
            MediaPickerLauncher.startImageVideoPicker(this, new MediaPickCallback(this));
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without a channel keeps the current choice.
        if (requestCode == REQUEST_CHANNEL && resultCode == Activity.RESULT_OK && data != null) {
            SocialChannelModel channel = data.getParcelableExtra(SocialChannelPickActivity.EXTRA_CHANNEL);
            if (channel != null) {
                selectedChannel = channel;
                updateChannelView();
            }
        }
    }

    /**
     * Leaving with unsaved text or media asks first.
     */
    @Override
    public void onBackPressed() {
        // The prompt appears only when there is typed text or unsent picked files and no upload is
        // running; an edit that only holds mediaIds goes straight back.
        if (!uploading && (editor.richEditText.hasText() || !albumFiles.isEmpty())) {
            new AlertDialog.Builder(this)
                    .setMessage(StringResources.discard_changes)
                    .setPositiveButton(StringResources.ok, new FinishOnClickListener(this))
                    .setNegativeButton(StringResources.cancel, new DismissOnClickListener(this))
                    .show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * A post needs text or media, and a channel unless it is an edit.
     */
    public final void submit() {
        // Existing media ids count as content, so an edit may keep only its media and drop all
        // text.
        if (!editor.richEditText.hasText() && albumFiles.isEmpty() && mediaIds.isEmpty()) {
            Toast.makeText(this, getString(StringResources.enter_post), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!editMode && selectedChannel == null) {
            Toast.makeText(this, getString(StringResources.choose_channel), Toast.LENGTH_SHORT).show();
            return;
        }
        // Completable.complete finishes as soon as it is subscribed; subscribeOn and observeOn
        // only move that completion to the main thread, where SyncCompletionObserver continues.
        Completable.complete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncCompletionObserver(this));
    }

    /**
     * Every picked file must be within the picker's size limit.
     */
    public final boolean checkMediaSizes() {
        for (AlbumFile file : albumFiles) {
            // The limit is in megabytes: a limit of 10 allows 10 × 1024 × 1024 = 10,485,760 bytes.
            // A file that is not on disk has length 0 and passes. The first file over the limit
            // shows a dialog and ends the check with false.
            if (new File(file.getPath()).length() > MediaPickerLauncher.maxFileSizeMb * 1024 * 1024) {
                showDialog(getString(StringResources.upload_media_size_limit_msg));
                return false;
            }
        }
        return true;
    }

    /**
     * Uploads the picked files, then posts; with nothing to upload it posts at once.
     */
    public final void uploadMedia() throws Exception {
        if (albumFiles.isEmpty()) {
            postFeed();
            return;
        }
        // The flag is set before the request so that back skips the discard prompt while files are
        // sent.
        uploading = true;
        progressView.setVisibility(View.VISIBLE);
        ArrayList<String> paths = new ArrayList<>();
        for (AlbumFile file : albumFiles) {
            paths.add(file.getPath());
        }
        // All picked paths go in a single upload call, and MediaUploadCallback receives its
        // outcome.
        new FileUploader().upload(UploadType.SOCIALFEED, "", "", "files", paths, new MediaUploadCallback());
    }

    /**
     * Receives the ids of the uploaded media.
     */
    public class MediaUploadCallback implements FileUploader.UploadCallback {
        @Override
        public void onSuccess(String response) {
            // The response is handled on the main thread because doing so touches views, mediaIds
            // and albumFiles.
            runOnUiThread(new UploadDoneRunnable(response));
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onError(Throwable e) {
            // uploading is cleared on the callback's thread; the toast and the view reset go to
            // the main thread as two separate posts.
            uploading = false;
            runOnUiThread(new ToastRunnable(PostFeedActivityNew.this, getString(StringResources.something_went_wrong)));
            runOnUiThread(new RefreshViewRunnable(PostFeedActivityNew.this));
        }
    }

    public class UploadDoneRunnable implements Runnable {
        public final String response;

        public UploadDoneRunnable(String response) {
            this.response = response;
        }

        @Override
        public void run() {
            try {
                // Gson returns null for an empty response, and that case is handled with the other
                // failures.
                UploadedMediaResult result = new Gson().fromJson(response, UploadedMediaResult.class);
                if (result == null || !result.isSuccessful() || result.getData() == null) {
                    uploading = false;
                    refreshViewAlt();
                    // Shows the server's own error message when there is one, else a generic
                    // message.
                    showDialog(result != null && !TextUtils.isEmpty(result.getErrorMessage()) ? result.getErrorMessage() : getString(StringResources.something_went_wrong));
                    return;
                }
                for (UploadedMedia media : result.getData()) {
                    // New ids are appended after existing ones, so an edited post's original media
                    // stay first.
                    mediaIds.add(media.getId());
                }
                // With the files cleared, a later submit, for example after the post request
                // fails, goes straight to postFeed with the ids already gained instead of
                // uploading again.
                albumFiles.clear();
                postFeed();
            } catch (Exception e) {
                uploading = false;
                refreshViewAlt();
                Log(e);
            }
        }
    }

    public final void postFeed() {
        PostFeedRequestModel request = new PostFeedRequestModel();
        // The channel id is set only when a channel is known; an edit may run without one.
        if (selectedChannel != null) {
            request.setChannelId(selectedChannel.getId());
        }
        // Sends the device language code, for example "en".
        request.setLangCode(Locale.getDefault().getLanguage());
        request.setMediaIds(mediaIds);
        request.setTaggedUsers(editor.richEditText.getMentionedUsers());
        request.setPostText(editor.richEditText.getPostText().trim());
        request.setRawPostText(editor.richEditText.getRawText().trim());
        // In edit mode previewJson is sent even without a fresh preview. It starts as the saved
        // preview, and detectUrl empties it once no URL remains, so removing the link also removes
        // its preview.
        request.setUrlPreview(hasUrlPreview || editMode ? previewJson : "");
        if (editMode) {
            viewModel.editPost(feedData.getId(), request);
        } else {
            viewModel.createPost(request);
        }
    }

    public final void sendResultAndFinish(SocialFeedDataModel data) {
        Intent result = new Intent();
        // The post goes under two keys so a caller reading either one receives it; the position
        // stays -1 for a new post.
        result.putExtra(EXTRA_RESULT, data);
        result.putExtra("extra_social_feed", data);
        result.putExtra(EXTRA_POSITION, feedPosition);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    public final void updateChannelView() {
        if (selectedChannel != null) {
            rlChannel.setVisibility(View.VISIBLE);
            rlChannel.setTitle(getString(StringResources.posting_in_channel) + " " + selectedChannel.getName());
            // The icon gets the text from Utilities.getName and the channel's image URL, or an
            // empty URL when the channel has no media.
            rlChannel.setProfileIcon(Utilities.getName(selectedChannel.getName(), ""), selectedChannel.getMedia() != null ? selectedChannel.getMedia().getImageUrl() : "");
            // The next arrow is hidden exactly when onClick refuses to open the picker.
            rlChannel.setNextButtonVisibility(fromChannel || editMode ? View.GONE : View.VISIBLE);
        } else {
            rlChannel.setTitle(getString(StringResources.choose_channel));
            rlChannel.setNextButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a channel to post in, the screen is left once the message is closed.
     */
    public final void showChannelPermissionError() {
        new AlertDialog.Builder(this)
                .setMessage(getString(StringResources.error_msg_channel_permission))
                .setCancelable(false)
                .setPositiveButton(StringResources.ok, selectedChannel == null && !editMode
                        ? new PostFeedBackDialogListener(this) : new DismissOnClickListener(this))
                .show();
    }

    public final void showDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(StringResources.ok, new DismissOnClickListener(this))
                .show();
    }

    public final void showCharCount(String text) {
        // Counts every character, spaces included: "hello " shows 6; empty text hides the counter.
        tvCount.setText(String.valueOf(text.length()));
        tvCount.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The first URL typed is previewed; removing it from the text drops the preview.
     */
    public final void detectUrl(String text) {
        // Only the first match is used; any later URLs in the text are ignored.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (matcher.find()) {
            String url = matcher.group();
            // Finding the same URL again, as on each further keystroke, sends no new request.
            if (!url.equals(previewUrl)) {
                previewUrl = url;
                // The box shows at once; hasUrlPreview and previewJson are not set here, only
                // cleared below.
                rlPreview.setVisibility(View.VISIBLE);
                viewModel.loadUrlPreview(url);
            }
        } else if (!TextUtils.isEmpty(previewUrl)) {
            previewUrl = "";
            hasUrlPreview = false;
            previewJson = "";
            rlPreview.setVisibility(View.GONE);
        }
    }

    public final String buildPreviewJson(UrlPreview urlPreview) {
        return new Gson().toJson(urlPreview);
    }

    public final void setMediaFromAlbum(ArrayList<AlbumFile> files) {
        ArrayList<MediaData> media = new ArrayList<>();
        for (AlbumFile file : files) {
            MediaData data = new MediaData();
            // A MIME type such as "video/mp4" marks a video with its thumbnail; a null type counts
            // as an image.
            boolean video = file.getMimeType() != null && file.getMimeType().startsWith("video");
            data.hasVideo = video;
            if (video) {
                data.setVideoUrl(file.getPath());
                data.setThumbnailUrl(file.getThumbnailPath());
            } else {
                data.setImageUrl(file.getPath());
            }
            media.add(data);
        }
        asymmetricView.setVisibility(media.isEmpty() ? View.GONE : View.VISIBLE);
        // The tiles are rebuilt from the whole list each time, so tile positions match albumFiles
        // indices.
        asymmetricView.setMedia(media, new MediaClickListener());
    }

    /**
     * Removing a tile drops the picked file (or, when editing, the uploaded media id).
     */
    public class MediaClickListener implements app.callback.ItemClickListener {
        @Override
        public void onItemClick(int position, View view) {
        }

        @Override
        public void onItemRemove(int position) {
            // Picked files are checked first; a position falls through to the saved media only in
            // edit mode.
            if (position >= 0 && position < albumFiles.size()) {
                albumFiles.remove(position);
                setMediaFromAlbum(albumFiles);
            } else if (editMode && position >= 0 && position < mediaIds.size()) {
                mediaIds.remove(position);
                // Removes from mediaIds and the post's media list at the same index, so both stay
                // aligned with the tiles.
                feedData.getMedia().remove(position);
                asymmetricView.setMedia(feedData.getMedia(), this);
            }
        }
    }

    /**
     * Shown while the post is saved: the field and the menu are locked.
     */
    public final void refreshView() {
        editor.richEditText.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
    }

    public final void refreshViewAlt() {
        // Reverses refreshView: the editor accepts input again and the progress bar hides.
        editor.richEditText.setEnabled(true);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Ends a save either way by clearing the upload flag and restoring the views.
     */
    public final void onFinally() {
        uploading = false;
        refreshViewAlt();
    }

    /**
     * Mentions: the people search runs shortly after on the main thread, for the one bucket.
     */
    @Override
    public List<String> suggest(QueryToken token) {
        List<String> buckets = new ArrayList<>();
        buckets.add("people-database");
        // postDelayed returns at once, so the bucket list reaches the editor before the search;
        // PostFeedQueryRunnable runs with the token about 2 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new PostFeedQueryRunnable(this, token), 2);
        return buckets;
    }

    // Accessors used by the observers, callbacks and listeners of this screen.
    public static ArrayList<AlbumFile> getAlbumFiles(PostFeedActivityNew activity) {
        return activity.albumFiles;
    }

    public static void setAlbumFiles(PostFeedActivityNew activity, ArrayList<AlbumFile> files) {
        activity.albumFiles = files;
    }

    public static void callSetMediaFromAlbum(PostFeedActivityNew activity, ArrayList<AlbumFile> files) {
        activity.setMediaFromAlbum(files);
    }

    public static QueryToken getQueryToken(PostFeedActivityNew activity) {
        return activity.queryToken;
    }

    public static void setQueryToken(PostFeedActivityNew activity, QueryToken token) {
        activity.queryToken = token;
    }

    public static ArrayList<Person> getPeople(PostFeedActivityNew activity) {
        return activity.people;
    }

    public static int getPendingCount(PostFeedActivityNew activity) {
        return activity.pendingCount;
    }

    public static void setPendingCount(PostFeedActivityNew activity, int count) {
        activity.pendingCount = count;
    }

    public static void incrementPendingCount(PostFeedActivityNew activity) {
        activity.pendingCount++;
    }

    public static boolean isUploadingFlag(PostFeedActivityNew activity) {
        return activity.uploading;
    }

    public static void setUploading(PostFeedActivityNew activity, boolean uploading) {
        activity.uploading = uploading;
    }

    public static CustomSocialChannelView getRlChannel(PostFeedActivityNew activity) {
        return activity.rlChannel;
    }

    public static com.cybenex.socialfeed.view.UrlPreview getRlPreview(PostFeedActivityNew activity) {
        return activity.rlPreview;
    }

    public static View getProgressView(PostFeedActivityNew activity) {
        return activity.progressView;
    }

    /**
     * The editor is returned as a PeopleStore, which RichEditorView must be for this to compile.
     */
    public static PeopleStore getEditor(PostFeedActivityNew activity) {
        return activity.editor;
    }

    public static PeopleAdapter getPeopleDatabase(PostFeedActivityNew activity) {
        return activity.peopleDatabase;
    }

    public static void setPeopleDatabase(PostFeedActivityNew activity, PeopleAdapter database) {
        activity.peopleDatabase = database;
    }

    public static void setSelectedChannel(PostFeedActivityNew activity, SocialChannelModel channel) {
        activity.selectedChannel = channel;
    }

    public static void setFromChannel(PostFeedActivityNew activity, boolean fromChannel) {
        activity.fromChannel = fromChannel;
    }

    public static boolean isFromChannel(PostFeedActivityNew activity) {
        return activity.fromChannel;
    }

    public static boolean isEditMode(PostFeedActivityNew activity) {
        return activity.editMode;
    }

    public static void setHasUrlPreview(PostFeedActivityNew activity, boolean hasUrlPreview) {
        activity.hasUrlPreview = hasUrlPreview;
    }

    public static void setPreviewJson(PostFeedActivityNew activity, String json) {
        activity.previewJson = json;
    }

    /**
     * This and the next two accessors return the same view model.
     */
    public static FeedViewModel getPresenter(PostFeedActivityNew activity) {
        return activity.viewModel;
    }

    public static FeedViewModel getPresenterForDialog(PostFeedActivityNew activity) {
        return activity.viewModel;
    }

    public static FeedViewModel getPresenterForChannel(PostFeedActivityNew activity) {
        return activity.viewModel;
    }

    public static void callUpdateChannelView(PostFeedActivityNew activity) {
        activity.updateChannelView();
    }

    public static void callShowChannelPermissionError(PostFeedActivityNew activity) {
        activity.showChannelPermissionError();
    }

    public static void callSendResultAndFinish(PostFeedActivityNew activity, SocialFeedDataModel data) {
        activity.sendResultAndFinish(data);
    }

    public static String callBuildPreviewJson(PostFeedActivityNew activity, UrlPreview urlPreview) {
        return activity.buildPreviewJson(urlPreview);
    }

    public static void callDetectUrl(PostFeedActivityNew activity, String text) {
        activity.detectUrl(text);
    }

    public static void callShowCharCount(PostFeedActivityNew activity, String text) {
        activity.showCharCount(text);
    }

    public static boolean callCheckMediaSizes(PostFeedActivityNew activity) {
        return activity.checkMediaSizes();
    }

    public static void callUploadMedia(PostFeedActivityNew activity) throws Exception {
        activity.uploadMedia();
    }

    public static void callRefreshView(PostFeedActivityNew activity) {
        activity.refreshView();
    }

    public static void callRefreshViewAlt(PostFeedActivityNew activity) {
        activity.refreshViewAlt();
    }

    public static void callOnFinally(PostFeedActivityNew activity) {
        activity.onFinally();
    }

    /**
     * This and each log helper below ignore the activity and differ only in name; each passes the
     * exception to Utilities.Log.
     */
    public static void logChannelError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logTagError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logFeedError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logRequestError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logResultError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logShareError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logDialogError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logUrlError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logMediaError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logLoadError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logPreviewError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logSaveError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logStateError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logUploadError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logRetryError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logSyncError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }

    public static void logFetchError(PostFeedActivityNew activity, Exception e) {
        Utilities.Log(e);
    }
}
