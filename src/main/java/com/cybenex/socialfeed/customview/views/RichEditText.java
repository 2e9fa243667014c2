/*
 * Edit field whose text is always a MentionsEditable, made by its editable factory, so mention
 * spans live inside the text. After every change, TokenWatcher calls updateQueryToken, which looks
 * back from the cursor for an "@" token and reports it, or null, to the QueryTokenListener.
 * insertMention replaces that token with a name covered by a MentionSpan. getRawText and
 * setTextWithMentions convert between spans and "@{id}" form in each direction. The field's own
 * edits set blockCompletion around the change, so they start no lookup and no whole-mention
 * deletion. Saved state carries the MentionsEditable, spans included.
 */
package com.cybenex.socialfeed.customview.views;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.cybenex.content.new_models.MentionedUser;
import com.cybenex.socialfeed.mentions.MentionSpan;
import com.cybenex.socialfeed.mentions.Mentionable;
import com.cybenex.socialfeed.mentions.MentionsEditable;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.socialfeed.tokenization.QueryToken;

import java.util.ArrayList;
import java.util.List;

import app.socialfeed.mention.TokenProvider;
import feed.widget.richtext.RichContentCallback;
import feed.widget.richtext.SavedStateCreator;

/**
 * Text field that knows mentions. Typing "@" and a name makes a query token that its editor view
 * turns into people suggestions; a picked person becomes a MentionSpan showing the name. The raw
 * text sent to the server writes each mention as "@{id}"; the post text has the names. Keyboards
 * may also commit images (GIF/PNG/JPEG) when rich content is enabled.
 */
public class RichEditText extends AppCompatEditText implements TokenProvider {

    /**
     * Receives images committed from the keyboard.
     */
    public interface RichContentListener {
        void onContentCommitted(Uri contentUri, ClipDescription description);
    }

    /**
     * The screen-side form of RichContentListener.
     */
    public interface OnRichContentListener {
        void onRichContent(Uri contentUri, ClipDescription clipDescription);
    }

    /**
     * Told when the token under the cursor changes: a token to look up, or none (null).
     */
    public interface QueryTokenListener {
        void onQueryTokenChanged(QueryToken queryToken);
    }

    /**
     * Limits how far findQueryToken looks back: the token, "@" included, is at most 30 characters.
     */
    public static final int MAX_TOKEN_LENGTH = 30;

