/*
 * Close listener for the share screen's search view.
 */
package app.chat.callbacks;

import androidx.appcompat.widget.SearchView;

import com.cybenex.chat.activities.InternalShareActivity;

public class InternalShareSearchCloseListener implements SearchView.OnCloseListener {
    public final InternalShareActivity activity;

    public InternalShareSearchCloseListener(InternalShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        // Returning true tells SearchView the close was handled, so its default clearing and
        // collapsing does not happen.
        return true;
    }
}
