/*
 * Five constants with no fields; inserting one shifts the ordinals of those after it.
 */
package autolink.view;

/**
 * The kinds of link that RichTextView finds in text and makes clickable.
 */
public enum AutoLinkMode {
    MODE_HASHTAG, MODE_MENTION, MODE_URL, MODE_EMAIL, MODE_PHONE
}
