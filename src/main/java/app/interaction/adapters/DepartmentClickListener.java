/*
 * Forwards a tap on a department row to the adapter's DepartmentSelectListener, passing the
 * position and Department captured when the row was bound.
 */
package app.interaction.adapters;

import android.view.View;

import com.cybenex.base.model.Department;

public class DepartmentClickListener implements View.OnClickListener {
    public final DepartmentAdapter adapter;
    public final int position;
    public final Department department;

    public DepartmentClickListener(DepartmentAdapter adapter, int position, Department department) {
        this.adapter = adapter;
        this.position = position;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        DepartmentAdapter.getListener(adapter).onSelect(position, department);
    }
}
