/*
 * Drives one chat room screen, for a group or a one-to-one room, on top of ChatRoomViewModel and a
 * second GroupViewModel. History, unread counts, typing, last-seen, errors and send status arrive
 * as LiveData and go to small observer and listener classes. Those classes reach back into this
 * activity through its public fields and the static accessors near the end. The compose box pairs
 * a Markwon markdown editor with mention suggestions, a 10000-character limit and a debounced link
 * preview that is sent with the next text. Selecting messages opens a contextual action bar for
 * copy, delete and info.
 */
package com.cybenex.chat.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.StringRes;
import app.ui.DebouncedClickListener;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.HubAppHelper;
import app.resources2.LayoutIds;
import app.resources2.MenuResources;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.api.LoadingIndicatorState;
import app.base.ui.BaseActivity;
import chat.ui.MessageAdapter;
import app.chat.callbacks.ChatCleanupTask;
import app.chat.callbacks.ChatCloseTask;
import app.chat.callbacks.ChatDefaultActionListener;
import app.chat.callbacks.ChatDetailsObserver;
import app.chat.callbacks.ChatErrorObserver;
import app.chat.callbacks.ChatImageTarget;
import app.chat.callbacks.ChatItemClickListener;
import app.chat.callbacks.ChatLayoutChangeListener;
import app.chat.callbacks.ChatLoadErrorObserver;
import app.chat.callbacks.ChatMentionListener;
import app.chat.callbacks.ChatMenuUpdateObserver;
import app.chat.callbacks.ChatPeopleSelectionListener;
import app.chat.callbacks.ChatPermissionErrorObserver;
import app.chat.callbacks.ChatRequestActionListener;
import app.chat.callbacks.ChatScrollButtonListener;
import app.chat.callbacks.ChatScrollListener;
import app.chat.callbacks.ChatSelectionFunction;
import app.chat.callbacks.ChatSelectionListener;
import app.chat.callbacks.ChatSendMessageTask;
import app.chat.callbacks.ChatStringObserver;
import app.chat.callbacks.ChatVisibilityObserver;
import app.chat.callbacks.ClipboardCopyObserver;
import app.chat.callbacks.LoadingStateObserver;
import app.chat.callbacks.MentionQueryRunnable;
import app.chat.callbacks.MessageListObserver;
import app.chat.callbacks.ChatModeObserver;
import app.chat.callbacks.UrlPreviewObserver;
import app.chat.callbacks.MessageTextCollector;
import app.chat.callbacks.UnreadBadgeObserver;
import app.chat.events.MessageHistoryCallback;
import app.chat.filter.MessageFilter;
import app.chat.handlers.ChatManager;
import chat.parcelcreators.ChatRoomStatus;
import app.chat.group.ChatRoomViewModel;
import app.chat.group.ChatRoomViewModelFactory;
import app.chat.group.GroupViewModel;
import app.deeplink.DeepLinkUtils;
import app.error.ErrorEvent;
import feed.adapter.SuggestionsListBuilder;
import app.sdk.socialfeed.people.PeopleAdapter;
import app.sdk.socialfeed.people.store.PeopleStore;
import app.socialfeed.mention.TokenSuggester;
import app.helpers.AppUtils;
import app.helpers.RelativeDateFormatter;
import app.helpers.ImageLoader;
import io.noties.markwon.inlineparser.HtmlInlineProcessor;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParser;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.inlineparser.EntityInlineProcessor;
import io.noties.markwon.linkify.LinkifyPlugin;
import io.noties.markwon.inlineparser.BangInlineProcessor;
import autolink.view.TextLinkUtils;
import app.mediapicker.MediaPickerLauncher;
import survey.profile.RecyclerItemClickListener;
import org.commonmark.parser.InlineParserFactory;
import app.util.AppSettings;
import app.chat.socket.ChatEventListener;
import com.cybenex.markwon_editor.CodeEditHandler;
import io.noties.markwon.Markwon;
import io.noties.markwon.editor.handler.StrongEmphasisEditHandler;
import com.cybenex.markwon_editor.StrikethroughEditHandler;
import io.noties.markwon.editor.handler.EmphasisEditHandler;
import io.noties.markwon.editor.MarkwonEditorTextWatcher;
import io.noties.markwon.editor.MarkwonEditor;
import com.cybenex.markwon_editor.LinkEditHandler;
import com.cybenex.markwon_editor.BlockQuoteEditHandler;
import io.noties.markwon.LinkResolver;
import app.theme.ThemeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.cybenex.base.model.UserData;
import com.cybenex.chat.new_models.GroupDetails;
import com.cybenex.chat.new_models.InternalShare;
import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.common.activities.VideoPlayerActivity;
import com.cybenex.customview.AspectRatioImageView;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.dragtodismiss.DragToDismissActivity;
import com.cybenex.dragtodismiss.MediaData;
import com.cybenex.socialfeed.customview.views.RichEditText;
import com.cybenex.socialfeed.customview.views.RichEditorChatView;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.socialfeed.tokenization.QueryToken;
import com.cybenex.util.Utilities;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides being the screen, the activity is the click listener, live message listener,
 * message-action sink, dialog listener, compose-box text watcher, history callback, mention token
 * source and rich-content receiver. Many of the overridden methods below are those entry points.
 */
public class ChatActivity extends BaseActivity<ChatRoomViewModel> implements View.OnClickListener, ChatEventListener.MessageListener, MessageAdapter.MessageActionListener, AppUtils.DialogActionListener, android.text.TextWatcher, MessageHistoryCallback, TokenSuggester, RichEditText.OnRichContentListener {

    /**
     * Created in initViews and set on rvChat; the selection tracker and the static accessors hand
     * the same instance to the callback classes.
     */
    public MessageAdapter chatAdapter;


