/*
 * Touch handler that ActionSheetAdapter attaches to each real row's label, paired with that row's
 * holder and the position captured at bind time. It reads the adapter's context, list, listener
 * and row colour through the adapter's static getters, so a colour set with setStyleColors takes
 * effect on the next touch.
 */
package app.dashboard.list;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.resources2.ColorResources;

/**
 * Highlights an action sheet row while it is pressed and reports the position on release.
 */
public class SubMenuTouchListener implements View.OnTouchListener {
    public final ActionSheetAdapter adapter;
    public final ActionSheetAdapter.ActionSheetViewHolder holder;
    public final int position;

    public SubMenuTouchListener(ActionSheetAdapter adapter, ActionSheetAdapter.ActionSheetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressing paints both the row and the label light_grey, covering any override or
            // error styling.
            holder.llRow.setBackgroundColor(ActionSheetAdapter.getContext(adapter).getResources().getColor(ColorResources.light_grey));
            holder.tvUserName.setBackgroundColor(ActionSheetAdapter.getContext(adapter).getResources().getColor(ColorResources.light_grey));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (ActionSheetAdapter.getListener(adapter) != null) {
                // Release reports the position only when a listener is set and the status is not
                // 1, 2 or 3; e.g. a status 0 row reports, while a status 2 error row does not.
                if(ActionSheetAdapter.getMenuItems(adapter).get(position).getStatus() != 1
                        && ActionSheetAdapter.getMenuItems(adapter).get(position).getStatus() != 2 && ActionSheetAdapter.getMenuItems(adapter).get(position).getStatus() != 3) {
                    ActionSheetAdapter.getListener(adapter).onPositionChanged(position);
                }
            }
        } else {
            // Any other action, such as a move or a cancel, restores the row colour override or
            // white and returns false so the event is not consumed.
            if (!TextUtils.isEmpty(ActionSheetAdapter.getRowBackgroundColor(adapter))) {
                holder.llRow.setBackgroundColor(Color.parseColor(ActionSheetAdapter.getRowBackgroundColor(adapter)));
                holder.tvUserName.setBackgroundColor(Color.parseColor(ActionSheetAdapter.getRowBackgroundColor(adapter)));
            } else {
                holder.llRow.setBackgroundColor(ActionSheetAdapter.getContext(adapter).getResources().getColor(android.R.color.white));
                holder.tvUserName.setBackgroundColor(ActionSheetAdapter.getContext(adapter).getResources().getColor(android.R.color.white));
            }
            return false;
        }
        // Returning true consumes press and release, so the label's own click handling does not
        // receive them.
        return true;
    }
}
