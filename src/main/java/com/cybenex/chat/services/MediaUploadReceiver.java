/*
 * Forwards every result delivered to this ResultReceiver to a settable listener and ignores
 * results while none is set.
 */
package com.cybenex.chat.services;

import android.os.Bundle;
import android.os.ResultReceiver;

public class MediaUploadReceiver extends ResultReceiver {
    public ResultListener listener;

    protected MediaUploadReceiver() {
        // With a null Handler, onReceiveResult runs on whichever thread calls send.
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }

    public interface ResultListener {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
