package com.cybenex.text.token;

import android.text.Spanned;

/**
 * Interface that marks certain boundary characteristics of mentions.
 */
public interface MentionBoundary {

    /**
     * Returns true if the range from start to end in s is treated as a mention span.
     */
    boolean isMentionSpan(Spanned s, int start, int end);

    /**
     * Returns true if the provided character can be part of a mention.
     *
     * @param ch the character being evaluated.
     * @return if the character can be part of a mention.
     */
    boolean isWordChar(char ch);

    /**
     * Returns true if the provided character ends a mention.
     *
     * @param ch the character being evaluated.
     * @return if the character ends a mention.
     */
    boolean isTerminator(char ch);

    /**
     * Returns the start position of a mention relative to the cursor position.
     *
     * @param source The source text.
     * @param cursorPosition The current position of the text cursor.
     * @return The start position of the mention.
     */
    int findStart(Spanned source, int cursorPosition);

    /**
     * Returns the end position of a mention beginning at the provided position.
     *
     * @param source The source text.
     * @param start The start position of the mention.
     * @return The end position of the mention.
     */
    int findEnd(Spanned source, int start);
}
