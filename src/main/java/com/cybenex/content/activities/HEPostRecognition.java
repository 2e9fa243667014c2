/*
 * Collects a recognition and sends it in two stages. onCreate wires the views, registers observers
 * on the view model's config, content, error and loading data and on uploadState, then requests
 * the config that gives the remaining points and whether submitting is allowed. The type and user
 * screens, the pickers and the static setters at the end fill the form. submit checks the form,
 * gathers local files into pendingUploads and shows them in a ProgressListDialog; each finished
 * group arrives in onSuccess, which records media ids, attachment requests or rewritten image
 * URLs. onAllUploadsCompleted then builds the request and posts it, and handleContent broadcasts
 * the result and closes the screen.
 */
package com.cybenex.content.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LoadingState;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseActivity;
import app.content.listeners.AttachmentPickCallback;
import app.content.listeners.DismissClickListener;
import app.content.listeners.EditorLongClickListener;
import app.content.listeners.EditorTouchListener;
import app.content.listeners.RecognitionEditorVisibilityRunnable;
import app.content.listeners.FinishOnDismissListener;
import app.content.listeners.PostRecognitionContentObserver;
import app.content.listeners.PostRecognitionErrorObserver;
import app.content.listeners.RecognitionConfigErrorObserver;
import app.content.listeners.PostRecognitionUserObserver;
import app.content.listeners.RecognitionAttachmentBuilder;
import app.content.listeners.RecognitionConfigObserver;
import app.content.listeners.RecognitionDialogClickListener;
import app.content.listeners.RecognitionImagePickCallback;
import app.content.listeners.RecognitionImageUrlReplacer;
import app.content.listeners.RecognitionMediaIdCollector;
import app.content.listeners.RecognitionMediaRemover;
import app.content.listeners.RecognitionPostObserver;
import app.content.listeners.RecognitionDescriptionUploadObserver;
import app.content.listeners.RecognitionMediaUploadObserver;
import app.content.listeners.RecognitionAttachmentUploadObserver;
import app.content.listeners.RecognitionVideoPickCallback;
import app.content.listeners.RecognitionWebViewClient;
import app.content.viewmodel.ContentPostViewModel;
import app.dialogs.PointsDialog;
import app.dialogs.ProgressListDialog;
import app.feed.adapters.AttachmentAdapter;
import app.mediapicker.MediaPickerLauncher;
import app.model3.UploadType;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

import com.cybenex.R;
import com.cybenex.base.model.UserData;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.RecognitionConfig;
import com.cybenex.content.new_models.RecognitionTemplet;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.content.new_models.UploadedMedia;
import com.cybenex.content.new_models.Request.AttachmentRequest;
import com.cybenex.content.new_models.Request.ContentPostRequest;
import com.cybenex.content.views.MediaUploadItemView;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.richeditor.RichEditor;
import com.cybenex.users.activities.UserListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Posts a recognition (POST recognition, type 7): the recognition type chosen in
 * RecognitionTypeActivity, the recognized users picked in UserListActivity, points (PointsDialog),
 * a caption, an HTML message written in RichTextEditorActivity, and optionally an image, a video
 * and document attachments. The user's remaining points and submissions come from GET
 * recognition/user/config. Posting uploads the message's images, the image, video and attachments
 * (one row each in a ProgressListDialog) and then sends the recognition.
 */
