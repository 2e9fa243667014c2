/*
 * Callback for reporting a failure with an optional message and cause.
 */
package app.transition

interface ErrorCallback {
    fun onError(message: String?, cause: Throwable?)
}
