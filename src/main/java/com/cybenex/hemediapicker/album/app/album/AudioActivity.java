/*
 * Lets the user pick audio files from the first loaded album folder, or record a new one, and
 * hands the picks back through static callbacks. onCreate reads the intent extras, sets up the
 * AudioAlbumView presenter and asks for permissions. Once they are granted, a MediaLoadTask loads
 * the folders and calls back onLoadFinished, which stores albumFolders and checkedList and shows
 * the files, or opens NullActivity when there are none. Item clicks, added files and Done all work
 * on the shared checkedList and refresh the counter through updateSelectionUi, and finish clears
 * every static callback.
 */
package com.cybenex.hemediapicker.album.app.album;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import sdk.core.media.album.Callback;
import app.engage.album.api.ImageLoaderProvider;
import sdk.core.media.album.ResultCallback;
import sdk.core.media.album.app.AlbumCallbacks;
import sdk.core.media.album.app.AlbumView;
import sdk.core.media.album.app.album.AudioAlbumView;
import sdk.core.media.album.app.album.RecordErrorListener;
import sdk.core.media.album.app.album.RecordResultListener;
import sdk.core.media.album.app.album.task.MediaLoadCallback;
import sdk.core.media.album.app.album.task.MediaLoadTask;
import sdk.core.media.album.base.PermissionActivity;
import sdk.core.media.album.recorder.AudioRecorder;
import sdk.core.media.album.recorder.RecorderSession;
import app.utils.DensityUtils;
import app.utils.StoragePaths;
import sdk.core.media.dialog.DialogUtils;

import com.cybenex.hemediapicker.album.AlbumFolder;
import com.cybenex.hemediapicker.album.AudioFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * UI for page of AudioFile.
 */
public class AudioActivity extends PermissionActivity implements AlbumCallbacks, MediaLoadTask.AudioListener {

    /**
     * Static, so the caller sets these before launching. They are read when loading starts in
     * onPermissionGranted and reset to null in finish.
     */
    public static Callback<Long> fileIdCallback;

    public static Callback<String> filePathCallback;
    public static Callback<Long> fileSizeCallback;
    /**
     * Gets checkedList when a single-choice click or Done completes the pick.
     */
    public static ResultCallback<ArrayList<AudioFile>> resultCallback;
    /**
     * Gets the text "User canceled." from notifyCanceled.
     */
    public static ResultCallback<String> cancelCallback;
    public Widget widget;
    /**
     * Passed to MediaLoadTask and used to pick the limit message in onItemClick: 0 means image, 1
     * means video, and any other value uses the album plural.
     */
    public int function;
    public boolean filterVisible;
    public int limitCount;
    public boolean allowRecorder;
    /**
     * 1 is multiple choice and 2 is single choice. Any other value makes onItemClick and
     * onLoadFinished throw AssertionError.
     */
    public int choiceMode;
    /**
     * Passed only to MediaLoadCallback. The checks on clicks and added files use a fixed 100 MB
     * test from StoragePaths instead.
     */
    public double fileSizeLimit;

    /**
     * Null until onLoadFinished runs. Only folder 0 is ever read.
     */
    public List<AlbumFolder> albumFolders;
    /**
     * Null until onLoadFinished assigns the list handed back by the load task. onRecordClicked is
     * the only place that checks for null.
     */
    public ArrayList<AudioFile> checkedList;
    public AlbumView presenter;
    public MediaLoadTask loadTask;

    /**
     * Forwards to addAudioFile, so a file added from outside goes through the same list update and
     * size check as a file returned by NullActivity.
     */
    public static void addAudioFileTo(AudioActivity activity, AudioFile audioFile) {
        activity.addAudioFile(audioFile);
    }

    /**
     * The callback has to run before finish, because finish sets cancelCallback to null.
     */
    public final void notifyCanceled() {
        if (cancelCallback != null)
            cancelCallback.onResult("User canceled.");
        finish();
    }

    @SuppressWarnings("unchecked")
    public final void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects the launching intent to carry extras; getExtras returns null otherwise.
        widget = bundle.getParcelable("KEY_INPUT_WIDGET");
        function = bundle.getInt("KEY_INPUT_FUNCTION");
        filterVisible = bundle.getBoolean("KEY_INPUT_FILTER_VISIBILITY");
        limitCount = bundle.getInt("KEY_INPUT_LIMIT_COUNT");
        allowRecorder = bundle.getBoolean("KEY_INPUT_ALLOW_RECORDER");
        choiceMode = bundle.getInt("KEY_INPUT_CHOICE_MODE");
        // Single choice mode allows only one file.
        if (choiceMode == 2) limitCount = 1;

