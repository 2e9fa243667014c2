/*
 * Works out, when called, the sender name to show for a message. A group room gets an empty
 * string, matched case-insensitively; any other room gets the first and last names combined by
 * Utilities.getUserName.
 */
package chat.views.callbacks;

import android.text.TextUtils;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.views.ChatUserView;
import com.cybenex.util.Utilities;

import java.util.concurrent.Callable;

public class ChatDisplayNameCallable implements Callable<String> {

	public final ChatUserView chatUserView;
	public final Message      message;

	public ChatDisplayNameCallable(ChatUserView chatUserView, Message message) {

		this.chatUserView = chatUserView;
		this.message = message;
	}

	@Override public String call() throws Exception {

		String name = message.getRoomType().equalsIgnoreCase("group") ? "" : Utilities.getUserName(message.getFirstName(), message.getLastName());
		return name;
	}
}
