/*
 * Shows departments in a RecyclerView laid out as a four-column grid or a single horizontal row,
 * chosen by an XML attribute read at construction. A caller hands in a list through setDepartments
 * or setRecognizedUserList; the view keeps that same list object, wraps it in a new
 * DepartmentSearchAdapter and, when deletable, registers itself as the adapter's delete listener.
 * Each delete removes the item from the shared list, hides the view once the list is empty and
 * then forwards the event to the outer listener.
 */
package com.cybenex.interactions.NewInteraction.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResStyleable;
import app.interaction.adapters.DepartmentSearchAdapter;

import com.cybenex.base.model.Department;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class HorizontalDepartmentListView extends RecyclerView implements DepartmentSearchAdapter.DepartmentDeleteListener {

    public DepartmentSearchAdapter adapter;

    public boolean deletable;
    public List<Department> departments;
    public DepartmentSearchAdapter.DepartmentDeleteListener listener;

    /**
     * Value 1 gives the four-column grid; the default 2 and any other value give a horizontal row.
     */
    public int scrollType;

    public final void readAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.RecognizedUserView);
        scrollType = typedArray.getInt(ResStyleable.RecognizedUserView_scroll, 2);
        deletable = typedArray.getBoolean(ResStyleable.RecognizedUserView_isDeletable, false);
        departments = new ArrayList<>();

    }

    public HorizontalDepartmentListView(Context context) {
        this(context, null);
    }

    public HorizontalDepartmentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalDepartmentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
    }

    @Override
    public void onDelete(int index, Department department) {
        try {
            if (departments != null) {
                // With 3 items an index of 5 removes nothing, yet the outer listener is still told
                // below. A negative index passes this test, remove throws, the catch logs it and
                // the outer listener is skipped.
                if (departments.size() > index) {
                    departments.remove(index);
                    // Removing the only item, e.g. index 0 of a one-item list, leaves size 0 and
                    // hides the whole view.
                    if(departments.size()==0){
                        this.setVisibility(GONE);
                    }else{
                        this.setVisibility(VISIBLE);
                    }
                }
            }

            if (listener != null)
                listener.onDelete(index, department);
        } catch (Exception e) {
            Utilities.Log(String.format("Class name : %1$s, %2$s", HorizontalDepartmentListView.class.getName(), e.getMessage()));
        }
    }

    /**
     * Returns the held list itself, which is also the list the caller passed in; a null field
     * yields a fresh empty list that is not stored.
     */
    public List<Department> getDepartmentList() {
        List<Department> departments = this.departments;
        return departments == null ? new ArrayList<>() : departments;
    }

    /**
     * Keeps the outer listener from an earlier setDepartments call and does not scroll to the end.
     */
    public void setRecognizedUserList(List<Department> departments) {
        this.departments = departments;
        this.adapter = new DepartmentSearchAdapter(this.departments, deletable);
        this.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable)
            this.adapter.setListener(this);

        if (scrollType == 1)
            this.setLayoutManager(new GridLayoutManager(getContext(), 4));
        else
            this.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setDepartments(List<Department> departments, DepartmentSearchAdapter.DepartmentDeleteListener listener) {
        this.listener =listener;
        this.departments = departments;
        this.adapter = new DepartmentSearchAdapter(this.departments, deletable);
        this.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (deletable)
            this.adapter.setListener(this);

        if (scrollType == 1)
            this.setLayoutManager(new GridLayoutManager(getContext(), 4));
        else
            this.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Scrolls to the last item: with 5 departments, position 4.
        if (adapter != null)
            this.scrollToPosition(adapter.getItemCount() - 1);
    }
}