    public TextView txtMsgDate, tvUserName, tvLastSeen;
    public RecyclerView rvChat;
    public Toolbar toolbar;
    public RichEditText etComment;
    public RichEditorChatView editor;
    /**
     * Bound to the main looper in initViews and used for the link preview debounce. Other methods
     * create their own short-lived Handler, so only urlPreviewTask posts can be cancelled through
     * this one.
     */
    public Handler handler;
    public RelativeLayout rlPlus, rlSend, rlScrollToBottom, rlPreview, rlUrlPreviewInfo;
    public ImageView ivSend;
    public TextView tvNoParticipant, tvNewMessageCount;
    public TextView tvUrlTitle, tvUrlDescription, tvCannonicalUrl;
    public AspectRatioImageView ivUrlPreviewImage;
    public UserProfileImageView ivUser;
    public ImageView ivUrlPreviewClose, ivBack;
    public LinearLayoutManager layoutManager;
    public int pendingCount = 0;
    /**
     * While false, onMessage bumps the unread counter for every incoming message, whatever room it
     * belongs to.
     */
    public boolean isLastSeenEnabled = true;
    public boolean autoScroll = true;
    public boolean showScrollToBottom = true;
    public ActionMode selectionActionMode;
    public boolean urlPreviewDisabled = false;
    /**
     * True while a preview is attached to the draft; onClick then sends previewUrl along with the
     * text, and hideUrlPreview resets it to false.
     */
    public boolean urlPreviewActive;
    /**
     * Set by hideUrlPreview and cleared only when a PreviewLoadTask runs, so a preview answer that
     * lands after the user closed the card stays hidden until a new URL is fetched.
     */
    public boolean urlPreviewSuppressed;
    public LinearLayout llConnectionIndicator,llUser;
    public TextView mTxtConnectionText;
    public boolean notifyNewMessages = true;
    /**
     * One callback instance serves every contextual action mode this screen starts; callback
     * classes fetch it through getActionModeCallback.
     */
    public ActionModeCallback actionModeCallback = new ActionModeCallback();
    /**
     * initViews points this at the editor, which also acts as the people store.
     */
    public PeopleStore listener;
    /**
     * Registered with the editor as a suggestion source only if it is already non-null when
     * initViews runs; setPeopleAdapter assigns it without registering.
     */
    public PeopleAdapter peopleDatabase;
    public List<Person> persons;
    public GroupViewModel groupViewModel;
    /**
     * For one-to-one rooms initViews builds it with the other user as the sole participant. For
     * groups it stays unset here until bindGroupDetails assigns it. The media picker and
     * rich-content paths pass it on as it is.
     */
    public GroupDetails groupDetails;
    public SelectionTracker<Long> selectionTracker;
    /**
     * Holds the selected messages as MessageHistory objects. It is a HashSet, so copy, delete and
     * info see them in no particular order, not in screen order.
     */
    public Set<MessageHistory> selectedMessages;
    /**
     * lastPreviewUrl is the URL of the last preview fetch and keeps the same link from being
     * requested again; previewUrl is the value sent with the next text message.
     */
    public String lastPreviewUrl = "", previewUrl = "";
    /**
     * The pending debounce runnable; it is replaced on each new URL, so only the last URL typed
     * within one second gets fetched.
     */
    public PreviewLoadTask urlPreviewTask;
    public String lastSearchText="";
    /** What the current selection allows, worked out by ChatSelectionFunction for the action menu. */
    public boolean canCopy, canDelete, canShowInfo;
    /** Set when the list should jump to the newest message once the next page arrives. */
    public boolean scrollPending;

    // Live Events
    // --------------------------------------------------------------------------------------------------------------

    public final void observeChatState() throws Exception {
        // loaded is true while the user may post in the room (a "Not participant" reply sets it
        // false); the blocked layout shows when it is false.
        ChatModeObserver modeObserver = new ChatModeObserver(this);
        // The value is inverted before it reaches ChatModeObserver, so the observer receives true
        // while posting is not allowed.
        viewModel.getLoaded().observe(this, loaded -> modeObserver.onChanged(!loaded));
    }

    public final void observeMessageState() {
        viewModel.getUrlPreview().observe(this, new UrlPreviewObserver(this));
    }


    public final void setupSelectionTracker(){
        // Created before the tracker so the selection observer has a set to fill;
        // onDestroyActionMode clears this set rather than replacing it.
        selectedMessages = new HashSet<>();

        // Selection keys are MessageHistory items (HistoryKeyProvider), so the storage strategy is
        // the parcelable one of that class.
        SelectionTracker.Builder builder = new SelectionTracker.Builder<>("Chat_Selection", rvChat, new MessageAdapter.HistoryKeyProvider(chatAdapter),
                new MessageAdapter.HistoryDetailsLookup(rvChat), StorageStrategy.createParcelableStorage(MessageHistory.class));
        // A selection predicate decides which items may be selected at all; items MessageFilter
        // refuses cannot enter the tracker's selection.
        builder.withSelectionPredicate(new MessageFilter());
        selectionTracker = builder.build();

        // The adapter gets the tracker only after build, and the whole method needs chatAdapter
        // and rvChat from initViews.
        chatAdapter.setSelectionTracker(selectionTracker);
        selectionTracker.addObserver(new ChatSelectionListener(this));
    }


    /**
     * Group rooms show the room name and a group avatar with an empty name; other rooms show the
     * other user's full name and a personal avatar.
     */
    public final void updateHeader() throws Exception {
        if(viewModel.getMessage().getRoomType().equalsIgnoreCase("group")){
            tvUserName.setText(viewModel.getMessage().getRoomName());
        } else {
            tvUserName.setText(Utilities.getUserName(viewModel.getMessage().getFirstName(), viewModel.getMessage().getLastName()));
        }

        if (!viewModel.getMessage().getRoomType().equalsIgnoreCase("group")) {
            ivUser.setAvatarAndGroupFlag(
                    Utilities.getName(viewModel.getMessage().getFirstName(), viewModel.getMessage().getLastName()),
                    viewModel.getMessage().getImage(),
                    false);
        }else{
            ivUser.setAvatarAndGroupFlag("",viewModel.getMessage().getImage(),true);
        }

        // LAST_SEEN_DATE is the message's sent date put by start. When it is empty the last-seen
        // view keeps its current text until setLastSeenText replaces it.
        String lastSeenDate = getIntent().getExtras().getString("LAST_SEEN_DATE");
        if(!TextUtils.isEmpty(lastSeenDate)){
            // The label and the relative date are joined with no separator, so the label string
            // must carry its own trailing space.
            tvLastSeen.setText(getResources().getString(StringResources.last_message)+RelativeDateFormatter.formatRelativeDateLower(this, lastSeenDate));
        }
    }

    public final void showLoading() throws Exception {
        // Loading is signalled through the view model's typing flag, the same value observeTyping
        // watches; hideLoading clears it.
        viewModel.setTyping(true);
    }
    // Views
    // --------------------------------------------------------------------------------------------------------------

