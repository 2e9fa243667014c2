/*
 * Selects the template at the stored position when its row is tapped. It sets that template's
 * available flag, asks the adapter to rebind the previously selected row so that row's flag is
 * cleared, then moves selectedPosition. The template is always reported, even when it was already
 * selected.
 */
package app.feed.adapters;

import android.view.View;

public class TemplateClickListener implements View.OnClickListener {

    public final RecognitionTemplateAdapter adapter;
    public final int position;

    public TemplateClickListener( RecognitionTemplateAdapter adapter, int position ) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        adapter.templates.get(position).setAvailable(true);

        if (adapter.selectedPosition != position) {

            adapter.notifyItemChanged(adapter.selectedPosition);

            adapter.selectedPosition = position;
        }

        adapter.listener.onTemplateSelected(adapter.templates.get(position));
    }
}
