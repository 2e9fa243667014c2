/*
 * ApiException whose Status carries a resolution: startResolution passes the activity and request
 * code to the status, and getResolution returns its PendingIntent.
 */
package api.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

public class ResolvableException extends ApiException {
	public ResolvableException(Status status) {
		super(status);
	}

	public void startResolution(Activity activity, int i) throws IntentSender.SendIntentException {
		status.b(activity, i);
	}


	public PendingIntent getResolution() {
		return status.getResolution();
	}
}
