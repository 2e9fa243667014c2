package app.richtext.hashtag;

import android.view.View;

import app.richtext.span.BaseClickableSpan;

/**
 * Spans for making hash tags clickable
 */
public class HashTagSpan extends BaseClickableSpan {

  /**
   * Clicks do nothing here, and handling is left to subclasses.
   */
  @Override
  public void onClick(View view) {
  }
}
