/*
 * Menu-icon handler for other users' comments: a plain tap reports the row position fixed at bind
 * time through the listener's onItemRemoved.
 */
package app.feed.adapters;

import android.view.View;

public class CommentMenuClickListener implements View.OnClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public CommentMenuClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.getListener().onItemRemoved(position);
  }
}
