package app.interaction.adapters;

import android.view.View;

import com.cybenex.base.model.Department;

public class DepartmentClickListener2 implements View.OnClickListener {
    public final DepartmentAdapter2 adapter;
    public final int position;
    public final Department department;

    public DepartmentClickListener2(DepartmentAdapter2 adapter, int position, Department department) {

        this.adapter = adapter;
        this.position = position;
        this.department = department;
    }

    @Override
    public void onClick(View view) {

        // A true getShowLoadingFooter value routes the click to onDepartmentSelected, and false
        // routes it to onDepartmentClicked.
        if(DepartmentAdapter2.getShowLoadingFooter(adapter)) {
            DepartmentAdapter2.getListener(adapter).onDepartmentSelected(position,department);
        }
        else {
            DepartmentAdapter2.getListener(adapter).onDepartmentClicked(position,department);
        }

    }

}
