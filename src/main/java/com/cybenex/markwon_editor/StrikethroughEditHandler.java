/*
 * The editor calls handleMarkdownSpan for each StrikethroughSpan the render produced; the handler
 * finds the "~~" pair in the raw input and marks it with a StrikethroughSpan from the persisted
 * spans, whose factory is the plain constructor.
 */
package com.cybenex.markwon_editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.MarkwonEditorUtils;
import io.noties.markwon.editor.PersistedSpans;

/**
 * Editor handler for strikethrough: while typing, "~~text~~" (delimiters included) gets a
 * strikethrough span, as the rendered message will show it.
 */
public class StrikethroughEditHandler extends AbstractEditHandler<StrikethroughSpan> {

    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(StrikethroughSpan.class, StrikethroughSpan::new);
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, StrikethroughSpan span, int spanStart, int spanTextLength) {
        // findDelimited searches the input from the rendered span's start for text enclosed in
        // "~~"; null means no such run was found, and then nothing is marked.
        MarkwonEditorUtils.Match match = MarkwonEditorUtils.findDelimited(input, spanStart, "~~");
        if (match != null) {
            editable.setSpan(persistedSpans.get(StrikethroughSpan.class), match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public Class<StrikethroughSpan> markdownSpanType() {
        return StrikethroughSpan.class;
    }
}
