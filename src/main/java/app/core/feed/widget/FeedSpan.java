/*
 * Base for feed text spans that fixes the parent PressableSpan's constructor arguments at 0, 0 and
 * false.
 */
package app.core.feed.widget;

import autolink.view.PressableSpan;

public abstract class FeedSpan extends PressableSpan {

    protected FeedSpan() {
        super(0, 0, false);
    }

}
