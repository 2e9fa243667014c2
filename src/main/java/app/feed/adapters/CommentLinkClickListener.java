/*
 * Link-tap handler that CommentAdapter attaches to the text of other users' comments; it keeps the
 * adapter, and the clicked mode, text and model arrive as arguments.
 */
package app.feed.adapters;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;

import autolink.view.AutoLinkMode;
import autolink.view.SpanClickListener;

public class CommentLinkClickListener implements SpanClickListener {

  public final CommentAdapter adapter;

  public CommentLinkClickListener(CommentAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onSpanClicked(AutoLinkMode autoLinkMode, String s, SocialFeedDataModel socialFeedDataModel) {

  }
}
