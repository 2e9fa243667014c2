package chat.views.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.resources2.DrawableIds;
import app.imageloader.ImageUtils;

import com.cybenex.chat.views.ChatUserView;

/**
 * Bitmap target for the chat user avatar; on error or clear it falls back to the group icon.
 */
public class ChatUserAvatarTarget extends c.b.a.g.a.d_2<Bitmap> {

	public final ChatUserAvatarObserver observer;

	public ChatUserAvatarTarget(ChatUserAvatarObserver chatUserAvatarObserver) {

		super();
		observer = chatUserAvatarObserver;
	}

	@Override public void c(Drawable errorDrawable) {

		super.c(errorDrawable);
		ChatUserView.getIvUser(observer.chatUserView).setImageDrawable(observer.chatUserView.getContext().getDrawable(DrawableIds.ic_group));
	}

	@Override public void e(Drawable placeholder) {

	}

	@Override public void d(Drawable placeholderDrawable) {

		super.d(placeholderDrawable);
		ChatUserView.getIvUser(observer.chatUserView).setImageDrawable(observer.chatUserView.getContext().getDrawable(DrawableIds.ic_group));
	}

	@Override public void a(Bitmap resource, c.b.a.g.b.d_2<? super Bitmap> transition) {

		// A null bitmap is ignored and the image view keeps its current content.
		if (resource != null) {
			// Bitmaps are scaled down before display to keep memory within limits.
			ChatUserView.getIvUser(observer.chatUserView).setImageBitmap(ImageUtils.scaleToLimit(resource));
		}
	}
}
