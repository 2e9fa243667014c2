/*
 * Declares the character and span tests, and the start and end lookups around a cursor, used to
 * find a token inside spanned text.
 */
package app.socialfeed.mention;

import android.text.Spanned;

public interface TokenBoundaryChecker {

	public boolean isTokenChar(char character);
	public boolean isTokenEnd(char character);
	public boolean hasTokenSpan(Spanned span, int start, int end);


	public int findTokenStart(Spanned text, int cursor);
	public int findTokenEnd(Spanned text, int cursor);
}
