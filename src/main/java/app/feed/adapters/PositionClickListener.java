/*
 * Row tap handler for RecognizedUsersAdapter that keeps the row position from construction and
 * passes it to the listener's onItemClick, doing nothing while no listener is set.
 */
package app.feed.adapters;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

  public final RecognizedUsersAdapter adapter;
  public final int position;

  public PositionClickListener(RecognizedUsersAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    if (RecognizedUsersAdapter.getListener(adapter) != null) {
      RecognizedUsersAdapter.getListener(adapter).onItemClick(position);
    }
  }
}
