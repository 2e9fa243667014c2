/*
 * A RecyclerView showing UserProfileAttribute items through UserGroupAdapter, configured from XML
 * attributes for layout style and whether items can be removed. Each constructor chains to the
 * three-argument one, which reads those attributes. Binding a list builds a new adapter each time,
 * registers this view for removals only when deletable, and chooses a four-column grid for scroll
 * style 1 or a horizontal list otherwise. The view keeps the caller's list reference, so removals
 * in onRemove change that list before the event goes on to the listener given to bindUserGroups.
 */
package com.cybenex.settings.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResStyleable;
import app.settings.adapters.UserGroupAdapter;

import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class HorizontalUserGroupListView extends RecyclerView implements UserGroupAdapter.RemoveListener {
    public UserGroupAdapter adapter;
    public List<UserProfileAttribute> userGroups;
    public boolean deletable;
    public UserGroupAdapter.RemoveListener removeListener;
    public int scrollStyle;

    public HorizontalUserGroupListView(Context context) {
        this(context, null);
    }

    /**
     * scroll defaults to 2, which gives the horizontal list because only 1 selects the grid;
     * deletable defaults to false. userGroups starts as an empty list.
     */
    public final void readAttributes(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResStyleable.RecognizedUserView);
        this.scrollStyle = attributes.getInt(ResStyleable.RecognizedUserView_scroll, 2);
        this.deletable = attributes.getBoolean(ResStyleable.RecognizedUserView_isDeletable, false);
        userGroups=new ArrayList<>();
    }

    public HorizontalUserGroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Never returns null, so callers can iterate the result directly.
     */
    public List<UserProfileAttribute> getUserGroupList() {
        if (userGroups == null) {
            return new ArrayList<>();
        }
        return userGroups;
    }

    /**
     * Unlike bindUserGroups, this leaves removeListener unchanged and does not scroll.
     */
    public void setSelectedUserGroupsList(List<UserProfileAttribute> userGroups) {
        this.userGroups = userGroups;
        adapter = new UserGroupAdapter(this.userGroups, deletable);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable) {
            adapter.setListener(this);
        }
        if (scrollStyle == 1)
            setLayoutManager(new GridLayoutManager(getContext(), 4));
        else
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public HorizontalUserGroupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, context);
    }

    public void bindUserGroups(List<UserProfileAttribute> userGroups, UserGroupAdapter.RemoveListener removeListener) {
        this.removeListener = removeListener;
        this.userGroups = userGroups;

        adapter = new UserGroupAdapter(this.userGroups, deletable);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable) {
            adapter.setListener(this);
        }
        if (scrollStyle == 1)
            setLayoutManager(new GridLayoutManager(getContext(), 4));
        else
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Scrolls to the last item, so the most recently appended group is in view.
        try {
            if (adapter != null)
                scrollToPosition(adapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.Log(e);
        }
    }


    // Removes the item locally, hides the list when it becomes empty, then forwards the event.
    @Override
    public void onRemove(int position, UserProfileAttribute item) {
        try {
            // An out-of-range position skips the removal, but the listener below is still
            // notified. A negative position makes remove throw, so the exception is logged and the
            // listener is not called.
            if (userGroups != null && userGroups.size() > position) {
                userGroups.remove(position);
                if (userGroups.size() == 0) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
            }
            if (removeListener != null)
                removeListener.onRemove(position, item);
        } catch (Exception e) {


            Utilities.Log(String.format("Class name : %1$s, %2$s", HorizontalUserGroupListView.class.getName(), e.getMessage()));
        }
    }

}
