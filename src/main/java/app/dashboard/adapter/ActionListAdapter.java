/*
 * Shows campaign actions in a RecyclerView, one grid row per action and an empty-state row
 * wherever the list holds null. getItemViewType chooses the row kind from the entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands real actions, with
 * their position, to the shared listener's grid view.
 */
package app.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.cybenex.dashboard.newmodels.notificationmodels.NotificationCampaignAction;
import com.cybenex.notifications.views.ActionGridView;

import java.util.ArrayList;

public class ActionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ArrayList<NotificationCampaignAction> actions;
    public ActionGridView.ActionGridListener actionListener;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int ACTION_ITEM = 0;
    private final static int ACTION_EMPTY = 1;

    public ActionListAdapter(ActionGridView.ActionGridListener actionListener, ArrayList<NotificationCampaignAction> items)
    {
        this.actions = items;
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == ACTION_EMPTY){
            view = inflater.inflate(LayoutIds.row_actionlist_empty,parent, false);
            return new EmptyViewHolder(view);
        } else {
            view = inflater.inflate(LayoutIds.row_actiongrid_view,parent, false);
            return new ActionGridViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null entry stands for the empty-state row, so a list holding just [null] shows only
        // that row.
        if (actions.get(position) == null) {
            return ACTION_EMPTY;
        }
        return ACTION_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder == null)
            return;

        // Empty rows have nothing to bind and fall through the switch untouched.
        switch (holder.getItemViewType()) {
            case ACTION_ITEM:

                ActionGridViewHolder gridViewHolder = (ActionGridViewHolder)holder;
                gridViewHolder.actionGridView.bindAction(actionListener, actions.get(position), position);

                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // The list must be non-null; unlike FeedAdapter, there is no null check here.
        return actions.size();
    }

    private class ActionGridViewHolder extends RecyclerView.ViewHolder
    {
        public ActionGridView actionGridView;

        public ActionGridViewHolder(View view)
        {
            super(view);
            // The grid view is looked up once per holder and reused whenever the row is rebound.
            actionGridView = (ActionGridView) view.findViewById(ViewIds.rlActionGridView);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        public EmptyViewHolder(View viewHolder)
        {
            super(viewHolder);
        }
    }
}
