/*
 * Click handler for the website row: it opens the location's website through HubAppHelper, adding
 * a scheme when none is given.
 */
package app.locations.ui;

import android.view.View;

import app.resources2.HubAppHelper;

public class DirectionsClickListener implements View.OnClickListener {

    private final LocationDetailFragment fragment;

    public DirectionsClickListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = fragment.data.getWebsite();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        HubAppHelper.openWithCallback(fragment.getActivity(), url, "", false);
    }
}
