/*
 * Callback that DragTouchListener uses to begin dragging an answer row.
 */
package app.survey.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStarter {
    void startDrag(RecyclerView.ViewHolder holder);
}
