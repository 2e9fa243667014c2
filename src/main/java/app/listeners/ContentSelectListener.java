/*
 * One-method callback; implementers receive the picked content with its index.
 */
package app.listeners;

import com.cybenex.content.new_models.Content;

/**
 * Told which content of a pager or list was tapped, with its position.
 */
public interface ContentSelectListener {
    void onContentSelected(Content content, int position);
}
