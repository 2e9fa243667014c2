/*
 * Click handler that builds a dial intent from the stored location's phone number and starts it
 * from the detail fragment, logging any failure.
 */
package app.locations.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialler with the location's phone number.
 */
public class PhoneClickListener implements View.OnClickListener {

    private final LocationDetailFragment fragment;

    public PhoneClickListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // ACTION_DIAL only fills in the dialler, so no call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.data.getPhoneNumber()));
            fragment.startActivity(intent);
        } catch (Exception e) {
            fragment.Log(e);
        }
    }
}
