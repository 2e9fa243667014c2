/*
 * Normalises profile attributes from a user data response before publishing it: for each dropdown,
 * choice or radio attribute, the selected choices are folded into the attribute's value, then the
 * whole user data is posted to the view model's updated profile LiveData. Errors reaching this
 * observer go to the view model's error toast LiveData. Nothing is posted for a null, unsuccessful
 * or data-less response.
 */
package app.profile.viewmodel;

import com.cybenex.base.BaseModel;
import com.cybenex.base.model.UserData;
import com.cybenex.users.newmodels.UserProfileAttribute;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserAttributesObserver implements io.reactivex.Observer<BaseModel<UserData>> {

    public final ProfileViewModel viewModel;

    public UserAttributesObserver(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseModel<UserData> userDataBaseModel) {

        if (userDataBaseModel != null) {
            if (userDataBaseModel.isSuccessful() && userDataBaseModel.getData() != null) {

                // An absent or empty attribute list skips the loop, but the data is still posted
                // below.
                if (userDataBaseModel.getData().getAttributes() != null && !userDataBaseModel.getData().getAttributes().isEmpty()) {

                    for (UserProfileAttribute each : userDataBaseModel.getData().getAttributes()) {

                        // Type names are matched ignoring case; an attribute of any other type
                        // keeps its value.
                        if (each.getAttributeType().equalsIgnoreCase("DROPDOWN")) {
                            if (each.getChoices() != null && !each.getChoices().isEmpty()) {
                                for (UserProfileAttribute choiceEach : each.getChoices()) {
                                    if (choiceEach.isSelected()) {
                                        // The loop does not stop at the first match, so the last
                                        // selected choice wins: with choices 3 and 5 both selected
                                        // the value becomes 5.
                                        each.setValue(choiceEach.getId());
                                    }
                                }
                            }
                        } else if (each.getAttributeType().equalsIgnoreCase("CHOICE")) {
                            if (each.getChoices() != null && !each.getChoices().isEmpty()) {
                                // Selected ids are collected in choice order; with choices 3, 4
                                // and 5 where 3 and 5 are selected the value is [3, 5], and with
                                // none selected it is an empty list.
                                ArrayList<Integer> values = new ArrayList<>();
                                for (UserProfileAttribute choiceEach : each.getChoices()) {
                                    if (choiceEach.isSelected()) {
                                        values.add(choiceEach.getId());
                                    }
                                }
                                each.setValue(values);
                            }
                        } else if (each.getAttributeType().equalsIgnoreCase("RADIO")) {
                            if (each.getChoices() != null && !each.getChoices().isEmpty()) {
                                for (UserProfileAttribute choiceEach : each.getChoices()) {
                                    // Null choices are skipped; each other choice keeps its
                                    // selected flag, and as with dropdowns the last selected id
                                    // becomes the value.
                                    if (choiceEach != null) {
                                        if (choiceEach.isSelected()) {
                                            choiceEach.setSelected(true);
                                            each.setValue(choiceEach.getId());
                                        } else {
                                            choiceEach.setSelected(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ProfileViewModel.getUpdatedProfileDataOf(viewModel).postValue(userDataBaseModel.getData());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ProfileViewModel.getErrorToastOf(viewModel).postValue(e);
    }

    @Override
    public void onComplete() {

    }
}
