/*
 * Menu-icon handler for the current user's comments; a plain tap reports the bound row position
 * through onItemRemoved.
 */
package app.feed.adapters;

import android.view.View;

public class OwnerCommentMenuClickListener implements View.OnClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public OwnerCommentMenuClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.getListener().onItemRemoved(position);
  }
}
