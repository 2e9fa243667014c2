/*
 * Renders a paged chat history in a RecyclerView, one row per MessageHistory, and lets the
 * selection library pick rows. Each item's resolveDisplayType() number is its view type.
 * onCreateViewHolder turns that number into a holder class and a layout from layoutIds, and
 * onBindViewHolder casts the holder back by the same number and calls that class's bind method, so
 * the two switches must stay in step. Holders inherit from a chain of inner classes that fill the
 * shared views first (sent time, then sender name or delivery icon) and then their own views; text
 * and captions go through a Markwon built on each bind, and images go through ImageLoader and are
 * cleared in onViewRecycled. Selection state flows from the tracker given to setSelectionTracker
 * into updateSelection after each bind, while HistoryKeyProvider, HistoryDetailsLookup and
 * HistoryItemDetails map rows and touches to MessageHistory keys.
 */
package chat.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import app.helpers.ImageLoader;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;
import io.noties.markwon.Markwon;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.chat.views.AudioPlayerForChat;
import com.cybenex.chat.views.DocViewForChat;
import com.cybenex.chat.views.ImageViewForChat;
import com.cybenex.customview.AspectRatioImageView;
import com.cybenex.customview.UserProfileImageView;
import com.cybenex.socialfeed.newmodels.UrlPreview;
import com.cybenex.util.Utilities;

/**
 * Items come from a PagedList handed to the inherited submitList; getItem can return null for
 * positions not loaded yet, which is why getItemViewType and getItemIdAt test for null.
 */
public class MessageAdapter extends androidx.paging.PagedListAdapter<MessageHistory, MessageAdapter.BaseMessageViewHolder>
{
    /**
     * Static because it is passed to the super constructor, where instance fields cannot be used
     * yet; the differ uses it to decide which rows are the same item or have changed content when
     * a new list arrives.
     */
    public static androidx.recyclerview.widget.DiffUtil.ItemCallback<MessageHistory> diffCallback = new MessageHistoryDiffCallback();
    public LayoutInflater inflater;
    /**
     * Null unless the hosting activity implements MessageActionListener; it is handed to the audio
     * players as it is, so they receive null in that case.
     */
    public MessageActionListener listener;
    /**
     * Maps view type to layout resource id. SparseIntArray.get returns 0 for a type with no entry,
     * and inflating resource 0 throws, so every type onCreateViewHolder can receive needs an entry
     * here.
     */
    public SparseIntArray layoutIds = new MessageLayoutMap(this);
    /**
     * Null until setSelectionTracker runs. onBindViewHolder and updateSelection skip selection
     * styling while it is null; BaseMessageViewHolder.isSelected reads it without a check and is
     * reached only through updateSelection.
     */
    public androidx.recyclerview.selection.SelectionTracker<Long> selectionTracker;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers to the most recently created
     * holder, not the most recently bound or visible one.
     */
    public BaseMessageViewHolder lastHolder;

    /**
     * The activity supplies the inflater's context and, if it implements the interface, the action
     * listener.
     */
    public MessageAdapter(Activity activity)
    {
        super(diffCallback);
        inflater = LayoutInflater.from(activity);

        // The instanceof test keeps the cast from throwing for activities that do not implement
        // MessageActionListener.
        if(activity instanceof  MessageActionListener)
        {
            listener = (MessageActionListener) activity;
        }
    }

    /**
     * Callback for actions on a message. The adapter passes it to AudioPlayerForChat.bindMessage;
     * the action codes are not interpreted anywhere in this adapter.
     */
    public interface MessageActionListener
    {
        void onMessageAction(int action, String message, MessageHistory history, View view);
    }

    /** Rebinds the audio row at the position so its player shows the current play state. */
    public void toggleAudioStatus(int position)
    {
        // A change without payload makes RecyclerView run onBindViewHolder again for the row,
        // which calls audioPlayer.bindMessage with the current history.
        notifyItemChanged(position);
    }

    /**
     * Static accessor for the listener field; it returns null when the activity did not implement
     * the interface.
     */
    public static MessageActionListener getListener(MessageAdapter adapter)
    {
        return adapter.listener;
    }

    /**
     * Delegates to PagedListAdapter.getItem, which can return null for an unloaded placeholder and
     * throws for a position outside the list.
     */
    public MessageHistory getHistoryAt(int position)
    {
        return getItem(position);
    }

    @Override
    public int getItemCount()
    {
        // Reads the current list directly; before any list is submitted the count is 0.
        return getCurrentList() != null ? getCurrentList().size() : 0;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are the message timestamps, unboxed to long, so they identify rows uniquely only
        // while no two messages share a timestamp.
        return getCurrentList().get(position).getTimestamp();
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null item or a resolveDisplayType() of 0 both give type 0; any other value passes
        // through unchanged. Example: an item resolving to 6 is created as
        // OutgoingAudioViewHolder. Type 0 falls to the default branch of onCreateViewHolder,
        // giving an IncomingTextViewHolder, but matches no case in onBindViewHolder, so only
        // selection styling is applied to it.
        return getHistoryAt(position) != null && getHistoryAt(position).resolveDisplayType() != 0 ?
                getHistoryAt(position).resolveDisplayType() : 0;
    }

    /**
     * Maps a delivery status code to a tick icon: 0 gives message_sent, 1 gives message_read, and
     * every other value, such as 2 or -1, gives message_not_sent.
     */
    public static int getStatusIcon(int status)
    {
        if (status == 0)
            return DrawableIds.message_sent;
        else if (status == 1)
            return DrawableIds.message_read;
        else
            return DrawableIds.message_not_sent;
    }

