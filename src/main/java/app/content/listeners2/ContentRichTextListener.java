/*
 * Text-click callback for a RichTextView that asks the ContentView's presenter to open comments
 * through openCommentsWithType. Any exception from that call is logged with Utilities.Log and is
 * not passed on to the caller of onTextClick.
 */
package app.content.listeners2;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.content.views.ContentView;
import com.cybenex.util.Utilities;

public class ContentRichTextListener implements RichTextView.TextClickListener {

    public final ContentView contentView;

    public ContentRichTextListener(ContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onTextClick() {
        try {
            ContentView.getPresenter(contentView).openCommentsWithType();
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
