/*
 * Declares a single no-argument hook that callers implement to run an action.
 */
package survey.profile;

public interface Callback {
	void onAction();
}
