/*
 * Avatar view used as a group image that adds nothing to AvatarView; it only forwards the three
 * standard view constructors, so inflating it from layout XML, with or without a style attribute,
 * reaches the parent.
 */
package com.cybenex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cybenex.customview.AvatarView;

/**
 * Round image of a chat group (its picture or the group icon), clipped to a circle.
 */
public class MLRoundedImageView extends AvatarView {

    public MLRoundedImageView(Context context) {
        super(context);
    }

    public MLRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
