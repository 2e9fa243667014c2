/*
 * Reacts to the initials drawable built for a message's sender by starting the avatar load into
 * the chat user view. A non-empty image URL is loaded as a bitmap through a ChatUserAvatarTarget;
 * an empty or null one loads the group placeholder instead.
 */
package chat.views.callbacks;

import android.text.TextUtils;

import app.resources2.DrawableIds;
import app.helpers.ImageLoader;
import survey.profile.InitialsDrawable;

import com.cybenex.chat.new_models.Message;
import com.cybenex.chat.views.ChatUserView;
import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;

public class ChatUserAvatarObserver implements io.reactivex.Observer<InitialsDrawable> {

	public final ChatUserView chatUserView;
	public final Message      message;

	public ChatUserAvatarObserver(ChatUserView chatUserView, Message message) {

		this.chatUserView = chatUserView;
		this.message = message;
	}

	@Override public void onSubscribe(Disposable d) {

	}

	@Override public void onNext(InitialsDrawable initialsDrawable) {

		if (!TextUtils.isEmpty(message.getImage())) {
			// A new target is made for each emission, and it reaches the image view back through
			// this observer's chatUserView.
			ChatUserAvatarTarget userAvatarTarget = new ChatUserAvatarTarget(this);
			ImageLoader.getInstance().loadAsBitmap(chatUserView.getContext(), message.getImage(), userAvatarTarget);
		} else {
			ImageLoader.getInstance().loadAvatarPlaceholder(chatUserView.getContext(), ChatUserView.getIvUser(chatUserView), DrawableIds.ic_group);
		}
	}

	@Override public void onError(Throwable e) {

		// Errors are only logged, so the avatar view keeps whatever it showed before.
		Utilities.Log(e);
	}

	@Override public void onComplete() {

	}
}
