/*
 * ApiException that can only be built with both a message and an ErrorType.
 */
package app.error;

public class GlobalSearchException extends ApiException {
  public GlobalSearchException(String message, ErrorType errorType) {
    super(message, errorType);
  }

  @Override public String getMessage() {
    return super.getMessage();
  }
}
