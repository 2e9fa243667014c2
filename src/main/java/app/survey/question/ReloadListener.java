/*
 * Click handler that asks LocationSearchFragment to reload its data.
 */
package app.survey.question;

import android.view.View;

public class ReloadListener implements View.OnClickListener {
    public final LocationSearchFragment fragment;

    public ReloadListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reload();
    }
}
