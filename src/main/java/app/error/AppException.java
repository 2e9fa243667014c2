/*
 * Subclass of ApiException that forwards each constructor to the matching parent constructor and
 * adds no state of its own.
 */
package app.error;

public class AppException extends ApiException {
  public AppException(String msg) {
    super(msg);
  }

  public AppException(ErrorType type) {
    super(type);
  }

  public AppException(String msg, ErrorType type) {
    super(msg, type);
  }

  public AppException() {
  }

  @Override public String getMessage() {
    return super.getMessage();
  }
}
