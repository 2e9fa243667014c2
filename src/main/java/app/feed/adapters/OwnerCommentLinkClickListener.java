/*
 * Link-tap handler attached to the text of the current user's comments; it keeps the adapter, and
 * the clicked mode, matched text and feed model arrive as arguments.
 */
package app.feed.adapters;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import autolink.view.AutoLinkMode;
import autolink.view.SpanClickListener;

public class OwnerCommentLinkClickListener implements SpanClickListener {

  public final CommentAdapter adapter;

  public OwnerCommentLinkClickListener(CommentAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onSpanClicked(AutoLinkMode autoLinkMode, String s, SocialFeedDataModel socialFeedDataModel) {

  }
}
