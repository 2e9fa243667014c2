/*
 * Handles inline code in the same way as the block-quote handler: init fetches the theme, a
 * persisted CodeSpan is registered, and each rendered CodeSpan is mapped back onto the raw input
 * by searching for backtick delimiters.
 */
package com.cybenex.markwon_editor;

import android.text.Editable;
import android.text.Spanned;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.MarkwonEditorUtils;
import io.noties.markwon.editor.PersistedSpans;

/**
 * Editor handler for inline code: "`code`" (backticks included) gets the code span of the
 * Markwon theme while typing.
 */
public class CodeEditHandler extends AbstractEditHandler<CodeSpan> {

    public MarkwonTheme theme;

    @Override
    public void init(Markwon markwon) {
        theme = markwon.configuration().theme();
    }

    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(CodeSpan.class, () -> new CodeSpan(theme));
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, CodeSpan span, int spanStart, int spanTextLength) {
        // Searches from spanStart for text wrapped in single backticks; when there is no match,
        // that stretch gets no span.
        MarkwonEditorUtils.Match match = MarkwonEditorUtils.findDelimited(input, spanStart, "`");
        if (match != null) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed right at either edge is not pulled into
            // the span.
            editable.setSpan(persistedSpans.get(CodeSpan.class), match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public Class<CodeSpan> markdownSpanType() {
        return CodeSpan.class;
    }
}
