/*
 * A URL span whose click goes to a Markwon LinkResolver instead of the default URL handling, and
 * whose look comes from the Markwon theme's link style.
 */
package com.cybenex.markwon_editor;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.core.MarkwonTheme;

public class LinkSpan extends URLSpan {

    public final MarkwonTheme theme;
    public final String link;
    public final LinkResolver resolver;

    public LinkSpan(MarkwonTheme theme, String link, LinkResolver resolver) {
        super(link);
        this.theme = theme;
        this.link = link;
        this.resolver = resolver;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void onClick(View widget) {
        // The resolver decides what opening the stored link means.
        resolver.resolve(widget, link);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        theme.applyLinkStyle(ds);
    }
}
