/*
 * Exposes one method that returns the current token as a string.
 */
package app.socialfeed.mention;

public interface TokenProvider {

    String getCurrentTokenString();
}
