package app.richtext.listener;

/**
 * Listener for mentions
 */
public interface MentionListener {
  /**
   * Fired when a user has selected a mention
   */
  void onMentionSelected(int start, String mention);
}
