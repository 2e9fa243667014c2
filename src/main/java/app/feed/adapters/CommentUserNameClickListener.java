/*
 * Name tap handler for other users' comments; it reports the position captured at bind time
 * through the listener's onItemSelected.
 */
package app.feed.adapters;

import android.view.View;

public class CommentUserNameClickListener implements View.OnClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public CommentUserNameClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.getListener().onItemSelected(position);
  }
}
