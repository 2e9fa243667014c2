/*
 * Empty marker interface; it declares no methods, so implementers add nothing.
 */
package app.callback;

public interface DismissCallback {

}
