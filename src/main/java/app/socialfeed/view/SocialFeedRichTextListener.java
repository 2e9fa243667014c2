/*
 * Forwards a tap on the feed view's rich text to its presenter as an item-detail click.
 */
package app.socialfeed.view;

import com.cybenex.autolinklibrary.RichTextView;
import com.cybenex.socialfeed.view.SocialFeedView;

public class SocialFeedRichTextListener implements RichTextView.OnTextClickListener {
    public final SocialFeedView socialFeedView;

    public SocialFeedRichTextListener(SocialFeedView socialFeedView) {
        this.socialFeedView = socialFeedView;
    }

    @Override
    public void onTextClick() {
        SocialFeedView.getPresenter(this.socialFeedView).onItemDetailClick();
    }
}
