/*
 * Throttled click callback that opens user details for the stored position, using the view's host
 * context.
 */
package autolink.view;

import app.helpers.AppUtils;
import app.ui.ClickThrottle;

import com.cybenex.autolinklibrary.RichTextView;

public class IndexedClickAction implements ClickThrottle.Callback {

    public final RichTextView view;
    public final int position;

    public IndexedClickAction(RichTextView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAllowed() {
        AppUtils.openUserDetails(RichTextView.getHostContext(view), position, true);
    }

}