    public boolean commitInBackground = false;
    public boolean richContentEnabled = true;
    /**
     * Empty by default, which keeps keyboard image commits off until types are set, even though
     * richContentEnabled is true.
     */
    public String[] contentMimeTypes = new String[0];
    public RichContentListener commitListener;
    public QueryTokenListener queryTokenListener;
    /**
     * The last token found. insertMention measures how much text to replace from it, and the
     * layout compares results against its value.
     */
    public QueryToken currentToken;
    /**
     * While true, updateQueryToken returns at once and the watcher's mention-deletion step is
     * skipped.
     */
    public boolean blockCompletion = false;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // The factory is set before the text is set again, so the existing text is rebuilt as a
        // MentionsEditable. The watcher is added last, so this reset starts no token lookup.
        setEditableFactory(new MentionsEditableFactory());
        setText(getText());
        addTextChangedListener(new TokenWatcher());
    }

    public static RichContentListener getCommitListener(RichEditText editText) {
        return editText.commitListener;
    }

    public void setContentMimeTypes(String[] mimeTypes) {
        this.contentMimeTypes = mimeTypes != null ? mimeTypes : new String[0];
    }

    public void setRichContentListener(RichContentListener listener) {
        this.commitListener = listener;
    }

    public void setOnRichContentListener(final OnRichContentListener listener) {
        // Passing null clears the listener; otherwise the screen-side listener is wrapped so both
        // setters fill the same field.
        this.commitListener = listener == null ? null : new RichContentListener() {
            @Override
            public void onContentCommitted(Uri contentUri, ClipDescription description) {
                listener.onRichContent(contentUri, description);
            }
        };
    }

    public void setQueryTokenListener(QueryTokenListener listener) {
        this.queryTokenListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // The plain connection is returned unless rich content is on and at least one MIME type is
        // set.
        if (inputConnection == null || !richContentEnabled || contentMimeTypes.length == 0) {
            return inputConnection;
        }
        EditorInfoCompat.setContentMimeTypes(editorInfo, contentMimeTypes);
        return InputConnectionCompat.createWrapper(inputConnection, editorInfo, new RichContentCallback(this));
    }

    public MentionsEditable getMentionsText() {
        Editable text = super.getText();
        // If the text is somehow not a MentionsEditable, a new MentionsEditable is made around it.
        return text instanceof MentionsEditable ? (MentionsEditable) text : new MentionsEditable(text);
    }

    @Override
    public String getCurrentTokenString() {
        // Returns "" when there is no token. MentionEditorLayout relies on this when it matches
        // results.
        return currentToken != null ? currentToken.getTokenValue() : "";
    }

    /**
     * The word under the cursor when it starts with "@" (at the start or after white space), holds
     * no line break or mention, and is at most 30 characters long.
     */
    public final QueryToken findQueryToken() {
        Editable text = getText();
        int cursor = getSelectionStart();
        // A range selection, or a cursor at the very start, has no token.
        if (text == null || cursor <= 0 || cursor != getSelectionEnd()) {
            return null;
        }
        int start = cursor - 1;
        // White space does not end the scan; only a line break, the length limit or an "@" does,
        // so "@ann lee" with the cursor at the end is one token. For "hi @bob" with the cursor at
        // 7, the scan passes b, o, b and stops at "@" at 3. The space before it makes "@bob" the
        // token.
        while (start >= 0 && cursor - start <= MAX_TOKEN_LENGTH) {
            char c = text.charAt(start);
            if (c == '\n') {
                return null;
            }
            if (c == '@') {
                // An "@" glued to a preceding character, as in "a@b", is not a token.
                if (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) {
                    return null;
                }
                // No token is made if any mention span lies between the "@" and the cursor.
                if (text.getSpans(start, cursor, MentionSpan.class).length > 0) {
                    return null;
                }
                return new QueryToken(text.subSequence(start, cursor).toString(), '@');
            }
            start--;
        }
        return null;
    }

    public final void updateQueryToken() {
        if (blockCompletion) {
            return;
        }
        // A null result is also stored and reported, which makes the listener clear its
        // suggestions.
        QueryToken token = findQueryToken();
        currentToken = token;
        if (queryTokenListener != null) {
            queryTokenListener.onQueryTokenChanged(token);
        }
    }

    /**
     * Replaces the typed "@name" token with the person's display name, covered by a MentionSpan,
     * and a space after it.
     */
    public void insertMention(Mentionable mentionable) {
        Editable text = getText();
        if (text == null || mentionable == null) {
            return;
        }
        int cursor = getSelectionStart();
        int start = cursor;
        // The token always ends at the cursor, so its start is the cursor minus its length. For
        // "hi @jo" with the cursor at 6, start is 3. With no token, the name is inserted at the
        // cursor.
        if (currentToken != null) {
            start = Math.max(0, cursor - currentToken.getTokenValue().length());
        }
        String name = mentionable.getDisplayName(Mentionable.DisplayMode.FULL);
        // Blocks completion so the replacement starts no new lookup and is not treated as a
        // mention deletion.
        blockCompletion = true;
        text.replace(start, cursor, name + " ");
        MentionSpan span = new MentionSpan(getContext(), mentionable);
        // The span covers only the name, not the trailing space. EXCLUSIVE_EXCLUSIVE keeps text
        // typed at either edge out of it. With "Jo Lee" replacing 3..6, the span is 3..9 and the
        // cursor moves to 10.
        text.setSpan(span, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // min keeps the cursor inside the text if the text ended up shorter than expected.
        setSelection(Math.min(start + name.length() + 1, text.length()));
        blockCompletion = false;
        currentToken = null;
        // The token is used up, so the listener gets null and its list is emptied.
        if (queryTokenListener != null) {
            queryTokenListener.onQueryTokenChanged(null);
        }
    }

    public void deselectAllSpans() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            span.setSelected(false);
        }
        invalidate();
    }

    /**
     * A selected mention is removed whole by the next delete key; here the view only redraws.
     */
    public void onMentionSpanToggled(MentionSpan span) {
        invalidate();
    }

    /**
     * The text as sent to the server: each mention written as "@{id}".
     */
    public String getRawText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.toString());
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        // Spans are sorted by start in descending order. Each replacement changes the text length,
        // so working from the end keeps the offsets of earlier spans valid.
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(b) - text.getSpanStart(a));
        for (MentionSpan span : spans) {
            // For "hi Jo Lee " with a span at 3..9 and user id 42, the result is "hi @{42} ".
            builder.replace(text.getSpanStart(span), text.getSpanEnd(span), "@{" + span.getUserId() + "}");
        }
        return builder.toString();
    }

    /**
     * The text as shown, mentions by name.
     */
    public String getPostText() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /**
     * The people mentioned, in text order; the list is a new copy each call.
     */
    public ArrayList<MentionedUser> getMentionedUsers() {
        ArrayList<MentionedUser> users = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return users;
        }
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        // Sorted by start in ascending order so the list follows the text.
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (MentionSpan span : spans) {
            MentionedUser user = new MentionedUser();
            user.setUserId(span.getUserId());
            user.setFirstName(span.getFirstName());
            user.setLastName(span.getLastName());
            users.add(user);
        }
        return users;
    }

    /**
     * Sets raw text, turning each "@{id}" of a known user into a mention of that user; unknown ids
     * stay as written.
     */
    public void setTextWithMentions(String rawText, List<MentionedUser> users) {
        if (rawText == null) {
            setText("");
            return;
        }
        MentionsEditable editable = new MentionsEditable("");
        // Matches "@{", an optional minus sign, digits and "}". The digits are compared as text
        // with String.valueOf of each id, so "@{007}" does not match id 7.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("@\\{(-?\\d+?)\\}").matcher(rawText);
        int last = 0;
        while (matcher.find()) {
            // Copies the plain text between the previous match and this one.
            editable.append(rawText.substring(last, matcher.start()));
            MentionedUser found = null;
            if (users != null) {
                // The first user with a matching id wins.
                for (MentionedUser user : users) {
                    if (String.valueOf(user.getUserId()).equals(matcher.group(1))) {
                        found = user;
                        break;
                    }
                }
            }
            if (found != null) {
                // The name is built the same way insertMention builds it, so loaded and newly
                // picked mentions look alike.
                Person person = new Person(found.getFirstName(), found.getLastName(), found.getUserId(), found.getProfileImage());
                String name = person.getDisplayName(Mentionable.DisplayMode.FULL);
                int start = editable.length();
                editable.append(name);
                editable.setSpan(new MentionSpan(getContext(), person), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An id with no matching user is kept exactly as written, for example "@{99}".
                editable.append(matcher.group());
            }
            last = matcher.end();
        }
        editable.append(rawText.substring(last));
        // setText fires the watcher, so lookups are blocked while the text is replaced.
        blockCompletion = true;
        setText(editable);
        blockCompletion = false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // Saves the current MentionsEditable, spans included, next to the normal view state.
        state.mentionsEditable = getMentionsText();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not made by this view is passed to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (savedState.mentionsEditable != null) {
            setText(savedState.mentionsEditable);
        }
    }

    /**
     * Keeps the text with its mentions over a configuration change.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * Parcel reading is done by SavedStateCreator, which is outside this class.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public MentionsEditable mentionsEditable;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Reads in the same order writeToParcel writes: the super state first, then the
            // editable. The loader argument is not used here; MentionsEditable's own class loader
            // is.
            mentionsEditable = in.readParcelable(MentionsEditable.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(mentionsEditable, flags);
        }
    }

    /**
     * Makes every text of the field a MentionsEditable, which guards mention spans.
     */
    public static class MentionsEditableFactory extends Editable.Factory {
        @Override
        public Editable newEditable(CharSequence source) {
            return new MentionsEditable(source);
        }
    }

    /**
     * Looks for a query token after every change; deleting into a mention removes it whole.
     */
    public class TokenWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Acts only when a single character is deleted with nothing inserted, as with one
            // backspace, and never during the field's own edits.
            if (count == 1 && after == 0 && s instanceof Spanned && !blockCompletion) {
                MentionSpan[] spans = ((Spanned) s).getSpans(start, start + 1, MentionSpan.class);
                if (spans.length > 0) {
                    Editable text = getText();
                    MentionSpan span = spans[0];
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    // If the deleted character is not the mention's last one, only the span is
                    // dropped, and the name stays as plain text minus that character. If it is the
                    // last one, the span is dropped and the rest of the name is deleted later. For
                    // a span at 3..9 with a backspace at 8, the runnable deletes 3..8, which then
                    // holds "Jo Le".
                    if (spanStart >= 0 && spanEnd > spanStart && spanEnd - 1 > start) {
                        text.removeSpan(span);
                    } else if (spanStart >= 0 && spanEnd > spanStart) {
                        text.removeSpan(span);
                        // The rest of the name cannot be deleted before the current edit has been
                        // applied, so the deletion is posted to run afterward.
                        post(new SpanDeleteRunnable(spanStart, spanEnd - 1));
                    }
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateQueryToken();
        }
    }

    /**
     * Removes what is left of a mention after its last character was deleted.
     */
    public class SpanDeleteRunnable implements Runnable {
        public final int start;
        public final int end;

        public SpanDeleteRunnable(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void run() {
            Editable text = getText();
            // The text may have changed before the runnable runs, so the range is checked again,
            // and the deletion is blocked from starting a lookup.
            if (text != null && end <= text.length() && start < end) {
                blockCompletion = true;
                text.delete(start, end);
                blockCompletion = false;
            }
        }
    }

    public boolean hasText() {
        return !TextUtils.isEmpty(getText());
    }
}
