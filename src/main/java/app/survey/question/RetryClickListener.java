/*
 * Click handler that calls the department search fragment's reload, whatever view it is attached
 * to.
 */
package app.survey.question;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    private final DepartmentSearchFragment fragment;

    public RetryClickListener(DepartmentSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
    }
}
