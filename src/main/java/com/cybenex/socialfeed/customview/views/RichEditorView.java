/*
 * Lays out a vertical editor with the rich edit text on top and a people suggestions ListView
 * below it. The edit text is handed to the inherited MentionEditorLayout through attachEditText.
 * The overridden hooks wrap a people result and query in EditorSuggestionRunnable, and refresh
 * shows the list only while the inherited adapter has rows. A click on a suggestion goes back to
 * this view through EditorMentionClickListener.
 */
package com.cybenex.socialfeed.customview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import app.resources2.ViewIds;
import app.sdk.socialfeed.people.PeopleAdapter;
import feed.widget.richtext.EditorMentionClickListener;
import feed.widget.richtext.EditorSuggestionRunnable;

/**
 * Rich editor of a feed post: a multi-line RichEditText with the people suggestions listed under
 * it while a mention is typed.
 */
public class RichEditorView extends MentionEditorLayout {

    public ListView listView;

    public RichEditorView(Context context) {
        super(context);
        init();
    }

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. The order gives the edit text the top slot and the list the
     * bottom slot. Top-start gravity and four minimum lines keep a visible writing area even when
     * the editor is empty.
     */
    public final void init() {
        setOrientation(VERTICAL);
        RichEditText editText = new RichEditText(getContext());
        editText.setId(ViewIds.etComment);
        editText.setBackground(null);
        editText.setGravity(android.view.Gravity.TOP | android.view.Gravity.START);
        editText.setMinLines(4);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        attachEditText(editText);
        listView = newSuggestionsList();
        listView.setOnItemClickListener(new EditorMentionClickListener(this));
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Runnable newSuggestionRunnable(PeopleAdapter result, String query) {
        return new EditorSuggestionRunnable(this, result, query);
    }

    @Override
    public void refresh() {
        // With an adapter count of 0 the list is GONE and takes no space, so the editor alone
        // fills the layout.
        listView.setVisibility(adapter.getCount() > 0 ? VISIBLE : GONE);
    }

    public static ListView getListView(RichEditorView view) {
        return view.listView;
    }
}