public class HEPostRecognition extends BaseActivity<ContentPostViewModel> implements MediaUploadItemView.UploadCallback,
        PointsDialog.PointsListener, AttachmentAdapter.AttachmentListener {

    /**
     * Request codes that tell the type, user and editor screens' results apart in
     * onActivityResult.
     */
    public static final int REQUEST_TYPE = 411;
    public static final int REQUEST_USERS = 412;
    public static final int REQUEST_EDITOR = 413;
    /**
     * Content type sent for a recognition, both in the post request and to the user picker.
     */
    public static final int RECOGNITION_TYPE = 7;
    public static final Pattern LOCAL_IMAGE = Pattern.compile("<img[^>]+src=\"((?:file://)?/[^\"]+)\"");

    public ScrollView scrollView;
    public TextView typeView, usersView, pointsView, attachmentCountView, availablePointsView;
    public EditText etCaption;
    public View imagePickerView, imagePreviewContainer, removeImageButton, videoButton, attachmentButton;
    public ImageView imagePreview;
    public RichEditor webView;
    public RecyclerView attachmentContainer;
    public AttachmentAdapter attachmentAdapter;
    public ProgressListDialog progressDialog;
    /**
     * State of the upload stage, separate from the view model's loading state;
     * PostRecognitionUserObserver watches it.
     */
    public MutableLiveData<LoadingState> uploadState = new MutableLiveData<>();

    /**
     * templet and points come from the chosen type; points can then be changed in the points
     * dialog.
     */
    public RecognitionTemplet templet;
    public Integer selectedTemplateId;
    public ArrayList<UserData> targets = new ArrayList<>();
    public long points;
    public RecognitionConfig config;
    /**
     * Both come from the config; availablePoints is also shown in availablePointsView.
     */
    public Integer availablePoints, availableSubmissions;
    /**
     * Starts empty rather than null, because the matcher in submit and the discard check both read
     * it.
     */
    public String bodyHtml = "";
    public String imagePath, videoPath;
    public AlbumFile imageFile, videoFile;
    /**
     * One upload group each for the image, the video and the attachments; each stays null until a
     * pick sets it, and only groups holding at least one path are uploaded.
     */
    public UploadMediaType imageUploadType, videoUploadType, uploadMediaType;
    public ArrayList<DocFile> selectedFiles = new ArrayList<>();
    public ArrayList<String> uploadPaths = new ArrayList<>();
    public ArrayList<AttachmentRequest> attachmentRequests = new ArrayList<>();
    /**
     * Local image paths found in bodyHtml on the last submit, in document order.
     */
    public ArrayList<String> localImagePaths = new ArrayList<>();
    /**
     * The groups to upload on this attempt and how many have finished; submit resets both at the
     * start of each attempt.
     */
    public ArrayList<UploadMediaType> pendingUploads = new ArrayList<>();
    public int uploadedCount;
    /**
     * Ids of uploaded media sent with the post; they change only through addMediaId and
     * removeMediaId, which lock on the list because the collector and remover run on an io thread.
     */
    public ArrayList<Integer> mediaIds = new ArrayList<>();
    /**
     * Media from the latest successful image upload; a new image upload or removing the image
     * takes their ids back out of mediaIds.
     */
    public List<UploadedMedia> uploadedImages = new ArrayList<>();
    public Integer imageId, videoId;
    /**
     * Touch-down point in the editor, stored and read through the static setters so it can be
     * passed to isClick.
     */
    public float downX, downY;
    /**
     * While posting is true the post button is disabled; submit sets it, and onError and showError
     * clear it.
     */
    public boolean pageLoading, posting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            toolbar = findViewById(ViewIds.app_bar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
                // A title passed as Intent.EXTRA_TITLE replaces the default one.
                getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(StringResources.title_post_recognition) : title);
            }
            setupViews();
            // All observers are registered before loadConfig is called.
            viewModel.getConfigData().observe(this, new RecognitionConfigObserver(this));
            viewModel.getContentData().observe(this, new PostRecognitionContentObserver(this));
            viewModel.getError().observe(this, new PostRecognitionErrorObserver(this));
            viewModel.getErrorState().observe(this, new RecognitionConfigErrorObserver(this));
            viewModel.getLoadingState().observe(this, this::showLoading);
            uploadState.observe(this, new PostRecognitionUserObserver(this));
            viewModel.loadConfig();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void setupViews() {
        scrollView = findViewById(R.id.svPostRecognition);
        typeView = findViewById(R.id.tvRecognitionType);
        usersView = findViewById(R.id.tvRecognizedUsers);
        pointsView = findViewById(R.id.tvPoints);
        availablePointsView = findViewById(R.id.tvAvailablePoints);
        etCaption = findViewById(ViewIds.etCaption);
        imagePickerView = findViewById(R.id.llAddImage);
        imagePreviewContainer = findViewById(R.id.rlImagePreview);
        imagePreview = findViewById(ViewIds.ivImage);
        removeImageButton = findViewById(R.id.ivRemoveImage);
        videoButton = findViewById(R.id.llAddVideo);
        attachmentButton = findViewById(R.id.llAddAttachment);
        attachmentCountView = findViewById(R.id.tvAttachmentCount);
        attachmentContainer = findViewById(R.id.rvAttachments);
        webView = findViewById(R.id.richEditor);

        // These clicks land in onClick, while the points row opens its dialog through its own
        // listener.
        for (View view : new View[]{typeView, usersView, imagePickerView, removeImageButton, videoButton, attachmentButton})
            view.setOnClickListener(new DebouncedClickListener(this));
        pointsView.setOnClickListener(new RecognitionDialogClickListener(this));

        // The adapter gets selectedFiles itself, so labels set in onTextChanged change the same
        // objects it shows.
        attachmentAdapter = new AttachmentAdapter(this, selectedFiles);
        attachmentContainer.setLayoutManager(new LinearLayoutManager(this));
        attachmentContainer.setAdapter(attachmentAdapter);

        webView.setWebViewClient(new RecognitionWebViewClient(this));
        webView.setOnTouchListener(new EditorTouchListener(this));
        webView.setOnLongClickListener(new EditorLongClickListener(this));
        // Long clicks are turned off on the editor; the touch listener uses isClick to tell taps
        // apart from scrolls.
        webView.setLongClickable(false);
        // Marks the editor page as not loaded yet; setPageLoading is the only other writer.
        pageLoading = true;
    }

    public final void showLoading(LoadingIndicatorState state) {
        // progressBar comes from the base class and may be missing; states other than these two
        // leave the bar as it is.
        if (progressBar == null) return;
        if (state == LoadingIndicatorState.LOADING) progressBar.setVisibility(View.VISIBLE);
        else if (state == LoadingIndicatorState.LOADING_COMPLETED) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == typeView) {
            RecognitionTypeActivity.start(this, REQUEST_TYPE);
        } else if (view == usersView) {
            Bundle bundle = new Bundle();
            // The picker opens with the current targets preselected and, when the config knows
            // one, is limited to its max users per recognition.
            bundle.putString("extra_action", UserListActivity.Action.PICK.name());
            bundle.putString("extra_label", getString(StringResources.pick_user));
            if (config != null && config.getMaxUsersPerRecognition() != null)
                bundle.putInt("extra_max_users", config.getMaxUsersPerRecognition());
            bundle.putInt("CONTENT_TYPE", RECOGNITION_TYPE);
            bundle.putParcelableArrayList("extra_user_list", targets);
            UserListActivity.start(this, bundle, REQUEST_USERS);
        } else if (view == imagePickerView) {
            MediaPickerLauncher.startImagePicker(this, new RecognitionImagePickCallback(this));
        } else if (view == removeImageButton) {
            // Removing the image clears every piece of image state, including the ids of an image
            // already uploaded by an earlier attempt, so a later post neither uploads nor
            // references it.
            imagePath = null;
            imageFile = null;
            imageUploadType = null;
            imageId = null;
            for (UploadedMedia media : uploadedImages) removeMediaId(this, media.getId());
            uploadedImages = new ArrayList<>();
            imagePreview.setImageDrawable(null);
            imagePreviewContainer.setVisibility(View.GONE);
            removeImageButton.setVisibility(View.GONE);
            imagePickerView.setVisibility(View.VISIBLE);
        } else if (view == videoButton) {
            MediaPickerLauncher.startVideoPicker(this, new RecognitionVideoPickCallback(this));
        } else if (view == attachmentButton) {
            MediaPickerLauncher.startDocumentPicker(this, new AttachmentPickCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_TYPE) {
            templet = data.getParcelableExtra(RecognitionTypeActivity.EXTRA_RECOGNITION_TYPE);
            if (templet != null) {
                selectedTemplateId = templet.getId();
                // Picking a type resets points to the type's own value, overwriting a number
                // entered before.
                points = templet.getPoint();
                typeView.setText(templet.getTitle());
                showPoints();
            }
        } else if (requestCode == REQUEST_USERS) {
            ArrayList<UserData> users = data.getParcelableArrayListExtra("extra_user_list");
            targets.clear();
            if (users != null) targets.addAll(users);
            // Each name is the first and last name joined by a space, with a missing part left
            // empty; the names are joined with ", " and trimmed only at the ends. For example,
            // first name "A" with no last name followed by "B C" gives "A , B C".
            List<String> names = new ArrayList<>();
            for (UserData user : targets)
                names.add((user.getFirstName() == null ? "" : user.getFirstName()) + " " + (user.getLastName() == null ? "" : user.getLastName()));
            usersView.setText(TextUtils.join(", ", names).trim());
        } else if (requestCode == REQUEST_EDITOR) {
            bodyHtml = data.getStringExtra(RichTextEditorActivity.EXTRA_CONTENT);
            // A null message becomes empty, which both the discard check and the editor treat as
            // no message.
            if (bodyHtml == null) bodyHtml = "";
            webView.setHtml(bodyHtml);
            // The visibility update is posted so it runs after the editor has taken the new HTML;
            // it is told whether any message exists.
            webView.post(new RecognitionEditorVisibilityRunnable(this, !TextUtils.isEmpty(bodyHtml)));
        }
    }

    @Override
    public void onPointsEntered(long points) {
        this.points = points;
        showPoints();
    }

    public final void showPoints() {
        // For example, 50 points shows the points label, a colon and 50.
        pointsView.setText(getString(StringResources.points) + ": " + points);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem post = menu.add(Menu.NONE, ViewIds.action_done, Menu.NONE, getButtonText(this));
        post.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // invalidateOptionsMenu rebuilds this whenever posting changes, so the button is disabled
        // while an attempt runs.
        post.setEnabled(!posting);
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
    public void onBackPressed() {
        // A type, users, a message, an image or files each count as unsaved work and ask before
        // leaving; with none of them the screen closes at once.
        if (templet != null || !targets.isEmpty() || !TextUtils.isEmpty(bodyHtml) || imagePath != null || !selectedFiles.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(StringResources.discard_changes))
                    .setPositiveButton(getString(StringResources.exit), new FinishOnDismissListener(this))
                    .setNegativeButton(getString(StringResources.cancel), new DismissClickListener(this))
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    public final void submit() {
        // The checks run in this order and the first failing one shows its toast; with no config
        // loaded yet, the submit check is skipped.
        if (templet == null) {
            Toast.makeText(this, getString(StringResources.select_recognition), Toast.LENGTH_SHORT).show();
        } else if (targets.isEmpty()) {
            Toast.makeText(this, getString(StringResources.pick_user), Toast.LENGTH_SHORT).show();
        } else if (config != null && !config.getCanSubmit()) {
            Toast.makeText(this, getString(StringResources.max_recognition_user_count), Toast.LENGTH_SHORT).show();
        } else {
            // From here on the button stays disabled until onError or showError runs or the screen
            // closes.
            posting = true;
            invalidateOptionsMenu();
            // Each attempt starts with no pending groups and a zero count, so a retry after a
            // failure uploads every group again.
            pendingUploads.clear();
            uploadedCount = 0;
            localImagePaths.clear();
            Matcher matcher = LOCAL_IMAGE.matcher(bodyHtml);
            while (matcher.find()) localImagePaths.add(matcher.group(1));
            if (!localImagePaths.isEmpty()) {
                UploadMediaType bodyImages = new UploadMediaType(UploadType.CONTENT, UploadType.DESCRIPTION, getString(StringResources.images_title));
                ArrayList<String> paths = new ArrayList<>();
                for (String path : localImagePaths) paths.add(path.replaceFirst("^file://", ""));
                bodyImages.setValues(paths);
                pendingUploads.add(bodyImages);
            }
            // The image, video and attachment groups follow in that order, each only if it holds a
            // path.
            for (UploadMediaType type : new UploadMediaType[]{imageUploadType, videoUploadType, uploadMediaType})
                if (type != null && type.getValues() != null && !type.getValues().isEmpty()) pendingUploads.add(type);
            // With nothing to upload the post goes out at once; otherwise the post waits until the
            // uploads finish and onAllUploadsCompleted runs.
            if (pendingUploads.isEmpty()) {
                postRecognition();
            } else {
                try {
                    uploadState.setValue(LoadingState.LOADING_STARTED);
                    progressDialog = new ProgressListDialog(this, pendingUploads);
                    progressDialog.show();
                } catch (Exception e) {
                    handleUploadError(this, e);
                }
            }
        }
    }

    /**
     * Called only after submit's checks, so templet and targets are set. Media ids and attachments
     * are copied into new lists and left out when empty, and imageId and videoId stay null without
     * an upload.
     */
    public final ContentPostRequest buildRequest() {
        ContentPostRequest request = new ContentPostRequest();
        request.setType(RECOGNITION_TYPE);
        request.setRecognitionTypeId(selectedTemplateId);
        ArrayList<Integer> ids = new ArrayList<>();
        for (UserData user : targets) ids.add(user.getId());
        request.setRecognizedUserIds(ids);
        request.setPoint(points);
        request.setCaption(etCaption.getText().toString().trim());
        request.setTitle(templet.getTitle());
        request.setDescription(bodyHtml);
        request.setImageId(imageId);
        request.setVideoId(videoId);
        if (!mediaIds.isEmpty()) request.mediaIds = new ArrayList<>(mediaIds);
        if (!attachmentRequests.isEmpty()) request.setAttachments(new ArrayList<>(attachmentRequests));
        return request;
    }

    public final void postRecognition() {
        // The request is built on a computation thread, and RecognitionPostObserver handles it on
        // the main thread.
        Observable.fromCallable(this::buildRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecognitionPostObserver(this));
    }

    @Override
    public void onSuccess(UploadType type, List<UploadedMedia> uploadedMedia) {
        // Counts every successful group, whatever its type.
        uploadedCount++;
        if (type == UploadType.DESCRIPTION) {
            // For message images, RecognitionImageUrlReplacer runs on an io thread with the
            // uploaded media to replace the local paths in the message.
            Completable.fromAction(new RecognitionImageUrlReplacer(this, uploadedMedia))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RecognitionDescriptionUploadObserver(this));
        } else if (type == UploadType.IMAGE || type == UploadType.VIDEO) {
            // Only the first uploaded item's id is used for the image or the video.
            if (!uploadedMedia.isEmpty()) {
                if (type == UploadType.IMAGE) imageId = uploadedMedia.get(0).getId();
                else videoId = uploadedMedia.get(0).getId();
            }
            // An image uploaded by an earlier, failed attempt is dropped from the post.
            List<UploadedMedia> replaced = type == UploadType.IMAGE ? uploadedImages : new ArrayList<>();
            if (type == UploadType.IMAGE) uploadedImages = uploadedMedia;
            // andThen makes the removal of the old image ids finish before the new ids are
            // collected; for a video nothing is removed.
            Completable.fromAction(new RecognitionMediaRemover(this, replaced))
                    .andThen(Completable.fromAction(new RecognitionMediaIdCollector(this, uploadedMedia)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RecognitionMediaUploadObserver(this));
        } else if (type == UploadType.ATTACHMENT) {
            // Cleared first so a retried attachment upload does not add its requests twice.
            attachmentRequests.clear();
            Completable.fromAction(new RecognitionAttachmentBuilder(this, uploadedMedia))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RecognitionAttachmentUploadObserver(this));
        }
    }

    /** A label typed for an attachment row stays with that attachment. */
    @Override
    public void onTextChanged(String text, int position) {
        if (position >= 0 && position < selectedFiles.size()) selectedFiles.get(position).setLabel(text);
    }

    @Override
    public void onClear(int position) {
        // Clears the label; positions outside the list are ignored here as well.
        if (position >= 0 && position < selectedFiles.size()) selectedFiles.get(position).setLabel(null);
    }

    @Override
    public void onError() {
        // An upload failure ends the attempt: the button comes back and the progress dialog shows
        // its close button, while ids already collected stay in mediaIds.
        posting = false;
        invalidateOptionsMenu();
        uploadState.setValue(LoadingState.LOADING_COMPLETED);
        if (progressDialog != null) progressDialog.setCloseVisible(true);
    }

    /**
     * Failures of the post itself come here and re-enable the button before the base class handles
     * the error.
     */
    public void showError(Throwable throwable) {
        posting = false;
        invalidateOptionsMenu();
        handleError(throwable);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Needs a focused view, because the keyboard is hidden by that view's window token.
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public Class<ContentPostViewModel> getViewModelClass() {
        return ContentPostViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_post_recognition;
    }

    @Override
    public void fetchData() {
        viewModel.loadConfig();
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean isLoaded() {
        // Counts as loaded once a config has arrived.
        return config != null;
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
        scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Accessors and callbacks for the listener classes in app.content.listeners.

    public static ContentPostViewModel getViewModel(HEPostRecognition a) { return a.viewModel; }

    public static Context getActivityContext(HEPostRecognition a) { return a; }

    public static ScrollView getScrollView(HEPostRecognition a) { return a.scrollView; }

    public static WebView getWebView(HEPostRecognition a) { return a.webView; }

    public static RecognitionTemplet getTemplet(HEPostRecognition a) { return a.templet; }

    public static Integer getSelectedTemplateId(HEPostRecognition a) { return a.selectedTemplateId; }

    public static List<UserData> getTargets(HEPostRecognition a) { return a.targets; }

    public static void setConfig(HEPostRecognition a, RecognitionConfig config) { a.config = config; }

    public static void setAvailablePoints(HEPostRecognition a, Integer points) {
        a.availablePoints = points;
        a.availablePointsView.setText(a.getString(StringResources.points) + ": " + points);
    }

    public static void setAvailableSubmissions(HEPostRecognition a, Integer submissions) { a.availableSubmissions = submissions; }

    public static String getBodyHtml(HEPostRecognition a) { return a.bodyHtml; }

    public static void setBodyHtml(HEPostRecognition a, String html) { a.bodyHtml = html; }

    public static List<String> getLocalImagePaths(HEPostRecognition a) { return a.localImagePaths; }

    public static ImageView getImagePreview(HEPostRecognition a) { return a.imagePreview; }

    public static View getImagePreviewContainer(HEPostRecognition a) { return a.imagePreviewContainer; }

    public static View getImagePickerView(HEPostRecognition a) { return a.imagePickerView; }

    public static View getRemoveImageButton(HEPostRecognition a) { return a.removeImageButton; }

    public static String getImagePath(HEPostRecognition a) { return a.imagePath; }

    public static void setImagePath(HEPostRecognition a, String path) { a.imagePath = path; }

    public static AlbumFile getImageFile(HEPostRecognition a) { return a.imageFile; }

    public static void setImageFile(HEPostRecognition a, AlbumFile file) { a.imageFile = file; }

    public static void setImageUploadType(HEPostRecognition a, UploadMediaType type) { a.imageUploadType = type; }

    public static UploadMediaType getImageUploader(HEPostRecognition a) { return a.imageUploadType; }

    public static String getVideoPath(HEPostRecognition a) { return a.videoPath; }

    public static void setVideoPath(HEPostRecognition a, String path) { a.videoPath = path; }

    public static void setVideoFile(HEPostRecognition a, AlbumFile file) { a.videoFile = file; }

    public static void setVideoUploadType(HEPostRecognition a, UploadMediaType type) { a.videoUploadType = type; }

    public static UploadMediaType getVideoUploader(HEPostRecognition a) { return a.videoUploadType; }

    public static ArrayList getSelectedFiles(HEPostRecognition a) { return a.selectedFiles; }

    public static List<DocFile> getDocFiles(HEPostRecognition a) { return a.selectedFiles; }

    public static ArrayList getUploadPaths(HEPostRecognition a) { return a.uploadPaths; }

    public static List<AttachmentRequest> getAttachmentRequests(HEPostRecognition a) { return a.attachmentRequests; }

    public static AttachmentAdapter getAttachmentAdapter(HEPostRecognition a) { return a.attachmentAdapter; }

    public static RecyclerView getAttachmentContainer(HEPostRecognition a) { return a.attachmentContainer; }

    public static TextView getAttachmentCountView(HEPostRecognition a) { return a.attachmentCountView; }

    public static void setUploadMediaType(HEPostRecognition a, UploadMediaType type) { a.uploadMediaType = type; }

    public static UploadMediaType getAttachmentUploader(HEPostRecognition a) { return a.uploadMediaType; }

    public static ArrayList getPendingUploads(HEPostRecognition a) { return a.pendingUploads; }

    public static int getUploadedCount(HEPostRecognition a) { return a.uploadedCount; }

    public static ProgressListDialog getProgressDialog(HEPostRecognition a) { return a.progressDialog; }

    /**
     * Duplicates are skipped, so an id collected twice is sent once.
     */
    public static void addMediaId(HEPostRecognition a, int id) {
        synchronized (a.mediaIds) {
            if (!a.mediaIds.contains(id)) a.mediaIds.add(id);
        }
    }

    public static void removeMediaId(HEPostRecognition a, int id) {
        synchronized (a.mediaIds) {
            // Boxed so that List.remove(Object) runs and removes the id itself; remove(int) would
            // treat it as an index, so id 3 would drop the fourth element.
            a.mediaIds.remove(Integer.valueOf(id));
        }
    }

    public static int getEditorRequestCode(HEPostRecognition a) { return REQUEST_EDITOR; }

    /** The editor opens with the message written so far. */
    public static String getEditorMode(HEPostRecognition a) { return a.bodyHtml; }

    public static String getButtonText(HEPostRecognition a) { return a.getString(StringResources.post); }

    public static float getDownX(HEPostRecognition a) { return a.downX; }

    public static float getDownY(HEPostRecognition a) { return a.downY; }

    public static void setDownX(HEPostRecognition a, float x) { a.downX = x; }

    public static void setDownY(HEPostRecognition a, float y) { a.downY = y; }

    /** A touch that moved less than 10 dp counts as a tap. */
    public static boolean isClick(HEPostRecognition a, float startX, float endX, float startY, float endY) {
        // For example, at density 2 the slop is 20 px, so a move of 15 px is a tap and a move of
        // 25 px is not.
        float slop = 10 * a.getResources().getDisplayMetrics().density;
        return Math.abs(startX - endX) <= slop && Math.abs(startY - endY) <= slop;
    }

    public static void setPageLoading(HEPostRecognition a, boolean loading) { a.pageLoading = loading; }

    public static void setLoadingState(HEPostRecognition a, LoadingState state) {
        // Shows the bar only for LOADING_STARTED; every other state hides it.
        if (a.progressBar != null)
            a.progressBar.setVisibility(state == LoadingState.LOADING_STARTED ? View.VISIBLE : View.GONE);
    }

    /** Every upload is done: send the recognition. */
    public static void onAllUploadsCompleted(HEPostRecognition a) {
        // uploadState is marked completed before the post starts.
        a.uploadState.setValue(LoadingState.LOADING_COMPLETED);
        a.postRecognition();
    }

    /** The posted recognition goes to the Recognition tab's list (its content update receiver puts it on top). */
    public static void handleContent(HEPostRecognition a, Content content) {
        // The broadcast goes out before the result is set and the screen finishes.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("content_object_update_action").putExtra("extra_key_content", content));
        Intent data = new Intent();
        data.putExtra("extra_content", content);
        a.setResult(RESULT_OK, data);
        a.finish();
    }

    /**
     * Errors during uploads end the attempt through onError, errors of the post go to showError,
     * and pick, content and loading errors are only logged.
     */
    public static void handleUploadError(HEPostRecognition a, Throwable e) { a.Log(e); a.onError(); }

    public static void onInlineImageUploadError(HEPostRecognition a, Throwable e) { a.Log(e); a.onError(); }

    public static void onMediaIdUploadError(HEPostRecognition a, Throwable e) { a.Log(e); a.onError(); }

    public static void onMediaRemovalError(HEPostRecognition a, Throwable e) { a.Log(e); a.onError(); }

    public static void onAttachmentUploadError(HEPostRecognition a, Throwable e) { a.Log(e); a.onError(); }

    public static void handlePostError(HEPostRecognition a, Throwable e) { a.showError(e); }

    public static void handleRequestError(HEPostRecognition a, Throwable e) { a.showError(e); }

    public static void handleRequestException(HEPostRecognition a, Throwable e) { a.Log(e); }

    public static void handleContentError(HEPostRecognition a, Throwable e) { a.Log(e); }

    public static void handleLoadingError(HEPostRecognition a, Throwable e) { a.Log(e); }

    public static void handleImagePickError(HEPostRecognition a, Throwable e) { a.Log(e); }

    public static void handleVideoPickError(HEPostRecognition a, Throwable e) { a.Log(e); }

    public static void logError(HEPostRecognition a, Throwable e) { a.Log(e); }
}
