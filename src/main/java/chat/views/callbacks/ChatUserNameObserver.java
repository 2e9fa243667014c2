/*
 * Shows each emitted name in the last-seen text view of a ChatUserView. Errors are only logged.
 */
package chat.views.callbacks;

import android.text.TextUtils;

import com.cybenex.chat.views.ChatUserView;
import com.cybenex.util.Utilities;

import io.reactivex.disposables.Disposable;

public class ChatUserNameObserver implements io.reactivex.Observer<String> {

	public final ChatUserView chatUserView;

	public ChatUserNameObserver(ChatUserView chatUserView) {

		this.chatUserView = chatUserView;
	}

	@Override public void onSubscribe(Disposable d) {

	}

	@Override public void onNext(String name) {

		// An empty or null name leaves the view's current text untouched.
		if (!TextUtils.isEmpty(name)) {
			ChatUserView.getTvLastSeen(chatUserView).setText(name);
		}
	}

	@Override public void onError(Throwable e) {

		Utilities.Log(e);
	}

	@Override public void onComplete() {

	}
}
