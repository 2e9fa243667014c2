/*
 * Builds an InitialsDrawable from the given name when called, so the construction happens on
 * whatever thread invokes the callable rather than when it is created.
 */
package chat.views.callbacks;

import com.cybenex.chat.views.ChatUserView;

import java.util.concurrent.Callable;

import survey.profile.InitialsDrawable;

public class UserCallable implements Callable<InitialsDrawable> {

	public final ChatUserView chatUserView;
	public final String       name;

	public UserCallable(ChatUserView chatUserView, String name) {
		this.chatUserView = chatUserView;
		this.name = name;
	}

	@Override public InitialsDrawable call() throws Exception {

		return new InitialsDrawable(name);
	}
}
