/*
 * Collects a story from the form (title, caption, chosen category, an HTML body, an optional
 * display image, video and document attachments) and posts it through ContentPostViewModel.
 * Listener classes fill this activity's fields through the static accessors at the bottom, and the
 * pick callbacks set the upload types that posting later reads. Posting runs in a fixed order:
 * submit validates the form and uploads any local images found in the body. The display image,
 * video and attachments are uploaded next, and postContent sends the request last. The posting
 * flag disables the menu's post item while this chain runs, and any error path clears it.
 */
package com.cybenex.content.activities;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LoadingIndicatorState;
import app.base.ui.BaseActivity;
import app.content.listeners.AttachmentRequestBuilderAction;
import app.content.listeners.CachingWebViewClient;
import app.content.listeners.CategoriesObserver;
import app.content.listeners.EditorVisibilityRunnable;
import app.content.listeners.PostStoryAttachmentObserver;
import app.content.listeners.PostStoryAttachmentPickCallback;
import app.content.listeners.PostStoryCompletionSubscriber;
import app.content.listeners.PostStoryDismissListener;
import app.content.listeners.PostStoryErrorObserver;
import app.content.listeners.PostStoryExitClickListener;
import app.content.listeners.PostStoryImagePickCallback;
import app.content.listeners.PostStoryImageReplaceAction;
import app.content.listeners.PostStoryMediaDeleteAction;
import app.content.listeners.PostStoryMediaIdAction;
import app.content.listeners.PostStoryTouchListener;
import app.content.listeners.PostStoryUploadObserver;
import app.content.listeners.PostStoryVideoObserver;
import app.content.listeners.PostStoryVideoPickCallback;
import app.content.listeners.StoryContentObserver;
import app.content.listeners.StoryTitleWatcher;
import app.content.listeners.StoryCaptionWatcher;
import app.content.listeners.StoryErrorObserver;
import app.content.listeners.StoryLongClickListener;
import app.content.listeners.StoryLoadingStateObserver;
import app.content.listeners.StoryPostingStateObserver;
import app.content.viewmodel.CategoriesViewModel;
import app.content.viewmodel.ContentPostViewModel;
import app.dialogs.ProgressListDialog;
import app.feed.adapters.AttachmentAdapter;
import app.mediapicker.MediaPickerLauncher;
import app.model3.UploadType;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;
import app.ui.DebouncedClickListener;

import com.cybenex.R;
import com.cybenex.content.new_models.Category;
import com.cybenex.content.new_models.Content;
import com.cybenex.content.new_models.UploadMediaType;
import com.cybenex.content.new_models.UploadedMedia;
import com.cybenex.content.new_models.Request.AttachmentRequest;
import com.cybenex.content.new_models.Request.ContentPostRequest;
import com.cybenex.content.views.MediaUploadItemView;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.richeditor.RichEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Posts a story (POST content, type 4): a title, a caption, a category (GET content-category), an
 * HTML body written in RichTextEditorActivity, and optionally a display image, a video and
 * document attachments. Posting first uploads the images placed in the body and swaps their local
 * paths for the uploaded URLs, then uploads the display image, video and attachments (each upload
 * shown as a row of a ProgressListDialog), and only then sends the story.
 */
public class HEPostStory extends BaseActivity<ContentPostViewModel> implements MediaUploadItemView.UploadCallback, AttachmentAdapter.AttachmentListener {

    /**
     * Request code that onActivityResult matches to read back the category chosen in
     * CategoryListActivity.
     */
    public static final int REQUEST_CATEGORY = 401;
    /**
     * Type value that postContent always puts on the request.
     */
    public static final int STORY_TYPE = 4;
    public static final Pattern LOCAL_IMAGE = Pattern.compile("<img[^>]+src=\"((?:file://)?/[^\"]+)\"");

    /**
     * Assigned in observe, not in onCreate directly, so every call on it must come after observe
     * has run.
     */
    public CategoriesViewModel categoriesViewModel;
    public ScrollView scrollView;
    public EditText etTitle, etCaption;
    public TextView titleCounter, bodyCounter, categoryNameView, attachmentCountView, imageLabel;
    public View categoryLayout, categoryDivider, imagePlaceholder, imageOverlay, videoButton, attachmentButton;
    public ImageView imageView;
    public RichEditor editorWebView;
    public RecyclerView attachmentContainer;
    public AttachmentAdapter attachmentAdapter;
    public ProgressListDialog progressDialog;

