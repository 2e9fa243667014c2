/*
 * Passes each click to SubmissionAdapter.toggleLayout with the adapter, label and layout fixed at
 * construction, so each instance always toggles the same layout.
 */
package app.interaction.adapters;

import android.view.View;
import android.widget.LinearLayout;

public class LayoutClickListener implements View.OnClickListener{
    public final SubmissionAdapter adapter;
    public final String label;
    public final LinearLayout layout;

    public LayoutClickListener(SubmissionAdapter adapter, String label, LinearLayout layout) {
        this.adapter = adapter;
        this.label = label;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        SubmissionAdapter.toggleLayout(adapter, label, layout);
    }
}
