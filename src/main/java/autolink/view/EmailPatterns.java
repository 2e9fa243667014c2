/*
 * Exposes the regex source of Android's built-in email address pattern.
 */
package autolink.view;

import android.util.Patterns;

public class EmailPatterns {

    public final static String emailRegex = Patterns.EMAIL_ADDRESS.pattern();

}
