package app.richtext.listener;

import com.cybenex.socialfeed.customview.views.HashTagView;

/**
 * Callback when a hash tag is selected
 */
public interface HashTagListener {
  /**
   * Called when a hash tag is selected
   *
   * @param hashTagView {@link HashTagView}
   * @param hashChar    Hash char
   * @param hashContent The hash content
   */
  void onHashTagClicked(HashTagView hashTagView, char hashChar, String hashContent);
}
