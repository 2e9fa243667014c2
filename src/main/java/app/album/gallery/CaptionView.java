/*
 * Drives the preview screen where a user pages through picked files and writes a caption with
 * mentions for each one. The constructor finds its views in the host activity and configures the
 * caption editor. setupUi then styles the bars, attaches the pager listener, the caption text
 * watcher and the thumbnail strip. Captions go from the editor to the presenter through saveEdits,
 * saveFileCaption and saveDocCaption, and come back through loadCaption. The options menu is
 * rebuilt whenever the media type, the crop state or the gallery changes, and suggest fetches
 * mention suggestions after a short delay.
 */
package app.album.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.ClickThrottle;
import app.socialfeed.mention.TokenSuggester;
import app.core.picker.album.view.adapter.ThumbnailAdapter;
import sdk.core.picker.album.preview.BaseMediaView;
import sdk.core.picker.album.preview.SelectionView;
import app.utils.DrawableUtils;
import app.utils.StatusBarUtils;
import app.utils.StoragePaths;
import app.sdk.socialfeed.people.PeopleAdapter;
import app.sdk.socialfeed.people.store.PeopleStore;
import feed.adapter.SuggestionsListBuilder;

import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.hemediapicker.album.AlbumFile;
import com.cybenex.hemediapicker.album.DocFile;
import com.cybenex.hemediapicker.album.api.widget.Widget;
import com.cybenex.hemediapicker.album.widget.ColorProgressBar;
import com.cybenex.hemediapicker.album.widget.HeightWrappingViewPager;
import com.cybenex.socialfeed.customview.views.RichEditText;
import com.cybenex.socialfeed.customview.views.RichEditorChatView;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.socialfeed.tokenization.QueryToken;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CaptionView<Data> extends BaseMediaView<Data> implements View.OnClickListener, TokenSuggester, RichEditorChatView.MentionListener {

    public TextView durationText;
    public HeightWrappingViewPager viewPager;
    public FrameLayout layerLayout;
    public LinearLayout bottomLayout;
    public AppCompatCheckBox checkBox;
    public ColorProgressBar progressBar;
    public Widget widget;
    public Activity hostActivity;
    public ThumbnailAdapter mAdapter;
    public RichEditorChatView editor;
    /**
     * Holds the same list reference last passed to showGallery.
     */
    public ArrayList<AlbumFile> selectedFiles;
    public TextView tvLength;
    /**
     * Default colors of the length counter, captured in the constructor so refreshText can restore
     * them after it has shown the over-limit red.
     */
    public ColorStateList textColors;
    /**
     * Assigned only by onCreateOptionsMenu, so it stays null until the menu has been created at
     * least once.
     */
    public MenuItem cropItem;
    public MenuItem deleteItem;
    public MenuItem doneItem;
    /**
     * Value 2 switches the crop icon to the video variant and 3 hides crop entirely; each change
     * rebuilds the menu.
     */
    public int mediaType;
    public Toolbar toolbar;
    /**
     * Crop visibility requested through setupUi; it only takes effect when mediaType is not 3 and
     * crop is not disabled.
     */
    public boolean showCrop;
    public LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public GroupDetails groupDetails;
    public RichEditText commentEditText;
    public PeopleAdapter mentionDatabase;
    public PeopleStore listener;
    public List<Person> mentionedPeople;
    public boolean cropDisabled;
    public LinearLayout loadingLayout;

    public CaptionView(Activity activity, Widget widget, SelectionView galleryListener) {
        super(activity, widget, galleryListener);

        this.widget = widget;
        this.hostActivity = activity;

        // Every view comes from the activity's own layout, so the activity must already have its
        // content view. A missing id leaves the field null, and later calls on it throw.
        toolbar = activity.findViewById(ViewIds.toolbar);
        viewPager = activity.findViewById(ViewIds.view_pager);
        bottomLayout = activity.findViewById(ViewIds.layout_bottom);
        durationText = activity.findViewById(ViewIds.tv_duration);
        editor = activity.findViewById(ViewIds.editor);
        commentEditText = activity.findViewById(ViewIds.etComment);
        tvLength = activity.findViewById(ViewIds.tvLength);
        layerLayout = activity.findViewById(ViewIds.layout_layer);
        loadingLayout = activity.findViewById(ViewIds.layout_loading);
        progressBar = activity.findViewById(ViewIds.progress_bar);

        this.textColors = tvLength.getTextColors();

        // Registering a click listener makes the layer clickable, so while it is visible it takes
        // taps instead of passing them to the views beneath.
        layerLayout.setOnClickListener(this);

        recyclerView = activity.findViewById(ViewIds.recycler_view);

        // Weight 8 within its parent row, with a 3 dp margin on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 8.0f);
        layoutParams.setMargins(Utilities.dpToPx(3, activity.getResources()), Utilities.dpToPx(3, activity.getResources()), Utilities.dpToPx(3, activity.getResources()), Utilities.dpToPx(3, activity.getResources()));
        editor.setLayoutParams(layoutParams);
        editor.setPadding(Utilities.dpToPx(10, activity.getResources()));
        editor.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        editor.setTextColor(activity.getResources().getColor(ColorResources.white));
        editor.setTextHintColor(activity.getResources().getColor(ColorResources.albumSemiWhite));
        // Single line, at most 250 characters, scrolling sideways; the limit matches the 250
        // threshold that refreshText reports against.
        editor.setLines(1);
        editor.setMaxLength(250);
        editor.setHorizontalScroll(true);
        editor.setImeOption(EditorInfo.IME_ACTION_DONE);
        editor.setHint(activity.getResources().getString(StringResources.add_caption));
        // The editor calls suggest for mention queries and calls this view back as its
        // MentionListener.
        editor.setQueryTokenReceiver(this);
        editor.setMentionUserListener(this);
        editor.setSuggestionsListBuilder(new SuggestionsListBuilder());
        // The editor itself also serves as the PeopleStore that helpers read through getListener.
        this.listener = editor;

        mentionedPeople = new ArrayList<>();

        if (mentionDatabase != null)
            editor.setPeopleDatabase(mentionDatabase, "people-database");
    }

    // Accessors used by the page, text, menu and suggestion callbacks of this view.
    public static int getMediaType(CaptionView view) {
        return view.mediaType;
    }

    public static Activity getHostActivity(CaptionView view) {
        return view.hostActivity;
    }

    public static HeightWrappingViewPager getViewPager(CaptionView view) {
        return view.viewPager;
    }

    public static GroupDetails getGroupDetails(CaptionView view) {
        return view.groupDetails;
    }

    public static List getMentionedPeople(CaptionView view) {
        return view.mentionedPeople;
    }

    public static Context getViewContext(CaptionView view) {
        return view.getContext();
    }

    public static PeopleAdapter getMentionDatabase(CaptionView view) {
        return view.mentionDatabase;
    }

    public static PeopleStore getListener(CaptionView view) {
        return view.listener;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDurationVisible(boolean visible) {
        durationText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLayerVisible(boolean visible) {
        layerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGroupDetails(GroupDetails groupDetails) {
        this.groupDetails = groupDetails;
        // Only logs the participant count, and only when the list exists and is non-empty. The
        // details are kept for helpers through getGroupDetails.
        if (this.groupDetails != null && this.groupDetails.getParticipants() != null && !this.groupDetails.getParticipants().isEmpty()) {
            Utilities.e("Number of participant for caption", String.valueOf(this.groupDetails.getParticipants().size()));
        }
    }

    @Override
    public void setCropDisabled(boolean cropDisabled) {
        this.cropDisabled = cropDisabled;
        // Rebuilding the menu reapplies the crop visibility rule in onCreateOptionsMenu.
        invalidateOptionsMenu();
    }

    @Override
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        invalidateOptionsMenu();
    }

    /**
     * Shows how many of the 250 allowed characters remain, or how many are over the limit. For 240
     * characters it shows 10, then the plural characters string, then the remaining string, in the
     * default colors. For 251 characters it shows 1, then the extra string, then the singular
     * character string, in red. Empty text hides the counter, and any exception, such as one from
     * null text, is printed rather than thrown.
     */
    public final void refreshText(String text) {

        try {
            int size = text.length();

            if (size >= 1) {
                tvLength.setVisibility(View.VISIBLE);
            } else {
                tvLength.setVisibility(View.GONE);
            }

            if (size <= 250) {
                int remainingLength = 250 - size;
                // The singular string is used only for a count of exactly 1 or 0, so 250
                // characters gives 0 with the singular form.
                String string = String.valueOf(remainingLength) + String.valueOf((remainingLength != 1 && remainingLength != 0) ? getString(StringResources.characters) : getString(StringResources.character)) + getString(StringResources.remaining);
                tvLength.setText(string);
                // Restores the captured default colors in case an earlier call turned the counter
                // red.
                tvLength.setTextColor(textColors);
            } else if (size > 250) {
                int extra = size - 250;
                String string = String.valueOf(extra) + this.getString(StringResources.extra) + String.valueOf((extra != 1 && extra != 0) ? getString(StringResources.characters) : getString(StringResources.character));
                tvLength.setText(string);
                tvLength.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupUi(boolean showCaption, boolean showCrop) {
        // Each call adds one more page listener and text watcher and creates a new thumbnail
        // adapter, so repeated calls stack listeners.
        this.showCrop = showCrop;
        StatusBarUtils.setNavigationBarColor(hostActivity, widget.getNavigationBarColor());

        int color = widget.getStatusBarColor();
        // In the light style the icons are tinted dark. cropItem must already be set by
        // onCreateOptionsMenu, or this throws.
        if (widget.getUiStyle() == Widget.STYLE_LIGHT) {
            if (StatusBarUtils.setLightStatusBar(hostActivity, true)) {
                StatusBarUtils.setStatusBarColor(hostActivity, color);
            } else {
                StatusBarUtils.setStatusBarColor(hostActivity, getColor(ColorResources.albumColorPrimaryBlack));
            }

            Drawable upArrow = getDrawable(DrawableIds.ic_nav_back);
            StoragePaths.tintDrawable(upArrow, getColor(ColorResources.albumIconDark));
            setHomeAsUpIndicator(upArrow);

            Drawable drawable = cropItem.getIcon();
            StoragePaths.tintDrawable(drawable, getColor(ColorResources.albumIconDark));
            cropItem.setIcon(drawable);
        } else {
            StatusBarUtils.setStatusBarColor(hostActivity, color);
            setHomeAsUpIndicator(DrawableIds.ic_nav_back);
        }
        toolbar.setBackgroundColor(widget.getToolBarColor());

        if (showCaption) {
            commentEditText.setVisibility(View.VISIBLE);
            // ScrollingMovementMethod lets a long caption scroll inside the field.
            commentEditText.setMovementMethod(new ScrollingMovementMethod());
            this.tvLength.setVisibility(View.VISIBLE);
        } else {
            commentEditText.setVisibility(View.GONE);
            this.tvLength.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        commentEditText.addTextChangedListener(new SearchTextWatcher(this));


        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With no item animator, the full refresh in setCurrentItem redraws the thumbnails without
        // change animations.
        recyclerView.setItemAnimator(null);
        // The thumbnail adapter is created only here, so showGallery and setCurrentItem throw if
        // they are called before setupUi.
        mAdapter = new ThumbnailAdapter(this.getContext(), widget);
        mAdapter.setItemClickHandler(new PreviewItemClickListener(this));
        mAdapter.setItemLongClickHandler(new NoOpItemClickListener(this));
        mAdapter.setItemSelectHandler(new NoOpItemSelectListener(this));
        recyclerView.setAdapter(mAdapter);

        // Rebuilds the menu so the crop item reflects the showCrop value just stored.
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        // The match is by identity, and the crop request goes to the presenter cast to
        // SelectionView.
        if (v == checkBox)
            ((SelectionView) getPresenter()).startCrop();
        else if (v == layerLayout) {
            // Just the empty view, do nothing.
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated rebuilds from stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(MenuResources.album_menu_crop, menu);
        // Each id must exist in the inflated menu resource; findItem returns null otherwise, and
        // the icon calls below throw.
        cropItem = menu.findItem(ViewIds.album_menu_crop);
        deleteItem = menu.findItem(ViewIds.album_menu_delete);
        doneItem = menu.findItem(ViewIds.album_menu_done);

        // With a widget the icons are tinted with its title color; without one the untinted
        // drawables are used.
        if (widget != null) {
            deleteItem.setIcon(DrawableUtils.loadTintedDrawable(hostActivity, DrawableIds.ic_delete_icon, widget.getTitleColor()));
            doneItem.setIcon(DrawableUtils.loadTintedDrawable(hostActivity, DrawableIds.ic_tick_icon, widget.getTitleColor()));
        } else {
            deleteItem.setIcon(DrawableIds.ic_delete_icon);
            doneItem.setIcon(DrawableIds.ic_tick_icon);
        }

        // For example, mediaType 2 gets the video crop icon, and any other value gets the image
        // crop icon.
        if (mediaType == 2) {
            if (widget != null) {
                cropItem.setIcon(DrawableUtils.loadTintedDrawable(hostActivity, DrawableIds.album_ic_crop_video_icon, widget.getTitleColor()));
            } else {
                cropItem.setIcon(DrawableIds.album_ic_crop_video_icon);
            }
        } else {
            if (widget != null) {
                cropItem.setIcon(DrawableUtils.loadTintedDrawable(hostActivity, DrawableIds.album_ic_crop_icon, widget.getTitleColor()));
            } else {
                cropItem.setIcon(DrawableIds.album_ic_crop_icon);
            }
        }

        // mediaType 3 or a disabled crop always hides the item; otherwise the showCrop value
        // stored by setupUi decides.
        if (mediaType == 3 || cropDisabled) {
            cropItem.setVisible(false);
        } else {
            if (showCrop) {
                cropItem.setVisible(true);
            } else {
                cropItem.setVisible(false);
            }
        }

    }

    @Override
    public void onOptionsItemSelected(final MenuItem menuItem) {
        // The actual handling runs in ToolbarMenuListener, which is handed to the ClickThrottle
        // singleton instead of being run here directly.
        ClickThrottle.getInstance().runThrottled(new ToolbarMenuListener(this, menuItem));
    }


    @Override
    public void setCurrentItem(int pageNo) {
        viewPager.setCurrentItem(pageNo);
        mAdapter.setSelected(pageNo);
        mAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(pageNo);
    }

    @Override
    public void saveEdits() {
        // Sends the current page's caption to the presenter in three forms: post text as the
        // edited caption, raw text as the caption, and the mentioned users.
        viewPager.getAdapter().notifyDataSetChanged();
        ((SelectionView) getPresenter()).setEditedCaption(viewPager.getCurrentItem(), commentEditText.getPostText());
        ((SelectionView) getPresenter()).setCaption(viewPager.getCurrentItem(), commentEditText.getRawText());
        ((SelectionView) getPresenter()).setMentionedUsers(viewPager.getCurrentItem(), commentEditText.getMentionedUsers());
    }

    public static void updateLengthText(CaptionView view, String text) {
        view.refreshText(text);
    }

    @Override
    public void loadCaption(AlbumFile file) {
        // saveFileCaption stores the raw editor text in parentFolder, so that field, with its
        // mentions, is what gets restored. The caption only decides emptiness and places the
        // cursor at its length.
        if (!TextUtils.isEmpty(file.getCaption())) {
            commentEditText.setTextWithMentions(file.getParentFolder(), file.getMentionedUsers());
            commentEditText.setSelection(file.getCaption().length());
        } else {
            // Clearing keeps the previous page's caption from carrying over.
            commentEditText.setText("");
        }
    }

    /**
     * Returns its argument so a caller can assign and use it in one expression; the editor is not
     * given the database here.
     */
    public static PeopleAdapter setMentionDatabase(CaptionView view, PeopleAdapter database) {
        view.mentionDatabase = database;
        return database;
    }

    @Override
    public void showGallery(int state, GalleryAdapter<Data> adapter, ArrayList<AlbumFile> pathList) {
        this.selectedFiles = pathList;
        invalidateOptionsMenu();
        viewPager.setAdapter(adapter);
        this.mAdapter.setItems(pathList);
        this.mAdapter.notifyDataSetChanged();
        // The thumbnail strip shows only for state 1; any other state hides it.
        if (state == 1)
            recyclerView.setVisibility(View.VISIBLE);
        else
            recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showDuration(AlbumFile data) {
        // A positive added time takes precedence, and zero or a negative value falls back to the
        // duration. Both values are formatted by formatDuration.
        if (data.getAddedTime() > 0)
            durationText.setText(StoragePaths.formatDuration(data.getAddedTime()));
        else
            durationText.setText(StoragePaths.formatDuration(data.getDuration()));
    }

    @Override
    public void saveFileCaption(int pos, AlbumFile result) {
        result.setCaption(commentEditText.getPostText());
        result.setParentFolder(commentEditText.getRawText());
        result.setMentionedUsers(commentEditText.getMentionedUsers());
        viewPager.getAdapter().notifyDataSetChanged();
        ((SelectionView) getPresenter()).setEditedCaption(pos, commentEditText.getPostText());
        ((SelectionView) getPresenter()).setCaption(pos, commentEditText.getRawText());
        ((SelectionView) getPresenter()).setMentionedUsers(pos, commentEditText.getMentionedUsers());
    }

    /**
     * Reports the editor state for pos to the presenter only; the DocFile argument is left
     * unchanged.
     */
    public void saveDocCaption(int pos, DocFile result) {
        viewPager.getAdapter().notifyDataSetChanged();
        ((SelectionView) getPresenter()).setEditedCaption(pos, commentEditText.getPostText());
        ((SelectionView) getPresenter()).setCaption(pos, commentEditText.getRawText());
        ((SelectionView) getPresenter()).setMentionedUsers(pos, commentEditText.getMentionedUsers());
    }

    @Override
    public List<String> suggest(QueryToken queryToken) {
        List<String> bucketNames = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper());
        bucketNames.add("people-database");
        handler.postDelayed(new ParticipantLoader(this, queryToken), 2);
        return bucketNames;
    }

}
