/*
 * Dialog button handler bound to one DomainModel. When the model has a non-empty download URL it
 * opens that URL with an ACTION_VIEW intent. The dialog is dismissed in every case.
 */
package app.activities.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cybenex.app.activities.EnterKeyScreenActivity;
import com.cybenex.app.model.DomainModel;

public class EnterKeyDomainDialogListener implements DialogInterface.OnClickListener {

    private final EnterKeyScreenActivity activity;
    private final DomainModel domainModel;

    public EnterKeyDomainDialogListener(EnterKeyScreenActivity activity, DomainModel domainModel) {
        this.activity = activity;
        this.domainModel = domainModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(domainModel.getAppDownloadUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(domainModel.getAppDownloadUrl()));
            // NEW_TASK together with NEW_DOCUMENT starts the viewer as its own task and document,
            // not on top of this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
