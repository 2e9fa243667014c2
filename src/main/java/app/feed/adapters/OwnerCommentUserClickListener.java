/*
 * Name tap handler for the current user's comments; it reports the bound position through the
 * listener's onItemSelected, which it looks up at tap time.
 */
package app.feed.adapters;

import android.view.View;

public class OwnerCommentUserClickListener implements View.OnClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public OwnerCommentUserClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.getListener().onItemSelected(position);
  }
}
