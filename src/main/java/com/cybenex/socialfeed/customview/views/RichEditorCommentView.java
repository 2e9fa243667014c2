/*
 * Comment bar built as a vertical stack: the suggestions list, a counter, and a row with the
 * field, a clear button and a send button. init creates the field and attaches it before making
 * the list, because the list needs the adapter. It then adds the views top to bottom and finally
 * attaches CommentTextWatcher with this view. refresh only toggles the list, and the clear button
 * empties the field.
 */
package com.cybenex.socialfeed.customview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.sdk.socialfeed.people.PeopleAdapter;
import feed.widget.richtext.CommentMentionClickListener;
import feed.widget.richtext.CommentSuggestionRunnable;
import feed.widget.richtext.CommentTextWatcher;

/**
 * Comment bar: suggestions list on top, then a character counter (shown once the comment runs
 * over one line, red past 1000 characters), then the comment field with a clear button and the
 * send button (etComment, ivSend, looked up by the screens).
 */
public class RichEditorCommentView extends MentionEditorLayout implements View.OnClickListener {

    public ListView listView;
    public TextView counterView;
    public ImageView clearView;
    public ImageView sendView;
    public int counterColor;

    public RichEditorCommentView(Context context) {
        super(context);
        init();
    }

    public RichEditorCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(VERTICAL);
        // Read once when the view is built; the static getter exposes it.
        counterColor = getResources().getColor(ColorResources.contentCommentUsernameColor);
        RichEditText editText = new RichEditText(getContext());
        editText.setId(ViewIds.etComment);
        editText.setHint(StringResources.hint_write_comment);
        editText.setMaxLines(5);
        attachEditText(editText);

        listView = newSuggestionsList();
        // Picks from the list go to CommentMentionClickListener, which is given this view.
        listView.setOnItemClickListener(new CommentMentionClickListener(this));
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        counterView = new TextView(getContext());
        counterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        counterView.setGravity(Gravity.END);
        counterView.setVisibility(GONE);
        addView(counterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // A width of 0 with weight 1 gives the field whatever width is left after the two
        // fixed-size buttons.
        row.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // 36 dp in pixels, for example 72 px at a density of 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        clearView = new ImageView(getContext());
        clearView.setImageResource(DrawableIds.ic_close);
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(this);
        row.addView(clearView, new LayoutParams(size, size));
        sendView = new ImageView(getContext());
        sendView.setId(ViewIds.ivSend);
        sendView.setImageResource(DrawableIds.ic_send);
        row.addView(sendView, new LayoutParams(size, size));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Added after the field's own TokenWatcher, so it runs after each token update.
        editText.addTextChangedListener(new CommentTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        if (view == clearView) {
            // Clearing the text leaves the cursor at 0, so TokenWatcher finds no token, the base
            // clears the adapter, and refresh hides the list.
            richEditText.setText("");
        }
    }

    @Override
    public Runnable newSuggestionRunnable(PeopleAdapter result, String query) {
        return new CommentSuggestionRunnable(this, result, query);
    }

    @Override
    public void refresh() {
        // Shows the list whenever the adapter has people; the counter and buttons are left alone.
        listView.setVisibility(adapter.getCount() > 0 ? VISIBLE : GONE);
    }

    public static ListView getListView(RichEditorCommentView view) {
        return view.listView;
    }

    public static TextView getCounterView(RichEditorCommentView view) {
        return view.counterView;
    }

    public static ImageView getClearView(RichEditorCommentView view) {
        return view.clearView;
    }

    public static int getCounterColor(RichEditorCommentView view) {
        return view.counterColor;
    }
}
