/*
 * Long-press handler on the user block of an other-user comment row; it reports onItemRemoved with
 * the bound position and consumes the press.
 */
package app.feed.adapters;

import android.view.View;

public class CommentUserLongClickListener implements View.OnLongClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public CommentUserLongClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public boolean onLongClick(View v) {
    adapter.getListener().onItemRemoved(position);
    return true;
  }
}
