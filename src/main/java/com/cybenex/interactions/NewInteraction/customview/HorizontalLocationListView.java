/*
 * Shows locations in a RecyclerView as a four-column grid or a horizontal row, picked by an XML
 * attribute read in the constructor. setLocations or setRecognizedUserList stores the caller's
 * list object, builds a new LocationSearchAdapter over it and, only for a deletable view, makes
 * this view the adapter's select listener. A select event is treated as a removal: the item leaves
 * the shared list, the view hides when none remain, and the event goes on to the outer listener.
 */
package com.cybenex.interactions.NewInteraction.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResStyleable;
import app.interaction.adapters.LocationSearchAdapter;

import com.cybenex.location.new_models.Location;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class HorizontalLocationListView extends RecyclerView implements LocationSearchAdapter.LocationSelectListener {

    public LocationSearchAdapter adapter;

    public boolean deletable;
    public List<Location> locations;
    public LocationSearchAdapter.LocationSelectListener listener;

    /**
     * 1 means a four-column grid; the default 2 or anything else means a horizontal row.
     */
    public int scrollType;

    public final void readAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.RecognizedUserView);
        scrollType = typedArray.getInt(ResStyleable.RecognizedUserView_scroll, 2);
        deletable = typedArray.getBoolean(ResStyleable.RecognizedUserView_isDeletable, false);
        locations = new ArrayList<>();

    }

    public HorizontalLocationListView(Context context) {
        this(context, null);
    }

    public HorizontalLocationListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLocationListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
    }


    /**
     * Hands back the held list itself rather than a copy; only when the field is null does it
     * build an empty list, without storing it.
     */
    public List<Location> getLocationList() {
        List<Location> locations = this.locations;
        return locations == null ? new ArrayList<>() : locations;
    }

    /**
     * Leaves any outer listener from setLocations in place and skips the scroll to the end.
     */
    public void setRecognizedUserList(List<Location> locations) {
        this.locations = locations;
        this.adapter = new LocationSearchAdapter(this.locations, deletable);
        this.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable)
            this.adapter.setListener(this);

        if (scrollType == 1)
            this.setLayoutManager(new GridLayoutManager(getContext(), 4));
        else
            this.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setLocations(List<Location> locations, LocationSearchAdapter.LocationSelectListener listener) {
        this.listener =listener;
        this.locations = locations;
        this.adapter = new LocationSearchAdapter(this.locations, deletable);
        this.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable)
            this.adapter.setListener(this);

        if (scrollType == 1)
            this.setLayoutManager(new GridLayoutManager(getContext(), 4));
        else
            this.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        try {
            // Jumps to the newest entry, e.g. position 2 when 3 locations are shown; any failure
            // is printed and logged.
            if (adapter != null)
                this.scrollToPosition(adapter.getItemCount() - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            Utilities.Log(ex);
        }

    }

    @Override
    public void onSelect(int position, Location location) {
        try {
            if (locations != null) {
                // Out-of-range positions remove nothing but still reach the outer listener; a
                // negative position makes remove throw, so the catch logs it and the outer
                // listener is not called.
                if (locations.size() > position) {
                    locations.remove(position);
                    // The view hides as soon as the last location is removed, e.g. position 0 in a
                    // one-item list.
                    if(locations.size()==0){
                        this.setVisibility(GONE);
                    }else{
                        this.setVisibility(VISIBLE);
                    }
                }
            }

            if (listener != null)
                listener.onSelect(position, location);

        } catch (Exception e) {
            Utilities.Log(String.format("Class name : %1$s, %2$s", HorizontalLocationListView.class.getName(), e.getMessage()));
        }
    }
}
