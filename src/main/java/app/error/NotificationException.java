/*
 * ApiException built from either a message with an ErrorType, or an ErrorType alone, which leaves
 * the message null.
 */
package app.error;

public class NotificationException extends ApiException {
  public NotificationException(String msg, ErrorType errorType) {
    super(msg, errorType);
  }

  public NotificationException(ErrorType errorType) {
    super(errorType);
  }

  @Override public String getMessage() {
    return super.getMessage();
  }
}
