/*
 * Lets the user pick device photos and videos from a three-column grid and hands the choice back
 * through static callbacks. onCreate reads the extras, styles the toolbar and asks for permission;
 * a grant starts LoadTask, whose onPostExecute feeds onLoadFinished. Taps go through toggle, which
 * keeps each file's checked flag and position, checkedFiles and the count text in step. onDone
 * hands checkedFiles to SelcetedListActivity, whose callback ends this screen. A camera capture is
 * passed to AlbumResultCallback, and a converted file comes back through onFileConverted, the
 * ConvertTask listener method.
 */
package com.cybenex.hemediapicker.album.app.album;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.listener.ItemClickListener;
import app.album.task.ConvertTask;
import app.album.task.ThumbnailCreator;
import app.album.ui.AlbumItemClickListener;
import app.album.ui.AlbumResultCallback;
import app.album.ui.MenuItemClickListener;
import app.capture.TakePictureResultCallback;
import app.engage.album.api.ImageLoaderProvider;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.utils.StatusBarUtils;
import app.utils.StoragePaths;
import sdk.core.media.album.ResultCallback;
import sdk.core.media.album.base.PermissionActivity;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

/**
 * Album of the media picker: a grid of the device's photos and videos (function 0 photos, 1
 * videos, 2 both), newest first, with camera items in the toolbar. A tap checks or unchecks a file
 * (single choice, mode 2, goes on at once); Done opens the preview of the checked files, whose
 * result is the picker's result (without "KEY_INPUT_ALLOW_PREVIEW" Done returns them at once).
 * <p>
 * checkedFiles is the checked list the preview screen reads and edits; selectedAlbumFiles is the
 * caller's preselection; resultList is the last compressed result. The callbacks are set by the
 * caller before the screen opens and dropped when it closes.
 */
public class AlbumActivity extends PermissionActivity implements ConvertTask.ConvertListener {

    /**
     * onActivityResult acts only on the two camera codes. The preview's outcome arrives through
     * SelcetedListActivity.albumCallback instead.
     */
    public static final int REQUEST_PREVIEW = 10;
    public static final int REQUEST_TAKE_PICTURE = 11;
    public static final int REQUEST_TAKE_VIDEO = 12;
    /**
     * Passed to startVideoCapture: 60 as the duration limit and 500 MiB (524,288,000 bytes) as the
     * size limit.
     */
    public static final int VIDEO_DURATION_LIMIT = 60;
    public static final long VIDEO_SIZE_LIMIT = 500L * 1024 * 1024;

    /**
     * Static, so the preview screen can read and edit the same list. readIntentExtras replaces it
     * on every launch, and onCreate replaces it again with the saved copy after a restore.
     */
    public static ArrayList<AlbumFile> checkedFiles = new ArrayList<>();
    public static ArrayList<AlbumFile> selectedAlbumFiles = new ArrayList<>();
    public static ArrayList<AlbumFile> resultList;
    /**
     * Once it has been called, finish runs and clears it, so a second result cannot reach the
     * caller.
     */
    public static ResultCallback<ArrayList<AlbumFile>> albumCallback;
    public static ResultCallback<String> cancelCallback;

    public Widget widget;
    /**
     * 0 means photos only and 1 videos only; any other value shows both. It chooses which media
     * tables are read, which camera items are shown and which limit message appears.
     */
    public int function;
    /**
     * 2 means single choice; the value defaults to 1 when the extra is absent.
     */
    public int choiceMode;
    /**
     * Integer.MAX_VALUE means no limit and hides the "/limit" part of the count.
     */
    public int limitCount;
    public boolean allowCamera;
    public boolean allowCaption;
    public boolean allowEdit;
    public boolean allowCompression;
    public boolean allowPreview;
    public GroupDetails groupDetails;
    public int currentPosition;
    /**
     * The capture is read from this file rather than from the returned Intent, so the path must be
     * stored before the camera starts.
     */
    public String cameraFilePath;
    public TakePictureResultCallback takePictureCallback;

    /**
     * Grid contents in display order; adapter positions index this list directly.
     */
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public View loadingLayout;
    public TextView countText;
    public GridAdapter adapter;
    public LoadTask loadTask;

    public static int getCurrentPosition(AlbumActivity activity) {
        return activity.currentPosition;
    }

    public static void setCurrentPosition(AlbumActivity activity, int position) {
        activity.currentPosition = position;
    }

    public static TakePictureResultCallback getTakePictureCallback(AlbumActivity activity) {
        return activity.takePictureCallback;
    }

    public static void setTakePictureCallback(AlbumActivity activity, TakePictureResultCallback callback) {
        activity.takePictureCallback = callback;
    }