    @NonNull
    @Override
    public BaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Each branch inflates the layout registered for the view type without attaching it and
        // wraps it in the matching holder. Types 4 and 8 share OutgoingImageViewHolder, 5 and 9
        // share IncomingMediaViewHolder, and 3, 0 and any unlisted number get
        // IncomingTextViewHolder. The class chosen here is the one onBindViewHolder later casts
        // to.
        switch(viewType)
        {
            case 2:
                lastHolder = new OutgoingTextViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 4:
            case 8:
                lastHolder = new OutgoingImageViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 5:
            case 9:
                lastHolder = new IncomingMediaViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 6:
                Utilities.e("onCreateViewHolder", "AudioBaseViewHolderRight");
                lastHolder = new OutgoingAudioViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 7:
                lastHolder = new IncomingAudioViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 1:
                lastHolder = new ChatLogViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 10:
                lastHolder = new IncomingLinkViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 11:
                lastHolder = new OutgoingLinkViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 12:
                lastHolder = new OutgoingDocViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            case 13:
                lastHolder = new IncomingDocViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
            // An unlisted type still inflates layoutIds.get(viewType), so it needs its own layout
            // entry rather than sharing the one for type 3.
            case 3:
            default:
                lastHolder = new IncomingTextViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false));
                return lastHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder holder, int position) {
        // The whole bind runs inside one try, so a failed cast or a failing bind is only logged
        // and the row keeps whatever the recycled holder showed before; selection styling is
        // skipped too because it comes after the switch.
        try {
            switch (getItemViewType(position)) {
                // Text rows attach their preview click handler after binding; the handler holds
                // the position and message as they were at this bind.
                case 3:
                    ((IncomingTextViewHolder) holder).bindIncomingText(getHistoryAt(position), position);
                    ((IncomingTextViewHolder) holder).rlPreview.setOnClickListener(new UrlPreviewButtonListener(this, position, getHistoryAt(position)));
                    break;
                case 2:
                    ((OutgoingTextViewHolder) holder).bindOutgoingText(getHistoryAt(position), position);
                    ((OutgoingTextViewHolder) holder).rlPreview.setOnClickListener(new UrlPreviewClickListener(this, position, getHistoryAt(position)));
                    break;
                // Media and link rows put their click handler on mNameLayout, the view
                // MessageBaseViewHolder looked up by ViewIds.mNameLayout.
                case 5:
                case 9:
                    ((IncomingMediaViewHolder) holder).bindIncomingMedia(getHistoryAt(position), position);
                    ((IncomingMediaViewHolder) holder).mNameLayout.setOnClickListener(new MessageTypeTapListener(this, position, getHistoryAt(position)));
                    break;
                case 4:
                case 8:
                    ((OutgoingImageViewHolder) holder).bindOutgoingImage(getHistoryAt(position), position);
                    ((OutgoingImageViewHolder) holder).mNameLayout.setOnClickListener(new MessageTypeClickListener(this, position, getHistoryAt(position)));
                    break;
                // Audio, document and chat-log rows get no click handler here; audio actions reach
                // the listener through the player instead.
                case 7:
                    ((IncomingAudioViewHolder) holder).bindIncomingAudio(getHistoryAt(position), position);
                    break;
                case 6:
                    ((OutgoingAudioViewHolder) holder).bindOutgoingAudio(getHistoryAt(position), position);
                    break;
                case 10:
                    ((IncomingLinkViewHolder) holder).bindIncomingLink(getHistoryAt(position), position);
                    ((IncomingLinkViewHolder) holder).mNameLayout.setOnClickListener(new NullSafeMessageTapListener(this, position, getHistoryAt(position)));
                    break;
                case 11:
                    ((OutgoingLinkViewHolder) holder).bindOutgoingLink(getHistoryAt(position), position);
                    ((OutgoingLinkViewHolder) holder).mNameLayout.setOnClickListener(new NullSafeMessageClickListener(this, position, getHistoryAt(position)));
                    break;
                case 12:
                    ((OutgoingDocViewHolder) holder).bindOutgoingDocument(getHistoryAt(position), position);
                    break;
                case 13:
                    ((IncomingDocViewHolder) holder).bindIncomingDocument(getHistoryAt(position), position);
                    break;
                case 1:
                    ((ChatLogViewHolder) holder).bindChatLog(getHistoryAt(position), position);
                    break;
            }
            // The activated flag comes from the tracker's own isSelected on the id from
            // getItemIdAt, while updateSelection picks the background separately by comparing
            // timestamps across the selection.
            if (selectionTracker != null)
                holder.updateSelection(selectionTracker.isSelected(getItemIdAt(position)), position, getHistoryAt(position));
        }
        catch (Exception e){
            Utilities.Log(e);
        }
    }

    @Override
    public void onViewRecycled(@NonNull MessageAdapter.BaseMessageViewHolder holder)
    {
        // Resets image and audio views of a holder that leaves the screen so that, rebound to
        // another message, it starts without the previous picture; text, document and chat-log
        // holders need no reset here.
        super.onViewRecycled(holder);

        if (holder != null) {
            try {
                if (holder instanceof IncomingMediaViewHolder) {
                    IncomingMediaViewHolder incomingMediaViewHolder = (IncomingMediaViewHolder) holder;
                    ImageLoader.getInstance().clear(incomingMediaViewHolder.msg_image_attach);
                    // Hidden so that bindIncomingMedia's getMediaIconVisibility decides it afresh
                    // on the next bind.
                    incomingMediaViewHolder.msg_video_play_icon.setVisibility(View.GONE);
                } else if (holder instanceof OutgoingImageViewHolder) {
                    OutgoingImageViewHolder outgoingHolder = (OutgoingImageViewHolder) holder;
                    // ImageViewForChat was filled from the whole history by setChatImageView, and
                    // its own clear() undoes that.
                    outgoingHolder.chatImageView.clear();
                } else if (holder instanceof OutgoingAudioViewHolder) {
                    OutgoingAudioViewHolder outgoingHolder = (OutgoingAudioViewHolder) holder;
                    outgoingHolder.audioPlayer.clear();
                } else if (holder instanceof IncomingLinkViewHolder) {
                    IncomingLinkViewHolder currentHolder = (IncomingLinkViewHolder) holder;

                    // Drawable, bitmap and background are all removed before ImageLoader.clear, so
                    // the view is blank whatever clear then does to it.
                    currentHolder.previewImage.setImageDrawable(null);
                    currentHolder.previewImage.setImageBitmap(null);
                    currentHolder.previewImage.setBackground(null);

                    ImageLoader.getInstance().clear(currentHolder.previewImage);
                } else if (holder instanceof OutgoingLinkViewHolder) {
                    // Same reset as the incoming link holder, since both inflate the same set of
                    // preview views.
                    OutgoingLinkViewHolder currentHolder = (OutgoingLinkViewHolder) holder;
                    currentHolder.previewImage.setImageDrawable(null);
                    currentHolder.previewImage.setImageBitmap(null);
                    currentHolder.previewImage.setBackground(null);
                    ImageLoader.getInstance().clear(currentHolder.previewImage);
                }
            }
            catch (Exception e)
            {
                // Failures while resetting are printed rather than passed on, so recycling always
                // completes.
                e.printStackTrace();
            }
        }
    }

    public static void loadVideoThumbnail(String url, ImageView imageView, ImageView playIcon)
    {
        // Unlike loadThumbnail there is no url check here; bindIncomingMedia calls this only after
        // confirming the url is non-empty. GifImageTarget receives the play icon as well as the
        // image view.
        GifImageTarget target = new GifImageTarget(url, imageView, playIcon);
        ImageLoader.getInstance().loadAsBitmapFlag(imageView.getContext(), url, target, true);
    }

    public static void loadThumbnail(String url, ImageView imageView)
    {
        // A null or empty url is ignored, leaving the image view as it was; ImageUrlTarget
        // receives both the view and the url.
        if (!TextUtils.isEmpty(url))
        {
            ImageUrlTarget target = new ImageUrlTarget(imageView, url);
            ImageLoader.getInstance().loadAsBitmap(imageView.getContext(), url, target);
        }
    }

    /**
     * Builds an AspectImageTarget with the adapter and the AspectRatioImageView and asks
     * ImageLoader for a bitmap. Any exception, for example from getContext() on a null view, is
     * logged and the preview image stays unloaded.
     */
    public final void loadPreviewImage(String url, AspectRatioImageView imageView) {
        try {
            AspectImageTarget target = new AspectImageTarget(this, imageView);
            ImageLoader.getInstance().loadAsBitmap(imageView.getContext(),
                    url,
                    target);
        } catch (Exception e)
        {

            Utilities.Log(e);
        }

    }

    /**
     * Rows bound before this call show no selection styling until they are rebound.
     */
    public void setSelectionTracker(androidx.recyclerview.selection.SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    /**
     * Maps between adapter positions and MessageHistory keys for the selection library.
     */
    public static class HistoryKeyProvider extends androidx.recyclerview.selection.ItemKeyProvider<MessageHistory>
    {

        public MessageAdapter adapter;

        public HistoryKeyProvider(MessageAdapter adapter)
        {
            // Scope 0 is ItemKeyProvider.SCOPE_MAPPED, which declares that any key and position in
            // the whole list can be mapped, not only those currently laid out.
            super(0);
            this.adapter = adapter;
        }

        @Override
        public MessageHistory getKey(int position)
        {
            // May return null for a placeholder position.
            return adapter.getHistoryAt(position);
        }

        @Override
        public int getPosition(@NonNull MessageHistory key)
        {
            // A linear indexOf over the current list, matched by MessageHistory.equals; a key no
            // longer in the list gives -1, the same value as RecyclerView.NO_POSITION.
            return adapter.indexOfMessage(key);
        }
    }

    public final int indexOfMessage(MessageHistory history)
    {
        // The cost grows with the list length, since indexOf scans from the first item each time.
        return getCurrentList().indexOf(history);
    }

    public final Long getItemIdAt(int index) throws Exception {
        // The discarded getItem call goes through PagedListAdapter, which tells the paged list
        // which index was accessed so it can load pages around it; the value itself is then read
        // from getCurrentList. A null, unloaded item yields -1. The declared exception is covered
        // by onBindViewHolder's try.
        super.getItem(index);
        return getCurrentList().get(index) != null ? getCurrentList().get(index).getTimestamp() : -1;
    }

    /**
     * Resolves a touch to the row under it for the selection library.
     */
    public static class HistoryDetailsLookup extends androidx.recyclerview.selection.ItemDetailsLookup<MessageHistory>
    {

        public RecyclerView recyclerView;

        public HistoryDetailsLookup(RecyclerView rv)
        {
            recyclerView = rv;
        }

        @Nullable
        @Override
        public androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<MessageHistory> getItemDetails(@NonNull MotionEvent e)
        {
            // Returns null when the touch lands between rows or on a child whose holder is not a
            // BaseMessageViewHolder, which the library treats as touching no item.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

            if (view != null)
            {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof BaseMessageViewHolder)
                    return ((BaseMessageViewHolder) viewHolder).getItemDetails();
            }
            return null;
        }
    }

    /**
     * Inner, not static, so each holder can reach the adapter's selectionTracker and getHistoryAt.
     * bindMessage is the root of a chain in which subclasses call super first, so shared views are
     * filled before their own.
     */
    protected abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder
    {
        public BaseMessageViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Empty at the root of the chain; ChatLogViewHolder calls it directly and so binds no time
         * or sender.
         */
        public void bindMessage(MessageHistory history, int position)
        {

        }

        /**
         * Returns null when the holder has no valid position (getAdapterPosition() is -1), for example during a
         * layout change, so the touch is not taken as hitting a row.
         */
        public HistoryItemDetails getItemDetails()
        {
            if (getAdapterPosition() != -1)
                return new HistoryItemDetails(getAdapterPosition(), getHistoryAt(getAdapterPosition()));

            return null;
        }

        /**
         * Scans every key in the tracker's selection and matches on timestamp rather than
         * identity, so a message reloaded as a new object still counts as selected. Example: with
         * selected timestamps 100 and 200, an item with timestamp 200 returns true at the second
         * key. Null items or keys never match.
         */
        public final boolean isSelected(MessageHistory item)
        {
            // selection keys are the adapter's message items
            for (MessageHistory history : (androidx.recyclerview.selection.Selection<MessageHistory>) (androidx.recyclerview.selection.Selection<?>) selectionTracker.getSelection())
            {
                if (history != null && item != null && history.getTimestamp().equals(item.getTimestamp()))
                    return true;
            }
            return false;
        }

        /**
         * Only acts when a tracker is set. The background follows isSelected's timestamp match,
         * message_selection_bg when matched and transparent otherwise, so a recycled row is
         * repainted either way; the activated flag follows the isActivated argument from the
         * tracker.
         */
        public void updateSelection(boolean isActivated, int position,
                                     MessageHistory messageHistory)
        {
            if(selectionTracker != null) {
                Boolean selected = isSelected(messageHistory);
                if(selected)
                {
                    Context context = itemView.getContext();
                    itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.message_selection_bg));
                    itemView.getRootView().setActivated(isActivated);
                }
                else{
                    Context context = itemView.getContext();
                    itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent));
                    itemView.getRootView().setActivated(isActivated);
                }
            }
        }
    }


    /**
     * Adds the views every message bubble shares: the bubble background, the sent-time label and
     * the name area that holds click handlers.
     */
    protected abstract class MessageBaseViewHolder extends BaseMessageViewHolder
    {
        public ViewGroup mNameLayout;
        public RelativeLayout msg_bubble_background;
        public TextView msg_text_time_attach;

        public MessageBaseViewHolder(View itemView)
        {
            super(itemView);
            msg_bubble_background = itemView.findViewById(ViewIds.msg_bubble_background);
            msg_text_time_attach = itemView.findViewById(ViewIds.msg_text_time_attach);
            mNameLayout = itemView.findViewById(ViewIds.mNameLayout);

        }


        @Override
        public void bindMessage(MessageHistory history, int position)
        {
            super.bindMessage(history, position);
            // Runs first for every subclass except the chat log. Concatenating with an empty
            // string turns a null formatSentDate() into the text "null" instead of throwing.
            msg_text_time_attach.setText(history.formatSentDate() + "");
        }
    }

    /**
     * Adds the sender name for messages from other users.
     */
    protected abstract class IncomingBaseViewHolder extends MessageBaseViewHolder
    {
        public TextView tvIncomingUserName;

        public IncomingBaseViewHolder(View itemView)
        {
            super(itemView);
            tvIncomingUserName = itemView.findViewById(ViewIds.tvIncomingUserName);

        }

        @Override
        public void bindMessage(MessageHistory history, int position)
        {
            // A failure here, such as a null history, is logged inside this method, so the
            // subclass's bind carries on after the call returns.
            try {
                super.bindMessage(history, position);
                tvIncomingUserName.setText(history.getUserName());
            }
            catch (Exception e){
                Utilities.Log(e);
            }

        }
    }


    /**
     * Adds the delivery-status icon for the current user's own messages.
     */
    protected abstract class OutgoingBaseViewHolder extends MessageBaseViewHolder
    {
        public ImageView msg_signs_attach;


        public OutgoingBaseViewHolder(View itemView)
        {
            super(itemView);
            msg_signs_attach = itemView.findViewById(ViewIds.msg_signs_attach);

        }

        @Override
        public void bindMessage(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                // The icon shows only for room type "individual", in any letter case, on a message
                // that is not deleted; any other room type or a deleted message hides it. Example:
                // room type "Individual" with status 1 shows message_read. A null room type throws
                // here, is logged, and leaves the icon as it was.
                if (history.getRoomType().equalsIgnoreCase("individual") && !history.isDeleted()) {
                    msg_signs_attach.setVisibility(View.VISIBLE);
                    msg_signs_attach.setImageResource(getStatusIcon(history.getStatus()));
                } else
                    msg_signs_attach.setVisibility(View.GONE);
            }
            catch (Exception e){
                Utilities.Log(e);
            }
        }
    }

    /***************************
     View Holder Classes
     **/
    protected class IncomingTextViewHolder extends IncomingBaseViewHolder
    {
        /**
         * Preview child views are looked up inside rlPreview, so the layout must nest them there;
         * imageLoader holds the Markwon built on the latest bind.
         */
        public TextView tvMessage;
        public UserProfileImageView ivUser;
        public RelativeLayout rlPreview,rlUrlPreviewInfo;
        public TextView tvCannonicalUrl,tvUrlDescription,urlTitle;
        public ImageView ivUrlPreviewClose;
        public Markwon imageLoader;
        public AspectRatioImageView previewImage;

        public IncomingTextViewHolder(View itemView)
        {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(ViewIds.tvMessage);
            ivUser = (UserProfileImageView) itemView.findViewById(ViewIds.ivUser);
            rlPreview = (RelativeLayout)itemView.findViewById(ViewIds.rlPreview);
            rlUrlPreviewInfo = (RelativeLayout)itemView.findViewById(ViewIds.rlUrlPreviewInfo);
            urlTitle=(TextView)rlPreview.findViewById(ViewIds.tvUrlTitle);
            tvUrlDescription=(TextView)rlPreview.findViewById(ViewIds.tvUrlDescription);
            tvCannonicalUrl=(TextView)rlPreview.findViewById(ViewIds.tvCannonicalUrl);
            ivUrlPreviewClose=(ImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewClose);
            previewImage = (AspectRatioImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewImage);
        }

        /**
         * Fills in order: time and sender name through the base chain, message text, avatar, then
         * the link preview.
         */
        public void bindIncomingText(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                // A new Markwon is built on every bind and stored in the field, replacing the one
                // from the previous bind.
                imageLoader = buildImageLoaderFor(MessageAdapter.this,itemView.getContext());

                // A non-empty raw message takes the asynchronous path; otherwise getMessage() is
                // rendered as markdown at once.
                if (!TextUtils.isEmpty(history.getRawMessage())) {
                    // Mentions are resolved on the io scheduler and the result delivered on the
                    // main thread; until it arrives, the text view keeps whatever it showed
                    // before.
                    io.reactivex.Observable.fromCallable(new MessageMentionResolver(this, history))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new TvMessageSubscriber(this));

                } else
                    imageLoader.setMarkdown(tvMessage, history.getMessage());

                // A null sender from getFrom() throws here and the outer catch logs it, so the
                // preview section is skipped for that bind.
                ivUser.setAvatar(Utilities.getName(history.getFrom().getFirstName(), history.getFrom().getLastName()), history.getFrom().getImageUrl());
                // The preview has its own try so that a failure hides both preview layouts instead
                // of leaving them half filled.
                try {
                    UrlPreview urlPreview = history.getUrlPreview();
                    // Deleted messages never show a preview even when one is attached.
                    if (urlPreview != null && !history.isDeleted()) {

                        rlPreview.setVisibility(View.VISIBLE);
                        rlUrlPreviewInfo.setVisibility(View.VISIBLE);

                        if(!TextUtils.isEmpty(urlPreview.getTitle())) {
                            urlTitle.setVisibility(View.VISIBLE);
                            urlTitle.setText(urlPreview.getTitle());
                        }
                        else
                            urlTitle.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getDescription())) {
                            tvUrlDescription.setVisibility(View.VISIBLE);
                            tvUrlDescription.setText(urlPreview.getDescription());
                        }
                        else
                            tvUrlDescription.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getDomain())) {
                            tvCannonicalUrl.setVisibility(View.VISIBLE);
                            tvCannonicalUrl.setText(urlPreview.getDomain());
                        }
                        else
                            tvCannonicalUrl.setVisibility(View.GONE);

                        // The image load starts before the emptiness check below, so it runs even
                        // when that check hides the preview again.
                        if(!TextUtils.isEmpty(urlPreview.getImageUrl())) {
                            previewImage.setVisibility(View.VISIBLE);
                            loadPreviewImage(urlPreview.getImageUrl(),previewImage);
                        }else
                            previewImage.setVisibility(View.GONE);

                        // A preview needs a title or a description to stay visible; a domain and
                        // image alone are not enough. Example: empty title and description with a
                        // domain and image url set leaves both layouts GONE.
                        if (TextUtils.isEmpty(urlPreview.getTitle()) && TextUtils.isEmpty(urlPreview.getDescription())) {
                            rlPreview.setVisibility(View.GONE);
                            rlUrlPreviewInfo.setVisibility(View.GONE);
                        }
                    } else {
                        rlPreview.setVisibility(View.GONE);
                        rlUrlPreviewInfo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    rlPreview.setVisibility(View.GONE);
                    rlUrlPreviewInfo.setVisibility(View.GONE);
                    Utilities.Log(e);
                }
            }
            catch (Exception e){
                Utilities.Log(e);
            }
        }
    }

    /**
     * The current user's text messages: the same text and preview steps as IncomingTextViewHolder,
     * with the delivery icon from OutgoingBaseViewHolder and no avatar.
     */
    protected class OutgoingTextViewHolder extends OutgoingBaseViewHolder
    {
        public TextView tvMessage;
        public RelativeLayout rlPreview,rlUrlPreviewInfo;
        public TextView tvCannonicalUrl,tvUrlDescription,urlTitle;
        public ImageView ivUrlPreviewClose;
        public AspectRatioImageView previewImage;
        public Markwon imageLoader;

        public OutgoingTextViewHolder(View itemView)
        {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(ViewIds.tvMessage);
            rlPreview = (RelativeLayout)itemView.findViewById(ViewIds.rlPreview);
            rlUrlPreviewInfo = (RelativeLayout)itemView.findViewById(ViewIds.rlUrlPreviewInfo);
            urlTitle=(TextView)rlPreview.findViewById(ViewIds.tvUrlTitle);
            tvUrlDescription=(TextView)rlPreview.findViewById(ViewIds.tvUrlDescription);
            tvCannonicalUrl=(TextView)rlPreview.findViewById(ViewIds.tvCannonicalUrl);
            ivUrlPreviewClose=(ImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewClose);
            previewImage = (AspectRatioImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewImage);

        }

        public void bindOutgoingText(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);

                // Rebuilt on each bind, as in the incoming text holder.
                imageLoader = buildImageLoaderFor(MessageAdapter.this, itemView.getContext());
                if (!TextUtils.isEmpty(history.getRawMessage())) {
                    // MessageTextResolver and OutgoingTextSubscriber take the roles the mention
                    // resolver and subscriber have in IncomingTextViewHolder, with the same
                    // scheduler pair.
                    io.reactivex.Observable.fromCallable(new MessageTextResolver(this, history))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new OutgoingTextSubscriber(this));

                } else
                    imageLoader.setMarkdown(tvMessage, history.getMessage());

                try {
                    UrlPreview urlPreview = history.getUrlPreview();
                    // As with incoming text, a deleted message hides the preview.
                    if (urlPreview != null && !history.isDeleted() ) {

                        rlPreview.setVisibility(View.VISIBLE);
                        rlUrlPreviewInfo.setVisibility(View.VISIBLE);

                        if(!TextUtils.isEmpty(urlPreview.getTitle())) {
                            urlTitle.setVisibility(View.VISIBLE);
                            urlTitle.setText(urlPreview.getTitle());
                        }
                        else
                            urlTitle.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getDescription())) {
                            tvUrlDescription.setVisibility(View.VISIBLE);
                            tvUrlDescription.setText(urlPreview.getDescription());
                        }
                        else
                            tvUrlDescription.setVisibility(View.GONE);
                        if(!TextUtils.isEmpty(urlPreview.getDomain())) {
                            tvCannonicalUrl.setVisibility(View.VISIBLE);
                            tvCannonicalUrl.setText(urlPreview.getDomain());
                        }
                        else
                            tvCannonicalUrl.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getImageUrl())) {
                            previewImage.setVisibility(View.VISIBLE);
                            loadPreviewImage(urlPreview.getImageUrl(),previewImage);
                        }else
                            previewImage.setVisibility(View.GONE);

                        // Hides the preview when both title and description are empty, even if the
                        // domain or image was filled above.
                        if (TextUtils.isEmpty(urlPreview.getTitle()) && TextUtils.isEmpty(urlPreview.getDescription())) {
                            rlPreview.setVisibility(View.GONE);
                            rlUrlPreviewInfo.setVisibility(View.GONE);
                        }

                    } else {
                        rlPreview.setVisibility(View.GONE);
                        rlUrlPreviewInfo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    rlPreview.setVisibility(View.GONE);
                    rlUrlPreviewInfo.setVisibility(View.GONE);
                    Utilities.Log(e);
                }
            }
            catch (Exception e){
                Utilities.Log(e);
            }

        }
    }


    /**
     * Images and videos from other users, with an optional caption and the sender's avatar.
     */
    protected class IncomingMediaViewHolder extends IncomingBaseViewHolder
    {
        public ImageView msg_image_attach, msg_video_play_icon;
        public UserProfileImageView ivUser;
        public TextView mTxtCaption;
        public LinearLayout nameLayout;
        public Markwon imageLoader;
        public IncomingMediaViewHolder(View itemView)
        {
            super(itemView);
            ivUser = (UserProfileImageView) itemView.findViewById(ViewIds.ivUser);
            // Looked up with the same id as the inherited mNameLayout, so both fields hold the
            // same view.
            nameLayout =  itemView.findViewById(ViewIds.mNameLayout);
            msg_image_attach = (ImageView) itemView.findViewById(ViewIds.msg_image_attach);
            msg_video_play_icon = (ImageView) itemView.findViewById(ViewIds.msg_video_play_icon);
            mTxtCaption = (TextView) itemView.findViewById(ViewIds.mTxtCaption);

        }

        public void bindIncomingMedia(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                // Visibility and icon come from MessageHistory, so the play icon that
                // onViewRecycled hid is shown again for messages that need it.
                msg_video_play_icon.setVisibility(history.getMediaIconVisibility());
                msg_video_play_icon.setImageResource(history.getMediaIcon());
                imageLoader = buildImageLoaderFor(MessageAdapter.this, itemView.getContext());

                // Caption choice: a non-empty raw caption is resolved asynchronously, else a
                // non-empty plain caption is rendered as markdown, else the caption is hidden; no
                // attachment also hides it.
                if (history.getAttachment() != null) {
                    if (!TextUtils.isEmpty(history.getAttachment().getRawCaption())) {
                        io.reactivex.Observable.fromCallable(new AttachmentMentionResolver(this, history))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new MTxtCaptionSubscriber(this));
                    } else if (!TextUtils.isEmpty(history.getAttachment().getCaption())) {
                        mTxtCaption.setVisibility(View.VISIBLE);
                        imageLoader.setMarkdown(mTxtCaption, history.getAttachment().getCaption());
                    } else
                        mTxtCaption.setVisibility(View.GONE);
                } else
                    mTxtCaption.setVisibility(View.GONE);

                ivUser.setAvatar(Utilities.getName(history.getFrom().getFirstName(), history.getFrom().getLastName()), history.getFrom().getImageUrl());
                if (history.getAttachment() != null) {
                    // Videos load a thumbnail from the video url itself, with the play icon passed
                    // along; other attachments use their thumbnail url. With neither, the image
                    // view keeps what onViewRecycled left in it.
                    if (history.getAttachment().isVideo() && !TextUtils.isEmpty(history.getAttachment().getUrl())) {
                        loadVideoThumbnail(history.getAttachment().getUrl(), msg_image_attach,msg_video_play_icon);
                    } else if (!TextUtils.isEmpty(history.getAttachment().getThumbnail())) {
                        loadThumbnail(history.getAttachment().getThumbnail(), msg_image_attach);
                    }
                }
            }
            catch (Exception e){
                Utilities.Log(e);
            }
        }
    }

    /**
     * The current user's images and videos; ImageViewForChat draws the media from the whole
     * MessageHistory.
     */
    protected class OutgoingImageViewHolder extends OutgoingBaseViewHolder
    {
        public ImageView msg_image_attach, msg_video_play_icon;
        public TextView mTxtCaption;
        public LinearLayout nameLayout;
        public Markwon imageLoader;
        public ImageViewForChat chatImageView;

        public OutgoingImageViewHolder(View itemView)
        {
            super(itemView);
            msg_image_attach = (ImageView) itemView.findViewById(ViewIds.msg_image_attach);
            msg_video_play_icon = (ImageView) itemView.findViewById(ViewIds.msg_video_play_icon);
            mTxtCaption = (TextView) itemView.findViewById(ViewIds.mTxtCaption);
            nameLayout = itemView.findViewById(ViewIds.mNameLayout);
            chatImageView = itemView.findViewById(ViewIds.imageview_for_chat);
        }

        public void bindOutgoingImage(MessageHistory history, int position) {
            try {
                super.bindMessage(history, position);

                imageLoader = buildImageLoaderFor(MessageAdapter.this, itemView.getContext());
                // Set before the caption, so a caption failure still leaves the image shown.
                chatImageView.setChatImageView(history);

                // With no attachment this block is skipped, so mTxtCaption keeps the visibility
                // set by the holder's previous bind.
                if (history.getAttachment() != null) {
                    if (!TextUtils.isEmpty(history.getAttachment().getRawCaption())) {
                        io.reactivex.Observable.fromCallable(new MentionTextResolver(this, history))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new OutgoingImageCaptionSubscriber(this));
                    } else if (!TextUtils.isEmpty(history.getAttachment().getCaption())) {
                        mTxtCaption.setVisibility(View.VISIBLE);
                        imageLoader.setMarkdown(mTxtCaption, history.getAttachment().getCaption());
                    } else
                        mTxtCaption.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                Utilities.Log(e);
            }
        }
    }

    /**
     * Audio messages from other users, with the sender's avatar beside the player.
     */
    protected class IncomingAudioViewHolder extends IncomingBaseViewHolder
    {
        public UserProfileImageView ivUser;
        public AudioPlayerForChat audioPlayer;
        public IncomingAudioViewHolder(View itemView)
        {
            super(itemView);
            ivUser = (UserProfileImageView) itemView.findViewById(ViewIds.ivUser);
            audioPlayer = itemView.findViewById(ViewIds.audioChat);
        }

        public void bindIncomingAudio(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                ivUser.setAvatar(Utilities.getName(history.getFrom().getFirstName(), history.getFrom().getLastName()), history.getFrom().getImageUrl());
                // The player receives the adapter position and the listener, which may be null;
                // toggleAudioStatus leads back here through a rebind.
                audioPlayer.bindMessage(position, history, listener);
            }
            catch (Exception e){
                Utilities.Log(e);
            }
        }
    }

    /**
     * The current user's audio messages; onViewRecycled calls audioPlayer.clear() for this class.
     */
    protected class OutgoingAudioViewHolder extends OutgoingBaseViewHolder
    {
        public AudioPlayerForChat audioPlayer;
        public OutgoingAudioViewHolder(View itemView)
        {
            super(itemView);
            audioPlayer = itemView.findViewById(ViewIds.audioChat);
        }

        public void bindOutgoingAudio(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                // Same player binding as for incoming audio, without an avatar.
                audioPlayer.bindMessage(position, history, listener);
            }
            catch (Exception e){
                Utilities.Log(e);
            }

        }
    }

    /**
     * The current user's documents: DocViewForChat shows the file from the history, with an
     * optional caption.
     */
    protected class OutgoingDocViewHolder extends OutgoingBaseViewHolder {

        public Markwon imageLoader;
        public TextView tvCaption;
        public DocViewForChat docView;

        public OutgoingDocViewHolder(View itemView) {
            super(itemView);
            tvCaption = (TextView) itemView.findViewById(ViewIds.tvCaption);
            docView = itemView.findViewById(ViewIds.docview);
        }

        public void bindOutgoingDocument(MessageHistory history, int position) {
            try {
                super.bindMessage(history, position);
                // Set before the Markwon is built, so a failure while building it still leaves the
                // document shown.
                docView.setChatDocView(history);
                imageLoader = buildImageLoaderFor(MessageAdapter.this, itemView.getContext());

                // Same three-way caption choice as the media holders; no attachment hides
                // tvCaption.
                if (history.getAttachment() != null) {
                    if (!TextUtils.isEmpty(history.getAttachment().getRawCaption())) {
                        io.reactivex.Observable.fromCallable(new MentionCaptionResolver(this, history))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new TvCaptionSubscriber(this));

                    } else if (!TextUtils.isEmpty(history.getAttachment().getCaption())) {
                        tvCaption.setVisibility(View.VISIBLE);
                        imageLoader.setMarkdown(tvCaption, history.getAttachment().getCaption());
                    } else
                        tvCaption.setVisibility(View.GONE);
                } else
                    tvCaption.setVisibility(View.GONE);
            }
            catch (Exception e){
                Utilities.Log(e);
            }
        }
    }

    /**
     * Documents from other users, with the same caption handling as OutgoingDocViewHolder plus the
     * avatar.
     */
    protected class IncomingDocViewHolder extends IncomingBaseViewHolder
    {

        public Markwon imageLoader;
        public UserProfileImageView ivUser;
        public TextView tvCaption;
        public DocViewForChat docView;

        public IncomingDocViewHolder(View itemView) {
            super(itemView);
            ivUser = (UserProfileImageView) itemView.findViewById(ViewIds.ivUser);
            tvCaption = (TextView) itemView.findViewById(ViewIds.tvCaption);
            docView = itemView.findViewById(ViewIds.docview);
        }

        public void bindIncomingDocument(MessageHistory history, int position) {
            try {
                super.bindMessage(history, position);
                docView.setChatDocView(history);
                imageLoader = buildImageLoaderFor(MessageAdapter.this, itemView.getContext());

                if (history.getAttachment() != null) {
                    if (!TextUtils.isEmpty(history.getAttachment().getRawCaption())) {
                        io.reactivex.Observable.fromCallable(new IncomingDocMentionResolver(this, history))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new CaptionObserver(this));
                    } else if (!TextUtils.isEmpty(history.getAttachment().getCaption())) {
                        tvCaption.setVisibility(View.VISIBLE);
                        imageLoader.setMarkdown(tvCaption, history.getAttachment().getCaption());
                    } else
                        tvCaption.setVisibility(View.GONE);
                } else
                    tvCaption.setVisibility(View.GONE);

                // Set after the caption, so a failure in the caption steps skips the avatar for
                // that bind.
                ivUser.setAvatar(Utilities.getName(history.getFrom().getFirstName(), history.getFrom().getLastName()), history.getFrom().getImageUrl());
            } catch (Exception e){
                Utilities.Log(e);
            }
        }
    }


    /**
     * Link messages from other users: a URL preview card when one is attached, otherwise a type
     * icon with the attachment caption.
     */
    protected class IncomingLinkViewHolder extends IncomingBaseViewHolder
    {
        public TextView msg_attach_file_path;
        public ImageView msg_audio_play_icon;
        public LinearLayout nameLayout;
        public UserProfileImageView ivUser;
        public RelativeLayout rlPreview,rlUrlPreviewInfo;
        public TextView urlTitle,tvUrlDescription,tvCannonicalUrl;
        public ImageView ivUrlPreviewClose;
        public AspectRatioImageView previewImage;

        public IncomingLinkViewHolder(View itemView)
        {
            super(itemView);
            msg_attach_file_path = itemView.findViewById(ViewIds.msg_attach_file_path);
            msg_audio_play_icon = itemView.findViewById(ViewIds.msg_audio_play_icon);
            nameLayout = itemView.findViewById(ViewIds.mNameLayout);
            ivUser = (UserProfileImageView) itemView.findViewById(ViewIds.ivUser);
            rlPreview = (RelativeLayout)itemView.findViewById(ViewIds.rlPreview);
            rlUrlPreviewInfo = (RelativeLayout)itemView.findViewById(ViewIds.rlUrlPreviewInfo);

            urlTitle=(TextView)rlPreview.findViewById(ViewIds.tvUrlTitle);
            tvUrlDescription=(TextView)rlPreview.findViewById(ViewIds.tvUrlDescription);
            tvCannonicalUrl=(TextView)rlPreview.findViewById(ViewIds.tvCannonicalUrl);
            ivUrlPreviewClose=(ImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewClose);
            previewImage = (AspectRatioImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewImage);

        }

        public void bindIncomingLink(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                ivUser.setAvatar(Utilities.getName(history.getFrom().getFirstName(), history.getFrom().getLastName()), history.getFrom().getImageUrl());

                try {
                    UrlPreview urlPreview = history.getUrlPreview();
                    // Unlike the text holders, link holders show the preview whether or not the
                    // message is deleted.
                    if (urlPreview != null ) {
                        // The fallback views are hidden while the card is in use, and shown again
                        // below when there is no preview.
                        msg_audio_play_icon.setVisibility(View.GONE);
                        msg_attach_file_path.setVisibility(View.GONE);

                        rlPreview.setVisibility(View.VISIBLE);
                        rlUrlPreviewInfo.setVisibility(View.VISIBLE);

                        if(!TextUtils.isEmpty(urlPreview.getTitle())) {
                            urlTitle.setVisibility(View.VISIBLE);
                            urlTitle.setText(urlPreview.getTitle());
                        }
                        else
                            urlTitle.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getDescription())) {
                            tvUrlDescription.setVisibility(View.VISIBLE);
                            tvUrlDescription.setText(urlPreview.getDescription());
                        }
                        else
                            tvUrlDescription.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getDomain())) {
                            tvCannonicalUrl.setVisibility(View.VISIBLE);
                            tvCannonicalUrl.setText(urlPreview.getDomain());
                        }
                        else
                            tvCannonicalUrl.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getImageUrl())) {
                            previewImage.setVisibility(View.VISIBLE);
                            loadPreviewImage(urlPreview.getImageUrl(),previewImage);
                        }else
                            previewImage.setVisibility(View.GONE);

                        if (TextUtils.isEmpty(urlPreview.getTitle()) && TextUtils.isEmpty(urlPreview.getDescription())) {
                            rlPreview.setVisibility(View.GONE);
                            rlUrlPreviewInfo.setVisibility(View.GONE);
                        }
                    } else {
                        // Without a preview the two fallback views show the type icon and caption,
                        // with an empty string when there is no attachment.
                        rlPreview.setVisibility(View.GONE);
                        rlUrlPreviewInfo.setVisibility(View.GONE);
                        msg_audio_play_icon.setImageResource(history.getTypeIcon());
                        msg_attach_file_path.setText(history.getAttachment() != null ? history.getAttachment().getCaption() : "");
                        msg_audio_play_icon.setVisibility(View.VISIBLE);
                        msg_attach_file_path.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    rlPreview.setVisibility(View.GONE);
                    rlUrlPreviewInfo.setVisibility(View.GONE);
                    Utilities.Log(e);
                }
            }
            catch (Exception e){
                Utilities.Log(e);
            }
        }
    }
    /**
     * The current user's link messages, with the same preview-or-fallback layout as
     * IncomingLinkViewHolder.
     */
    protected class OutgoingLinkViewHolder extends OutgoingBaseViewHolder
    {
        public TextView msg_attach_file_path;
        public ImageView msg_audio_play_icon;
        /**
         * Declared as RelativeLayout, so the view with ViewIds.mNameLayout in this holder's layout
         * must be one, whereas IncomingLinkViewHolder reads the same id as a LinearLayout.
         */
        public RelativeLayout nameLayout;
        public RelativeLayout rlPreview,rlUrlPreviewInfo;
        public TextView urlTitle,tvUrlDescription,tvCannonicalUrl;
        public ImageView ivUrlPreviewClose;
        public AspectRatioImageView previewImage;

        public OutgoingLinkViewHolder(View itemView)
        {
            super(itemView);
            msg_attach_file_path = itemView.findViewById(ViewIds.msg_attach_file_path);
            msg_audio_play_icon = itemView.findViewById(ViewIds.msg_audio_play_icon);
            nameLayout = itemView.findViewById(ViewIds.mNameLayout);
            rlPreview = (RelativeLayout)itemView.findViewById(ViewIds.rlPreview);
            rlUrlPreviewInfo = (RelativeLayout)itemView.findViewById(ViewIds.rlUrlPreviewInfo);
            urlTitle=(TextView)rlPreview.findViewById(ViewIds.tvUrlTitle);
            tvUrlDescription=(TextView)rlPreview.findViewById(ViewIds.tvUrlDescription);
            tvCannonicalUrl=(TextView)rlPreview.findViewById(ViewIds.tvCannonicalUrl);
            ivUrlPreviewClose=(ImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewClose);
            previewImage = (AspectRatioImageView)rlPreview.findViewById(ViewIds.ivUrlPreviewImage);

        }

        public void bindOutgoingLink(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                try {
                    UrlPreview urlPreview = history.getUrlPreview();
                    if (urlPreview != null ) {
                        msg_audio_play_icon.setVisibility(View.GONE);
                        msg_attach_file_path.setVisibility(View.GONE);

                        rlPreview.setVisibility(View.VISIBLE);
                        rlUrlPreviewInfo.setVisibility(View.VISIBLE);

                        if(!TextUtils.isEmpty(urlPreview.getTitle())) {
                            urlTitle.setVisibility(View.VISIBLE);
                            urlTitle.setText(urlPreview.getTitle());
                        }
                        else
                            urlTitle.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getDescription())) {
                            tvUrlDescription.setVisibility(View.VISIBLE);
                            tvUrlDescription.setText(urlPreview.getDescription());
                        }
                        else
                            tvUrlDescription.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getDomain())) {
                            tvCannonicalUrl.setVisibility(View.VISIBLE);
                            tvCannonicalUrl.setText(urlPreview.getDomain());
                        }
                        else
                            tvCannonicalUrl.setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(urlPreview.getImageUrl())) {
                            previewImage.setVisibility(View.VISIBLE);
                            loadPreviewImage(urlPreview.getImageUrl(),previewImage);
                        }else
                            previewImage.setVisibility(View.GONE);

                        if (TextUtils.isEmpty(urlPreview.getTitle()) && TextUtils.isEmpty(urlPreview.getDescription())) {
                            rlPreview.setVisibility(View.GONE);
                            rlUrlPreviewInfo.setVisibility(View.GONE);
                        }
                    } else {
                        rlPreview.setVisibility(View.GONE);
                        rlUrlPreviewInfo.setVisibility(View.GONE);
                        msg_audio_play_icon.setVisibility(View.VISIBLE);
                        msg_audio_play_icon.setImageResource(history.getTypeIcon());
                        // The caption view is shown only for a non-empty caption; otherwise its
                        // visibility is left as the previous bind set it.
                        if (history.getAttachment() != null && !TextUtils.isEmpty(history.getAttachment().getCaption())) {
                            msg_attach_file_path.setVisibility(View.VISIBLE);
                            msg_attach_file_path.setText(history.getAttachment().getCaption());
                        }
                    }
                } catch (Exception e) {
                    rlPreview.setVisibility(View.GONE);
                    rlUrlPreviewInfo.setVisibility(View.GONE);
                    Utilities.Log(e);
                }
            }
            catch (Exception e){
                Utilities.Log(e);
            }
        }
    }


    /**
     * Chat log rows, view type 1; they bind plain text only, without time, sender,
     * selection-specific views or markdown.
     */
    protected class ChatLogViewHolder extends BaseMessageViewHolder
    {
        public TextView tvChatLog;

        public ChatLogViewHolder(View itemView)
        {
            super(itemView);
            tvChatLog = (TextView) itemView.findViewById(ViewIds.tvChatLog);
        }

        public void bindChatLog(MessageHistory history, int position)
        {
            try {
                super.bindMessage(history, position);
                // getMessage() is shown as it is; no markdown is applied to these rows.
                tvChatLog.setText(history.getMessage());
            }
            catch (Exception e)
            {
                Utilities.Log(e);
            }
        }
    }
    /**
     * Static route to buildImageLoader that every holder uses, passing the adapter and the row's
     * context.
     */
    public static Markwon buildImageLoaderFor(MessageAdapter classObject, Context context)
    {
        return classObject.buildImageLoader(context);
    }
    /**
     * The builder combines the adapter's rich-text config with the linkify and strikethrough
     * plugins; order of registration follows these calls.
     */
    public final Markwon buildImageLoader(Context context)
    {
        Markwon.Builder builder = Markwon.builder(context);
        builder.usePlugin(new RichTextConfig(this, context));
        builder.usePlugin(LinkifyPlugin.create(true));
        builder.usePlugin(new StrikethroughPlugin());
        return builder.build();
    }

    /**
     * Snapshot of one row for the selection library, created by
     * BaseMessageViewHolder.getItemDetails when a touch is resolved.
     */
    static class HistoryItemDetails extends androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<MessageHistory>
    {
        public final int position;
        public final MessageHistory history;

        public HistoryItemDetails(int position, MessageHistory history)
        {
            this.position = position;
            this.history = history;
        }

        @Override
        public int getPosition()
        {
            return position;
        }

        @Nullable
        @Override
        public MessageHistory getSelectionKey()
        {
            // The key is the MessageHistory object itself, the same kind of key HistoryKeyProvider
            // maps.
            return history;
        }

        @Override
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            // With no hotspot, a tap alone never toggles selection from a row; selection starts
            // through the library's other gestures, such as a long press.
            return false;
        }

        @Override
        public boolean inDragRegion(@NonNull MotionEvent e) {
            // No drag region, so a touch on a row never starts a drag.
            return false;
        }
    }

}
