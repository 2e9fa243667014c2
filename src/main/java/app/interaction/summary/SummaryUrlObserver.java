/*
 * Passes each non-empty URL it receives to SummaryFragment.loadUrl; null and empty strings are
 * ignored, so the WebView keeps its current page.
 */
package app.interaction.summary;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

public class SummaryUrlObserver implements Observer<String> {

    public final SummaryFragment fragment;

    public SummaryUrlObserver(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String url) {
        if (!TextUtils.isEmpty(url))
            fragment.loadUrl(url);
    }
}
