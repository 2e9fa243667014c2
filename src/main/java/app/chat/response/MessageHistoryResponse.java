/*
 * Gson maps "data", "errors" and "page" onto a single MessageHistory result; success here means
 * only that the errors list is null or empty, whatever data holds.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import com.cybenex.chat.new_models.MessageHistory;
import com.cybenex.dashboard.newmodels.unifiedfeed.Pagination;

import java.util.ArrayList;

import app.auth.listener.SessionListener;

public class MessageHistoryResponse implements SessionListener {
	@SerializedName("data")
	public MessageHistory messages;

	@SerializedName("errors")
	public ArrayList<String> errors;

	@SerializedName("page")
	public Pagination page;

	public MessageHistory getMessages() { return messages; }

	public boolean hasNoErrors() {
		return errors == null || errors.size() <= 0;
	}

	/**
	 * Session changes are ignored by this response.
	 */
	@Override
	public void onSessionChanged() {

	}
}
