/*
 * Forwards a tap on a department's delete icon to the search adapter's DepartmentDeleteListener,
 * with the position and Department captured at bind time. The listener is read when the tap
 * happens, and the tap does nothing if none is set.
 */
package app.interaction.adapters;

import android.view.View;

import com.cybenex.base.model.Department;

public class DepartmentDeleteClickListener implements View.OnClickListener {
    public final DepartmentSearchAdapter adapter;
    public final int position;
    public final Department department;

    public DepartmentDeleteClickListener(DepartmentSearchAdapter adapter, int position, Department department) {
        this.adapter = adapter;
        this.position = position;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        if (DepartmentSearchAdapter.getListener(adapter) != null)
            DepartmentSearchAdapter.getListener(adapter).onDelete(position, department);
    }
}
