/*
 * Gson maps "data", "page" and "errors" onto a list of messages plus the pagination for one
 * request.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.new_models.Message;
import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;
import java.util.List;

public class MessageListResponse {
	@SerializedName("data")
	public List<Message> messages;

	@SerializedName("page")
	public Pagination page;

	@SerializedName("errors")
	public ArrayList<String> errors;

	public Pagination getPage() { return page; }

	public List<Message> getMessages() { return messages; }

	/**
	 * An empty errors list passes; a null one passes only when data is a non-empty list, so data
	 * [] fails.
	 */
	public boolean hasNoErrors() {
		return (errors == null || errors.size() <= 0) && (errors != null || (getMessages() != null && (getMessages() == null || !getMessages().isEmpty())));
	}
}
