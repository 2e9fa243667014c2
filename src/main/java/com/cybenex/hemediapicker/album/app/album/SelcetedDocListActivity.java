/*
 * Shows the checked documents one per page, keeps each page's caption text, edited caption and
 * mentioned users on its own DocFile, and on Done hands the whole list to resultCallback. Back, a
 * denied permission or deleting the last document calls cancelCallback instead. onCreate reads the
 * intent extras, sets up pageView and asks for permissions with request code 210; a grant leads to
 * initPages(0), and from then on selectItem drives the title and the caption box. Both static
 * callbacks are cleared in finish, so a later launch of this screen never fires the callbacks of
 * an earlier one.
 */
package com.cybenex.hemediapicker.album.app.album;

import android.os.Bundle;
import android.text.TextUtils;

import app.album.gallery.CaptionView;
import app.album.gallery.DocGalleryAdapter;
import app.resources2.LayoutIds;
import app.utils.DensityUtils;
import sdk.core.media.album.ResultCallback;
import sdk.core.media.album.base.PermissionActivity;
import sdk.core.picker.album.preview.SelectionView;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * Review of the picked documents before they are returned: one page per document with its
 * caption and mentions, delete, then Done. It shares the media preview's layout and page view;
 * documents have no crop, trim or thumbnail strip. The static callbacks are set by DocActivity and
 * dropped when the screen closes.
 */
public class SelcetedDocListActivity extends PermissionActivity implements SelectionView {

    /**
     * Receives the final checked list from complete; since finish sets it back to null, it has to
     * be assigned again before every launch.
     */
    public static ResultCallback<ArrayList<DocFile>> resultCallback;
    public static ResultCallback<String> cancelCallback;

    public CaptionView<DocFile> pageView;
    public ArrayList<DocFile> checkedList = new ArrayList<>();
    public Widget widget;
    /**
     * Only the value 1 shows the "n / total" title; any other value leaves the title empty.
     */
    public int choiceMode;
    public boolean allowCaption;
    /**
     * Index of the page on screen; delete, complete and refreshTitle all act on it.
     */
    public int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with DensityUtils.resetDensity at the end of selectItem.
        DensityUtils.adjustDensity(this);
        setContentView(LayoutIds.album_activity_selceted_list);
        Bundle bundle = getIntent().getExtras();
        widget = bundle.getParcelable("KEY_INPUT_WIDGET");
        choiceMode = bundle.getInt("KEY_INPUT_CHOICE_MODE");
        allowCaption = bundle.getBoolean("KEY_INPUT_ALLOW_CAPTION");
        GroupDetails groupDetails = bundle.getParcelable("extra_group_info");
        pageView = new CaptionView<>(this, widget, this);
        pageView.setupUi(allowCaption, false);
        pageView.setTitleColor(widget.getTitleColor());
        pageView.setStatusBarColor(widget.getStatusBarColor());
        pageView.setLoadingVisible(true);
        pageView.setGroupDetails(groupDetails);
        // Pages are built only after the permission result: a grant goes to initPages(0), a denial
        // cancels the screen.
        requestPermissions(this, requiredPermissions, 210);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        initPages(0);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        cancelAndExit();
    }

    @Override
    public void initPages(int index) {
        // Replaces checkedList with the intent's list; until this runs, checkedList is the empty
        // list it was created with.
        checkedList = getIntent().getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
        pageView.showGallery(2, new DocGalleryAdapter(this, checkedList), new ArrayList<AlbumFile>());
        pageView.setLoadingVisible(false);
        selectItem(index);
    }

    @Override
    public void selectPage(int index) {
        pageView.setCurrentItem(index);
    }

    @Override
    public void selectItem(int index) {
        // Set before refreshTitle, so the title counts from it: index 0 of 3 documents shows "1 /
        // 3" when choiceMode is 1.
        currentIndex = index;
        pageView.setCurrentItem(index);
        pageView.setMediaType(3);
        pageView.setDurationVisible(false);
        pageView.setLayerVisible(false);
        refreshTitle();
        refreshItem(index);
        DensityUtils.resetDensity(this);
    }

    @Override
    public void loadPreviewItem(int index) {
        // An index past the end of the list saves nothing.
        if (index < checkedList.size()) pageView.saveDocCaption(index, checkedList.get(index));
    }

    @Override
    public void refreshItem(int index) {
        DocFile file = checkedList.get(index);
        // A non-empty caption decides what goes in the box: the getParentFolder text with its
        // mentions, with the cursor at the end. Otherwise the box is cleared, so the previous
        // page's text does not stay.
        if (!TextUtils.isEmpty(file.getCaption())) {
            pageView.commentEditText.setTextWithMentions(file.getParentFolder(), file.getMentionedUsers());
            pageView.commentEditText.setSelection(pageView.commentEditText.length());
        } else {
            pageView.commentEditText.setText("");
        }
    }

    @Override
    public void refreshTitle() {
        pageView.setTitle(choiceMode == 1 ? (currentIndex + 1) + " / " + checkedList.size() : "");
    }

    @Override
    public void setCaption(int position, String caption) {
        // Stores the text in parentFolder, the field refreshItem reads back into the box;
        // setEditedCaption stores caption, which decides whether that text is shown at all.
        checkedList.get(position).setParentFolder(caption);
    }

    @Override
    public void setEditedCaption(int position, String caption) {
        checkedList.get(position).setCaption(caption);
    }

    @Override
    public void setMentionedUsers(int position, ArrayList<MentionedUser> users) {
        // Clears first and then adds, so repeated calls replace the users instead of piling up
        // duplicates; the DocFile's own list is changed in place.
        checkedList.get(position).getMentionedUsers().clear();
        checkedList.get(position).getMentionedUsers().addAll(users);
    }

    /** Documents are not cropped; the crop item stays hidden for them. */
    @Override
    public void startCrop() {
    }

    /** Documents are not trimmed. */
    @Override
    public void trimVideo() {
    }

    @Override
    public void delete() {
        // Example: with 3 documents and currentIndex 2, the list shrinks to 2 and the index below
        // is clamped to 1. Removing the only document cancels the screen.
        checkedList.remove(currentIndex);
        if (checkedList.isEmpty()) {
            cancelAndExit();
            return;
        }
        if (currentIndex >= checkedList.size()) currentIndex = checkedList.size() - 1;
        // The gallery gets a new adapter, so the removed page disappears and the remaining pages
        // move up.
        pageView.showGallery(2, new DocGalleryAdapter(this, checkedList), new ArrayList<AlbumFile>());
        selectItem(currentIndex);
    }

    @Override
    public void complete() {
        // Stores the shown page's caption in its DocFile before the list is handed over.
        loadPreviewItem(currentIndex);
        if (resultCallback != null) resultCallback.onResult(checkedList);
        finish();
    }

    @Override
    public void onDismissed(int position) {
        // A dismissal finishes without calling either callback.
        finish();
    }

    public final void cancelAndExit() {
        // The cancel callback runs before finish, because finish clears it.
        if (cancelCallback != null) cancelCallback.onResult("User canceled.");
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelAndExit();
    }

    @Override
    public void finish() {
        // Clearing here covers every exit path: complete, cancel, back and dismissal.
        resultCallback = null;
        cancelCallback = null;
        super.finish();
    }
}
