/*
 * Markwon's editor calls init with the Markwon instance, builds persisted spans through
 * configurePersistedSpans, and calls handleMarkdownSpan for each BlockQuoteSpan found in the
 * rendered input, mapping it back onto the raw text.
 */
package com.cybenex.markwon_editor;

import android.text.Editable;
import android.text.Spanned;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.PersistedSpans;

/**
 * Editor handler for block quotes: the quoted text, with its "&gt; " marker, gets the quote margin
 * of the Markwon theme while typing.
 */
public class BlockQuoteEditHandler extends AbstractEditHandler<BlockQuoteSpan> {

    public MarkwonTheme theme;

    @Override
    public void init(Markwon markwon) {
        // Must run before any persisted span is created, since the factory below reads this field.
        theme = markwon.configuration().theme();
    }

    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        // The lambda reads theme when a span is made, not when the factory is registered.
        builder.persistSpan(BlockQuoteSpan.class, () -> new BlockQuoteSpan(theme));
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, BlockQuoteSpan span, int spanStart, int spanTextLength) {
        // The rendered quote starts after the marker; the span goes back to the start of its line.
        int start = input.lastIndexOf('\n', Math.max(0, spanStart - 1)) + 1;
        // For example, with input "ab\n> quote" and the span at 5, the newline at 2 gives start 3,
        // the ">". With no newline before the span, start is 0. end is spanStart plus
        // spanTextLength, capped at the input length.
        int end = Math.min(input.length(), spanStart + spanTextLength);
        // An empty or reversed range sets no span.
        if (start < end) {
            editable.setSpan(persistedSpans.get(BlockQuoteSpan.class), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public Class<BlockQuoteSpan> markdownSpanType() {
        return BlockQuoteSpan.class;
    }
}