    @Override
    public void fetchData() {
        try {
            // Hides the reconnecting banner that loadData shows.
            llConnectionIndicator.setVisibility(View.GONE);

            // load data
            viewModel.sendPendingMessages();
            // Unsent messages go out first, then counts refresh. The repository is reset before
            // loadMessageHistory, so the reload starts paging from the start rather than
            // continuing the old paging.
            viewModel.fetchUnreadCounts();
            ChatManager.getInstance().reset();
            viewModel.loadMessageHistory();
            viewModel.requestRoomInfo();


        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Process selected messages
     */

    public final void processSelectedMessages() {

        if(selectedMessages != null) {
            // ChatSelectionFunction runs on the io scheduler and ChatMenuUpdateObserver gets its
            // result on the main thread. Each selection change starts a separate stream, with
            // nothing ordering one stream against another.
            Observable.just(selectedMessages)
                    .map(new ChatSelectionFunction(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChatMenuUpdateObserver(this));
        }
    }


    @Override
    public void loadData() {
        // Shows the reconnecting banner; fetchData and the RECONNECTING or CONNECTED states later
        // change it.
        mTxtConnectionText.setText(StringResources.reconnecting);
        llConnectionIndicator.setVisibility(View.VISIBLE);
    }

    public final void initViews() throws Exception {
        toolbar =  findViewById(ViewIds.app_bar);

        // Bound to the main looper, so PreviewLoadTask runs on the UI thread where it may touch
        // the view model and fields.
        handler = new Handler(Looper.getMainLooper());

        editor = findViewById(ViewIds.editor);

        // observeGroupInfo reads this view model, so it has to exist before the observers are
        // wired in onCreate.
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);

        editor.setQueryTokenReceiver(this);
        editor.setSuggestionsListBuilder(new SuggestionsListBuilder());
        listener = editor;
        persons = new ArrayList<>();
        // The source name must match the bucket name returned by suggest, or mention results would
        // not be shown for this source.
        if (peopleDatabase != null) {
            editor.setSuggestionSource(peopleDatabase, "people-database");
        }

        txtMsgDate = findViewById(ViewIds.txtMsgDate);





        llConnectionIndicator = findViewById(ViewIds.llConnectionIndicator);
        mTxtConnectionText = findViewById(ViewIds.mTxtConnectionText);


        rvChat = findViewById(ViewIds.rvChat);

        layoutManager = new LinearLayoutManager(this);
        // Reverse layout draws adapter position 0 at the bottom of the list.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);
        // No item animator, so list updates redraw at once without change animations.
        rvChat.setItemAnimator(null);
        chatAdapter = new MessageAdapter(this);

        rvChat.setAdapter(chatAdapter);


        rlScrollToBottom = findViewById(ViewIds.rlScrollToBottom);
        tvNewMessageCount = findViewById(ViewIds.tvNewMessageCount);

        etComment = findViewById(ViewIds.etComment);
        ivSend = findViewById(ViewIds.ivSend);
        rlPlus = findViewById(ViewIds.rlPlus);
        rlSend = findViewById(ViewIds.rlSend);
        rlSend.setVisibility(View.VISIBLE);
        tvNoParticipant = findViewById(ViewIds.tvNoParticipant);
        // Starts with the plus button shown and the send icon hidden; onTextChanged shows the send
        // icon once the text is non-blank.
        rlPlus.setVisibility(View.VISIBLE);
        ivSend.setVisibility(View.GONE);
        // Keyboard-inserted content is limited to these image types, and richContentEnabled starts
        // off.
        etComment.setContentMimeTypes(new String[]{"image/gif", "image/png", "image/jpg", "image/jpeg"});
        etComment.richContentEnabled = false;

        etComment.setOnRichContentListener(this);

        // Zero width with weight 8 gives the editor its weighted share of the row's free width;
        // margins and padding are converted from dp for the screen density.
        LinearLayout.LayoutParams editorParam= new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 8.0f);
        editorParam.setMarginStart(Utilities.dpToPx(5,getResources()));
        editorParam.setMarginEnd(Utilities.dpToPx(5,getResources()));
        editor.setLayoutParams(editorParam);
        editor.setHint(getResources().getString(StringResources.message_input_hint));
        editor.setBackground(getResources().getDrawable(DrawableIds.drawable_write_comment));
        editor.setFocusable(true);
        editor.setMaxLines(4);
        editor.setPadding(Utilities.dpToPx(10,getResources()));

        rlScrollToBottom.setOnClickListener(new ChatScrollButtonListener(this));

        rlPreview = findViewById(ViewIds.rlPreview);
        rlUrlPreviewInfo = findViewById(ViewIds.rlUrlPreviewInfo);
        tvUrlTitle = rlPreview.findViewById(ViewIds.tvUrlTitle);
        tvUrlDescription = rlPreview.findViewById(ViewIds.tvUrlDescription);
        tvCannonicalUrl = rlPreview.findViewById(ViewIds.tvCannonicalUrl);
        ivUrlPreviewClose = rlPreview.findViewById(ViewIds.ivUrlPreviewClose);
        ivUrlPreviewImage = rlPreview.findViewById(ViewIds.ivUrlPreviewImage);
        ivUrlPreviewClose.setOnClickListener(new DebouncedClickListener(this));

        ivSend.setOnClickListener(this);
        rlPlus.setOnClickListener(this);

        // A stored collapse value other than -1.0 for this room is treated as a notification id
        // and cancelled when the chat opens. The value is read twice and truncated to int, e.g.
        // 42.0 cancels notification 42.
        if (AppSettings.getCollapseValue(this, viewModel.getMessage().getRoomId()) != -1.0) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(AppSettings.getCollapseValue(this, viewModel.getMessage().getRoomId()).intValue());
        }
        // Groups request their details through GroupViewModel. A one-to-one room builds
        // GroupDetails locally with the other user's name, id and image as the only participant
        // and room type "individual".
        if(viewModel.getMessage().getRoomType().equalsIgnoreCase("group")){
            groupViewModel.requestGroupInfo(viewModel.getRoomId());
        } else{
            groupDetails = new GroupDetails();
            ArrayList<UserData> participants = new ArrayList<>();
            UserData userdata = new UserData();
            userdata.setFirstName(viewModel.getMessage().getFirstName());
            userdata.setLastName(viewModel.getMessage().getLastName());
            userdata.setId(viewModel.getMessage().getOtherUserId());
            userdata.setProfileImageUrl(viewModel.getMessage().getImage());
            participants.add(userdata);
            groupDetails.setParticipants(participants);
            groupDetails.setRoomType("individual");
        }

        // Must come after etComment is found, since it attaches the text watchers to it.
        setupEditorSuggestions();
    }




    /**
     * Only the first URL match in the text is examined. It counts when it starts the text or
     * follows a space, newline or '('. For example, in "see (x.io)" the char before the match is
     * '(', so it is used, while a match directly after a letter is ignored. A new URL is fetched
     * after a one-second pause, and text with no URL hides the preview.
     */
    public final void detectUrlPreview(String text) throws Exception {
        Matcher matcher= TextLinkUtils.getUrlMatcher(text);
        try {
            if (matcher.find()) {
                // At index 0 the char read is the URL's own first char, which is why
                // matcher.start() == 0 is also tested on the next line.
                char prevByte = text.charAt(matcher.start() == 0 ? 0 : matcher.start() - 1);
                if (Character.isSpaceChar(prevByte) || prevByte == '\n' || prevByte == '(' || matcher.start() == 0) {
                    String matchUrl = Utilities.GetUrlForPreview(matcher.group());
                    // Comparison ignores case. lastPreviewUrl changes only when the delayed task
                    // runs, so typing one URL and replacing it within a second fetches only the
                    // second.
                    if (!lastPreviewUrl.equalsIgnoreCase(matchUrl)) {
                        try {
                            if (urlPreviewTask != null) {
                                // Cancels the earlier debounce so a URL edited within the 1000 ms
                                // window does not trigger two fetches.
                                handler.removeCallbacks(urlPreviewTask);
                            }

                            // debounce the preview request
                            urlPreviewTask = new PreviewLoadTask(matchUrl);
                            handler.postDelayed(urlPreviewTask, 1000L);
                        } catch (Exception e) {
                            Log(e);
                        }

                    }
                }
            } else {
                // Clearing lastPreviewUrl lets the same link be fetched again if it is typed back.
                lastPreviewUrl = "";
                hideUrlPreview();
                Utilities.e("Url", "Not Found");
            }
        }
        catch (Exception err)
        {
            Log(err);
        }
    }

    /**
     * Debounced fetch of one preview URL, posted on handler. Running it records the URL as the
     * last fetched one and lifts the suppression set by hideUrlPreview, so the answer from
     * fetchUrlPreview may be shown.
     */
    class PreviewLoadTask implements Runnable {
        public String url;

        public PreviewLoadTask(String url) {
            this.url = url;

        }

        @Override
        public void run() {
            Utilities.e("Url",url+"    Inside run");
            lastPreviewUrl = url;
            urlPreviewSuppressed = false;
            viewModel.fetchUrlPreview(url);
        }
    }

