/*
 * Gson maps "permission", "data", "errors" and "page" onto a MessageId result; a missing
 * permission block counts as allowed.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.new_models.ChatPermission;
import com.cybenex.chat.new_models.MessageId;
import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;

public class MessageIdResponse {
	@SerializedName("permission")
	public ChatPermission permission;

	@SerializedName("data")
	public MessageId messages;

	@SerializedName("errors")
	public ArrayList<String> errors;

	@SerializedName("page")
	public Pagination page;

	public boolean isAllowed() {
		return permission == null || permission.getCanSendAndReceive();
	}

	public MessageId getMessages() { return messages; }

	/**
	 * With errors null, a null data object fails, yet data whose id list is null passes; only an
	 * empty id list fails.
	 */
	public boolean hasNoErrors() {
		return (errors == null || errors.size() <= 0) && (errors != null || (getMessages() != null && (getMessages() == null || getMessages().getMessageIds() == null || !getMessages().getMessageIds().isEmpty())));
	}
}