    public static void takePicture(AlbumActivity activity) {
        // The target file is created in the app's cache directory, and its path is kept so that
        // onActivityResult can check what the camera wrote.
        File file = new File(StoragePaths.createImageFile(activity.getCacheDir()));
        activity.cameraFilePath = file.getAbsolutePath();
        StoragePaths.startImageCapture(activity, REQUEST_TAKE_PICTURE, file);
    }

    public static void takeVideo(AlbumActivity activity) {
        File file = new File(StoragePaths.createVideoFile(activity.getCacheDir()));
        activity.cameraFilePath = file.getAbsolutePath();
        StoragePaths.startVideoCapture(activity, REQUEST_TAKE_VIDEO, file, 1, VIDEO_DURATION_LIMIT, VIDEO_SIZE_LIMIT);
    }

    /**
     * Checks or unchecks the file at position; in single choice a checked file goes on to the
     * preview at once.
     */
    public static void showPreview(AlbumActivity activity, int position) {
        activity.toggle(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.album_activity_album);
        // Extras must be read first, because widget, function, choiceMode and allowCamera drive
        // all the setup below.
        readIntentExtras();
        // After a restore, the saved checked list takes precedence over the launch extras, so the
        // user's picks survive the activity being recreated.
        if (savedInstanceState != null) {
            ArrayList<AlbumFile> saved = savedInstanceState.getParcelableArrayList("KEY_INPUT_CHECKED_LIST");
            if (saved != null) checkedFiles = saved;
        }

        toolbar = findViewById(ViewIds.toolbar);
        recyclerView = findViewById(ViewIds.recycler_view);
        loadingLayout = findViewById(ViewIds.layout_loading);
        countText = findViewById(ViewIds.tvCount);
        toolbar.setTitle(widget.getTitle());
        toolbar.setTitleTextColor(widget.getTitleColor());
        toolbar.setBackgroundColor(widget.getToolBarColor());
        countText.setTextColor(widget.getTitleColor());
        StatusBarUtils.setStatusBarColor(this, widget.getStatusBarColor());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (allowCamera) {
            toolbar.inflateMenu(MenuResources.album_menu_album);
            // The photo item is hidden for videos only (1) and the video item for photos only (0);
            // both show for 2.
            toolbar.getMenu().findItem(ViewIds.album_menu_camera_image).setVisible(function != 1);
            toolbar.getMenu().findItem(ViewIds.album_menu_camera_video).setVisible(function != 0);
        }
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        View doneButton = findViewById(ViewIds.fabDone);
        doneButton.setOnClickListener(v -> onDone());
        // Single choice needs no Done button, because toggle calls onDone on the first check.
        doneButton.setVisibility(choiceMode == 2 ? View.GONE : View.VISIBLE);

        adapter = new GridAdapter(new AlbumItemClickListener(this));
        // Three columns, matching the width / 3 cell height in onCreateViewHolder so cells come
        // out about square.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        updateCount();
        // Loading starts only from onPermissionGranted, so the grid stays empty until permission
        // is given.
        requestPermissions(this, requiredPermissions, 1);
    }

    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        widget = bundle.getParcelable("KEY_INPUT_WIDGET");
        function = bundle.getInt("KEY_INPUT_FUNCTION");
        choiceMode = bundle.getInt("KEY_INPUT_CHOICE_MODE", 1);
        limitCount = bundle.getInt("KEY_INPUT_LIMIT_COUNT", Integer.MAX_VALUE);
        // Single choice forces the limit to 1, and a zero or negative limit means no limit. For
        // example, choice 1 with limit 0 becomes Integer.MAX_VALUE, and choice 2 with limit 9
        // becomes 1.
        if (choiceMode == 2 || limitCount <= 0) limitCount = choiceMode == 2 ? 1 : Integer.MAX_VALUE;
        allowCamera = bundle.getBoolean("KEY_INPUT_ALLOW_CAMERA");
        allowCaption = bundle.getBoolean("KEY_INPUT_ALLOW_CAPTION");
        allowEdit = bundle.getBoolean("KEY_INPUT_ALLOW_EDIT");
        allowCompression = bundle.getBoolean("KEY_INPUT_ALLOW_COMPRESSION");
        // Preview stays on unless the caller passes false explicitly.
        allowPreview = bundle.getBoolean("KEY_INPUT_ALLOW_PREVIEW", true);
        groupDetails = bundle.getParcelable("extra_group_info");
        ArrayList<AlbumFile> preselected = bundle.getParcelableArrayList("KEY_INPUT_CHECKED_LIST");
        // A fresh list is used when none is passed, so picks from an earlier launch never carry
        // over through the static field.
        checkedFiles = preselected != null ? preselected : new ArrayList<>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("KEY_INPUT_CHECKED_LIST", checkedFiles);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadTask = new LoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // The caller gets a fixed reason string; finish then clears both callbacks.
        if (cancelCallback != null) cancelCallback.onResult("Permission denied.");
        finish();
    }

    public final void onLoadFinished(ArrayList<AlbumFile> files) {
        // Cleared so that onBackPressed does not try to cancel a task that has already completed.
        loadTask = null;
        loadingLayout.setVisibility(View.GONE);
        albumFiles = files;
        // ArrayList.contains matches by AlbumFile's equals. A preselected file that matches no
        // loaded file stays in checkedFiles but shows no mark in the grid.
        for (AlbumFile file : albumFiles) file.setChecked(checkedFiles.contains(file));
        adapter.notifyDataSetChanged();
        // An empty grid only shows a message; the screen stays open and the camera items remain
        // usable.
        if (albumFiles.isEmpty()) Toast.makeText(this, StringResources.album_not_found_album, Toast.LENGTH_LONG).show();
    }

    public final void toggle(int position) {
        // Ignores out-of-range positions, including RecyclerView.NO_POSITION (-1), which a click
        // on a cell that is being rebound can report.
        if (position < 0 || position >= albumFiles.size()) return;
        AlbumFile file = albumFiles.get(position);
        if (file.isChecked()) {
            file.setChecked(false);
            checkedFiles.remove(file);
        } else if (checkedFiles.size() >= limitCount) {
            int messageId = function == 0 ? PluralsResources.album_check_image_limit
                    : function == 1 ? PluralsResources.album_check_video_limit : PluralsResources.album_check_album_limit;
            Toast.makeText(this, getResources().getQuantityString(messageId, limitCount, limitCount), Toast.LENGTH_LONG).show();
            return;
        } else {
            file.setChecked(true);
            // The position is the file's index in checkedFiles when it is checked; with two files
            // already checked, the new one gets 2.
            file.setPosition(checkedFiles.size());
            checkedFiles.add(file);
        }
        adapter.notifyItemChanged(position);
        updateCount();
        // In single choice a check goes straight on to onDone; an uncheck does not.
        if (choiceMode == 2 && file.isChecked()) onDone();
    }

    public final void updateCount() {
        // Shows "n" without a limit or "n/limit" with one (for example "2/5"), and nothing at all
        // in single choice.
        countText.setText(choiceMode == 2 ? "" : checkedFiles.size() + (limitCount == Integer.MAX_VALUE ? "" : "/" + limitCount));
    }

    /**
     * Opens the preview of the checked files, whose result ends the album; without the preview the
 * checked files are the result at once.
     */
    public final void onDone() {
        // Done with nothing checked only shows a message and stays on the screen.
        if (checkedFiles.isEmpty()) {
            Toast.makeText(this, StringResources.album_check_album_little, Toast.LENGTH_LONG).show();
            return;
        }
        if (!allowPreview) {
            // The static checkedFiles list itself is passed, not a copy.
            if (albumCallback != null) albumCallback.onResult(checkedFiles);
            finish();
            return;
        }
        // The preview reports through this static callback. An empty result leaves the album open
        // so the user can keep choosing.
        SelcetedListActivity.albumCallback = result -> {
            if (result.isEmpty()) return;
            if (albumCallback != null) albumCallback.onResult(result);
            finish();
        };
        Intent intent = new Intent(this, SelcetedListActivity.class);
        intent.putExtra("KEY_INPUT_WIDGET", widget);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", checkedFiles);
        intent.putExtra("KEY_INPUT_FUNCTION", function);
        intent.putExtra("KEY_INPUT_CHOICE_MODE", choiceMode);
        // The preview always opens at the first checked file.
        intent.putExtra("KEY_INPUT_CURRENT_POSITION", 0);
        intent.putExtra("KEY_INPUT_ALLOW_CAPTION", allowCaption);
        intent.putExtra("KEY_INPUT_ALLOW_EDIT", allowEdit);
        intent.putExtra("KEY_INPUT_ALLOW_COMPRESSION", allowCompression);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", limitCount);
        intent.putExtra("extra_group_info", groupDetails);
        // The REQUEST_PREVIEW result itself is not handled in onActivityResult; the outcome comes
        // through the callback set above.
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the camera reported success and the file is non-empty. A missing file
        // also has length 0, so it is skipped as well.
        if ((requestCode == REQUEST_TAKE_PICTURE || requestCode == REQUEST_TAKE_VIDEO) && resultCode == RESULT_OK
                && cameraFilePath != null && new File(cameraFilePath).length() > 0) {
            new AlbumResultCallback(this).onResult(cameraFilePath);
        }
    }

    @Override
    public void onConvertStart() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A file just taken goes to the top of the grid and is checked when the limit allows.
     */
    @Override
    public void onFileConverted(AlbumFile albumFile) {
        loadingLayout.setVisibility(View.GONE);
        // Null means the conversion produced nothing; the loading view is hidden either way.
        if (albumFile == null) return;
        albumFiles.add(0, albumFile);
        adapter.notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
        // toggle applies the same rules as a tap, so in single choice the new file moves straight
        // on to onDone.
        toggle(0);
    }

    @Override
    public void onBackPressed() {
        // Cancelling with true means AsyncTask skips onPostExecute, so onLoadFinished does not run
        // against a closing screen.
        if (loadTask != null) loadTask.cancel(true);
        if (cancelCallback != null) cancelCallback.onResult("User canceled.");
        finish();
    }

    @Override
    public void finish() {
        albumCallback = null;
        cancelCallback = null;
        super.finish();
    }

    /**
     * Reads the photos and videos of the media store, newest first.
     */
    public static class LoadTask extends AsyncTask<Void, Void, ArrayList<AlbumFile>> {

        public final AlbumActivity activity;
        public final Context context;
        public final int function;

        public LoadTask(AlbumActivity activity) {
            this.activity = activity;
            // The queries and thumbnails use the application context. function is copied so the
            // background thread reads a fixed value.
            this.context = activity.getApplicationContext();
            this.function = activity.function;
        }

        @Override
        protected ArrayList<AlbumFile> doInBackground(Void... voids) {
            ArrayList<AlbumFile> files = new ArrayList<>();
            // Photos are read first, then videos; the sort below interleaves them using
            // AlbumFile's Comparable order.
            if (function != 1) read(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, files);
            if (function != 0) read(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, files);
            java.util.Collections.sort(files);
            return files;
        }

        public final void read(Uri uri, boolean video, ArrayList<AlbumFile> files) {
            String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};
            // Image queries drop the last column, DURATION. Indexes 0 to 4 mean the same for both
            // tables, and index 5 is read only for videos.
            if (!video) columns = java.util.Arrays.copyOf(columns, 5);
            // try-with-resources closes the cursor even if reading a row throws.
            try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
                if (cursor == null) return;
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Rows without a file path are skipped, since the path drives display,
                    // extension and thumbnail.
                    if (path == null) continue;
                    String mimeType = cursor.getString(2);
                    AlbumFile file = new AlbumFile();
                    file.setId(cursor.getLong(0));
                    file.setPath(path);
                    // The display name is set to the full path, not just the file name.
                    file.setDisplayName(path);
                    file.setMimeType(mimeType);
                    // MediaStore DATE_ADDED is in seconds; multiplying by 1000 turns, for example,
                    // 1000 s into 1,000,000 ms.
                    file.setDateAdded(cursor.getLong(3) * 1000);
                    file.setSize(cursor.getLong(4));
                    file.setExtension(StoragePaths.getFileExtension(path));
                    if (video) {
                        file.setDuration(cursor.getLong(5));
                        // Every video row gets 2 here; image rows get 3 when their MIME type
                        // contains "gif" and 1 otherwise.
                        file.setOrientation(2);
                        // A thumbnail is created for each video row on this background thread, so
                        // load time grows with the number of videos.
                        file.setThumbnailPath(new ThumbnailCreator(context).createThumbnail(path, file.getId()));
                    } else {
                        file.setOrientation(mimeType != null && mimeType.contains("gif") ? 3 : 1);
                    }
                    files.add(file);
                }
            }
        }

        @Override
        protected void onPostExecute(ArrayList<AlbumFile> files) {
            activity.onLoadFinished(files);
        }
    }

    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.CellHolder> {

        public final ItemClickListener clickListener;

        public GridAdapter(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The cell height is a third of the grid's width (1080 px gives 360 px). Before the
            // grid is laid out its width is 0, and the cell falls back to a MATCH_PARENT height.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.MATCH_PARENT;
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 2 dp of padding converted to pixels; a density of 3 gives 6 px.
            int padding = (int) (2 * parent.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
            return new CellHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            AlbumFile file = albumFiles.get(position);
            ImageLoaderProvider.getInstance().getImageLoader().loadDirect(holder.imageView, file.getPath());
            // Checked cells show the toolbar colour through the padding and are dimmed to 60 %
            // opacity.
            holder.imageView.setBackgroundColor(file.isChecked() ? widget.getToolBarColor() : Color.TRANSPARENT);
            holder.imageView.setAlpha(file.isChecked() ? 0.6f : 1f);
        }

        @Override
        public int getItemCount() {
            return albumFiles.size();
        }

        public class CellHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public CellHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
                // The position is read at click time rather than bind time, so it stays correct
                // after inserts such as the one in onFileConverted.
                imageView.setOnClickListener(v -> clickListener.onItemClick(v, getAdapterPosition()));
            }
        }
    }
}
