/*
 * Markwon's editor renders the text, then calls handleMarkdownSpan for each LinkSpan it finds, and
 * this handler lays an EditLinkSpan from the persisted spans over the matching stretch of raw
 * input. Every EditLinkSpan the factory makes shares the constructor's resolver, and each render
 * writes the current url onto the span, so a tap follows what the text says now.
 */
package com.cybenex.markwon_editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.PersistedSpans;

/**
 * Editor handler for links: "[text](url)" gets a clickable span while typing; a tap hands the url
 * to the resolver given here.
 */
public class LinkEditHandler extends AbstractEditHandler<LinkSpan> {

    public final LinkResolver resolver;

    public LinkEditHandler(LinkResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(EditLinkSpan.class, () -> new EditLinkSpan(resolver));
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, LinkSpan span, int spanStart, int spanTextLength) {
        EditLinkSpan editLinkSpan = persistedSpans.get(EditLinkSpan.class);
        editLinkSpan.link = span.getLink();
        // The rendered text sits between "[" and "]"; the span covers the whole "[text](url)".
        int start = spanStart > 0 && input.charAt(spanStart - 1) == '[' ? spanStart - 1 : spanStart;
        int end = spanStart + spanTextLength;
        if (input.startsWith("](", end)) {
            int close = input.indexOf(')', end + 2);
            // Without a closing ')' the span stops at the ']' and leaves the url part plain.
            if (close >= 0) end = close + 1;
        }
        // The min keeps end inside the input; the exclusive flags stop text typed at either edge
        // from joining the span.
        editable.setSpan(editLinkSpan, start, Math.min(end, input.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public Class<LinkSpan> markdownSpanType() {
        return LinkSpan.class;
    }

    /** The span the editor keeps on a link; it holds the url of the last render. */
    public static class EditLinkSpan extends ClickableSpan {
        public final LinkResolver resolver;
        public String link;

        public EditLinkSpan(LinkResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public void onClick(View widget) {
            // A span whose link was never set ignores the tap.
            if (link != null) resolver.resolve(widget, link);
        }
    }
}
