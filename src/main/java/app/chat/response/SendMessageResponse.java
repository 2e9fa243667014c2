/*
 * Gson maps "permission", "data", "errors" and "page" onto the SendMessage result of a send;
 * isAllowed treats a missing permission block as allowed.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.new_models.ChatPermission;
import com.cybenex.chat.new_models.SendMessage;
import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;

public class SendMessageResponse {
	@SerializedName("permission")
	public ChatPermission permission;

	@SerializedName("data")
	public SendMessage messages;

	@SerializedName("errors")
	public ArrayList<String> errors;

	@SerializedName("page")
	public Pagination page;

	public boolean isAllowed() {
		return permission == null || permission.getCanSendAndReceive();
	}

	/**
	 * Reads the first entry, so call it only when hasNoErrors is false; otherwise it throws.
	 */
	public String getErrorMessage() {
		return getErrors().get(0);
	}

	public SendMessage getMessages() { return messages; }

	public ArrayList<String> getErrors() {
		return errors;
	}

	public boolean hasNoErrors() {
		return errors == null || errors.size() <= 0;
	}
}
