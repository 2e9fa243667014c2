/*
 * Enum of the error categories view, alert, toast, log and none.
 */
package app.error;

public enum ErrorType {
  ERROR_VIEW("view"), ERROR_ALERT("alert"), ERROR_TOAST("toast"), ERROR_LOG("log"), ERROR_NONE(
      "none");

  ErrorType(String errorType) {

  }
}
