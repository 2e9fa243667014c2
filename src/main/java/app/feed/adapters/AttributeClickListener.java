/*
 * Click handler for an attribute entry shown by RecognizedUsersAdapter: it keeps the attribute and
 * its row position from construction and hands both to the adapter's listener when tapped.
 */
package app.feed.adapters;

import android.view.View;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class AttributeClickListener implements View.OnClickListener {

  public final RecognizedUsersAdapter adapter;
  public final UserProfileAttribute attribute;
  public final int position;

  public AttributeClickListener(RecognizedUsersAdapter adapter,
      UserProfileAttribute attribute, int position) {
    this.adapter = adapter;
    this.attribute = attribute;
    this.position = position;
  }

  @Override public void onClick(View v) {
    // Does nothing while the adapter has no listener set.
    if (RecognizedUsersAdapter.getListener(adapter) != null) {
      RecognizedUsersAdapter.getListener(adapter).onAttributeClick(attribute, position);
    }
  }
}
