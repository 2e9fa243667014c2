/*
 * Click handler for one channel row. It reads the channel at the stored position and notifies the
 * adapter's listener only if that channel is not already selected, so tapping the selected row
 * does nothing.
 */
package feed.adapter;

import android.view.View;

public class ChannelClickListener implements View.OnClickListener {
    public final ChannelPickAdapter adapter;
    public final int position;



    public ChannelClickListener(ChannelPickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if( !ChannelPickAdapter.getChannels(adapter).get(position).isSelected())
            ChannelPickAdapter.getListener(adapter).onChannelSelected( ChannelPickAdapter.getChannels(adapter).get(position),position);
    }

}