        fileSizeLimit = bundle.getDouble("KEY_INPUT_FILE_SIZE");
    }

    @Override
    public void finish() {
        // The callbacks are static, so clearing them stops a later launch from reusing this
        // caller's callbacks and stops the class from holding on to them.
        fileIdCallback = null;
        filePathCallback = null;
        fileSizeCallback = null;
        resultCallback = null;
        cancelCallback = null;
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the NullActivity opened for an empty album, and 210 is the permission
        // request from onCreate. Any other code cancels.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<AudioFile> audioList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                        // Only the first entry of the returned list is used. addAudioFile puts it
                        // at the front and selects it.
                        addAudioFile(audioList.get(0));
                    }
                } else notifyCanceled();
                break;
            }
            case 210: {
                // onPermissionGranted ignores the code and checks the permissions again itself.
                onPermissionGranted(280);
                break;
            }
            default: {
                notifyCanceled();
                break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Stops a load that is still running before cancellation is reported.
        if (loadTask != null) loadTask.cancel(true);
        notifyCanceled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setAppLocale(this);
        setContentView(LayoutIds.album_activity_audio);

        readIntentExtras();

        // The activity is passed twice, as the host and as the AlbumCallbacks that receive clicks.
        presenter = new AudioAlbumView(this, widget, this);
        presenter.setWidget(widget);
        presenter.setTitle(widget.getTitle());
        presenter.setTitleColor(widget.getTitleColor());
        presenter.setTintColor(widget.getTitleColor());
        // Done stays hidden until the media list has loaded.
        presenter.setDoneVisible(false);
        if (allowRecorder) {
            presenter.setRecorderVisible(true);
        } else {
            presenter.setRecorderVisible(false);
        }
        // 210 matches the branch in onActivityResult that restarts loading.
        requestPermissions(this, requiredPermissions, 210);
    }

    @Override
    public void onRecordClicked() {
        // Refuses to record once the selection is full. With limitCount 1 and one file checked,
        // the limit message is shown instead. The null check covers a tap before loading finishes.
        if (checkedList != null && checkedList.size() == limitCount) {
            int messageId = PluralsResources.album_check_album_limit;
            // limitCount is passed twice: once to choose the plural form and once as the format
            // argument.
            presenter.showMessage(getResources().getQuantityString(messageId, limitCount, limitCount));
        } else {
            AudioRecorder recorder = ImageLoaderProvider.createRecorder(this);
            Widget.Builder builder = Widget.newBuilder(AudioActivity.this);
            builder.setTitle("Audio Recorder");
            builder.setPrimaryColor(this.widget.getPrimaryColor());
            builder.setStatusBarColor(this.widget.getStatusBarColor());
            builder.setToolbarTextColor(this.widget.getTitleColor());
            // Builds a separate widget for the recorder with a fixed title and the picker's
            // colors. It shadows the field.
            Widget widget = builder.build();

            recorder.setConfig(widget);
            recorder.setResultListener(new RecordResultListener(this));
            recorder.setErrorListener(new RecordErrorListener(this));
            ((RecorderSession) recorder).start();
        }
    }

    @Override
    public void onItemClick(int position) {
        switch (choiceMode) {
            case 1: { // Multiple choice.
                // Tapping a checked item unchecks it and always succeeds. An unchecked item is
                // refused when the selection is full, then checked against the size limit.
                List<AudioFile> cameraList = albumFolders.get(0).getAudioFiles();
                if (cameraList.get(position).isChecked()) {
                    cameraList.get(position).setChecked(false);
                    checkedList.remove(cameraList.get(position));
                    updateSelectionUi();
                    presenter.notifyItemChanged(position);
                }else
                if (checkedList.size() >= limitCount) {
                    // Check if limit have been reach.
                    int messageId;
                    switch (function) {
                        case 0:
                            messageId = PluralsResources.album_check_image_limit;
                            break;
                        case 1:
                            messageId = PluralsResources.album_check_video_limit;
                            break;
                        case 2:
                            messageId = PluralsResources.album_check_album_limit;
                            break;
                        default:
                            messageId = PluralsResources.album_check_album_limit;
                    }
                    presenter.showMessage(getResources().getQuantityString(messageId, limitCount, limitCount));
                } else {
                    // Uses a fixed 100 MB test rather than fileSizeLimit. A file that is too big
                    // stays unchecked, and a toast formatted with 100 for both arguments is shown.
                    if (StoragePaths.isFileUnder100Mb(cameraList.get(position).getDataPath())) {
                        cameraList.get(position).setChecked(true);
                        checkedList.add(cameraList.get(position));
                        updateSelectionUi();
                        presenter.notifyItemChanged(position);
                    }
                    else
                    {
                        String mainString = getString(StringResources.upload_media_size_limit_msg);
                        String message = MessageFormat.format(mainString, 100, 100);
                        Toast.makeText(AudioActivity.this, message, Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case 2: { // Single choice.
                // Single choice replaces the whole selection with this file and returns right
                // away.
                final AudioFile file = albumFolders.get(0).getAudioFiles().get(position);

                if (StoragePaths.isFileUnder100Mb(file.getDataPath()))
                {
                    checkedList.clear();
                    checkedList.add(file);
                    updateSelectionUi();

                    // Has to run before finish, which sets resultCallback to null.
                    if (resultCallback != null) resultCallback.onResult(checkedList);
                    finish();
                }
                else
                {
                    String mainString = getString(StringResources.upload_media_size_limit_msg);
                    String message = MessageFormat.format(mainString, 100, 100);
                    Toast.makeText(AudioActivity.this, message, Toast.LENGTH_SHORT).show();

                }
                break;
            }
            default: { // Impossible to go here.
                throw new AssertionError("This should not be the case.");
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // Any failure while looking up the file or building the info dialog is only logged.
        try {
            AudioFile audioFile = albumFolders.get(0).getAudioFiles().get(position);
            DialogUtils.createFileInfoDialog(AudioActivity.this, audioFile.getDataPath()).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs albumFolders and checkedList to be loaded. The file goes to the front of folder 0 and
     * the whole list is shown again, even if the file then fails the size check and stays
     * unselected.
     */
    public final void addAudioFile(AudioFile audioFile) {
        List<AudioFile> cameraList = albumFolders.get(0).getAudioFiles();
        if (cameraList.isEmpty()) {
            cameraList.add(audioFile);
            presenter.showItems(cameraList);
        } else {
            cameraList.add(0, audioFile);
            presenter.showItems(cameraList);
        }

        if (StoragePaths.isFileUnder100Mb(audioFile.getDataPath())) {
            // In single mode the file is added to checkedList but not marked checked on screen.
            if (choiceMode != 2) audioFile.setChecked(true);
            checkedList.add(audioFile);
            updateSelectionUi();

        }
        else
        {
            String mainString = getString(StringResources.upload_media_size_limit_msg);
            String message = MessageFormat.format(mainString, 100, 100);
            Toast.makeText(AudioActivity.this, message, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onComplete() {
        // Done with nothing selected shows a message and keeps the screen open.
        if (checkedList.isEmpty()) {
            int messageId = StringResources.album_check_album_little;
            presenter.showMessageRes(messageId);
        } else {
            if (resultCallback != null) resultCallback.onResult(checkedList);
            finish();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Checks again because this also runs from onActivityResult with request code 210.
        if (checkPermissions(AudioActivity.this, requiredPermissions)) {
            presenter.setDoneVisible(false);
            presenter.setLoadingVisible(true);
            Intent intent = getIntent();
            // This local shadows the field. The preselected list from the intent goes to the task,
            // which returns the checked list in onLoadFinished.
            ArrayList<AudioFile> checkedList = intent.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
            MediaLoadCallback loadCallback = new MediaLoadCallback(this, fileIdCallback, filePathCallback, fileSizeCallback, filterVisible, fileSizeLimit);
            loadTask = new MediaLoadTask(function, checkedList, loadCallback, this);
            loadTask.execute();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        finish();
    }

    @Override
    public void onLoadFinished(ArrayList<AlbumFolder> albumFolders, ArrayList<AudioFile> checkedList) {
        // Clearing the task means onBackPressed will not try to cancel a load that has already
        // finished.
        loadTask = null;
        // Done is shown only for multiple choice, because a single-choice click finishes right
        // away.
        switch (choiceMode) {
            case 1: {
                presenter.setDoneVisible(true);
                break;
            }
            case 2: {
                presenter.setDoneVisible(false);
                break;
            }
            default:
                throw new AssertionError("This should not be the case.");
        }

        presenter.setLoadingVisible(false);
        // Assigned before the empty check so that addAudioFile has lists to use when NullActivity
        // returns a file.
        this.albumFolders = albumFolders;
        this.checkedList = checkedList;
        // An empty first folder opens NullActivity with the same extras under request code 1. Its
        // result is handled in onActivityResult.
        if (albumFolders.get(0).getAudioFiles().isEmpty()) {
            Intent intent = new Intent(AudioActivity.this, NullActivity.class);
            intent.putExtras(getIntent());
            startActivityForResult(intent, 1);
        } else {
            this.albumFolders = albumFolders;
            this.checkedList = checkedList;
            presenter.showItems(albumFolders.get(0).getAudioFiles());
            updateSelectionUi();
        }
    }

    /**
     * Shows the count, plus text such as "2/5" for two of five in multiple mode or empty text in
     * single mode. Any other mode sets only the count.
     */
    public final void updateSelectionUi() {
        int selectedCount = checkedList.size();
        presenter.setSelectedCount(selectedCount);
        switch (choiceMode) {
            case 1: {
                presenter.setSelectionText(selectedCount + "/" + limitCount);
                break;
            }
            case 2: {
                presenter.setSelectionText("");
                break;
            }
        }
    }
}
