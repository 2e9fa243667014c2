/*
 * Image view that holds the ImageAttacher giving it zoom, so code that has only the view can still
 * reach the attacher.
 */
package com.cybenex.hemediapicker.album.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a preview page that can be zoomed through its attacher.
 */
public class AttacherImageView extends AppCompatImageView {

    public ImageAttacher attacher;

    public AttacherImageView(Context context) {
        super(context);
    }

    public AttacherImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttacher(ImageAttacher attacher) {
        // Only stores the reference; the attacher's own constructor installs the touch listener on
        // the view.
        this.attacher = attacher;
    }

    public ImageAttacher getAttacher() {
        return attacher;
    }
}
