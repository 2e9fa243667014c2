/*
 * Click handler bound to one department row. It keeps the adapter, the row's position and its
 * Department, and on a click passes the position and department to the listener it gets from the
 * adapter through static accessors.
 */
package app.interaction.adapters;

import android.view.View;

import com.cybenex.base.model.Department;

public class DepartmentListClickListener implements View.OnClickListener {
    public final DepartmentListAdapter adapter;
    /**
     * Fixed at construction, so a click reports this value even if the rows have shifted since.
     */
    public final int position;
    public final Department department;

    public DepartmentListClickListener(DepartmentListAdapter adapter, int position, Department department) {

        this.adapter = adapter;
        this.position = position;
        this.department = department;
    }

    @Override
    public void onClick(View view) {

        // A true getShowLoadingFooter value routes the click to onDepartmentSelected, and false
        // routes it to onDepartmentClicked.
        if(DepartmentListAdapter.getShowLoadingFooter(adapter)) {
            DepartmentListAdapter.getListener(adapter).onDepartmentSelected(position,department);
        }
        else {
            DepartmentListAdapter.getListener(adapter).onDepartmentClicked(position,department);
        }

    }

}
