/*
 * App exception that can only be built with both a message and an ErrorType.
 */
package app.error;

public class CommentException extends AppException {

  public CommentException(String detailMessage, ErrorType errorType) {
    super(detailMessage, errorType);
  }

  @Override public String getMessage() {
    return super.getMessage();
  }
}
