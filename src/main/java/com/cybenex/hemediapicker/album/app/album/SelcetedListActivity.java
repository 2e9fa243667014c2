/*
 * Shows the files checked in the album screen as a paged preview where the user can caption, crop,
 * trim, delete and then send them. onCreate reads the launch extras and builds a CaptionView, then
 * asks for permissions; once they are granted, initPages loads the checked list and selects the
 * start page. Crop and trim results pass through ConvertTask, and onFileConverted swaps the
 * converted file into both checkedList and the static AlbumActivity.checkedFiles at currentIndex.
 * complete checks file sizes, ThumbnailTask builds thumbnails, and onLoadFinish either hands the
 * result to CompressTask or returns it through albumCallback before finishing.
 */
package com.cybenex.hemediapicker.album.app.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import sdk.core.media.album.ResultCallback;
import app.album.task.ConvertTask;
import app.album.task.MediaConverter;
import app.album.task.ThumbnailTask;
import app.album.ui.SelectedCallback;
import app.album.gallery.AlbumGalleryAdapter;
import app.album.gallery.CaptionView;
import sdk.core.picker.album.preview.BaseMediaView;
import sdk.core.picker.album.preview.SelectionView;
import sdk.core.media.album.base.PermissionActivity;
import app.utils.DensityUtils;
import app.utils.StoragePaths;
import sdk.core.picker.album.widget.LoadingDialog;
import sdk.core.media.album.Callback;
import app.media.compress.CompressTask;
import app.engage.album.util.file.FilePathResolver;
import android.app.ProgressDialog;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.TrimmerActivity;
import com.cybenex.hemediapicker.album.api.widget.Widget;
import com.cybenex.hemediapicker.cropper.CropImage;
import com.cybenex.util.Utilities;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

public class SelcetedListActivity extends PermissionActivity implements SelectionView, ConvertTask.ConvertListener, ThumbnailTask.ThumbnailListener {


    public BaseMediaView pageView;
    public ArrayList<AlbumFile> checkedList = new ArrayList<>();
    public Widget widget;
    public int function;
    public int choiceMode;
    public int startPosition;
    public boolean allowEdit;
    public boolean allowCaption;
    public boolean allowCompression;
    public boolean editMode;
    public int limitCount;
    /**
     * The five callbacks are static, so they belong to the class rather than to one screen; finish
     * sets every one of them to null, so each launch needs them set again.
     */
    public static Callback<Long> longCallback;
    public static Callback<String> stringCallback;

