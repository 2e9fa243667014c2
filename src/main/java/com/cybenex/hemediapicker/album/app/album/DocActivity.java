/*
 * Lets the user pick document files from the first loaded album folder and hands the picks back
 * through static callbacks. onCreate reads the extras, sets up the DocAlbumView presenter and asks
 * for permissions. When they are granted, a MediaLoadTask loads the folders and calls
 * onLoadFinished, which shows the files or opens NullActivity when there are none. Clicks update
 * the static checkedList. If captions are allowed, Done moves the selection and the callbacks on
 * to SelcetedDocListActivity; otherwise the result is delivered here.
 */
package com.cybenex.hemediapicker.album.app.album;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.resources2.LayoutIds;
import app.resources2.PluralsResources;
import app.resources2.StringResources;
import sdk.core.media.album.Callback;
import sdk.core.media.album.ResultCallback;
import sdk.core.media.album.app.DocCallbacks;
import sdk.core.media.album.app.DocView;
import sdk.core.media.album.app.album.DocAlbumView;
import sdk.core.media.album.app.album.task.MediaLoadCallback;
import sdk.core.media.album.app.album.task.MediaLoadTask;
import sdk.core.media.album.base.PermissionActivity;
import app.utils.DensityUtils;
import app.utils.StoragePaths;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.AlbumFolder;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DocActivity extends PermissionActivity implements DocCallbacks, MediaLoadTask.DocListener {

    public Widget widget;
    public int function;
    /**
     * Passed only to MediaLoadCallback.
     */
    public boolean allowGif;
    public boolean filterVisible;
    public int limitCount;
    public int choiceMode;
    /**
     * Not read from the intent. openSelectedList forwards its current value.
     */
    public int columnCount;
    public double fileSizeLimit;
    /**
     * When true, onComplete opens SelcetedDocListActivity instead of delivering the result
     * directly.
     */
    public boolean allowCaption;
    /**
     * Passed only to MediaLoadCallback.
     */
    public boolean allowZip;
    public DocView presenter;
    /**
     * Read from "extra_group_info" and passed on unchanged to SelcetedDocListActivity.
     */
    public GroupDetails groupInfo;

    public static Callback<Long> fileIdCallback;
    public static Callback<String> filePathCallback;
    public static Callback<Long> fileSizeCallback;
    public static ResultCallback<ArrayList<DocFile>> resultCallback;
    public static ResultCallback<String> cancelCallback;

    public List<AlbumFolder> albumFolders;
    /**
     * Static, so it outlives this activity. It is assigned in onLoadFinished only when folder 0
     * has files.
     */
    public static ArrayList<DocFile> checkedList;

    public MediaLoadTask loadTask;

    /**
     * Has to run before finish, which sets cancelCallback to null.
     */
    public final void notifyCanceled() {
        if (cancelCallback != null) cancelCallback.onResult("User canceled.");
        finish();
    }

    @SuppressWarnings("unchecked")
    public final void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        widget = bundle.getParcelable("KEY_INPUT_WIDGET");
        function = bundle.getInt("KEY_INPUT_FUNCTION");
        filterVisible = bundle.getBoolean("KEY_INPUT_FILTER_VISIBILITY");
        limitCount = bundle.getInt("KEY_INPUT_LIMIT_COUNT");
        choiceMode = bundle.getInt("KEY_INPUT_CHOICE_MODE");

        fileSizeLimit = bundle.getDouble("KEY_INPUT_FILE_SIZE");
        allowCaption = bundle.getBoolean("KEY_INPUT_ALLOW_CAPTION");
        allowGif = bundle.getBoolean("KEY_INPUT_ALLOW_GIF");
        allowZip = bundle.getBoolean("KEY_INPUT_ALLOW_ZIP");

        groupInfo = (GroupDetails) bundle.getParcelable("extra_group_info");
    }

    public final void updateSelectionUi() {
        int selectedCount = checkedList.size();
        presenter.setSelectedCount(selectedCount);
        switch (choiceMode) {
            case 1: { // Multiple choice.
                presenter.setSelectionText(selectedCount + "/" + limitCount);
                break;
            }
            case 2: { // Single choice.
                presenter.setSelectionText("");
                break;
            }
        }
    }

    /**
     * Copies the callbacks onto SelcetedDocListActivity's statics before finish clears this
     * class's own, so that screen delivers the result. Function is fixed at 2 and captions are
     * turned on.
     */
    public final void openSelectedList() {
        Intent intent;
        SelcetedDocListActivity.resultCallback = resultCallback;
        SelcetedDocListActivity.cancelCallback = cancelCallback;
        intent = new Intent(DocActivity.this, SelcetedDocListActivity.class);
        intent.putExtra("KEY_INPUT_WIDGET", widget);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", checkedList);
        intent.putExtra("KEY_INPUT_FUNCTION", 2);
        intent.putExtra("KEY_INPUT_CHOICE_MODE", choiceMode);
        intent.putExtra("KEY_INPUT_COLUMN_COUNT", columnCount);
        intent.putExtra("KEY_INPUT_ALLOW_CAPTION", true);
        intent.putExtra("extra_group_info", groupInfo);
        intent.putExtra("KEY_INPUT_FILTER_VISIBILITY", filterVisible);
        startActivity(intent);
        // finish sets only DocActivity's statics to null; the copies handed on above stay in
        // place.
        finish();
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onPermissionGranted(int requestCode) {
        // Checks again because onActivityResult with request code 1 also calls this.
        if (checkPermissions(DocActivity.this, requiredPermissions)) {
            presenter.setLoadingVisible(true);
            Intent intent = getIntent();
            // This local shadows the static list. The preselected list from the intent goes to the
            // task.
            ArrayList<DocFile> checkedList = intent.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
            MediaLoadCallback loadCallback = new MediaLoadCallback(this, fileIdCallback, filePathCallback, fileSizeCallback, filterVisible, fileSizeLimit, allowGif, allowZip);
            loadTask = new MediaLoadTask(function, checkedList, loadCallback, this);
            loadTask.execute();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        finish();
    }

    @Override
    public void onLoadFinished(ArrayList<AlbumFolder> albumFolders, ArrayList<DocFile> checkedList) {
        loadTask = null;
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
        // An empty first folder opens NullActivity under request code 2. onActivityResult treats
        // that code as a cancel.
        if (albumFolders.get(0).getDocFiles().isEmpty()) {
            Intent intent = new Intent(DocActivity.this, NullActivity.class);
            intent.putExtras(getIntent());
            startActivityForResult(intent, 2);
        } else {
            this.albumFolders = albumFolders;
            DocActivity.checkedList = checkedList;
            presenter.showItems(albumFolders.get(0).getDocFiles());
            updateSelectionUi();
        }
    }

    @Override
    public void finish() {
        fileIdCallback = null;
        filePathCallback = null;
        fileSizeCallback = null;
        resultCallback = null;
        cancelCallback = null;
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the permission request from onCreate and restarts loading. Any other code,
        // including 2 from NullActivity, cancels.
        switch (requestCode) {
            case 1: {
                onPermissionGranted(280);
                break;
            }
            default: {
                notifyCanceled();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (loadTask != null) loadTask.cancel(true);
        notifyCanceled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setAppLocale(this);
        setContentView(LayoutIds.album_activity_doc);
        readIntentExtras();

        presenter = new DocAlbumView(this, widget, this);
        presenter.setWidget(widget);
        presenter.setTitle(widget.getTitle());
        presenter.setTitleColor(widget.getTitleColor());
        presenter.setTintColor(widget.getTitleColor());
        // Done and the loading indicator stay hidden until permission is granted and loading
        // starts.
        presenter.setDoneVisible(false);
        presenter.setLoadingVisible(false);
        requestPermissions(this, requiredPermissions, 1);
    }

    @Override
    public void onItemClick(int position) {
        // The size test runs before the mode switch, so a file over 100 MB cannot be checked or
        // unchecked. Its message is formatted with 100 for both arguments.
        String path = albumFolders.get(0).getDocFiles().get(position).getPath();
        if (StoragePaths.isFileWithinLimit100Mb(this, path)) {
            switch (choiceMode) {
                case 1: { // Multiple choice.
                    List<DocFile> cameraList = albumFolders.get(0).getDocFiles();
                    // Tapping a checked item unchecks it. An unchecked item is refused once
                    // checkedList reaches limitCount.
                    if (cameraList.get(position).isChecked()) {
                        cameraList.get(position).setChecked(false);
                        checkedList.remove(cameraList.get(position));
                        updateSelectionUi();
                        presenter.notifyItemChanged(position);
                    } else if (checkedList.size() >= limitCount) {
                        // Check if limit have been reach.
                        int messageId;
                        switch (function) {
                            case 0:
                                messageId = PluralsResources.album_check_image_limit;
                                break;
                            case 1:
                                messageId = PluralsResources.album_check_video_limit;
                                break;
                            default:
                                messageId = PluralsResources.album_check_album_limit;
                        }
                        presenter.showMessage(getResources().getQuantityString(messageId, limitCount, limitCount));
                    } else {
                        cameraList.get(position).setChecked(true);
                        checkedList.add(cameraList.get(position));
                        updateSelectionUi();
                        presenter.notifyItemChanged(position);
                    }
                    break;
                }
                case 2: { // Single choice.
                    final DocFile file = albumFolders.get(0).getDocFiles().get(position);
                    // Appends the file without clearing the list, so any preselected entries
                    // loaded from the intent are delivered along with it.
                    checkedList.add(file);
                    updateSelectionUi();
                    // Has to run before finish, which sets resultCallback to null.
                    if (resultCallback != null) resultCallback.onResult(checkedList);
                    finish();
                    break;
                }
                default: { // Impossible to go here.
                    throw new AssertionError("This should not be the case.");
                }
            }
        } else {
            String mainString = getString(StringResources.attachment_size);
            String message = MessageFormat.format(mainString, 100, 100);
            Toast.makeText(DocActivity.this, message, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onComplete() {
        // Done with nothing selected shows a long toast and keeps the screen open.
        if (checkedList.isEmpty()) {
            Toast.makeText(this, getResources().getString(StringResources.album_check_album_little), Toast.LENGTH_LONG).show();

        } else {
            if (allowCaption) {
                openSelectedList();
            } else {
                if (resultCallback != null) resultCallback.onResult(checkedList);
                finish();
            }
        }
    }
}
