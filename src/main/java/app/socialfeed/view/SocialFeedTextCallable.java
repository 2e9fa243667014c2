/*
 * Callable that builds a tagged-users line for a feed post. It puts the string resource named
 * with, coloured with the gray_common colour, before the names that SocialFeedView builds from the
 * model's tagged users. When no names come back, or when building throws, it still returns a
 * builder, which may be empty.
 */
package app.socialfeed.view;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import app.resources2.ColorResources;
import app.resources2.StringResources;

import com.cybenex.socialfeed.models.socialfeeddetails.SocialFeedDataModel;
import com.cybenex.socialfeed.view.SocialFeedView;

import java.util.concurrent.Callable;

public class SocialFeedTextCallable implements Callable<SpannableStringBuilder> {
    public final SocialFeedDataModel model;
    public final SocialFeedView socialFeedView;

    public SocialFeedTextCallable(SocialFeedView socialFeedView, SocialFeedDataModel model) {
        this.socialFeedView = socialFeedView;
        this.model = model;
    }

    @Override
    public SpannableStringBuilder call() throws Exception {
        SpannableStringBuilder displayText = new SpannableStringBuilder();
        try {
            // The names are built twice, once to test for emptiness here and again for the append
            // below.
            if (!TextUtils.isEmpty(SocialFeedView.buildUserNames(this.socialFeedView, this.model.getTaggedUsers()))) {
                // A fresh builder replaces the empty default. Nothing has been appended yet, so
                // nothing is lost.
                displayText = new SpannableStringBuilder();
                SpannableString withText = new SpannableString(SocialFeedView.getHostContext(this.socialFeedView).getString(StringResources.with));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(SocialFeedView.getHostContext(this.socialFeedView), ColorResources.gray_common));
                // The span covers only the with text, so the names appended after it do not
                // receive the gray colour from this span.
                withText.setSpan(foregroundColorSpan, 0, withText.length(), 0);
                displayText.append(withText);
                displayText.append(SocialFeedView.buildUserNames(this.socialFeedView, this.model.getTaggedUsers()));
            }
        } catch (Exception e) {
            // The exception is printed and the builder is still returned, possibly partly filled,
            // so callers never get null from this path.
            e.printStackTrace();
        }
        return displayText;
    }
}
