/*
 * Long-press handler on the content block of the current user's comments; it reports the bound
 * position through onItemRemoved and consumes the press.
 */
package app.feed.adapters;

import android.view.View;

public class OwnerCommentContentLongClickListener implements View.OnLongClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public OwnerCommentContentLongClickListener(CommentAdapter adapter,
      int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public boolean onLongClick(View v) {
    adapter.getListener().onItemRemoved(position);
    return true;
  }
}
