/*
 * Shows a document attachment in a chat bubble and handles its upload or opening. setChatDocView
 * creates a HistoryCleanPresenter for the message and calls its refreshView. The observer methods
 * below fill the icon and title (onHistoryLoaded) and start the upload of a local file
 * (onHistoryAdded). Taps on the icon area open a sent document, and getMessageHistory always reads
 * through the current presenter.
 */
package com.cybenex.chat.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.util.Utilities;

import app.chat.history2.HistoryCleanPresenter;
import app.chat.listeners.MessageHistoryObserver;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;

/**
 * Chat bubble content of a document: its type icon and title. A local file still being sent is
 * uploaded (with progress and retry from {@link MediaView}); a sent one is downloaded and opened
 * on tap.
 */
public class DocViewForChat extends MediaView implements MessageHistoryObserver {

    public ImageView ivDocType;
    public TextView tvDocName;
    public View rlDocType;
    public HistoryCleanPresenter presenter;

    public DocViewForChat(Context context) {
        this(context, null);
    }

    public DocViewForChat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocViewForChat(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors end here. The child views are looked up in the layout MediaView holds in
     * view, and a lookup failure is only logged, leaving these fields null.
     */
    public DocViewForChat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        try {
            ivDocType = view.findViewById(ViewIds.ivDocType);
            tvDocName = view.findViewById(ViewIds.tvDocName);
            rlDocType = view.findViewById(ViewIds.rlDocType);
            rlDocType.setOnClickListener(new DebouncedClickListener(this));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    public void setChatDocView(MessageHistory messageHistory) throws Exception {
        // Each bind replaces the presenter, so getMessageHistory answers for the latest message;
        // this must run before any tap reaches onClick.
        presenter = new HistoryCleanPresenter(this, messageHistory);
        presenter.refreshView();
    }

    @Override
    public void onHistoryLoaded(MessageHistory messageHistory) throws Exception {
        hideRetry();
        // Without an attachment the title keeps its previous text; the icon is set regardless.
        if (messageHistory.getAttachment() != null) {
            tvDocName.setText(messageHistory.getAttachment().getTitle());
        }
        ivDocType.setImageResource(messageHistory.getMediaIcon());
    }

    /** A document not yet on the server ("https:") is uploaded once; otherwise only the progress is hidden. */
    @Override
    public void onHistoryAdded(MessageHistory messageHistory) throws Exception {
        // Example: an attachment whose URL starts with "file:" and that has not failed is
        // uploaded. An https URL, an empty URL, a failed attachment, or an upload already running
        // in MediaView only hides the progress.
        if (messageHistory.getAttachment() != null
                && !TextUtils.isEmpty(messageHistory.getAttachment().getUrl())
                && !messageHistory.getAttachment().getUrl().startsWith("https:")
                && !messageHistory.getAttachment().isFailed()
                && !uploading) {
            hideRetry();
            uploadAttachment(messageHistory);
        } else {
            hideProgress();
        }
    }

    @Override
    public void onClick(View view) {
        // MediaView handles the click first; this override adds opening the document.
        super.onClick(view);
        try {
            // Only an attachment whose URL starts with "https:" opens. A tap during an upload or
            // on a local file does nothing, and errors, including one before setChatDocView ran,
            // are logged.
            if (view == rlDocType && !uploading && getMessageHistory().getAttachment() != null
                    && !TextUtils.isEmpty(getMessageHistory().getAttachment().getUrl())
                    && getMessageHistory().getAttachment().getUrl().startsWith("https:")) {
                downloadAndOpen(getMessageHistory().getAttachment().getUrl());
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public MessageHistory getMessageHistory() throws Exception {
        return presenter.getMessageHistory();
    }

    /**
     * This view does not use the load progress and state callbacks.
     */
    @Override
    public void onProgressUpdated(int progress) throws Exception {
    }

    @Override
    public void onLoadStart() throws Exception {
    }

    @Override
    public void onLoadFinish() throws Exception {
    }

    @Override
    public void onLoadError() throws Exception {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public int getResourceId() {
        return LayoutIds.layout_chat_docview;
    }
}
