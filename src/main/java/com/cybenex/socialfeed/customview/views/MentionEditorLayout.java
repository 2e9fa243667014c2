/*
 * Shared base of the mention editors. A subclass builds its RichEditText and must call
 * attachEditText before anything else, because that call creates the adapter and registers this
 * layout as the token listener. Tokens of at least two characters go to the TokenSuggester.
 * Results come back through onReceiveSuggestionsResult and are posted to the main thread as a
 * runnable the subclass makes. The adapter keeps a result only if its query still matches the
 * field's current token. It then calls refresh so the subclass can show or hide its list. setHint,
 * onQueryTokenChanged and newSuggestionsList all fail with a null field or adapter if
 * attachEditText has not run.
 */
package com.cybenex.socialfeed.customview.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybenex.socialfeed.mentions.Mentionable;
import com.cybenex.socialfeed.suggestions.interfaces.Suggestible;
import com.cybenex.socialfeed.tokenization.QueryToken;

import java.util.ArrayList;
import java.util.List;

import app.core.socialfeed.suggestions.list.DefaultSuggestionsListBuilder;
import app.sdk.socialfeed.people.PeopleAdapter;
import app.sdk.socialfeed.people.store.PeopleStore;
import app.socialfeed.mention.TokenSuggester;

/**
 * Common part of the three rich editors (post, comment, chat): a RichEditText whose "@" tokens are
 * handed to the screen's TokenSuggester; the people the screen finds come back through
 * onReceiveSuggestionsResult and are listed under (or, for chat, above) the field. Picking a
 * person inserts the mention.
 */
public abstract class MentionEditorLayout extends LinearLayout implements PeopleStore, RichEditText.QueryTokenListener {

    public RichEditText richEditText;
    public SuggestionsAdapter adapter;
    public TokenSuggester queryTokenReceiver;
    public DefaultSuggestionsListBuilder suggestionsListBuilder = new DefaultSuggestionsListBuilder();
    /**
     * Set to true each time a query is sent; in the code shown, only setPendingSelection sets it
     * back.
     */
    public boolean pendingSelection = false;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread, where
     * views may be touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public MentionEditorLayout(Context context) {
        super(context);
    }

    public MentionEditorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void attachEditText(RichEditText editText) {
        this.richEditText = editText;
        this.adapter = new SuggestionsAdapter();
        editText.setQueryTokenListener(this);
    }

    public void setQueryTokenReceiver(TokenSuggester queryTokenReceiver) {
        this.queryTokenReceiver = queryTokenReceiver;
    }

    public void setSuggestionsListBuilder(DefaultSuggestionsListBuilder builder) {
        this.suggestionsListBuilder = builder;
    }

    public void setHint(CharSequence hint) {
        richEditText.setHint(hint);
    }

    public RichEditText getRichEditText() {
        return richEditText;
    }

    @Override
    public void onQueryTokenChanged(QueryToken queryToken) {
        // The token value includes the "@", so a length under 2 means only "@" was typed, while
        // "@a" already starts a lookup. A null token means the cursor left the token, and the list
        // is emptied.
        if (queryToken == null || queryToken.getTokenValue().length() < 2) {
            adapter.clear();
            return;
        }
        pendingSelection = true;
        if (queryTokenReceiver != null) {
            queryTokenReceiver.suggest(queryToken);
        }
    }

    /**
     * The people arrive on any thread; the list is updated on the main thread.
     */
    @Override
    public void onReceiveSuggestionsResult(PeopleAdapter result, String bucket) {
        if (result == null) {
            return;
        }
        // A result without a token gets an empty query, which updateMentions accepts only while
        // the field has no current token, since getCurrentTokenString then also returns "".
        String query = result.getQueryToken() != null ? result.getQueryToken().getTokenValue() : "";
        handler.post(newSuggestionRunnable(result, query));
    }

    public abstract Runnable newSuggestionRunnable(PeopleAdapter result, String query);

    /**
     * Shows the suggestions when there are some, hides them otherwise.
     */
    public abstract void refresh();

    /**
     * Static accessors give helper classes the layout's state; getHelper returns its argument
     * unchanged.
     */
    public static SuggestionsAdapter getAdapter(MentionEditorLayout view) {
        return view.adapter;
    }

    public static boolean hasPendingSelection(MentionEditorLayout view) {
        return view.pendingSelection;
    }

    public static boolean setPendingSelection(MentionEditorLayout view, boolean pending) {
        view.pendingSelection = pending;
        return pending;
    }

    public static MentionEditorLayout getHelper(MentionEditorLayout view) {
        return view;
    }

    /**
     * The people of the current query, rows built by the suggestions list builder.
     */
    public class SuggestionsAdapter extends BaseAdapter {
        public final List<Suggestible> items = new ArrayList<>();

        /**
         * Takes the result only while its token is still the one under the cursor.
         */
        public void updateMentions(PeopleAdapter result, String query, RichEditText editText) {
            // The list is always emptied first, so a result that no longer matches leaves no stale
            // people. For example, if "@jo" was sent but the field now holds "@joh", the "@jo"
            // result is dropped and the list stays empty.
            items.clear();
            if (editText != null && query != null && query.equals(editText.getCurrentTokenString())) {
                items.addAll(result.getSuggestions());
            }
            notifyDataSetChanged();
            // refresh runs after the notify, so the subclass sees the new count when it decides
            // whether to show the list.
            refresh();
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
            refresh();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Mentionable getItem(int position) {
            Suggestible item = items.get(position);
            // Suggestions that are not Mentionable come back as null, so click handlers must check
            // before inserting.
            return item instanceof Mentionable ? (Mentionable) item : null;
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable across updates.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows come from the current builder; a builder set with setSuggestionsListBuilder
            // applies to every row built after that.
            return suggestionsListBuilder.getView(items.get(position), convertView, parent, getContext(),
                    LayoutInflater.from(getContext()), getResources());
        }
    }

    /**
     * Binds the list to the adapter, so attachEditText must come first. The list starts GONE and
     * becomes visible only through the subclass's refresh.
     */
    public final ListView newSuggestionsList() {
        ListView listView = new ListView(getContext());
        listView.setId(app.resources2.ViewIds.suggestions_list);
        listView.setAdapter(adapter);
        listView.setVisibility(GONE);
        return listView;
    }
}