    /**
     * HTML body returned by the editor. It starts empty, so submit refuses to post until the
     * editor has returned some content.
     */
    public String content = "";
    public String imagePath, videoPath;
    public AlbumFile imageFile, videoFile;
    public UploadMediaType imageUploadType, videoUploadType, uploadMediaType;
    /**
     * Filled by the categories observer, and isLoaded reports true once it is non-empty.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Category ids passed in through extra_categories, read before any view or observer is set up.
     */
    public ArrayList<Integer> categoryIds = new ArrayList<>();
    public Category category;
    /**
     * -1 means no category has been chosen yet, and submit stops with a toast while it stays -1.
     */
    public int categoryId = -1;
    /**
     * One list, shared by the adapter, the document picker and the label callbacks, so a change
     * made by any of them is seen by the others.
     */
    public ArrayList<DocFile> attachments = new ArrayList<>();
    public ArrayList<String> attachmentPaths = new ArrayList<>();
    public ArrayList<AttachmentRequest> attachmentRequests = new ArrayList<>();
    /**
     * Local src paths captured from the body on each submit, cleared before every scan so a retry
     * does not carry old matches.
     */
    public ArrayList<String> localImagePaths = new ArrayList<>();
    public ArrayList<UploadMediaType> uploadList = new ArrayList<>();
    /**
     * Holds the non-empty uploads among image, video and attachments, in that order, rebuilt on
     * each startMediaUploads call.
     */
    public ArrayList<UploadMediaType> uploadTasks = new ArrayList<>();
    /**
     * completedCount counts successful body-image uploads and uploadedCount counts media uploads.
     * Each is reset to zero before its upload round starts.
     */
    public int completedCount, uploadedCount;
    /**
     * Media ids for the request. They are changed only through addMediaId and addDeletedMediaId,
     * which hold the lock on this list.
     */
    public ArrayList<Integer> mediaIds = new ArrayList<>();
    public ArrayList<Integer> deletedMediaIds = new ArrayList<>();
    /**
     * Media from the most recent successful display-image upload. onSuccess deletes these on the
     * server before a newer image upload takes their place.
     */
    public List<UploadedMedia> uploadedImages = new ArrayList<>();
    /**
     * Boxed so that a story without an image or video sends null for those ids.
     */
    public Integer imageId, videoId;
    /**
     * Position where the current touch began, compared by isClick with the position where it ends.
     */
    public float touchStartX, touchStartY;
    /**
     * posting drives whether the post menu item is enabled: it is set true in submit and set false
     * on every error path and when posting completes.
     */
    public boolean loading, posting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Unchecked cast of the serialized extra. A missing extra leaves categoryIds empty.
            ArrayList<Integer> ids = (ArrayList<Integer>) getIntent().getSerializableExtra("extra_categories");
            if (ids != null) categoryIds.addAll(ids);
            // The order matters: the views must exist before the observers that write to them, and
            // observe creates categoriesViewModel before getCategories is called on it. Any
            // exception in these steps is logged instead of ending the activity.
            setupToolbar();
            setupViews();
            observe();
            categoriesViewModel.getCategories();
        } catch (Exception e) {
            Log(e);
        }
    }

    public final void setupToolbar() {
        toolbar = findViewById(ViewIds.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A caller-supplied title wins, and an empty or missing one falls back to the default
            // post-story string.
            String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
            getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(StringResources.post_story) : title);
        }
    }

    public final void setupViews() {
        scrollView = findViewById(R.id.svPostStory);
        etTitle = findViewById(ViewIds.etTitle);
        etCaption = findViewById(ViewIds.etCaption);
        titleCounter = findViewById(R.id.tvTitleCounter);
        bodyCounter = findViewById(R.id.tvCaptionCounter);
        categoryLayout = findViewById(R.id.rlCategory);
        categoryNameView = findViewById(R.id.tvCategoryName);
        categoryDivider = findViewById(R.id.vCategoryDivider);
        imageView = findViewById(ViewIds.ivImage);
        imagePlaceholder = findViewById(R.id.llAddImage);
        imageOverlay = findViewById(R.id.vImageOverlay);
        imageLabel = findViewById(R.id.tvChangeImage);
        videoButton = findViewById(R.id.llAddVideo);
        attachmentButton = findViewById(R.id.llAddAttachment);
        attachmentCountView = findViewById(R.id.tvAttachmentCount);
        attachmentContainer = findViewById(R.id.rvAttachments);
        editorWebView = findViewById(R.id.richEditor);

        // The watchers receive the activity, and the counter accessors below suggest they update
        // the title and caption counters.
        etTitle.addTextChangedListener(new StoryTitleWatcher(this));
        etCaption.addTextChangedListener(new StoryCaptionWatcher(this));
        // Every tappable form view shares one debounced listener that calls back into onClick,
        // where each view is told apart by identity.
        for (View view : new View[]{categoryLayout, imagePlaceholder, imageLabel, videoButton, attachmentButton})
            view.setOnClickListener(new DebouncedClickListener(this));

        attachmentAdapter = new AttachmentAdapter(this, attachments);
        attachmentContainer.setLayoutManager(new LinearLayoutManager(this));
        attachmentContainer.setAdapter(attachmentAdapter);

        // The editor only displays the body. The touch listener records where a touch starts, for
        // isClick.
        editorWebView.setWebViewClient(new CachingWebViewClient(this));
        editorWebView.setOnTouchListener(new PostStoryTouchListener(this));
        editorWebView.setOnLongClickListener(new StoryLongClickListener(this));
        editorWebView.setLongClickable(false);
        // Marks the screen as loading until the category observers report otherwise.
        loading = true;
    }

    public final void observe() {
        // The categories view model comes from the activity's own provider, while viewModel
        // (posting) is supplied by BaseActivity through getViewModelClass.
        categoriesViewModel = ViewModelProviders.of(this).get(CategoriesViewModel.class);
        categoriesViewModel.categories().observe(this, new CategoriesObserver(this));
        categoriesViewModel.loadingState().observe(this, new StoryLoadingStateObserver(this));
        categoriesViewModel.errors().observe(this, new StoryErrorObserver(this));
        // The content observer receives the posted story; onContentPosted is the static entry that
        // broadcasts it and finishes.
        viewModel.getContentData().observe(this, new StoryContentObserver(this));
        viewModel.getLoadingState().observe(this, new StoryPostingStateObserver(this));
        viewModel.getError().observe(this, new PostStoryErrorObserver(this));
        // The same StoryErrorObserver type handles error states from both view models.
        viewModel.getErrorState().observe(this, new StoryErrorObserver(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == categoryLayout) {
            // Passes the current categoryId (-1 when none is chosen) along with the request code
            // that onActivityResult checks.
            CategoryListActivity.start(this, categoryId, REQUEST_CATEGORY);
        } else if (view == imagePlaceholder || view == imageLabel) {
            // The placeholder and the change-image label open the same image picker, so picking
            // again replaces the current image.
            MediaPickerLauncher.startImagePicker(this, new PostStoryImagePickCallback(this));
        } else if (view == videoButton) {
            MediaPickerLauncher.startVideoPicker(this, new PostStoryVideoPickCallback(this));
        } else if (view == attachmentButton) {
            // Hands the picker the live attachments list, so files already picked are part of what
            // it starts from.
            MediaPickerLauncher.openDocumentPicker(this, true, false, false, attachments, 100, ThemeUtils.loadStyleMap(this), new PostStoryAttachmentPickCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing Intent is ignored for every request code.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CATEGORY) {
            int id = data.getIntExtra(CategoryListActivity.EXTRA_CATEGORY_ID, -1);
            // Looks up the returned id in the loaded categories without stopping at the first hit,
            // so with duplicate ids the last one wins. An id that is not in the list leaves the
            // previous choice untouched.
            for (Category item : categories) {
                if (item.getId() == id) {
                    category = item;
                    categoryId = id;
                    categoryNameView.setText(item.getName());
                }
            }
        } else if (requestCode == RichTextEditorActivity.REQUEST_EDITOR) {
            content = data.getStringExtra(RichTextEditorActivity.EXTRA_CONTENT);
            // A missing extra becomes an empty body, which hasDraft treats as no content and
            // submit rejects.
            if (content == null) content = "";
            editorWebView.setHtml(content);
            // Posted to the editor's queue so it runs after setHtml has been applied, and told
            // whether there is any body to show.
            editorWebView.post(new EditorVisibilityRunnable(this, !TextUtils.isEmpty(content)));
            // Rebuilds the options menu so onCreateOptionsMenu runs again.
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is recreated on every invalidateOptionsMenu call, so its enabled state always
        // follows the current posting flag.
        MenuItem post = menu.add(Menu.NONE, ViewIds.action_done, Menu.NONE, getPostType(this));
        post.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        post.setEnabled(!posting);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == ViewIds.action_done) {
            // submit does nothing more than toast if validation fails, so repeated taps while
            // posting are blocked only by the disabled item.
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Leaving with unsaved input asks first. */
    @Override
    public void onBackPressed() {
        // hasDraft decides whether confirmation is needed; with no draft the normal back
        // navigation runs right away.
        if (hasDraft()) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(StringResources.discard_changes))
                    .setPositiveButton(getString(StringResources.exit), new PostStoryExitClickListener(this))
                    .setNegativeButton(getString(StringResources.cancel), new PostStoryDismissListener(this))
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    public final boolean hasDraft() {
        // Text is trimmed, so a title or caption of spaces alone does not count as a draft. Any
        // picked image or video path, any body or any attachment does.
        return etTitle.getText().toString().trim().length() > 0 || etCaption.getText().toString().trim().length() > 0
                || !TextUtils.isEmpty(content) || imagePath != null || videoPath != null || !attachments.isEmpty();
    }

    /**
     * Checks the form, then runs the uploads (body images first) and posts.
     */
    public final void submit() {
        // The checks run in order (title, then category, then body), and only the first failing
        // one is reported.
        if (etTitle.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(StringResources.enter_title), Toast.LENGTH_SHORT).show();
        } else if (categoryId == -1) {
            Toast.makeText(this, getString(StringResources.alert_select_category), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getString(StringResources.enter_description), Toast.LENGTH_SHORT).show();
        } else {
            // Disables the post item before any upload starts, so a second tap cannot start a
            // second chain.
            posting = true;
            invalidateOptionsMenu();
            localImagePaths.clear();
            // Collects each local image src in the body in document order. If the same path
            // appears twice, it is collected and uploaded twice.
            Matcher matcher = LOCAL_IMAGE.matcher(content);
            while (matcher.find()) localImagePaths.add(matcher.group(1));
            // With no local images in the body, the body-image round is skipped and the media
            // round starts directly.
            if (localImagePaths.isEmpty()) {
                startMediaUploads();
            } else {
                UploadMediaType bodyImages = new UploadMediaType(UploadType.CONTENT, UploadType.DESCRIPTION, getString(StringResources.images_title));
                ArrayList<String> paths = new ArrayList<>();
                for (String path : localImagePaths) paths.add(path.replaceFirst("^file://", ""));
                bodyImages.setValues(paths);
                uploadList.clear();
                uploadList.add(bodyImages);
                // Reset before the dialog starts the uploads, so onSuccess counts only this
                // round's successes.
                completedCount = 0;
                showUploads(uploadList);
            }
        }
    }

    public final void showUploads(ArrayList<UploadMediaType> uploads) {
        try {
            // The dialog receives the upload list and reports results back through this activity's
            // UploadCallback methods. A failure to build or show it takes the same path as a
            // failed upload, which re-enables posting.
            progressDialog = new ProgressListDialog(this, uploads);
            progressDialog.show();
        } catch (Exception e) {
            handleUploadError(this, e);
        }
    }

    /** Display image, video and attachments picked by the user, then the post. */
    public final void startMediaUploads() {
        uploadTasks.clear();
        uploadedCount = 0;
        // Fixed order (image, video, attachments). A type is queued only when the user picked
        // something for it, meaning non-null values that are not empty.
        for (UploadMediaType type : new UploadMediaType[]{imageUploadType, videoUploadType, uploadMediaType})
            if (type != null && type.getValues() != null && !type.getValues().isEmpty()) uploadTasks.add(type);
        // If nothing was picked, the story is posted straight away and no dialog opens.
        if (uploadTasks.isEmpty()) postContent();
        else showUploads(uploadTasks);
    }

    public final void postContent() {
        ContentPostRequest request = new ContentPostRequest();
        // Title and caption are trimmed here too, matching what validation checked.
        request.setTitle(etTitle.getText().toString().trim());
        request.setCaption(etCaption.getText().toString().trim());
        // By this point the body has had its local paths replaced by the body-image round, or it
        // had none.
        request.setDescription(content);
        request.setCategoryId(categoryId);
        request.setType(STORY_TYPE);
        request.setImageId(imageId);
        request.setVideoId(videoId);
        // The lists are copied so later changes to mediaIds or attachmentRequests do not alter a
        // request already handed to the view model. Empty lists leave those request fields unset.
        if (!mediaIds.isEmpty()) request.mediaIds = new ArrayList<>(mediaIds);
        if (!attachmentRequests.isEmpty()) request.setAttachments(new ArrayList<>(attachmentRequests));
        viewModel.postContent(request);
    }

    @Override
    public void onSuccess(UploadType type, List<UploadedMedia> uploadedMedia) {
        // Body-image uploads are handled apart from the media round. The path swap runs on the io
        // scheduler, and its completion is observed on the main thread before the media round can
        // begin.
        if (type == UploadType.DESCRIPTION) {
            completedCount++;
            Completable.fromAction(new PostStoryImageReplaceAction(this, uploadedMedia))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PostStoryCompletionSubscriber(this));
            return;
        }
        // Counted, applied and checked here in one go, in the order the uploads end: only the last one's completion posts,
        // with every id and attachment in place (a completion posted later saw every upload counted, and each posted).
        uploadedCount++;
        // Unlike the body-image branch, these Completables have no subscribeOn, so each action
        // runs synchronously on the thread that delivered this callback.
        if (type == UploadType.IMAGE) {
            if (!uploadedImages.isEmpty())
                Completable.fromAction(new PostStoryMediaDeleteAction(this, new ArrayList<>(uploadedImages))).subscribe();
            uploadedImages = uploadedMedia;
            // Only the first uploaded item becomes the story's image id; an empty result keeps the
            // previous imageId.
            if (!uploadedMedia.isEmpty()) imageId = uploadedMedia.get(0).getId();
            Completable.fromAction(new PostStoryMediaIdAction(this, uploadedMedia))
                    .subscribe(new PostStoryUploadObserver(this));
        } else if (type == UploadType.VIDEO) {
            if (!uploadedMedia.isEmpty()) videoId = uploadedMedia.get(0).getId();
            Completable.fromAction(new PostStoryMediaIdAction(this, uploadedMedia))
                    .subscribe(new PostStoryVideoObserver(this));
        } else if (type == UploadType.ATTACHMENT) {
            // Cleared before rebuilding so a retry does not send the requests built in an earlier
            // attempt as well.
            attachmentRequests.clear();
            Completable.fromAction(new AttachmentRequestBuilderAction(this, uploadedMedia))
                    .subscribe(new PostStoryAttachmentObserver(this));
        }
    }

    /** A failed row lets the user close the dialog and post again. */
    /** A label typed for an attachment row stays with that attachment. */
    @Override
    public void onTextChanged(String text, int position) {
        // Positions come from the adapter and are range-checked against the shared list, so a
        // stale or out-of-range position is ignored.
        if (position >= 0 && position < attachments.size()) attachments.get(position).setLabel(text);
    }

    @Override
    public void onClear(int position) {
        // Clearing sets the label to null rather than to an empty string.
        if (position >= 0 && position < attachments.size()) attachments.get(position).setLabel(null);
    }

    @Override
    public void onError() {
        // Re-enables posting and lets the user close the progress dialog if one is showing. If no
        // dialog has been created yet, only the flag and the menu are reset.
        posting = false;
        invalidateOptionsMenu();
        if (progressDialog != null) progressDialog.setCloseVisible(true);
    }

    public void showError(Throwable throwable) {
        // Used for errors outside the upload dialog. BaseActivity's handleError does the reporting
        // after posting has been re-enabled.
        posting = false;
        invalidateOptionsMenu();
        handleError(throwable);
    }

    public void prepareEditor() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view holds focus, because its window token is needed
        // to do so.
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
        return R.layout.activity_post_story;
    }

    @Override
    public void fetchData() {
        // fetchData and reload both only re-request the categories, so a reload never touches what
        // the user has typed or picked.
        categoriesViewModel.getCategories();
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean isLoaded() {
        // The screen counts as loaded once at least one category has arrived.
        return !categories.isEmpty();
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
        // GONE rather than INVISIBLE, so the hidden form takes no layout space.
        scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Accessors and callbacks for the listener classes in app.content.listeners.

    public static TextView getTitleCounter(HEPostStory a) { return a.titleCounter; }

    public static TextView getBodyCounter(HEPostStory a) { return a.bodyCounter; }

    /**
     * These accessors return the live lists, not copies, so changes made by listener classes are
     * seen here directly.
     */
    public static ArrayList getCategories(HEPostStory a) { return a.categories; }

    public static ArrayList getCategoryIds(HEPostStory a) { return a.categoryIds; }

    public static TextView getCategoryNameView(HEPostStory a) { return a.categoryNameView; }

    public static View getCategoryLayout(HEPostStory a) { return a.categoryLayout; }

    public static View getCategoryDivider(HEPostStory a) { return a.categoryDivider; }

    /**
     * Sets categoryId and category independently; callers must keep the two consistent, because
     * submit checks only categoryId.
     */
    public static void setCategoryId(HEPostStory a, int id) { a.categoryId = id; }

    public static void setCategory(HEPostStory a, Category category) { a.category = category; }

    public static ImageView getImageView(HEPostStory a) { return a.imageView; }

    public static View getImagePlaceholder(HEPostStory a) { return a.imagePlaceholder; }

    public static View getImageOverlay(HEPostStory a) { return a.imageOverlay; }

    public static TextView getImageLabel(HEPostStory a) { return a.imageLabel; }

    public static String getImagePath(HEPostStory a) { return a.imagePath; }

    public static void setImagePath(HEPostStory a, String path) { a.imagePath = path; }

    public static AlbumFile getImageFile(HEPostStory a) { return a.imageFile; }

    public static void setImageFile(HEPostStory a, AlbumFile file) { a.imageFile = file; }

    public static void setImageUploadType(HEPostStory a, UploadMediaType type) { a.imageUploadType = type; }

    /** The picked image's upload; its uploadFiles sets the files posting will upload. */
    public static UploadMediaType getImageUploader(HEPostStory a) { return a.imageUploadType; }

    public static String getVideoPath(HEPostStory a) { return a.videoPath; }

    public static void setVideoPath(HEPostStory a, String path) { a.videoPath = path; }

    public static void setVideoFile(HEPostStory a, AlbumFile file) { a.videoFile = file; }

    public static void setVideoUploadType(HEPostStory a, UploadMediaType type) { a.videoUploadType = type; }

    public static UploadMediaType getVideoUploader(HEPostStory a) { return a.videoUploadType; }

    public static ArrayList getAttachments(HEPostStory a) { return a.attachments; }

    /**
     * Returns the same list as getAttachments.
     */
    public static ArrayList getDocFiles(HEPostStory a) { return a.attachments; }

    public static ArrayList getAttachmentPaths(HEPostStory a) { return a.attachmentPaths; }

    public static ArrayList getAttachmentRequests(HEPostStory a) { return a.attachmentRequests; }

    public static AttachmentAdapter getAttachmentAdapter(HEPostStory a) { return a.attachmentAdapter; }

    public static RecyclerView getAttachmentContainer(HEPostStory a) { return a.attachmentContainer; }

    public static TextView getAttachmentCountView(HEPostStory a) { return a.attachmentCountView; }

    public static void setUploadMediaType(HEPostStory a, UploadMediaType type) { a.uploadMediaType = type; }

    public static UploadMediaType getAttachmentUploader(HEPostStory a) { return a.uploadMediaType; }

    public static ScrollView getScrollView(HEPostStory a) { return a.scrollView; }

    public static WebView getEditorWebView(HEPostStory a) { return a.editorWebView; }

    public static String getContent(HEPostStory a) { return a.content; }

    public static void setContent(HEPostStory a, String content) { a.content = content; }

    public static String getEditorTitle(HEPostStory a) { return a.getString(StringResources.description); }

    public static String getPostType(HEPostStory a) { return a.getString(StringResources.post); }

    public static ArrayList getLocalImagePaths(HEPostStory a) { return a.localImagePaths; }

    public static ArrayList getUploadList(HEPostStory a) { return a.uploadList; }

    public static int getCompletedCount(HEPostStory a) { return a.completedCount; }

    public static ArrayList getUploadTasks(HEPostStory a) { return a.uploadTasks; }

    public static int getUploadedCount(HEPostStory a) { return a.uploadedCount; }

    public static ProgressListDialog getProgressDialog(HEPostStory a) { return a.progressDialog; }

    public static void addMediaId(HEPostStory a, int id) {
        // Skips duplicate ids, so the request never carries the same media id twice.
        synchronized (a.mediaIds) {
            if (!a.mediaIds.contains(id)) a.mediaIds.add(id);
        }
    }

    public static void addDeletedMediaId(HEPostStory a, int id) {
        // Both lists change under the mediaIds lock, the same one addMediaId takes, so a removal
        // and an addition for the same id cannot interleave.
        synchronized (a.mediaIds) {
            a.deletedMediaIds.add(id);
            // Boxing makes this remove(Object), which drops the id's value; remove(int) would drop
            // by index instead.
            a.mediaIds.remove(Integer.valueOf(id));
        }
    }

    public static float getTouchStartX(HEPostStory a) { return a.touchStartX; }

    public static float getTouchStartY(HEPostStory a) { return a.touchStartY; }

    public static void setTouchStartX(HEPostStory a, float x) { a.touchStartX = x; }

    public static void setTouchStartY(HEPostStory a, float y) { a.touchStartY = y; }

    /** A touch that moved less than 10 dp counts as a tap. */
    public static boolean isClick(HEPostStory a, float startX, float endX, float startY, float endY) {
        // For example, at density 2.0 the slop is 20 px: a touch that ends 15 px across and 5 px
        // down is a tap, while one that moves 25 px in either direction is not.
        float slop = 10 * a.getResources().getDisplayMetrics().density;
        return Math.abs(startX - endX) <= slop && Math.abs(startY - endY) <= slop;
    }

    public static void setLoading(HEPostStory a, boolean loading) { a.loading = loading; }

    /** Body images are in place: go on with the other uploads. */
    public static void onUploadComplete(HEPostStory a) { a.startMediaUploads(); }

    /** Every upload is done: send the story. */
    public static void onUploadsFinished(HEPostStory a) { a.postContent(); }

    /** The posted story goes to the open lists as the app's "content added" update (action 10), and back to the caller. */
    public static void onContentPosted(HEPostStory a, Content content) {
        // Sent before finishing so that lists already open receive the story before this screen
        // closes.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("content_object_update_action")
                .putExtra("extra_content_item", content).putExtra("extra_content_action", 10));
        Intent data = new Intent();
        data.putExtra("extra_content", content);
        // The caller also receives the story in its result, under extra_content.
        a.setResult(RESULT_OK, data);
        a.finish();
    }

    public static void handleLoadingState(HEPostStory a, LoadingIndicatorState state) {
        // Without a progress bar the state is ignored. States other than the four listed leave its
        // visibility as it was.
        if (a.progressBar == null) return;
        if (state == LoadingIndicatorState.SHIMMER_LOADING || state == LoadingIndicatorState.LOADING)
            a.progressBar.setVisibility(View.VISIBLE);
        else if (state == LoadingIndicatorState.SHIMMER_LOADING_COMPLETED || state == LoadingIndicatorState.LOADING_COMPLETED)
            a.progressBar.setVisibility(View.GONE);
    }

    public static void handlePostingState(HEPostStory a, LoadingIndicatorState state) {
        handleLoadingState(a, state);
        // Only LOADING_COMPLETED re-enables posting. SHIMMER_LOADING_COMPLETED hides the bar but
        // leaves the post item disabled.
        if (state == LoadingIndicatorState.LOADING_COMPLETED) {
            a.posting = false;
            a.invalidateOptionsMenu();
        }
    }

    /**
     * The upload, attachment, video and completion handlers also call onError, which re-enables
     * posting; the handlers after them only log.
     */
    public static void handleUploadError(HEPostStory a, Throwable e) { a.Log(e); a.onError(); }

    public static void handleAttachmentError(HEPostStory a, Throwable e) { a.Log(e); a.onError(); }

    public static void handleVideoError(HEPostStory a, Throwable e) { a.Log(e); a.onError(); }

    public static void handleCompletionError(HEPostStory a, Throwable e) { a.Log(e); a.onError(); }

    public static void handleImagePickError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void handleCategoryError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void handleUrlError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void handleIoError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void handleErrorObserverError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void onContentObserverError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void onErrorObserverError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void onLoadingStateError(HEPostStory a, Throwable e) { a.Log(e); }

    public static void onPostingStateError(HEPostStory a, Throwable e) { a.Log(e); }
}
