/*
 * Reports the hashtag being typed. After every edit, the watcher walks back from the cursor
 * through the current word. If it meets "#", it passes the text between that "#" and the cursor to
 * the listener. Both constructors attach the same watcher, so the listener can be set at any time,
 * and edits are ignored until it is.
 */
package com.cybenex.socialfeed.customview.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import feed.widget.hashtag.HashTagListener;

/**
 * Text field that reports the hashtag being typed: whenever the word before the cursor starts with
 * "#", its listener gets the symbol and the text after it.
 */
public class HashTagView extends AppCompatEditText {

    public HashTagListener hashTagListener;

    public HashTagView(Context context) {
        super(context);
        addTextChangedListener(new HashTagWatcher());
    }

    public HashTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new HashTagWatcher());
    }

    public void setHashTagListener(HashTagListener listener) {
        this.hashTagListener = listener;
    }

    public class HashTagWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int cursor = getSelectionStart();
            // A cursor of 0 has nothing before it to scan, and getSelectionStart gives -1 when
            // there is no selection; both end the check early.
            if (hashTagListener == null || cursor <= 0) {
                return;
            }
            int start = cursor - 1;
            // The scan stops at white space or the start of the text, and the nearest "#" wins.
            // For "hi #tag" with the cursor at 7, it checks g, a, t, then finds "#" at 3 and
            // reports "tag". A bare "#" reports an empty string.
            while (start >= 0 && !Character.isWhitespace(s.charAt(start))) {
                if (s.charAt(start) == '#') {
                    hashTagListener.onHashTagTyped(HashTagView.this, '#', s.subSequence(start + 1, cursor).toString());
                    return;
                }
                start--;
            }
        }
    }
}
