/*
 * Avatar tap handler for other users' comment rows: it reports the position captured at bind time
 * through onItemSelected, and reads the adapter's listener at tap time.
 */
package app.feed.adapters;

import android.view.View;

public class CommentAvatarClickListener implements View.OnClickListener {

  public final CommentAdapter adapter;
  public final int position;

  public CommentAvatarClickListener(CommentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.getListener().onItemSelected(position);
  }
}
