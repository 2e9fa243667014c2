/*
 * On click, opens the website text shown on the about screen with an ACTION_VIEW intent.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cybenex.app.fragments.AboutScreenFragment;

public class WebLinkClickListener implements View.OnClickListener {

    public final AboutScreenFragment fragment;

    public WebLinkClickListener(AboutScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Empty text does nothing. Otherwise the text is parsed as it stands, so a value without a
        // scheme may match no activity. startActivity then throws, and that failure, like any
        // other, is logged.
        if (!TextUtils.isEmpty(AboutScreenFragment.getTvWebsite(fragment).getText().toString())) {
            try {
                Uri webpage = Uri.parse(AboutScreenFragment.getTvWebsite(fragment).getText().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                fragment.startActivity(intent);
            } catch (Exception e) {
                AboutScreenFragment.logException(fragment, e);
            }
        }
    }
}
