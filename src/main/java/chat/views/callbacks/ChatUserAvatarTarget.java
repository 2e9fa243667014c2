/*
 * Glide target for the avatar bitmap load started by ChatUserAvatarObserver, writing into the
 * image view of that observer's ChatUserView. A ready bitmap is scaled with
 * ImageUtils.scaleToLimit, and a failed or cleared load shows the group icon.
 */
package chat.views.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.resources2.DrawableIds;
import app.imageloader.ImageUtils;

import com.cybenex.chat.views.ChatUserView;

public class ChatUserAvatarTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

	/**
	 * Both the target view and the context come through this observer, so the target holds no view
	 * of its own.
	 */
	public final ChatUserAvatarObserver observer;

	public ChatUserAvatarTarget(ChatUserAvatarObserver chatUserAvatarObserver) {

		super();
		observer = chatUserAvatarObserver;
	}

	@Override public void onLoadFailed(Drawable errorDrawable) {

		super.onLoadFailed(errorDrawable);
		ChatUserView.getIvUser(observer.chatUserView).setImageDrawable(observer.chatUserView.getContext().getDrawable(DrawableIds.ic_group));
	}

	@Override public void onLoadStarted(Drawable placeholder) {

	}

	@Override public void onLoadCleared(Drawable placeholderDrawable) {

		ChatUserView.getIvUser(observer.chatUserView).setImageDrawable(observer.chatUserView.getContext().getDrawable(DrawableIds.ic_group));
	}

	@Override public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

		// A null bitmap is ignored and the view keeps its current image.
		if (resource != null) {
			ChatUserView.getIvUser(observer.chatUserView).setImageBitmap(ImageUtils.scaleToLimit(resource));
		}
	}
}
