/*
 * Turns comment text into styled, clickable text. setComment hands the work to one shared
 * background thread; buildText replaces mention tokens and adds link spans, trim cuts by length or
 * line count, and appendReadMore adds the expand link. Modes and colours must be set before the
 * text, because buildText reads them while it runs. The static accessors give the task, listener
 * and span classes access to the view's state.
 */
package com.cybenex.autolinklibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.ClickThrottle;
import autolink.view.ApplyTextTask;
import autolink.view.AutoLinkMode;
import autolink.view.CommentRenderTask;
import autolink.view.EmailPatterns;
import autolink.view.ExpandOnLayoutListener;
import autolink.view.ExpandSpan;
import autolink.view.IndexedClickAction;
import autolink.view.PressableSpan;
import autolink.view.SpanClickListener;
import autolink.view.StrictUrlSpan;

import com.cybenex.content.new_models.Comment;
import com.cybenex.content.new_models.MentionedUser;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view for comments and captions: mentions written as "@{id}" are shown by name, and
 * hashtags, mentions, links, e-mail addresses and phone numbers of the enabled modes become
 * clickable spans. Long text is cut at the trim length (or after three lines) and ends with a
 * "more" link that calls the read-more listener.
 */
public class RichTextView extends AppCompatTextView {

    /** Receives a click on the text's "more" link. */
    public interface TextClickListener {
        void onTextClick();
    }

    /** Same callback under the name the feed views use. */
    public interface OnTextClickListener extends TextClickListener {
    }

    /** URLs found in the last text, in text order. */
    public static class UrlStore {
        /**
         * buildText clears this list before scanning, so it only ever holds the URLs of the latest
         * text.
         */
        public final List<String> urls = new ArrayList<>();

        public List<String> getUrls() {
            return urls;
        }
    }

    /** A mention: a click opens the user's profile. */
    public static class MentionClickSpan extends PressableSpan {
        public final RichTextView view;
        public final int userId;

        public MentionClickSpan(RichTextView view, int normalColor, int pressedColor, int userId) {
            // The same colour is passed for normal and pressed, so a mention does not change
            // colour while touched.
            super(normalColor, pressedColor, false, true);
            this.view = view;
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            // The click goes through ClickThrottle as an IndexedClickAction carrying this view and
            // the user id.
            ClickThrottle.getInstance().runThrottled(new IndexedClickAction(view, userId));
        }
    }

    /**
     * For example, "Hi @{42}!" matches "@{42}", and group 1 is "42".
     */
    public static final Pattern MENTION_TOKEN = Pattern.compile("@\\{(\\d+)\\}");
    /**
     * The lookbehind skips a # that follows a word character or another #, so "see #tag" matches
     * "#tag" but "a#tag" and "##tag" do not.
     */
    public static final Pattern HASHTAG = Pattern.compile("(?<![\\w#])#[\\p{L}0-9_]+");
    /**
     * A match needs at least 8 characters: an optional +, a digit, six or more digits, spaces,
     * brackets or hyphens, then a final digit. So "12345678" matches and "1234567" does not; a
     * digit or + just before the match stops it.
     */
    public static final Pattern PHONE = Pattern.compile("(?<![\\w+])\\+?[0-9][0-9 ()-]{6,}[0-9]");
    /**
     * One thread is shared by every instance, so comments are rendered one at a time in the order
     * they were submitted.
     */
    public static final ExecutorService RENDERER = Executors.newSingleThreadExecutor();

    public SpannableStringBuilder spannedText;
    public SpannableStringBuilder trimmedText;
    public final EnumSet<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    public int hashtagModeColor, mentionModeColor, urlModeColor, emailModeColor, phoneModeColor;
    /**
     * Both limits apply together; trim cuts at whichever is reached first.
     */
    public int maxLine = 3;
    public int trimModeLength = 250;
    public SpanClickListener spanClickListener;
    public TextClickListener readMoreListener;
    public final UrlStore urlStore = new UrlStore();

    public RichTextView(Context context) {
        super(context);
        init();
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        int color = getCurrentTextColor();
        // All link colours start as the current text colour, so links look like plain text until
        // the colour setters are called.
        hashtagModeColor = mentionModeColor = urlModeColor = emailModeColor = phoneModeColor = color;
    }

