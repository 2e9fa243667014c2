/*
 * Fills one conversation row from a Message on each bind. The name, last-message text, time and
 * unread badge are set directly. A debounced tap hands the message to the host context when that
 * context is a MessageCallback. The display name and avatar are then worked out on the computation
 * scheduler and applied on the main thread by observer classes, which reach the views through the
 * static accessors; releaseAvatar lets a recycled row drop its old image.
 */
package com.cybenex.chat.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenex.chat.new_models.Message;
import com.cybenex.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chat.events.MessageCallback;
import app.helpers.RelativeDateFormatter;
import app.helpers.ImageLoader;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;
import chat.views.callbacks.ChatDisplayNameCallable;
import chat.views.callbacks.ChatUserAvatarObserver;
import chat.views.callbacks.ChatUserAvatarReloadObserver;
import chat.views.callbacks.ChatUserNameObserver;
import chat.views.callbacks.UserCallable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One conversation row of the chat list: avatar, room or user name, last message, its time and
 * the unread count. Group rooms show the group image (or the group icon), one-to-one rooms the
 * other user's avatar over an initials placeholder.
 */
public class ChatUserView extends RelativeLayout {

    public ImageView ivUser;
    public TextView tvUserName;
    public TextView tvMessage;
    public TextView tvTime;
    public TextView tvMessageCount;
    public TextView tvLastSeen;

    public ChatUserView(Context context) {
        super(context);
    }

    public ChatUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivUser = findViewById(ViewIds.ivUser);
        tvUserName = findViewById(ViewIds.tvUserName);
        tvMessage = findViewById(ViewIds.tvMessage);
        tvTime = findViewById(ViewIds.tvTime);
        tvMessageCount = findViewById(ViewIds.tvMessageCount);
        tvLastSeen = findViewById(ViewIds.tvLastSeen);
    }

    public void setChatUserView(Message message) {
        // The match ignores case, and a null room type counts as one-to-one because the constant
        // is the receiver.
        boolean group = "group".equalsIgnoreCase(message.getRoomType());
        // A group with an empty room name falls back to the member's first and last name.
        String name = group && !TextUtils.isEmpty(message.getRoomName())
                ? message.getRoomName()
                : Utilities.getUserName(message.getFirstName(), message.getLastName());
        tvUserName.setText(name);
        // The last message's text, or its type's label for media, as ChatManager's room preview has it.
        String type = message.getMessageType();
        // Comparisons start from the literal, so a null type falls through to the raw text; for
        // example "IMAGE" shows Image and "text" shows the message itself.
        String text = "audio".equalsIgnoreCase(type) ? "Audio" : "video".equalsIgnoreCase(type) ? "Video"
                : "image".equalsIgnoreCase(type) ? "Image" : "document".equalsIgnoreCase(type) ? "Document" : message.getMessage();
        tvMessage.setText(message.isDeleted() ? "" : text);
        tvTime.setText(formatTime(message.getSentDate()));
        // Zero or a negative count hides the badge, and GONE also frees its space.
        if (message.getUnreadCount() > 0) {
            tvMessageCount.setText(String.valueOf(message.getUnreadCount()));
            tvMessageCount.setVisibility(View.VISIBLE);
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
        // Cleared on every bind so a recycled row never keeps another user's last-seen text.
        tvLastSeen.setText("");
        // A tap opens the conversation through the screen that hosts the chat list (the dashboard
        // and the content screen are MessageCallbacks).
        setOnClickListener(new DebouncedClickListener(v -> {
            if (getContext() instanceof MessageCallback) ((MessageCallback) getContext()).onMessageReceived(message);
        }));
        // Name and avatar lookups run off the main thread and deliver their results back on it.
        Observable.fromCallable(new ChatDisplayNameCallable(this, message))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatUserNameObserver(this));
        // The avatar lookup is keyed by the shown name for groups and by Utilities.getName for
        // one-to-one rooms, and each branch gets its own observer.
        if (group) {
            Observable.fromCallable(new UserCallable(this, name))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChatUserAvatarObserver(this, message));
        } else {
            Observable.fromCallable(new UserCallable(this, Utilities.getName(message.getFirstName(), message.getLastName())))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChatUserAvatarReloadObserver(this, message));
        }
    }

    /** Today's messages show the time of day, older ones the date. */
    public static String formatTime(String sentDate) {
        // Null or empty input and unparseable dates both give an empty string instead of an
        // exception.
        if (TextUtils.isEmpty(sentDate)) {
            return "";
        }
        Date date = RelativeDateFormatter.parseDate(sentDate);
        if (date == null) {
            return "";
        }
        // isToday gets the raw string, not the parsed Date; for a message sent today at 15:45, an
        // English locale shows 03:45 PM.
        String pattern = RelativeDateFormatter.isToday(sentDate) ? "hh:mm a" : "dd MMM yyyy";
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Drops the avatar request and image so a recycled row does not show the previous user. */
    public void releaseAvatar() {
        ImageLoader.getInstance().clear(ivUser);
        ivUser.setImageDrawable(null);
    }

    public static ImageView getIvUser(ChatUserView view) {
        return view.ivUser;
    }

    public static TextView getTvLastSeen(ChatUserView view) {
        return view.tvLastSeen;
    }
}