    public static Callback<Long> durationCallback;
    public static ResultCallback<ArrayList<AlbumFile>> albumCallback;
    public static ResultCallback<String> cancelCallback;
    public LoadingDialog loadingDialog;
    public ProgressDialog progressDialog;
    /**
     * Index of the page being shown in checkedList; it is static and shared. The same index is
     * used on AlbumActivity.checkedFiles, so the two lists must stay the same length and order.
     */
    public static int currentIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.adjustDensity(this);
        setContentView(LayoutIds.album_activity_selceted_list);
        readIntentExtras();
        // Pages are built only in onPermissionGranted, so nothing is shown until request 210 is
        // granted; readIntentExtras must run first because initPages needs pageView, widget and
        // choiceMode.
        super.requestPermissions(this, PermissionActivity.requiredPermissions, 210);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        initPages(startPosition);
    }

    @Override
    public void selectPage(int index) {
        pageView.setCurrentItem(index);
    }

    @Override
    public void loadPreviewItem(int index) {
        try {
            // The bounds check is against AlbumActivity.checkedFiles, not checkedList; any
            // exception is only logged, and the preview stays as it was.
            if (index < ((AlbumActivity.checkedFiles).size()))
                pageView.saveFileCaption(index, (AlbumActivity.checkedFiles).get(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshItem(int currentIndex) {
        // There is no bounds check here, so currentIndex must be a valid index into
        // AlbumActivity.checkedFiles.
        pageView.loadCaption((AlbumActivity.checkedFiles).get(currentIndex));
    }

    public final void cancelAndExit() {
        if (cancelCallback != null)
            cancelCallback.onResult("User canceled.");
        this.finish();
    }

    public final void startUploadTask() {
        // ThumbnailTask works on checkedList and gets this activity as its listener; the edit-mode
        // flag goes along with the list.
        ThumbnailTask task = new ThumbnailTask(this, checkedList, editMode, this);
        task.execute();
    }

    @Override
    public void startCrop() {
        // Crops the file at currentIndex; the cropper's result comes back in onActivityResult
        // under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        Uri uri = Uri.fromFile(new File(checkedList.get(currentIndex).getPath()));
        CropImage.ActivityBuilder builder = CropImage.activity(uri);
        builder.setToolbarColor(widget.getToolBarColor());
        builder.setStatusBarColor(widget.getStatusBarColor());
        builder.setTextColor(widget.getTitleColor());
        builder.setBorderThickness(0f);
        builder.start(this);
    }

    public void dismissLoading() {
        // The isDestroyed check keeps the dialog from being dismissed after the activity's window
        // is gone.
        if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed())
            loadingDialog.dismiss();
    }

    public final void readIntentExtras() {
        // getExtras is used without a null check, so the launching intent must carry these extras;
        // a missing int reads as 0 and a missing boolean as false.
        Bundle bundle = getIntent().getExtras();
        widget = bundle.getParcelable("KEY_INPUT_WIDGET");
        function = bundle.getInt("KEY_INPUT_FUNCTION");
        choiceMode = bundle.getInt("KEY_INPUT_CHOICE_MODE");
        startPosition = bundle.getInt("KEY_INPUT_CURRENT_POSITION");
        allowCaption = bundle.getBoolean("KEY_INPUT_ALLOW_CAPTION");
        allowEdit = bundle.getBoolean("KEY_INPUT_ALLOW_EDIT");
        allowCompression = bundle.getBoolean("KEY_INPUT_ALLOW_COMPRESSION");
        editMode = bundle.getBoolean("KEY_INPUT_EDIT_MODE");
        limitCount = bundle.getInt("KEY_INPUT_LIMIT_COUNT");
        GroupDetails groupDetails = bundle.getParcelable("extra_group_info");
        // pageView is created here, before permission is granted, and shows its loading state
        // until initPages hides it.
        pageView = new CaptionView(this, widget, this);
        pageView.setupUi(allowCaption, allowEdit);
        pageView.setTitleColor(widget.getTitleColor());
        pageView.setStatusBarColor(widget.getTitleColor());
        pageView.setLoadingVisible(true);
        pageView.setGroupDetails(groupDetails);
    }

    public final void updateTitle() {
        // Mode 1 shows a one-based counter, e.g. currentIndex 2 with 5 files gives "3 / 5"; mode 2
        // clears the title; any other mode leaves the title unchanged.
        switch (choiceMode) {
            case 1: {
                pageView.setTitle((currentIndex + 1) + " / " + checkedList.size());
                break;
            }
            case 2: {
                pageView.setTitle("");
                break;
            }
        }
    }

    @Override
    public void onLoadStart() {
        showLoadingDialog();
        // showLoadingDialog has just made sure loadingDialog is not null, so setMessage is safe to
        // call here.
        loadingDialog.setMessage(StringResources.album_thumbnail);
    }


    public final void showLoadingDialog() {
        // The dialog is built once, styled by the widget, and reused by later loading and
        // converting steps.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setWidget(widget);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void onDismissed(int position) {
        finish();
    }

    @Override
    public void initPages(int currentIndex) {
        checkedList = getIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        pageView.showGallery(choiceMode, new AlbumGalleryAdapter(this, checkedList), checkedList);
        pageView.setLoadingVisible(false);
        // The currentIndex argument is ignored; the start page always comes from startPosition,
        // read in readIntentExtras.
        this.currentIndex = startPosition;
        selectItem(this.currentIndex);
        updateTitle();
    }

    @Override
    public void setCaption(int position, String caption) {
        // The caption is stored in the file's parent-folder field, while setEditedCaption writes
        // the caption field; non-empty captions are also logged.
        checkedList.get(position).setParentFolder(caption);
        if (!TextUtils.isEmpty(caption))
            Utilities.e("RawCaption", caption);
    }

    @Override
    public void setEditedCaption(int position, String caption) {
        checkedList.get(position).setCaption(caption);
    }

    @Override
    public void onConvertStart() {
        showLoadingDialog();
        loadingDialog.setMessage(StringResources.album_converting);
    }

    @Override
    public void complete() {
        // every oversized file gets its own message; upload only starts when none is too large
        boolean validSizeFound = true;
        for (AlbumFile albumFile :
                checkedList) {
            // Orientation 1 files are checked against 20 MB and orientation 2 files against 500
            // MB; any other orientation passes with no check.
            if (albumFile.getOrientation() == 1) {
                if (StoragePaths.isFileUnder20Mb(SelcetedListActivity.this, albumFile.getPath())) {

                } else {
                    // The limit fills both placeholders of the message, here 20 and 20.
                    Toast.makeText(this, MessageFormat.format(getString(StringResources.upload_media_size_limit_msg), 20, 20), Toast.LENGTH_SHORT).show();
                    validSizeFound = false;

                }

            } else if (albumFile.getOrientation() == 2) {

                if (StoragePaths.isFileUnder500Mb(albumFile.getPath())) {

                } else {
                    Toast.makeText(this, MessageFormat.format(getString(StringResources.upload_video_size_limit_msg), 500, 500), Toast.LENGTH_SHORT).show();
                    validSizeFound = false;
                }

            }

        }

        if (validSizeFound) {
            startUploadTask();
        }

    }


    @Override
    public void onLoadFinish(ArrayList<AlbumFile> result) {
        dismissLoading();
        if (allowCompression) {
            // With compression on, CompressTask gets the thumbnailed list and a SelectedCallback
            // tied to this activity, and this method does not deliver the result itself.
            CompressTask task = new CompressTask(this, result, editMode, new SelectedCallback(SelcetedListActivity.this));
            task.execute();

        } else {
            // Without compression, the result is written back to AlbumActivity.checkedFiles and
            // passed to albumCallback before the screen finishes.
            AlbumActivity.checkedFiles = result;
            if (albumCallback != null)
                albumCallback.onResult(result);
            finish();
        }
    }

    @Override
    public void delete() {
        // The removed item's position field is read first so that later positions can shift down,
        // e.g. removing position 3 from 1 to 5 leaves 1, 2, 3, 4.
        int currentPosition = checkedList.get(currentIndex).getPosition();
        // Both checkedList and AlbumActivity.checkedFiles lose the item, so indexes into the two
        // lists stay aligned.
        checkedList.remove(currentIndex);
        AlbumActivity.checkedFiles.remove(currentIndex);
        for (int i = 0; i < checkedList.size(); i++) {
            if (checkedList.get(i).getPosition() > currentPosition) {
                checkedList.get(i).setPosition(checkedList.get(i).getPosition() - 1);
            }
        }
        // step back when the removed item was the last one
        if (currentIndex > 0 && currentIndex >= checkedList.size()) {
            currentIndex--;
        }
        // An emptied list is sent to albumCallback, and onBackPressed then runs cancelAndExit, so
        // cancelCallback fires as well.
        if (checkedList.size() == 0) {

            if (albumCallback != null)
                albumCallback.onResult(checkedList);
            onBackPressed();
        } else {
            // The gallery is rebuilt with a new adapter over the shorter list before the adjusted
            // index is selected.
            pageView.showGallery(choiceMode, new AlbumGalleryAdapter(this, checkedList), checkedList);
            selectItem(currentIndex);
            updateTitle();
        }
    }

    @Override
    public void refreshTitle() {
        updateTitle();
    }

    @Override
    public void finish() {
        longCallback = null;
        stringCallback = null;
        durationCallback = null;
        albumCallback = null;
        cancelCallback = null;
        super.finish();
    }

    /**
     * The path becomes the message on progressDialog, and ConvertTask runs on it for the file at
     * currentIndex, with this activity as its listener; onFileConverted later applies the result.
     */
    public final void applyProcessedPath(String processedFilePath) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(processedFilePath);
        MediaConverter mediaConverter = new MediaConverter(checkedList.get(currentIndex));
        ConvertTask convertTask = new ConvertTask(mediaConverter, this);
        convertTask.execute(processedFilePath);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {

                // The cropper's request code brings the crop result, 34 the trimmer result started
                // in startTrimmer, 10 just closes. A null data does nothing, and exceptions are
                // only logged.
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    if (data != null) {
                        CropImage.ActivityResult result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                        // The edited flag is set on the entry in AlbumActivity.checkedFiles before
                        // conversion replaces that entry.
                        AlbumActivity.checkedFiles.get(currentIndex).setEdited(true);
                        applyProcessedPath(result.getUri().getPath());
                    }
                    break;
                case 34:
                    if (data != null) {

                        String trimmedVideoPath = data.getStringExtra("EXTRA_VIDEO_PATH");
                        AlbumActivity.checkedFiles.get(currentIndex).setEdited(true);
                        applyProcessedPath(trimmedVideoPath);
                    }
                    break;
                case 10:
                    finish();
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        cancelAndExit();
    }

    @Override
    public void trimVideo() {
        // Only files with a duration above 1000 can be trimmed; shorter ones do nothing, and a
        // non-mp4 extension shows the can't-trim message.
        if (checkedList.get(currentIndex).getDuration() > 1000) {
            if (checkedList.get(currentIndex).getExtension() != null && checkedList.get(currentIndex).getExtension().equalsIgnoreCase("mp4")) {
                // The file is built from getPath, as startCrop does.
                startTrimmer(Uri.fromFile(new File(checkedList.get(currentIndex).getPath())));
            } else {
                Toast.makeText(SelcetedListActivity.this, getResources().getString(StringResources.cant_trim), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void selectItem(int index) {
        // The item is marked selected in both lists, so index must be valid in each.
        AlbumActivity.checkedFiles.get(index).setSelected(true);
        checkedList.get(index).setSelected(true);
        currentIndex = index;
        updateTitle();
        pageView.setCurrentItem(index);
        pageView.setLayerVisible(checkedList.get(index).isEdited());
        // Orientation 2 is shown as media type 2, with its duration visible only when it is
        // positive; 3 maps to type 3, and anything else to type 1; types 1 and 3 hide the
        // duration.
        if (checkedList.get(index).getOrientation() == 2) {
            pageView.setMediaType(2);
            pageView.showDuration(checkedList.get(index));
            if (checkedList.get(index).getDuration() > 0) {
                pageView.setDurationVisible(true);
            } else {
                pageView.setDurationVisible(false);
            }
        } else if (checkedList.get(index).getOrientation() == 3) {
            pageView.setMediaType(3);
            pageView.setDurationVisible(false);
        } else {
            pageView.setMediaType(1);
            pageView.setDurationVisible(false);
        }

        // Any path that contains "http" turns crop off.
        if (checkedList.get(index).getPath() != null && checkedList.get(index).getPath().contains("http")) {
            pageView.setCropDisabled(true);
        } else {
            pageView.setCropDisabled(false);
        }
        refreshItem(currentIndex);
        DensityUtils.resetDensity(this);
    }

    @Override
    public void onFileConverted(AlbumFile albumFile) {
        // The converted file replaces the entry at currentIndex in both lists, and the gallery is
        // rebuilt so the page shows the new file.
        checkedList.set(currentIndex, albumFile);
        AlbumActivity.checkedFiles.set(currentIndex, albumFile);
        pageView.showGallery(choiceMode, new AlbumGalleryAdapter(this, checkedList), checkedList);
        selectItem(currentIndex);
        pageView.setCurrentItem(currentIndex);
        dismissLoading();
    }

    public final void startTrimmer(Uri inputUri) {
        Intent intent = new Intent(this, TrimmerActivity.class);
        // The uri is turned back into a file path with "mp4" as the hint; TrimmerActivity returns
        // under request code 34, which onActivityResult handles.
        String path = FilePathResolver.resolvePath(SelcetedListActivity.this, inputUri, "mp4");
        intent.putExtra("EXTRA_VIDEO_PATH", path);
        startActivityForResult(intent, 34);
    }

    @Override
    public void setMentionedUsers(int currentIndex, ArrayList<MentionedUser> users) {
        // The file's own mentioned-user list is cleared and refilled in place, so it is not
        // replaced by the given list.
        checkedList.get(currentIndex).getMentionedUsers().clear();
        checkedList.get(currentIndex).getMentionedUsers().addAll(users);
    }

}