    public void addAutoLinkModes(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) modes.add(mode);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        addAutoLinkModes(autoLinkModes);
    }

    /**
     * Unlike addAutoLinkModes, which merges into the set (duplicates are ignored), this replaces
     * the whole set.
     */
    public void setAutoLinkModes(AutoLinkMode... autoLinkModes) {
        modes.clear();
        addAutoLinkModes(autoLinkModes);
    }

    public void setHashtagModeColor(int color) {
        hashtagModeColor = color;
    }

    public void setMentionModeColor(int color) {
        mentionModeColor = color;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setEmailModeColor(int color) {
        emailModeColor = color;
    }

    public void setPhoneModeColor(int color) {
        phoneModeColor = color;
    }

    /** Lines shown before the text is cut. */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /** Characters shown before the text is cut. */
    public void setTrimModeLength(int length) {
        trimModeLength = length;
    }

    public void setAutoLinkOnClickListener(SpanClickListener listener) {
        spanClickListener = listener;
    }

    /** With a listener set, long text is cut and a "more" link calls it. */
    public void setOnCommentReadMoreClickListener(TextClickListener listener) {
        readMoreListener = listener;
        // Each call adds another global layout listener, alongside any added by earlier calls.
        getViewTreeObserver().addOnGlobalLayoutListener(new ExpandOnLayoutListener(this));
    }

    /**
     * Builds the spans off the main thread and shows the text read-only; singleLine turns the
     * newlines into spaces.
     */
    public void setComment(Comment comment, boolean singleLine) {
        // A null comment or text clears the view at once on the calling thread, and no task is
        // queued.
        if (comment == null || comment.getComment() == null) {
            setText("");
            return;
        }
        // CommentRenderTask runs on the shared renderer thread, not on the caller's thread.
        RENDERER.execute(new CommentRenderTask(this, comment, singleLine));
    }

    /** The text with mention tokens replaced by names and the link spans applied. */
    public final SpannableStringBuilder buildText(String text, List<MentionedUser> mentionedUsers) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = MENTION_TOKEN.matcher(text);
        int last = 0;
        while (matcher.find()) {
            // Text between tokens is copied unchanged; only the token itself is replaced.
            builder.append(text, last, matcher.start());
            int userId;
            try {
                // \d+ can exceed int range, as in "@{99999999999}"; the exception then keeps the
                // token exactly as written.
                userId = Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                builder.append(matcher.group());
                last = matcher.end();
                continue;
            }
            MentionedUser user = findUser(mentionedUsers, userId);
            // A token whose id is not in the mentioned users stays as the raw "@{id}".
            if (user == null) {
                builder.append(matcher.group());
            } else {
                // Empty name parts are dropped before joining, so first "Ann" with an empty last
                // name gives "@Ann"; with both parts empty the result is "@".
                String name = ("@" + TextUtils.join(" ", nonEmpty(user.getFirstName(), user.getLastName()))).trim();
                int start = builder.length();
                builder.append(name);
                // The name replaces the token either way, but it is only clickable when mention
                // mode is on.
                if (modes.contains(AutoLinkMode.MODE_MENTION))
                    builder.setSpan(new MentionClickSpan(this, mentionModeColor, mentionModeColor, userId), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        urlStore.urls.clear();
        // The scans below run on the text after mention replacement, so match offsets line up with
        // positions in builder.
        String plain = builder.toString();
        if (modes.contains(AutoLinkMode.MODE_EMAIL))
            addSpans(builder, plain, Pattern.compile(EmailPatterns.emailRegex), AutoLinkMode.MODE_EMAIL, emailModeColor);
        if (modes.contains(AutoLinkMode.MODE_URL))
            addSpans(builder, plain, Patterns.WEB_URL, AutoLinkMode.MODE_URL, urlModeColor);
        if (modes.contains(AutoLinkMode.MODE_HASHTAG))
            addSpans(builder, plain, HASHTAG, AutoLinkMode.MODE_HASHTAG, hashtagModeColor);
        if (modes.contains(AutoLinkMode.MODE_PHONE))
            addSpans(builder, plain, PHONE, AutoLinkMode.MODE_PHONE, phoneModeColor);
        return builder;
    }

    public static List<String> nonEmpty(String... parts) {
        // Null and empty strings are both dropped.
        List<String> list = new ArrayList<>();
        for (String part : parts) if (!TextUtils.isEmpty(part)) list.add(part);
        return list;
    }

    public static MentionedUser findUser(List<MentionedUser> users, int userId) {
        // A null list or null entries give no match, and with duplicate ids the first entry wins.
        if (users != null)
            for (MentionedUser user : users)
                if (user != null && user.getUserId() == userId) return user;
        return null;
    }

    /** Spans each match that does not overlap a span already set (so an e-mail is not also a URL). */
    public final void addSpans(SpannableStringBuilder builder, String plain, Pattern pattern, AutoLinkMode mode, int color) {
        Matcher matcher = pattern.matcher(plain);
        while (matcher.find()) {
            if (builder.getSpans(matcher.start(), matcher.end(), PressableSpan.class).length > 0) continue;
            // The stored link is trimmed, while the span still covers the untrimmed match range.
            String link = matcher.group().trim();
            // Only URLs are recorded in the store; the other modes are spanned but not listed.
            if (mode == AutoLinkMode.MODE_URL) urlStore.urls.add(link);
            builder.setSpan(new StrictUrlSpan(this, color, color, false, true, mode, link), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public final SpannableStringBuilder trim(SpannableStringBuilder text) {
        // For example, 400 characters without newlines and a trim length of 250 cut to the first
        // 250. With newlines at 10, 20 and 30 and maxLine 3, the cut falls at 30, before the third
        // newline. subSequence keeps the spans inside the cut.
        int end = Math.min(text.length(), trimModeLength);
        int lines = 0;
        for (int i = 0; i < end; i++) {
            if (text.charAt(i) == '\n' && ++lines >= maxLine) {
                end = i;
                break;
            }
        }
        return new SpannableStringBuilder(text.subSequence(0, end));
    }

    public static Context getHostContext(RichTextView view) {
        return view.getContext();
    }

    public static SpanClickListener getSpanClickListener(RichTextView view) {
        return view.spanClickListener;
    }

    public static UrlStore getUrlStore(RichTextView view) {
        return view.urlStore;
    }

    public static TextClickListener getReadMoreListener(RichTextView view) {
        return view.readMoreListener;
    }

    public static int getCharLimit(RichTextView view) {
        return view.trimModeLength;
    }

    public static int countLines(String text) {
        // The -1 limit keeps trailing empty parts, so "a\n" counts 2 lines and "" counts 1.
        return text.split("\n", -1).length;
    }

    public static SpannableStringBuilder getTrimmedText(RichTextView view) {
        return view.trimmedText;
    }

    /** Cuts the shown text and appends the "more" link (on the main thread). */
    public static void collapseText(RichTextView view) {
        // spannedText must already be built by applyCommentText; trim reads it directly.
        view.trimmedText = view.trim(view.spannedText);
        new ApplyTextTask(view, view.spannedText).run();
    }

    /** Sets the text read-only, building its spans on the calling (background) thread. */
    public static void applyCommentText(RichTextView view, String text, ArrayList mentionedUsers) {
        // The cast is unchecked, so every element of the list must be a MentionedUser. Only the
        // field is assigned here; the view is not updated.
        view.spannedText = view.buildText(text, (List<MentionedUser>) mentionedUsers);
    }

    /** Shows trimmed + "… more", the last word a link to the read-more listener. */
    public static void appendReadMore(RichTextView view, SpannableStringBuilder trimmed, String more) {
        // A null trimmed text leaves the view's current text unchanged.
        if (trimmed == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder(trimmed);
        builder.append("… ");
        int start = builder.length();
        builder.append(more);
        // The "more" word takes the URL colour, and its ExpandSpan covers only that word, not the
        // ellipsis.
        builder.setSpan(new ExpandSpan(view, view.urlModeColor, view.urlModeColor, false), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }
}
