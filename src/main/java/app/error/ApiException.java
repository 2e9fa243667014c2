/*
 * Checked exception that carries an ErrorType along with its message. The type is ERROR_NONE
 * unless a constructor or setErrorType supplies one.
 */
package app.error;

public class ApiException extends Exception {

  public ErrorType errorType = ErrorType.ERROR_NONE;

  public ApiException(String msg) {
    super(msg);
  }

  /**
   * No message is passed here, so getMessage returns null for exceptions built this way.
   */
  public ApiException(ErrorType errorType) {

    this.errorType = errorType;
  }

  public ApiException(String msg, ErrorType errorType) {
    super(msg);
    this.errorType = errorType;
  }

  public ApiException() {

  }

  public ErrorType getType() {
    return errorType;
  }

  public void setErrorType(ErrorType errorType) {
    this.errorType = errorType;
  }

  @Override public String getMessage() {
    return super.getMessage();
  }
}
