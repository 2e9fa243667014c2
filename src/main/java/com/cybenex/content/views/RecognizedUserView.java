/*
 * A RecyclerView of recognized users whose layout and delete support come from XML attributes:
 * scroll, defaulting to 2, and isDeletable, defaulting to false. Each setter replaces the current
 * list, builds a fresh RecognizedUserAdapter over it and then picks a layout manager: a grid or
 * flexbox when scroll is 1, a horizontal list otherwise. When deletable, the adapter reports
 * deletions to onDelete, which removes the user from the list, hides the view once it is empty and
 * forwards the event. setUsersLimited trims the list to what fits across the screen width.
 */
package com.cybenex.content.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenex.R;
import app.feed.adapters.Marker;
import app.feed.adapters.RecognizedUserAdapter;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.cybenex.base.model.UserData;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class RecognizedUserView extends RecyclerView implements Marker, RecognizedUserAdapter.OnUserDeleteListener, RecognizedUserAdapter.OnUserItemClickListener {

    /**
     * 1 selects a grid or flexbox layout in the setters; any other value gives a horizontal list.
     */
    public int scrollMode;
    /**
     * Read once from XML; it decides whether each new adapter gets this view as its delete
     * listener.
     */
    public boolean deletable;

    public List<UserData> recognizedUsers;
    public RecognizedUserAdapter adapter;
    public RecognizedUserAdapter.OnUserDeleteListener adapterListener;

    public RecognizedUserView(Context context) {
        this(context, null);
    }

    public RecognizedUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognizedUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The shorter constructors chain into this one, so the attributes and an empty list are
        // set before any setter runs.
        readAttributes(attrs, context);
    }

    public final void readAttributes(AttributeSet atrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(atrs, R.styleable.RecognizedUserView);
        scrollMode = typedArray.getInt(R.styleable.RecognizedUserView_scroll, 2);
        deletable = typedArray.getBoolean(R.styleable.RecognizedUserView_isDeletable, false);
        recognizedUsers = new ArrayList<>();
    }

    private int getWidthOfDisplay() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // 20dp is taken off the screen width, so on a 1080px screen where 20dp is 60px, the usable
        // width is 1020px.
        width -= Utilities.dpToPx(20, getResources());
        return width;
    }

    @Override
    public void onDelete(int position, UserData user) {
        try {
            // An out-of-range position removes nothing, but the delete is still forwarded to
            // adapterListener.
            if (recognizedUsers != null && recognizedUsers.size() > position) {
                recognizedUsers.remove(position);
                // The adapter holds this same list, so it is only told of the removal.
                adapter.notifyItemRemoved(position);
                if (recognizedUsers.size() == 0) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }

            if (adapterListener != null) {
                adapterListener.onDelete(position, user);
            }
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    @Override
    public void onItemClick(int position, UserData user) {

    }

    /**
     * Returns the field itself rather than a copy; only a null field yields a new empty list.
     */
    public List<UserData> getRecognizedUserList() {
        if (recognizedUsers == null) {
            return new ArrayList<>();
        }
        return recognizedUsers;
    }

    public void setRecognizedUserList(List<UserData> recognizedUsers) {
        this.recognizedUsers = recognizedUsers;
        adapter = new RecognizedUserAdapter(this.recognizedUsers, deletable);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable) {
            adapter.setDeleteListener(this);
        }

        if (scrollMode == 1) {
            setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    public void setUsers(DisplayType displayType,int color,RecognizedUserAdapter.OnUserItemClickListener listener, List<UserData> users) {
        this.recognizedUsers = users;
        adapter = new RecognizedUserAdapter(color,this.recognizedUsers, displayType,deletable);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable) {
            adapter.setDeleteListener(this);
        }
        adapter.setItemClickListener(listener);
        if (scrollMode == 1) {
            FlexboxLayoutManager flxManager = new FlexboxLayoutManager(getContext());
            // Flexbox constants: 0 is FlexDirection.ROW and 2 is JustifyContent.CENTER, so users
            // wrap in centered rows.
            flxManager.setFlexDirection(0);
            flxManager.setJustifyContent(2);
            setLayoutManager(flxManager);
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    public void setUsersLimited(int color,DisplayType displayType,RecognizedUserAdapter.OnUserItemClickListener listener, List<UserData> users,int remainingCount) {
        this.recognizedUsers = users;
        int width = getWidthOfDisplay();
        // chunkCount is how many 90dp slots fit in the usable width; with 1020px and 90dp at
        // 270px, it is 3.
        int chunkCount = width / Utilities.dpToPx(90, getResources());
        // With 5 users and chunkCount 3, the first two users are cloned and a null entry fills the
        // third slot. The adapter's total count is then 3, and its remaining count is 5, or the
        // given remainingCount for birthday and anniversary views.
        if (this.recognizedUsers.size() > chunkCount) {
            List<UserData> visibleList = new ArrayList<>();
            try {
                for (int i = 0; i < chunkCount - 1; i++) {
                    // Clones are shown instead of the originals; if cloning fails partway, the
                    // visible list keeps the clones made so far and gets no null entry.
                    visibleList.add((UserData) this.recognizedUsers.get(i).clone());
                }
                visibleList.add(null);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            adapter = new RecognizedUserAdapter(color,displayType,visibleList,deletable);
            adapter.setTotalCount(chunkCount);
            if (displayType == DisplayType.BIRTHDAY || displayType == DisplayType.ANNIVERSARY) {
                adapter.setRemainingCount(remainingCount);
            } else {
                adapter.setRemainingCount(this.recognizedUsers.size());
            }
        } else {
            // When every user fits, the original list is shown as is and no counts are set.
            adapter = new RecognizedUserAdapter(color,displayType,this.recognizedUsers,deletable);
        }

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable) {
            adapter.setDeleteListener(this);
        }
        adapter.setItemClickListener(listener);
        if (scrollMode == 1) {
            setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    public void setUsersWithListener(List<UserData> recognizedUsers, RecognizedUserAdapter.OnUserDeleteListener listener) {
        // Only this setter stores a delete listener, so deletions reach code outside the view only
        // after it is used.
        this.adapterListener = listener;
        this.recognizedUsers = recognizedUsers;
        adapter = new RecognizedUserAdapter(this.recognizedUsers, deletable);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable) {
            adapter.setDeleteListener(this);
        }

        if (scrollMode == 1) {
            setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    public enum DisplayType {
        ANNIVERSARY, BIRTHDAY, RECOGNITION, DEFAULT
    }

}
