/*
 * Long-press handler for a whole owner comment row; it reports the bound position through
 * onItemRemoved and returns true to consume the press.
 */
package app.feed.adapters;

import android.view.View;

public class OwnerCommentRowLongClickListener implements View.OnLongClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public OwnerCommentRowLongClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public boolean onLongClick(View v) {
    adapter.getListener().onItemRemoved(position);
    return true;
  }
}
