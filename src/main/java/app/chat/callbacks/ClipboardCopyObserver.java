/*
 * Copies text emitted by an RxJava stream to the system clipboard from the chat screen, shows a
 * "copied" toast, and ends any active action mode. Each emitted value is cast to String, so the
 * stream must emit strings or null; subscription and completion need no handling.
 */
package app.chat.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.chat.activities.ChatActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ClipboardCopyObserver implements Observer<Object> {

  public final ChatActivity activity;

  public ClipboardCopyObserver(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Object value) {
    String data = (String) value;
    if (!TextUtils.isEmpty(data)) {
      // Texts longer than 10000 characters are not copied.
      if (!TextUtils.isEmpty(data) && data.length() <= 10000) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("CHAT", data);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(activity, activity.getResources().getString(StringResources.copied), Toast.LENGTH_SHORT).show();
      }

      // Action mode is finished for any non-empty text, even when the text was too long to copy,
      // so the selection ends either way.
      if (ChatActivity.getActionMode(activity) != null) {
        ChatActivity.getActionMode(activity).finish();
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    // Falls back to a generic string resource when the error carries no message.
    Toast.makeText(activity, e.getMessage() != null ? e.getMessage() : activity.getString(StringResources.something_went_wrong), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onComplete() {
  }
}
