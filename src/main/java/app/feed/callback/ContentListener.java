/*
 * Contract for views that display a Content and can switch to a compact layout, where both calls
 * may throw.
 */
package app.feed.callback;

import com.cybenex.content.new_models.Content;

public interface ContentListener {
    public void bindContent(Content content) throws Exception;

    public void setCompactView(boolean compactView) throws Exception;
}
