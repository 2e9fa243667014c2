/*
 * Markwon link resolver for chat text. A tapped link target is matched against email, phone and
 * URL patterns in that order and sent to the mail app, the dialer or the in-app web view. After a
 * URL match, or when nothing matched, the text is also tried as a positive integer and opened as a
 * user profile through the RichTextConfig's context.
 */
package chat.ui;

import android.text.TextUtils;
import android.view.View;

import app.resources2.HubAppHelper;
import autolink.view.TextLinkUtils;
import app.helpers.AppUtils;
import app.helpers.InputValidator;
import io.noties.markwon.LinkResolver;

import com.cybenex.util.Utilities;

import java.util.regex.Matcher;

public class LinkClickHandler implements LinkResolver {

    public final RichTextConfig richTextConfig;

    public LinkClickHandler(RichTextConfig richTextConfig) {
        this.richTextConfig = richTextConfig;
    }

    @Override
    public void resolve(View v, String txt) {
        try {
            // Empty text or a null view does nothing.
            if (!TextUtils.isEmpty(txt) && v != null) {

                Matcher urlMatcher = TextLinkUtils.matchUrl(txt);
                Matcher mailMatcher = TextLinkUtils.matchEmail(txt);
                Matcher phMatcher = TextLinkUtils.matchPhone(txt);
                // Email is tested first, so a string that matches both the email and URL patterns
                // goes to mail; a leading "mailto:" is stripped before handing it over.
                if (mailMatcher.find()) {
                    String email = txt;
                    if (email.startsWith("mailto:"))
                        email = email.replaceFirst("mailto:", "");
                    AppUtils.sendEmail(v.getContext(), email);
                    return;
                } else if (phMatcher.find()) {
                    String ph = txt;
                    if (ph.startsWith("tel:"))
                        ph = ph.replaceFirst("tel:", "");
                    AppUtils.dialPhone(v.getContext(), ph);
                    return;
                } else if (urlMatcher.find()) {
                    // A URL match that InputValidator also accepts as an email address is sent as
                    // mail instead of being opened.
                    if (!InputValidator.isValidEmail(txt))
                        HubAppHelper.openWebView(v.getContext(), txt, null, false, false);
                    else
                        AppUtils.sendEmail(v.getContext(), txt);
                }
                // A plain positive number is treated as a user id
                try {
                    // This step also runs after a URL match. Non-numeric text such as
                    // "example.com" throws NumberFormatException, which is only logged; "42" opens
                    // user 42, while "0" or "-5" does nothing.
                    Integer userId = Integer.parseInt(txt);
                    if (userId != null && userId > 0)
                        AppUtils.openUserDetails(richTextConfig.context, userId, false);
                } catch (NumberFormatException e) {
                    Utilities.Log(e);
                }
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }
}
