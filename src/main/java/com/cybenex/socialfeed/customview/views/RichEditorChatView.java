/*
 * One-row mention editor that holds a single RichEditText and a ListPopupWindow anchored to it.
 * The popup uses the shared suggestions adapter. Results are posted as ChatSuggestionRunnable
 * objects. refresh opens or closes the popup depending on whether the adapter has people, and
 * clicks on people go to ChatMentionDismissListener. The remaining setters forward styling and
 * input limits to the inner field.
 */
package com.cybenex.socialfeed.customview.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import app.resources2.ViewIds;
import app.sdk.socialfeed.people.PeopleAdapter;
import feed.widget.richtext.ChatMentionDismissListener;
import feed.widget.richtext.ChatSuggestionRunnable;

/**
 * One-line rich editor of the chat bar and of media captions; the people suggestions open in a
 * popup over the field. The screen may listen for a picked mention.
 */
public class RichEditorChatView extends MentionEditorLayout {

    /**
     * Told after a person was picked from the suggestions.
     */
    public interface MentionListener {
        /**
         * Has an empty default body, so screens override it only when they need to.
         */
        default void onSelectionMade() {
        }
    }

    public ListPopupWindow popupWindow;
    public MentionListener listener;

    public RichEditorChatView(Context context) {
        super(context);
        init();
    }

    public RichEditorChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(HORIZONTAL);
        RichEditText editText = new RichEditText(getContext());
        editText.setId(ViewIds.etComment);
        editText.setMaxLines(4);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must run before the popup is built, because popupWindow.setAdapter reads the adapter
        // that attachEditText creates.
        attachEditText(editText);
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(editText);
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new ChatMentionDismissListener(this));
    }

    @Override
    public Runnable newSuggestionRunnable(PeopleAdapter result, String query) {
        return new ChatSuggestionRunnable(this, result, query);
    }

    @Override
    public void refresh() {
        // The popup opens only while the field is attached to a window, since without a window
        // token it cannot be shown. It closes whenever the list is empty.
        if (adapter.getCount() > 0 && richEditText.getWindowToken() != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.show();
            }
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setMentionUserListener(MentionListener listener) {
        this.listener = listener;
    }

    /**
     * Both setters hand the result straight to onReceiveSuggestionsResult, so it reaches the popup
     * on the main thread like a suggester result.
     */
    public void setSuggestionSource(PeopleAdapter result, String bucket) {
        onReceiveSuggestionsResult(result, bucket);
    }

    public void setPeopleDatabase(PeopleAdapter result, String bucket) {
        onReceiveSuggestionsResult(result, bucket);
    }

    public void setPadding(int padding) {
        richEditText.setPadding(padding, padding, padding, padding);
    }

    public void setTextColor(int color) {
        richEditText.setTextColor(color);
    }

    public void setTextHintColor(int color) {
        richEditText.setHintTextColor(color);
    }

    public void setLines(int lines) {
        richEditText.setLines(lines);
    }

    public void setMaxLines(int lines) {
        richEditText.setMaxLines(lines);
    }

    /**
     * Replaces every input filter on the field with a single length filter.
     */
    public void setMaxLength(int maxLength) {
        richEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHorizontalScroll(boolean horizontal) {
        richEditText.setHorizontallyScrolling(horizontal);
    }

    public void setImeOption(int imeOptions) {
        richEditText.setImeOptions(imeOptions);
    }

    public static ListPopupWindow getPopupWindow(RichEditorChatView view) {
        return view.popupWindow;
    }

    public static ListView getListView(RichEditorChatView view) {
        // ListPopupWindow gives a list view only while the popup is showing; otherwise this
        // returns null.
        return view.popupWindow.getListView();
    }

    public static MentionListener getListener(RichEditorChatView view) {
        return view.listener;
    }
}
