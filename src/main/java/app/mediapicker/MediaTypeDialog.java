/*
 * Bottom sheet that lets the user pick one of the media types passed to its constructor. The
 * constructor builds one MediaTypeItem per array entry, each with a title, an icon and a type
 * string equal to the enum constant's name. It shows them through MediaTypeAdapter in a
 * four-column grid. A tap goes to TypeSelectionListener, which turns the string back into a
 * MediaType, passes it to the supplied OnMediaTypeChosenListener and dismisses the sheet. onCreate
 * then limits the window width to the shorter side of the screen.
 */
package app.mediapicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.mediapicker.MediaPickerLauncher.MediaType;

import java.util.ArrayList;

public class MediaTypeDialog extends BottomSheetDialog {

    public MediaTypeDialog(Activity context, MediaType[] type, OnMediaTypeChosenListener iMediaTypeChoice) {
        super(context, StyleIds.Album_Dialog_Folder);
        // Must come before the lookup below, which searches inside this content view.
        setContentView(LayoutIds.fragment_bottom_sheet_dialog);

        // The layout must contain ViewIds.recyclerview, or the next line throws on a null view.
        RecyclerView recyclerView = getDelegate().findViewById(ViewIds.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        ArrayList<MediaTypeItem> list = new ArrayList<>();

        // Keeps the array's order, and repeated constants become separate items. A null entry
        // throws at the switch, and any constant without a case below adds nothing.
        for (int i = 0; i < type.length; i++) {

            switch (type[i]) {

                case IMAGE:
                    MediaTypeItem item = new MediaTypeItem();
                    item.setTitle(getContext().getString(StringResources.images_title));
                    // Each type string must match a case label in TypeSelectionListener exactly;
                    // otherwise a tap on this item only dismisses the dialog.
                    item.setType("IMAGE");
                    item.setIcon(DrawableIds.ic_gallery);
                    list.add(item);
                    break;

                case VIDEO:

                    item = new MediaTypeItem();
                    item.setTitle(getContext().getString(StringResources.video_title));
                    item.setType("VIDEO");
                    item.setIcon(DrawableIds.ic_video_icon);
                    list.add(item);
                    break;

                case IMAGE_VIDEO:

                    item = new MediaTypeItem();
                    item.setTitle("Gallery");
                    item.setType("IMAGE_VIDEO");
                    item.setIcon(DrawableIds.ic_gallery);
                    list.add(item);
                    break;

                case GIF:

                    item = new MediaTypeItem();
                    item.setTitle("GIF");
                    item.setType("GIF");
                    item.setIcon(DrawableIds.ic_gif_icon);
                    list.add(item);
                    break;

                case RECORDER:

                    item = new MediaTypeItem();
                    item.setTitle("Recorder");
                    item.setType("RECORDER");
                    item.setIcon(DrawableIds.ic_record_icon);
                    list.add(item);
                    break;

                case PICK_AUDIO:

                    item = new MediaTypeItem();
                    item.setTitle(getContext().getString(StringResources.audio_title));
                    item.setType("PICK_AUDIO");
                    item.setIcon(DrawableIds.ic_aduio);
                    list.add(item);
                    break;

                // Uses the same title and icon as PICK_AUDIO, so the two items look alike and
                // differ only in their type string.
                case PICK_AUDIO_WITH_RECORDER:

                    item = new MediaTypeItem();
                    item.setTitle(getContext().getString(StringResources.audio_title));
                    item.setType("PICK_AUDIO_WITH_RECORDER");
                    item.setIcon(DrawableIds.ic_aduio);
                    list.add(item);
                    break;

                case DOCUMENTS:

                    item = new MediaTypeItem();
                    item.setTitle(getContext().getString(StringResources.document_title));
                    item.setType("DOCUMENTS");
                    item.setIcon(DrawableIds.ic_documents);
                    list.add(item);
                    break;
            }
        }

        // layoutType is never set on this adapter, so every item uses the grid cell layout, which
        // fits the four-column grid.
        MediaTypeAdapter adapter = new MediaTypeAdapter(context, list);
        recyclerView.setAdapter(adapter);
        // The listener gets this dialog so it can dismiss it after reporting the chosen type.
        adapter.setClickListener(new TypeSelectionListener(this, iMediaTypeChoice));
    }

    @java.lang.Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            // getRealMetrics exists only from API 17 on and measures the full display including
            // system bars; older releases use getMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }

            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // The width is the shorter screen side. A 1080x2340 display gives 1080 in both
            // portrait and landscape, so in landscape the sheet is no wider than in portrait. The
            // height fills the parent.
            window.setLayout(Math.min(width, height), ViewGroup.LayoutParams.MATCH_PARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A fully transparent status bar; this call exists only from Lollipop on.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Implemented by MediaTypeChoiceListener, which starts the picker for the chosen type.
     */
    interface OnMediaTypeChosenListener {
        void onMediaTypeChosen(MediaType media);
    }
}
