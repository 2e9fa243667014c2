/*
 * ApiException built only from both a message and an ErrorType.
 */
package app.error;

public class UserSearchException extends ApiException {

  public UserSearchException(String msg, ErrorType errorType) {
    super(msg, errorType);
  }

  @Override public String getMessage() {
    return super.getMessage();
  }
}
