/*
 * Writes a radio pick back into the profile attributes. The choice whose id equals the checked id
 * is marked selected, and its id is stored as the parent attribute's value. Every other non-null
 * choice is deselected.
 */
package app.settings.adapters;

import android.widget.RadioGroup;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class RadioChoiceCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileAdapter.RadioViewHolder holder;
    public final EditProfileAdapter adapter;

    public RadioChoiceCheckedListener(EditProfileAdapter.RadioViewHolder radioViewHolder, EditProfileAdapter editProfileAdapter) {
        this.holder = radioViewHolder;
        this.adapter = editProfileAdapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // holder.getAdapterPosition() is read on every access; it must map to a valid index in the attribute list.
        if (((UserProfileAttribute) EditProfileAdapter.getAttributes(adapter).get(holder.getAdapterPosition())).getChoices() != null && !((UserProfileAttribute) EditProfileAdapter.getAttributes(adapter).get(holder.getAdapterPosition())).getChoices().isEmpty()) {

            for (UserProfileAttribute selectedRadioAttributes : ((UserProfileAttribute) EditProfileAdapter.getAttributes(adapter).get(holder.getAdapterPosition())).getChoices()) {
                if(selectedRadioAttributes != null) {
                    // For choices with ids 11 and 12 and a checkedId of 12, choice 11 is
                    // deselected, 12 is selected and the value becomes 12. If no id matches, all
                    // choices are deselected and the value is left as it was.
                    if (selectedRadioAttributes.getId() == checkedId) {
                        selectedRadioAttributes.setSelected(true);
                        ((UserProfileAttribute) EditProfileAdapter.getAttributes(adapter).get(holder.getAdapterPosition())).setValue(selectedRadioAttributes.getId());
                    } else {
                        selectedRadioAttributes.setSelected(false);
                    }
                }
            }
        }
    }
}
