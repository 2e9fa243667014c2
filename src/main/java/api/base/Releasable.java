/*
 * Single-method contract for objects that can be released.
 */
package api.base;

public interface Releasable {
	void release();
}
