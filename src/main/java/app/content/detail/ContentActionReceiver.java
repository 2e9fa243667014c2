package app.content.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.a.a.b.b_2;

public class ContentActionReceiver extends BroadcastReceiver {

    final RecognitionDetailFragment fragment;

    public ContentActionReceiver(RecognitionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int actionType = intent.getIntExtra("extra_content_action", -1);
        e.a.b_2.a(new ContentUpdateTask(this, actionType, intent))
                .subscribeOn(e.a.i.b_2.io())
                .observeOn(b_2.xDa())
                .a(new ReloadCompleteObserver(this, actionType));
    }
}
