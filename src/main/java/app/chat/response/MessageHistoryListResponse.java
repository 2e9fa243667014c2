/*
 * Gson maps a reply's "permission", "data", "errors" and "page" keys onto these public fields;
 * isAllowed and hasNoErrors judge the reply before its message list is used.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.new_models.ChatPermission;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;
import java.util.List;

public class MessageHistoryListResponse {
	@SerializedName("permission")
	public ChatPermission permission;

	@SerializedName("data")
	public List<MessageHistory> messages;

	@SerializedName("errors")
	public ArrayList<String> errors;

	@SerializedName("page")
	public Pagination page;

	/**
	 * A reply without a permission block counts as allowed.
	 */
	public boolean isAllowed() {
		return permission == null || permission.getCanSendAndReceive();
	}

	/**
	 * Throws if errors is null or empty.
	 */
	public String getErrorMessage() {
		return getErrors().get(0);
	}

	public List<MessageHistory> getMessages() { return messages; }

	public ArrayList<String> getErrors() {
		return errors;
	}

	/**
	 * Errors null with data [] gives false; errors [] gives true even with null data.
	 */
	public boolean hasNoErrors() {
		return (errors == null || errors.size() <= 0) && (errors != null || (getMessages() != null && (getMessages() == null || !getMessages().isEmpty())));
	}
}
