/*
 * Gson maps "data", "errors" and "page" onto a list of message statuses; hasNoErrors looks only at
 * errors, so null or empty data still passes.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.new_models.MessageStatus;
import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;

public class MessageStatusListResponse {
	@SerializedName("data")
	public ArrayList<MessageStatus> statuses;

	@SerializedName("errors")
	public ArrayList<String> errors;

	@SerializedName("page")
	public Pagination page;

	public ArrayList<MessageStatus> getStatuses() { return statuses; }

	public boolean hasNoErrors() {
		return errors == null || errors.size() <= 0;
	}
}
