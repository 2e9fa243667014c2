/*
 * Static helpers that hand out a fresh matcher per call for each link kind and parse
 * markdown-style links. The phone, mention and hashtag patterns come from RichTextView, the e-mail
 * pattern from EmailPatterns, and URLs from the platform's Patterns, so callers iterate the
 * matchers with find.
 */
package autolink.view;

import android.util.Patterns;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.dashboard.newmodels.RichTextModelClass;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds links in text with the same patterns RichTextView uses: web URLs, e-mail addresses, phone
 * numbers, "@{id}" mentions and hashtags; and splits "[label](url)" rich text into its plain text,
 * labels and urls.
 */
public class TextLinkUtils {

    public static final Pattern EMAIL = Pattern.compile(EmailPatterns.emailRegex);
    /**
     * Group 1 is the label, which holds no square brackets; group 2 is the url, which holds no ')'
     * or whitespace and may be empty, so "[a]()" matches with the url "".
     */
    public static final Pattern RICH_LINK = Pattern.compile("\\[([^\\]\\[]*)\\]\\(([^)\\s]*)\\)");

    public static Matcher getUrlMatcher(CharSequence text) {
        return Patterns.WEB_URL.matcher(text);
    }

    public static Matcher getEmailMatcher(CharSequence text) {
        return EMAIL.matcher(text);
    }

    public static Matcher getPhoneMatcher(CharSequence text) {
        return RichTextView.PHONE.matcher(text);
    }

    public static Matcher getMentionMatcher(CharSequence text) {
        return RichTextView.MENTION_TOKEN.matcher(text);
    }

    public static Matcher getHashtagMatcher(CharSequence text) {
        return RichTextView.HASHTAG.matcher(text);
    }

    /**
     * String-typed shorthands that return the same matchers as the CharSequence getters.
     */
    public static Matcher matchUrl(String text) {
        return getUrlMatcher(text);
    }

    public static Matcher matchEmail(String text) {
        return getEmailMatcher(text);
    }

    public static Matcher matchPhone(String text) {
        return getPhoneMatcher(text);
    }

    /**
     * Replaces each "[label](url)" by its label. The labels go to plainTexts and the urls to
     * richTexts, in text order, so the n-th label links to the n-th url. Null text gives null.
     */
    public static RichTextModelClass parseRichText(String text) {
        if (text == null) return null;
        RichTextModelClass model = new RichTextModelClass();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        // StringBuffer is used because Matcher.appendReplacement writes into one.
        StringBuffer plain = new StringBuffer();
        Matcher matcher = RICH_LINK.matcher(text);
        while (matcher.find()) {
            labels.add(matcher.group(1));
            urls.add(matcher.group(2));
            // quoteReplacement keeps '$' and '\' in a label literal instead of letting them be
            // read as group references.
            matcher.appendReplacement(plain, Matcher.quoteReplacement(matcher.group(1)));
        }
        // Example: "See [Help](page1) now" gives the text "See Help now", the labels ["Help"] and
        // the urls ["page1"]; with no match the whole text is copied and both lists stay empty.
        matcher.appendTail(plain);
        model.setText(plain.toString());
        model.setPlainTexts(labels);
        model.setRichTexts(urls);
        return model;
    }
}
