/*
 * Records a checkbox toggle on the yes/no question: any change marks the question as needing a
 * comment and stores the checked state as the yes selection.
 */
package app.survey.question;

import android.widget.CompoundButton;

public class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final YesNoFragment fragment;

    public CheckBoxChangeListener(YesNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.requiresComment = true;
        fragment.yesSelected = isChecked;
    }
}
