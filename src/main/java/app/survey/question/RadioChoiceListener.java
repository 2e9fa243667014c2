/*
 * Turns the selected radio button on the yes/no question into a boolean. Any change marks a
 * comment as required, and yes is selected only when the checked id is ViewIds.btnYes.
 */
package app.survey.question;

import android.widget.RadioGroup;

import app.resources2.ViewIds;

public class RadioChoiceListener implements RadioGroup.OnCheckedChangeListener {

    private final YesNoFragment fragment;

    public RadioChoiceListener(YesNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        fragment.requiresComment = true;
        // Any other id, including -1 when the group is cleared, counts as no.
        if (checkedId == ViewIds.btnYes) {
            fragment.yesSelected = true;
        } else {
            fragment.yesSelected = false;
        }

    }
}