    public final void openVideo(String videoUrl) throws Exception {

        VideoPlayerActivity.launch(this, videoUrl);


    }

    public final void setLastSeenText(String str) throws Exception {
        tvLastSeen.setText(str);
    }

    // Private Methods
    // --------------------------------------------------------------------------------------------------------------

    public final void limitMessageLength(String text) {

        // MessageFormat renders the number with grouping, so the alert shows, for example,
        // "10,000" in an English locale. Setting the cut text fires onTextChanged again, but 10000
        // chars is no longer over the limit, so it does not loop.
        try {
            String sAlertMessage = MessageFormat.format(getString(StringRes.msg_limit), 10000);

            // Keeps the first 10000 chars; a 10005-char paste loses its last 5 chars, and the
            // cursor then goes to the end.
            etComment.setText(text.subSequence(0, 10000));
            etComment.setSelection(etComment.getText().length());
            AppUtils.showConfirmDialog(this, this, getResources().getString(StringResources.msg_char_limit_exceed_title), sAlertMessage, getResources().getString(StringResources.ok), "");
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public int getResourceId() {
        return LayoutIds.activity_chat;
    }

    @Override
    public boolean isLoaded() {
        // The screen counts as loaded while the message list is visible.
        return rvChat.getVisibility() == View.VISIBLE;
    }

    /**
     * Besides hiding the card, it resets previewUrl and urlPreviewActive so the next send carries
     * no preview. It also sets urlPreviewSuppressed, so a late answer for a pending fetch stays
     * hidden.
     */
    public final void hideUrlPreview() throws Exception {
        try {
            rlPreview.setVisibility(View.GONE);
            ivUrlPreviewImage.setVisibility(View.GONE);
            rlUrlPreviewInfo.setVisibility(View.GONE);
            tvUrlTitle.setText("");
            tvUrlDescription.setText("");
            tvCannonicalUrl.setText("");
            urlPreviewActive = false;
            urlPreviewSuppressed = true;
            previewUrl = "";
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Shows the card for a non-null preview while not suppressed; title, description, domain and
     * image each appear only when non-empty. Example: a preview with only a domain and an image
     * first makes the card visible, then the check at the end hides it again because title and
     * description are both empty.
     */
    public final void showUrlPreview(UrlPreview preview) {
        try {
            if (preview != null && !urlPreviewSuppressed) {
                rlPreview.setVisibility(View.VISIBLE);
                rlUrlPreviewInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(preview.getTitle())) {
                    tvUrlTitle.setVisibility(View.VISIBLE);
                    tvUrlTitle.setText(preview.getTitle());
                } else {
                    tvUrlTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(preview.getDescription())) {
                    tvUrlDescription.setVisibility(View.VISIBLE);
                    tvUrlDescription.setText(preview.getDescription());
                } else {
                    tvUrlDescription.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(preview.getDomain())) {
                    tvCannonicalUrl.setVisibility(View.VISIBLE);
                    tvCannonicalUrl.setText(preview.getDomain());
                } else {
                    tvCannonicalUrl.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(preview.getImage())) {
                    ivUrlPreviewImage.setVisibility(View.VISIBLE);
                    // The image loads asynchronously into ChatImageTarget, which is given this
                    // activity and the view.
                    loadPreviewImage(preview.getImage(), ivUrlPreviewImage);
                } else {
                    ivUrlPreviewImage.setVisibility(View.GONE);
                }
                // nothing worth showing without a title or description
                if (TextUtils.isEmpty(preview.getTitle()) && TextUtils.isEmpty(preview.getDescription())) {
                    rlPreview.setVisibility(View.GONE);
                    rlUrlPreviewInfo.setVisibility(View.GONE);
                }
            } else {
                rlPreview.setVisibility(View.GONE);
                rlUrlPreviewInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    /**
     * Title, description and url are put as they are, while image and domain are added only when
     * non-empty. Example: title "A", description "B", url "u" with empty image and domain gives an
     * object with just the keys title, description and url.
     */
    public final String buildPreviewJson(UrlPreview preview) throws Exception {
        JSONObject json = new JSONObject();
        json.put("title", preview.getTitle());
        json.put("description", preview.getDescription());
        if (!TextUtils.isEmpty(preview.getImage())) {
            json.put("image", preview.getImage());
        }
        json.put("url", preview.getUrl());
        if (!TextUtils.isEmpty(preview.getDomain())) {
            json.put("domain", preview.getDomain());
        }
        return json.toString();
    }


    /* Actions */
// --------------------------------------------------------------------------------------------------------------

    public final void copySelectedMessages() {

        if(selectedMessages != null) {
            // MessageTextCollector maps the selected set on the io scheduler, and
            // ClipboardCopyObserver receives the result on the main thread.
            Observable.just(selectedMessages)
                    .map(new MessageTextCollector(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClipboardCopyObserver(this));
        }
    }

    /**
     * Messages with a non-empty id are deleted by id, and the others are identified by their
     * timestamp. Example: three selected messages where one has no id give two entries in list and
     * one in clientIdList.
     */
    public final void deleteSelectedMessages() throws Exception {

        JSONArray list = new JSONArray();
        ArrayList<Long> clientIdList = new ArrayList<>();

        for (MessageHistory message : selectedMessages) {
            if(!TextUtils.isEmpty(message.getId())) {
                list.put(message.getId());
            } else {
                clientIdList.add(message.getTimestamp());
            }
        }
        viewModel.deleteMessages(list, clientIdList);

        // A new Handler on the calling thread's looper runs ChatCleanupTask 500 ms after the
        // delete request has gone to the view model.
        Handler handler = new Handler();
        handler.postDelayed(new ChatCleanupTask(this), 500);
    }

    /**
     * The extras put by start, including the room message, reach ChatRoomViewModelFactory through
     * this.
     */
    public final Bundle getExtrasBundle() {
        return getIntent().getExtras();
    }

    public final void showMessageInfo() throws Exception {

        // Does nothing unless exactly one message is selected; the set is copied to a list only to
        // take its single element.
        if(selectedMessages.size() == 1) {
            // show details page
            ArrayList<MessageHistory> msgList = new ArrayList<>(selectedMessages);
            MessageInfoActivity.open(ChatActivity.this, msgList.get(0).getId());

            Handler handler = new Handler();
            // ChatCloseTask runs 1000 ms after the info screen has been asked to open.
            handler.postDelayed(new ChatCloseTask(this), 1000);
        }
    }


    public final void hideLoading() throws Exception {
        viewModel.setTyping(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 201 is the request code onClick uses to open the group details screen; a non-empty
        // GROUP_NAME result renames the header in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 201 && data != null) {
              try {
                  if(!TextUtils.isEmpty(data.getStringExtra("GROUP_NAME"))) {
                      tvUserName.setText(data.getStringExtra("GROUP_NAME"));
                  }
              }catch (Exception ex){
                  Log(ex);
              }

        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // The room's stored rows stay: its unsent messages wait there for the chat sync job.
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == ivSend) {
                // Trims the text and removes each literal backslash-n pair (two chars, not a line
                // break), so a typed a\nb is sent as "ab".
                String textMessage = etComment.getText().toString().trim().replace("\\n", "");


                // Over 10000 chars the message is not sent and only a toast appears.
                if (textMessage.length() <= 10000) {

                    // previewUrl is sent only while a preview is active. Raw text and mentioned
                    // users come from the edit text, which is cleared later when MESSAGE_SENT
                    // reaches handleConnectionState, not here.
                    viewModel.sendTextMessage("text", textMessage, urlPreviewActive ? previewUrl : null, etComment.getRawText(), etComment.getMentionedUsers());

                    // Dropping the preview right after sending keeps it off the next message.
                    hideUrlPreview();
                } else {
                    Toast.makeText(this, getString(StringResources.error_message_length, 10000), Toast.LENGTH_SHORT).show();
                }
            } else if (view == rlPlus) {

                // Sets the global isGreetingShown flag before the picker opens, as onRichContent
                // also does.
                AppSettings.isGreetingShown = true;

                // Offers images, video, audio with recorder and documents, and passes groupDetails
                // and the theme's style map; ChatPeopleSelectionListener gets the picker's
                // callback.
                MediaPickerLauncher.openMediaPicker(this, new MediaPickerLauncher.MediaType[]{
                                MediaPickerLauncher.MediaType.IMAGE,
                                MediaPickerLauncher.MediaType.VIDEO,
                                MediaPickerLauncher.MediaType.PICK_AUDIO_WITH_RECORDER,
                                MediaPickerLauncher.MediaType.DOCUMENTS},
                        true,
                        true,
                        true,
                        groupDetails,
                        true,
                        true,
                        ThemeUtils.loadStyleMap(this),
                        new ChatPeopleSelectionListener(this));

            }
            else if(view == llUser && viewModel.getMessage().getRoomType().equalsIgnoreCase("group")){
                // Group rooms open their details for a result so a rename returns through
                // onActivityResult; any other room type falls to the next branch and opens the
                // other user's profile.
                Intent intent = new Intent(ChatActivity.this, GroupDetailsActivity.class);
                intent.putExtra("extra_para_message", viewModel.getMessage());
                startActivityForResult(intent, 201);
            }
            else if(view == llUser){
                AppUtils.openUserProfile(this,viewModel.getMessage().getOtherUserId(),"",false);
            }
            else if (view == ivUrlPreviewClose) {
                hideUrlPreview();
            }

            // A separate if, not part of the chain above, checked after whichever branch ran.
            if (view == ivBack) {
                onBackPressed();
            }

        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every setup step shares this one try block, so an exception in any step skips all steps
        // after it.
        try {
            // The stored locale is applied before any view text is looked up.
            AppUtils.setAppLanguage(this, AppSettings.getLocale(this));

            setToolbarVisible(false);
            // initViews must run before setupToolbar and the observers, which use rvChat,
            // groupViewModel and the views it finds; setupToolbar sets tvUserName and ivUser, so
            // updateHeader comes after it.
            initViews();
            setupToolbar();
            observeLoadState();
            observeMessages();
            observeErrors();
            observeExceptions();
            observeLastSeen();
            observeUnreadCount();
            observeTyping();
            observeChatState();
            observePermission();
            observeMessageState();
            observeGroupInfo();

            // Send and connection status drive the banner and the clearing of the editor through
            // handleConnectionState.
            viewModel.getSendStatus().observe(this, this::handleConnectionState);
            rvChat.addOnScrollListener(new ChatScrollListener(this));

            rvChat.addOnItemTouchListener(new RecyclerItemClickListener(this, rvChat, new ChatItemClickListener(this)));

            rvChat.addOnLayoutChangeListener(new ChatLayoutChangeListener(this));

            updateHeader();

            setupSelectionTracker();

        } catch (Exception e) {
            Log(e);
        }
    }


    @Override
    public void onPause() {
        // With the listener and chat id cleared while paused, incoming messages stop reaching
        // onMessage until onResume sets them again.
        super.onPause();

        // clear the open chat id
        ChatEventListener.getInstance(getApplication()).setMessageListener(null);
        ChatEventListener.getInstance(getApplication()).setCurrentChatId("");
    }

    @Override
    public void onResume() {
        super.onResume();

        // remember the open chat id
        ChatEventListener.getInstance(getApplication()).setMessageListener(this);
        // Registration runs on every resume, so the listener and open chat id follow whichever
        // ChatActivity is in front.
        ChatEventListener.getInstance(getApplication()).setCurrentChatId(viewModel.getRoomId());
    }


    /**
     * Sets up a custom toolbar: title and home-up are off, insets are zeroed, the toolbar and
     * status bar share getToolbarBgColor, and the names and the back icon use getToolbarFgColor.
     */
    public final void setupToolbar() {

        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        toolbar.setBackgroundColor(getToolbarBgColor());

        // remove back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // hide scrollable action bar
        getSupportActionBar().setHideOnContentScrollEnabled(false);

        //side margin hack
        toolbar.setContentInsetsAbsolute(0, 0);
        RelativeLayout mainLayout = toolbar.findViewById(ViewIds.rlMain);
        mainLayout.setVisibility(View.VISIBLE);

        ivBack = toolbar.findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(this);

        llUser = toolbar.findViewById(ViewIds.llUser);


        // llUser taps reach onClick through DebouncedClickListener, where the room type picks
        // group details or the user profile.
        llUser.setOnClickListener(new DebouncedClickListener(this));

        tvUserName = toolbar.findViewById(ViewIds.tvUserName);
        tvLastSeen = toolbar.findViewById(ViewIds.tvLastSeen);
        ivUser = toolbar.findViewById(ViewIds.ivUser);



        // Set background color of the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status bar colouring needs API 21 or later; older devices keep their default.
            getWindow().setStatusBarColor(getToolbarBgColor());
        }

        tvUserName.setTextColor(getToolbarFgColor());
        tvLastSeen.setTextColor(getToolbarFgColor());
        ivBack.setColorFilter(getToolbarFgColor(), android.graphics.PorterDuff.Mode.SRC_IN);

    }

    @Override
    public Class<ChatRoomViewModel> getViewModelClass() {
        return ChatRoomViewModel.class;
    }

    public final void observeExceptions() {
        viewModel.getException().observe(this, new ChatErrorObserver(this));
    }

    public final void observeGroupInfo() {
        groupViewModel.getGroupInfoData().observe(this, new ChatDetailsObserver(this));
    }

    public final void observeLoadState() throws NullPointerException {
        // Load state comes from the ChatManager singleton rather than from the room view model.
        ChatManager.getInstance().getLoadStateLiveData().observe(this, new LoadingStateObserver(this));
    }

    public final void observeUnreadCount() throws Exception {
        viewModel.getUnreadCount().observe(this, new UnreadBadgeObserver(this));
    }

    public final void observeMessages() throws Exception {
        viewModel.getMessages().observe(this, new MessageListObserver(this));
    }

    public final void observeErrors() {
        viewModel.getErrors().observe(this, new ChatLoadErrorObserver(this));
    }

    public final void observeLastSeen() throws Exception {
        viewModel.getLastSeen().observe(this, new ChatStringObserver(this));
    }

    public final void observePermission() {
        viewModel.getPermission().observe(this, new ChatPermissionErrorObserver(this));
    }

    public final void observeTyping() throws Exception {
        viewModel.getTyping().observe(this, new ChatVisibilityObserver(this));
    }


    @Override
    public ChatRoomViewModelFactory getViewModelFactory() {
        // A new factory per call, built from the application and the launch extras.
        return new ChatRoomViewModelFactory(getApplication(), getExtrasBundle());
    }

    public static void start(Context context, Message message, InternalShare share) {
        Intent intent = new Intent(context, ChatActivity.class);
        // updateHeader reads LAST_SEEN_DATE back; IS_FROM_SEARCH is false on this path, and the
        // share is attached only when given.
        intent.putExtra("LAST_SEEN_DATE",message.getSentDate());
        intent.putExtra("extra_para_message", message);
        intent.putExtra("IS_FROM_SEARCH", false);

        if (share != null) {
            intent.putExtra("extra_internal_share", share);
        }

        // NEW_TASK is added on API levels up to M and from P on, but not from N through O_MR1.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }

        // CLEAR_TOP makes an existing ChatActivity in the task come forward with the screens above
        // it closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void handleLoadState(LoadingIndicatorState loadingState) throws Exception {
        // LOADING recolours the theme only while the list is null or empty, so a reload over shown
        // messages leaves it alone; LOADING_COMPLETED sends analytics, and other states do
        // nothing.
        switch (loadingState) {
            case LOADING:
                if (chatAdapter.getCurrentList() == null || chatAdapter.getCurrentList().isEmpty()) {
                     applyThemeColor();
                }
                break;

            case LOADING_COMPLETED:

                sendAnalytics();
                break;
        }
    }
    // MESSAGE TEXTWATCHER, DIALOG LISTENER
    // --------------------------------------------------------------------------------------------------------------

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The send icon follows whether the text has any non-blank content.
            if (s.toString().trim().length() > 0) {
                ivSend.setVisibility(View.VISIBLE);
            } else {
                ivSend.setVisibility(View.GONE);
            }


            // Example: pasting 10001 chars cuts the text to 10000 and does not start typing in
            // that call; otherwise the first non-empty change while typing is inactive starts it.
            if (s.length() > 10000) {
                limitMessageLength(s.toString());
            } else if (viewModel.isTypingActive() != true  && s.length() > 0) {
                viewModel.startTyping();
            }
        } catch (Exception e) {
            Log(e);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        try {

            Handler handler = new Handler();
            // Every edit posts its own ChatSendMessageTask with the Editable, run 1000 ms later;
            // earlier posts are not cancelled.
            handler.postDelayed(new ChatSendMessageTask(this,editable), 1000);

        } catch (Exception e) {
            Log(e);
        }
    }

    public final void handleConnectionState(ChatRoomStatus chatRoomStatus) {
        // JOIN_ROOM_FAILED hides the banner just as success does, and states not listed leave the
        // views unchanged.
        switch (chatRoomStatus) {

            case START_JOIN_ROOM:
                llConnectionIndicator.setVisibility(View.VISIBLE);
                break;

            case JOIN_ROOM_SUCCESS:
                llConnectionIndicator.setVisibility(View.GONE);
                break;

            case JOIN_ROOM_FAILED:
                llConnectionIndicator.setVisibility(View.GONE);
                break;

            case MESSAGE_SENT:

                // clear the editor
                etComment.setText("");
                // Mentions are cleared after the text so the next message starts with none.
                etComment.getMentionedUsers().clear();
                break;

            case RECONNECTING:

                mTxtConnectionText.setText(StringResources.reconnecting);
                llConnectionIndicator.setVisibility(View.VISIBLE);
                break;

            case CONNECTED:
                llConnectionIndicator.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onMessage(MessageHistory history) {
        try {
            // Only messages for this room update last-seen and join the list; the unread bump
            // below applies to any room's message while isLastSeenEnabled is false.
            if (history.getRoomId().equalsIgnoreCase(viewModel.getRoomId())) {
                viewModel.updateLastSeen(history.getSentDate());
                viewModel.sendHistoryMessage(history);
            }
            if (!isLastSeenEnabled) {
                viewModel.incrementUnreadCount();
            }
        } catch (Exception e) {
            Log(e);
        }
    }

    @Override
    public void onHistoryUpdated(MessageHistory history) {
        try {
            // MediaView reports a finished upload here: a message whose attachment exists and is
            // no longer uploading is saved and sent; anything else is ignored.
            if (history != null && history.getAttachment() != null && !history.getAttachment().isUploading()) {
                ChatManager.getInstance().saveMessage(this, history);
                ChatManager.getInstance().handleIncomingMessage(viewModel.buildMessageJson(history), viewModel.getMessage());
            }
        } catch (Exception e) {
            Log(e);
        }
    }
    //-------------------------------
    //MESSAGE ACTION METHODS
    //-------------------------------

    @Override
    public void onMessageAction(int position, String action, MessageHistory message, View view) {
        try {
            // The four link actions content, socialfeed, profile and interaction resolve alike:
            // the preview URL if set, else the attachment URL after its first '='. Example:
            // "x?target=abc" gives "abc", and with no '=' indexOf gives -1, so the whole URL is
            // used.
            if (action.equalsIgnoreCase("content")) {
                String msgUrl;
                if (message.getUrlPreview() != null && !TextUtils.isEmpty(message.getUrlPreview().getUrl())) {
                    msgUrl = message.getUrlPreview().getUrl();
                } else {
                    msgUrl = message.getAttachment().getUrl().substring(message.getAttachment().getUrl().indexOf('=') + 1);
                }
                Utilities.e("Url", msgUrl);
                DeepLinkUtils.navigateToDeepLink(this, msgUrl);

            } else if (action.equalsIgnoreCase("socialfeed")) {
                String msgUrl;
                if (message.getUrlPreview() != null && !TextUtils.isEmpty(message.getUrlPreview().getUrl())) {
                    msgUrl = message.getUrlPreview().getUrl();
                } else {
                    msgUrl = message.getAttachment().getUrl().substring(message.getAttachment().getUrl().indexOf('=') + 1);
                }
                Utilities.e("Url", msgUrl);
                DeepLinkUtils.navigateToDeepLink(this, msgUrl);
            } else if (action.equalsIgnoreCase("profile")) {
                String msgUrl;
                if (message.getUrlPreview() != null && !TextUtils.isEmpty(message.getUrlPreview().getUrl())) {
                    msgUrl = message.getUrlPreview().getUrl();
                } else {
                    msgUrl = message.getAttachment().getUrl().substring(message.getAttachment().getUrl().indexOf('=') + 1);
                }
                Utilities.e("Url", msgUrl);
                DeepLinkUtils.navigateToDeepLink(this, msgUrl);

            } else if (action.equalsIgnoreCase("interaction")) {
                try {
                    String msgUrl;
                    if (message.getUrlPreview() != null && !TextUtils.isEmpty(message.getUrlPreview().getUrl())) {
                        msgUrl = message.getUrlPreview().getUrl();
                    } else {
                        msgUrl = message.getAttachment().getUrl().substring(message.getAttachment().getUrl().indexOf('=') + 1);
                    }
                    Utilities.e("Url", msgUrl);
                    DeepLinkUtils.navigateToDeepLink(this, msgUrl);
                } catch (NumberFormatException ex) {
                    // Only NumberFormatException is handled here; other errors go to the outer
                    // catch.
                    Utilities.Log(ex);
                }
            } else if (action.equalsIgnoreCase("Video")) {
                openVideo(message.getAttachment().getUrl());
            } else if (action.equalsIgnoreCase("Image")) {

                // findViewByPosition returns null when the row is not laid out, and that null is
                // passed on to the image viewer.
                View viewClickedImage = layoutManager.findViewByPosition(position);
                ArrayList<MediaData> imageList = new ArrayList<>();
                MediaData data = new MediaData();
                // The viewer gets a one-item list with id 1 and the tapped row's position.
                data.setId(1);
                data.setUrl(message.getAttachment().getUrl());
                imageList.add(data);

                DragToDismissActivity.open(this, imageList, 1, position, viewClickedImage);
                Utilities.e("Url", message.getAttachment().getUrl());
            } else if (action.equalsIgnoreCase("audio_status")) {
                // The adapter flips the audio state of the row at this position.
                chatAdapter.toggleAudioStatus(position);

            } else if (action.equalsIgnoreCase("UrlPreview")) {
                String msgUrl;
                if (message.getUrlPreview() != null && !TextUtils.isEmpty(message.getUrlPreview().getUrl())) {
                    msgUrl = message.getUrlPreview().getUrl();
                    // A preview without a URL makes the tap do nothing; "Document" is likewise
                    // ignored.
                    HubAppHelper.openLink(this, msgUrl, null, false, false);
                }
            } else if (action.equalsIgnoreCase("Document")) {
            }
        } catch (Exception e) {
            Log(e);

        }
    }

    @Override
    public void onHistoryLoaded(ErrorEvent error, MessageHistory history) {
        // The history is saved and the error is posted to the exception LiveData, which
        // observeExceptions hands to ChatErrorObserver.
        ChatManager.getInstance().saveMessage(this, history);
        viewModel.getException().postValue(error);
    }


    /**
     * Builds the Markwon renderer and the markdown editor, then attaches a text watcher that renders
     * the markdown on its own single-thread executor, and this activity as a watcher; each call
     * creates a new executor and watcher.
     */
    public final void setupEditorSuggestions(){
        MarkwonInlineParser.FactoryBuilder componentBuilder = MarkwonInlineParser.factoryBuilder();
        // Leaving out the bang, HTML and entity processors means "![..]" images, inline HTML tags
        // and "&" entities are not parsed as markdown in chat text.
        componentBuilder.excludeInlineProcessor(BangInlineProcessor.class);
        componentBuilder.excludeInlineProcessor(HtmlInlineProcessor.class);
        componentBuilder.excludeInlineProcessor(EntityInlineProcessor.class);
        InlineParserFactory chatRequest = componentBuilder.build();

        Markwon.Builder builder = Markwon.builder(this);
        builder.usePlugin(StrikethroughPlugin.create());
        builder.usePlugin(LinkifyPlugin.create());
        // The custom inline parser factory built above reaches Markwon only through this plugin.
        builder.usePlugin(new ChatRequestActionListener(this, chatRequest));
        builder.usePlugin(SoftBreakAddsNewLinePlugin.create());
        builder.usePlugin(new ChatDefaultActionListener(this));
        // Plugins are added in a fixed order and Markwon keeps that order.
        Markwon renderer = builder.build();

        // Links in the editor are resolved by the renderer's configured resolver, looked up again
        // on each call.
        LinkResolver resolver = (widget, link) -> renderer.configuration()
                .linkResolver()
                .resolve(widget, link);

        MarkwonEditor.Builder engineBuilder = MarkwonEditor.builder(renderer);
        engineBuilder.useEditHandler(new EmphasisEditHandler());
        engineBuilder.useEditHandler(new StrongEmphasisEditHandler());
        engineBuilder.useEditHandler(new StrikethroughEditHandler());
        engineBuilder.useEditHandler(new CodeEditHandler());
        engineBuilder.useEditHandler(new BlockQuoteEditHandler());
        engineBuilder.useEditHandler(new LinkEditHandler(resolver));
        // Edit handlers style emphasis, strong emphasis, strikethrough, code, block quotes and
        // links while the user types.
        MarkwonEditor suggestionEngine = engineBuilder.build();

        // withPreRender works out spans on the executor and applies them on etComment's thread; it
        // is added before this activity's own watcher.
        etComment.addTextChangedListener(MarkwonEditorTextWatcher.withPreRender(suggestionEngine, Executors.newSingleThreadExecutor(), etComment));
        etComment.addTextChangedListener(this);
    }

    @Override
    public List<String> suggest(QueryToken token) {
        // Returns the "people-database" bucket at once, the source name initViews registers, and
        // runs the actual query 2 ms later on the main thread through MentionQueryRunnable.
        List<String> buckets = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper());
        String newlyAddedPersonId = "people-database";

        buckets.add(newlyAddedPersonId);
		handler.postDelayed(new MentionQueryRunnable(this, token), 2L);

		return buckets;
	}



	@Override
	public void onRichContent(Uri contentUri, ClipDescription clipDescription) {

	    try {
            Utilities.e("onRichContent", contentUri.getPath());
            // Only the clip's first MIME type picks the extension, e.g. "image/png" gives "png"; a
            // clip with no MIME types is ignored.
            if(clipDescription.getMimeTypeCount() > 0){
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String extension = mime.getExtensionFromMimeType(clipDescription.getMimeType(0));
                AppSettings.isGreetingShown = true;
                MediaPickerLauncher.resolveSingleFile(this, contentUri, extension, groupDetails, true, new ChatMentionListener(this));
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
        }

    }

    /**
     * The alert from limitMessageLength needs no follow-up, since the text has already been cut.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    public final void loadPreviewImage(String url, AspectRatioImageView imageView) {
        try {
            ChatImageTarget imageTarget = new ChatImageTarget(this, imageView);
            // Loads the image as a bitmap using the image view's own context.
            ImageLoader.getInstance().loadAsBitmap(imageView.getContext(), url, imageTarget);
        } catch (Exception e) {
            Utilities.Log(e);
        }

    }
    /**
     * Base class hooks this screen leaves empty.
     */
    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void setContentVisible(boolean isVisible){

    }

    //region accessors used by the chat callbacks
    public static ActionMode getActionMode(ChatActivity activity) {
        // Static helpers let the callback classes read and change this activity's fields; several
        // are aliases that return the same object under another name.
        return activity.selectionActionMode;
    }

    public static void setActionMode(ChatActivity activity, ActionMode actionMode) {
        activity.selectionActionMode = actionMode;
    }

    public static ActionModeCallback getActionModeCallback(ChatActivity activity) {
        return activity.actionModeCallback;
    }

    public static Set<MessageHistory> getSelectedMessages(ChatActivity activity) {
        return activity.selectedMessages;
    }

    public static void onSelectionChanged(ChatActivity activity) {
        // Recomputes the action menu flags from selectedMessages.
        activity.processSelectedMessages();
    }

    public static RecyclerView getMessageList(ChatActivity activity) {
        return activity.rvChat;
    }

    public static LinearLayoutManager getMessageLayoutManager(ChatActivity activity) {
        return activity.layoutManager;
    }

    public static MessageAdapter getChatAdapter(ChatActivity activity) {
        return activity.chatAdapter;
    }

    /**
     * Alias of getChatAdapter.
     */
    public static MessageAdapter getMessageAdapter(ChatActivity activity) {
        return activity.chatAdapter;
    }

    public static TextView getDateHint(ChatActivity activity) {
        return activity.txtMsgDate;
    }

    public static View getOverlayLayout(ChatActivity activity) {
        // Returns the connection banner.
        return activity.llConnectionIndicator;
    }

    public static TextView getNewMessageCountView(ChatActivity activity) {
        return activity.tvNewMessageCount;
    }

    public static View getScrollToBottomLayout(ChatActivity activity) {
        return activity.rlScrollToBottom;
    }

    public static void showScrollToBottom(ChatActivity activity) {
        activity.rlScrollToBottom.setVisibility(View.VISIBLE);
    }

    public static void hideScrollToBottom(ChatActivity activity) {
        // Also hides the new-message count badge.
        activity.rlScrollToBottom.setVisibility(View.GONE);
        activity.tvNewMessageCount.setVisibility(View.GONE);
    }

    public static View getProgressView(ChatActivity activity) {
        // progressBar is inherited from the base activity.
        return activity.progressBar;
    }

    public static View getBlockedLayout(ChatActivity activity) {
        // Both this and getBlockedActionView return tvNoParticipant.
        return activity.tvNoParticipant;
    }

    public static View getBlockedActionView(ChatActivity activity) {
        return activity.tvNoParticipant;
    }

    public static View getComposeLayout(ChatActivity activity) {
        // Looked up on each call rather than stored.
        return activity.findViewById(ViewIds.send_layout);
    }

    /** The chat repository; its reset makes the next history request start again. */
    public static ChatManager getSearchHelper(ChatActivity activity) {
        return ChatManager.getInstance();
    }

    public static GroupDetails getGroupDetails(ChatActivity activity) {
        return activity.groupDetails;
    }

    public static void bindGroupDetails(ChatActivity activity, GroupDetails details) {
        // Replaces the details used by the media picker and rich-content paths; the header is not
        // touched.
        activity.groupDetails = details;
    }

    public static List<Person> getPersons(ChatActivity activity) {
        return activity.persons;
    }

    public static List<Person> getPeople(ChatActivity activity) {
        // Alias of getPersons.
        return activity.persons;
    }

    public static PeopleAdapter getPeopleAdapter(ChatActivity activity) {
        return activity.peopleDatabase;
    }

    public static void setPeopleAdapter(ChatActivity activity, PeopleAdapter peopleAdapter) {
        // Only assigns; registering with the editor happens in initViews.
        activity.peopleDatabase = peopleAdapter;
    }

    public static RichEditorChatView getMentionInput(ChatActivity activity) {
        return activity.editor;
    }

    public static RichEditText getCommentEditText(ChatActivity activity) {
        return activity.etComment;
    }

    public static RichEditText getMessageInput(ChatActivity activity) {
        // Alias of getCommentEditText.
        return activity.etComment;
    }

    public static ChatRoomViewModel getChatViewModel(ChatActivity activity) {
        return activity.viewModel;
    }

    public static ChatRoomViewModel viewModelForMediaSend(ChatActivity activity) {
        // This and the other viewModelFor methods return the same view model; their names only
        // tell the call sites apart.
        return activity.viewModel;
    }

    public static ChatRoomViewModel viewModelForRoomType(ChatActivity activity) {
        return activity.viewModel;
    }

    public static ChatRoomViewModel viewModelForNameCheck(ChatActivity activity) {
        return activity.viewModel;
    }

    public static ChatRoomViewModel viewModelForFirstName(ChatActivity activity) {
        return activity.viewModel;
    }

    public static ChatRoomViewModel viewModelForLastName(ChatActivity activity) {
        return activity.viewModel;
    }

    public static ChatRoomViewModel viewModelForProfileImage(ChatActivity activity) {
        return activity.viewModel;
    }

    public static ChatRoomViewModel viewModelForProfileId(ChatActivity activity) {
        return activity.viewModel;
    }

    public static void updateEmptyView(ChatActivity activity) {
        // Hides the base class's empty state.
        activity.hideEmptyState();
    }

    public static void setLoadState(ChatActivity activity, LoadingIndicatorState loadingState) throws Exception {
        activity.handleLoadState(loadingState);
    }

    public static void setTitleText(ChatActivity activity, String text) throws Exception {
        // Sets the last-seen line under the name, not the title.
        activity.setLastSeenText(text);
    }

    public static void sendMessage(ChatActivity activity, String text) throws Exception {
        // Runs link preview detection on the text; nothing is sent.
        activity.detectUrlPreview(text);
    }

    public static void setUrlPreviewActive(ChatActivity activity, boolean active) {
        activity.urlPreviewActive = active;
    }

    public static void setUrlPreview(ChatActivity activity, UrlPreview preview) {
        activity.showUrlPreview(preview);
    }

    public static String buildPreviewUrl(ChatActivity activity, UrlPreview preview) throws Exception {
        // Returns the JSON string from buildPreviewJson.
        return activity.buildPreviewJson(preview);
    }

    public static void setPreviewUrl(ChatActivity activity, String previewUrl) {
        // Sets the value sent with the next text while urlPreviewActive is true.
        activity.previewUrl = previewUrl;
    }

    public static void logScrollError(ChatActivity activity, Exception e) {
        // Each log helper forwards to the same Log method; the name only marks the call site.
        activity.Log(e);
    }

    public static void logDateHintError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logDetailsError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logMenuError(ChatActivity activity, Throwable e) {
        activity.Log(e);
    }

    public static void logPermissionError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logSendError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logTitleError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logLoadStateError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logMessageListError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }

    public static void logUrlPreviewError(ChatActivity activity, Exception e) {
        activity.Log(e);
    }
    //endregion

    /**
     * Contextual action bar
     **/

    public class ActionModeCallback implements ActionMode.Callback {

        public ActionModeCallback() {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed on prepare.
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(MenuResources.menu_chat_window, menu);


            try {
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i) != null && menu.getItem(i).getIcon() != null) {
                        Drawable colorDrawable = DrawableCompat.wrap(menu.getItem(i).getIcon());

                        // Each icon is wrapped and mutated before being tinted black, so the tint
                        // does not spread to other users of the same drawable.
                        DrawableCompat.setTint(colorDrawable.mutate(), getResources().getColor(ColorResources.black));

                        menu.getItem(i).setIcon(colorDrawable);
                    }
                }
            } catch (Exception e) {
                Log(e);
            }
            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            try {
                // The item id picks the action; the mode is not finished here, and true marks the
                // click as handled.
                if (item.getItemId() == ViewIds.action_delete) {
                    deleteSelectedMessages();
                } else if (item.getItemId() == ViewIds.action_copy) {
                    copySelectedMessages();
                } else if (item.getItemId() == ViewIds.action_info) {
                    showMessageInfo();
                }

            } catch (Exception e) {
                Log(e);
            }

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            try {
                // clear selected messages
                if(selectedMessages != null) {
                    // Clears both the local set and the tracker, then drops the mode reference
                    // that getActionMode returns.
                    selectedMessages.clear();
                }
                if(selectionTracker != null) {
                    selectionTracker.clearSelection();
                }

                selectionActionMode = null;
            } catch (Exception ex) {
                Utilities.Log(ex);
            }
        }
    }

}
