/*
 * Popup window that setPointer wraps, as a vertical frame, around a tinted pointer image placed
 * above the current content. showFrom then drops it below its anchor, centred horizontally. The
 * content view must be set before setPointer, since the existing content is moved into the frame,
 * and each further call wraps the current frame again.
 */
package app.menu.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The home feed's submenu popup: its content under a small pointer that points at the menu item
 * it was opened from.
 */
public class SubMenuPopup extends PopupWindow {

    public enum AnimStyle {
        DEFAULT
    }

    private final Context context;

    public SubMenuPopup(Context context, int width) {
        super(context);
        this.context = context;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // The transparent background keeps the window from drawing its own box behind the pointer
        // and content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Puts the pointer, tinted with the given colour, above the content set before.
     */
    public void setPointer(Drawable pointer, String color) {
        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setGravity(Gravity.CENTER_HORIZONTAL);
        if (pointer != null) {
            ImageView pointerView = new ImageView(context);
            // mutate() keeps the tint off other users of the same drawable. Color.parseColor
            // throws on a malformed colour string, such as one without a leading #.
            Drawable tinted = pointer.mutate();
            tinted.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
            pointerView.setImageDrawable(tinted);
            frame.addView(pointerView);
        }
        View content = getContentView();
        if (content != null) {
            frame.addView(content);
        }
        setContentView(frame);
    }

    /**
     * Shows the popup below the anchor, centred on it.
     */
    public void showFrom(View anchor) {
        // For example, a 100 px anchor and a 300 px popup give (100-300)/2 = -100, so the popup
        // extends 100 px past each side. This relies on the constructor width being in pixels.
        int offset = (anchor.getWidth() - getWidth()) / 2;
        showAsDropDown(anchor, offset, 0);
    }

    public void setAnimStyle(AnimStyle style) {
        setAnimationStyle(android.R.style.Animation_Dialog);
    }
}
