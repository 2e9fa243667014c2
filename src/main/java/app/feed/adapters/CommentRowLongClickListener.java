/*
 * Long-press handler for a whole other-user comment row; it reports the bound position through
 * onItemRemoved and returns true, which consumes the long click.
 */
package app.feed.adapters;

import android.view.View;

public class CommentRowLongClickListener implements View.OnLongClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public CommentRowLongClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public boolean onLongClick(View v) {
    adapter.getListener().onItemRemoved(position);
    return true;
  }
}
