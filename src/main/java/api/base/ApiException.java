/*
 * Checked exception that carries a Status and exposes its status code.
 */
package api.base;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
	public final Status status;

	public ApiException(Status status) {
		super(buildMessage(status));
		this.status = status;
	}

	public int getStatusCode() {
		return this.status.getStatusCode();
	}

	private static String buildMessage(Status status) {
		int statusCode = status.getStatusCode();
		// The message is the status code, a colon and a space, then Hba() or an empty string; code
		// 7 with a null Hba() yields "7: ".
		return new StringBuilder(13 + String.valueOf(status.Hba() != null ? status.Hba() : "").length()).append(statusCode).append(": ").append(status.Hba() != null ? status.Hba() : "").toString();
	}
}
