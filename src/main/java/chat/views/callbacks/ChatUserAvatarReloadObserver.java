/*
 * Reloads a chat user's avatar each time an initials drawable arrives. It clears any load on the
 * avatar view, blanks the view, and then asks ImageLoader to load the message image with the
 * drawable passed alongside. Errors are only logged.
 */
package chat.views.callbacks;

import app.helpers.ImageLoader;
import survey.profile.InitialsDrawable;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.views.ChatUserView;
import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;

public class ChatUserAvatarReloadObserver implements io.reactivex.Observer<InitialsDrawable> {

	public final ChatUserView chatUserView;
	public final Message      message;

	public ChatUserAvatarReloadObserver(ChatUserView chatUserView, Message message) {

		this.chatUserView = chatUserView;
		this.message = message;
	}

	@Override public void onSubscribe(Disposable d) {

	}

	@Override public void onNext(InitialsDrawable drawable) {

		// Clearing the view and nulling both its drawable and its bitmap before the new load means
		// nothing from the previous avatar stays visible while the load runs.
		ImageLoader.getInstance().clear(ChatUserView.getIvUser(chatUserView));
		ChatUserView.getIvUser(chatUserView).setImageDrawable(null);
		ChatUserView.getIvUser(chatUserView).setImageBitmap(null);

		ImageLoader.getInstance().loadAvatar(ChatUserView.getIvUser(chatUserView), drawable, message.getImage());
	}

	@Override public void onError(Throwable e) {

		Utilities.Log(e);
	}

	@Override public void onComplete() {

	}
}
