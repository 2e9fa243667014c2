/*
 * App exception that also implements EmptyStateException and records a failed flag. The
 * no-argument constructor leaves failed false and errorType ERROR_NONE.
 */
package app.error;

public class ApplaudEmptyState extends AppException implements EmptyStateException {

  public boolean failed;

  public ApplaudEmptyState(boolean failed, String detailMessage, ErrorType errorType) {
    super(detailMessage, errorType);
    this.failed = failed;
  }

  public ApplaudEmptyState() {
    super();
  }

  public boolean isFailed() {
    return failed;
  }

  @Override public String getMessage() {
    return super.getMessage();
  }
}
