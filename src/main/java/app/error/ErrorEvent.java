/*
 * Throwable that wraps a cause together with an ErrorType.
 */
package app.error;

public class ErrorEvent extends Throwable {

  public ErrorType errorType = ErrorType.ERROR_NONE;

  public ErrorEvent(Throwable cause, ErrorType errorType) {
    super(cause);
    this.errorType = errorType;
  }

  public ErrorType getErrorType() {
    return errorType;
  }

  /**
   * Returns the value it stored, so a single call can both set and read the type.
   */
  public ErrorType setErrorType(ErrorType errorType) {
    this.errorType = errorType;
    return errorType;
  }
}
