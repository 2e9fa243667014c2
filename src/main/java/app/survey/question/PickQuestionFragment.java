/*
 * Shows a survey question answered by picking users, departments or locations, with the question's
 * type choosing which. init inflates the layout and routes both pick rows to onClick, which opens
 * the matching picker activity with the current selection. onActivityResult replaces that
 * selection and re-renders through the update*View methods, which share one RecyclerView and swap
 * its adapter. Adapter callbacks remove an entry by position and re-render the same way. The
 * submit* methods turn the selection and an optional comment into an AnswerSubmissionModel on the
 * view model's question, applying the mandatory flag and the pick-count range before moving on.
 */
package app.survey.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.DebouncedClickListener;
import app.util.AppSettings;
import app.theme.ThemeUtils;
import app.interaction.adapters.DepartmentAdapter;
import app.interaction.adapters.SelectedLocationAdapter;
import feed.adapter2.SelectedUserAdapter;
import survey.ui.SurveyConstants;

import com.cybenex.base.model.Department;
import com.cybenex.base.model.UserData;
import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;
import com.cybenex.interactions.NewInteraction.models.AnswerSubmissionModel;
import com.cybenex.location.new_models.Location;
import com.cybenex.users.activities.UserListActivity;
import com.cybenex.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class PickQuestionFragment extends QuestionInfoFragment
        implements SelectedUserAdapter.SelectedUserListener, SelectedLocationAdapter.OnLocationSelectedListener, DepartmentAdapter.DepartmentSelectListener {
    /**
     * llPickTop shows with the list when something is selected and llPickBottom is the prompt
     * shown otherwise; each update*View method leaves exactly one of the two visible.
     */
    public LinearLayout llPickTop;
    public LinearLayout llPickBottom;
    /**
     * llPickUser and llPickBottomLayout are the two tappable pick rows, and onClick treats them
     * the same.
     */
    public LinearLayout llPickUser;
    public LinearLayout llPickBottomLayout;
    public TextView tvInfoTextTop;
    public TextView tvInfoTextBottom;
    public TextView tvAnswer;
    public ImageView ivIcon;
    public ImageView ivAnswerIcon;
    /**
     * One RecyclerView serves all three question types; whichever setup*List method ran last owns
     * its adapter.
     */
    public RecyclerView rvUserList;

    /**
     * Each adapter is rebuilt on every update call, so these fields only ever hold the latest
     * instance.
     */
    public SelectedUserAdapter userAdapter;
    public SelectedLocationAdapter locationAdapter;
    public DepartmentAdapter departmentAdapter;

    /**
     * The selections are handed straight to the adapters, replaced wholesale by onActivityResult
     * and shrunk in place by the removal callbacks.
     */
    public ArrayList<UserData> selectedUsers = new ArrayList<>();
    public ArrayList<Location> selectedLocations = new ArrayList<>();
    public ArrayList<Department> selectedDepartments = new ArrayList<>();


    /**
     * The bundle becomes the fragment arguments; nothing else is set here.
     */
    public static PickQuestionFragment newInstance(Bundle data) {
        PickQuestionFragment fragment = new PickQuestionFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Tints both pick-row borders, both icons and the answer label with the theme's button
     * background colour; a failure is logged and the layout's own colours stay.
     */
    public void applyThemeColors() {
        try {
            ThemeUtils.setBorderTint(llPickBottomLayout, ThemeUtils.getButtonBackgroundColor(getActivity()));
            ThemeUtils.setBorderTint(llPickUser, ThemeUtils.getButtonBackgroundColor(getActivity()));
            ivIcon.setColorFilter(ThemeUtils.getButtonBackgroundColor(getActivity()));
            ivAnswerIcon.setColorFilter(ThemeUtils.getButtonBackgroundColor(getActivity()));
            tvAnswer.setTextColor(ThemeUtils.getButtonBackgroundColor(getActivity()));
        } catch (Exception e) {
            Utilities.Log(e);
        }
    }

    /**
     * Builds a new adapter over selectedUsers and a new layout manager on every call, so the list
     * always reflects the current selection after a replace or removal.
     */
    public final void setupUserList() {
      userAdapter = new SelectedUserAdapter(this, selectedUsers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvUserList.setLayoutManager(layoutManager);
       rvUserList.setAdapter(userAdapter);
    }

    /**
     * Rebuilds the adapter in both branches so an emptied list never keeps showing old rows; with
     * at least one department the list and top header show, otherwise the list hides and the
     * bottom prompt appears.
     */
    public final void updateDepartmentView() throws Exception {
        if (selectedDepartments != null && selectedDepartments.size() > 0) {
            setupDepartmentList();
            rvUserList.setVisibility(View.VISIBLE);
            llPickTop.setVisibility(View.VISIBLE);
            llPickBottom.setVisibility(View.GONE);
        } else {
            llPickTop.setVisibility(View.GONE);
            setupDepartmentList();
            rvUserList.setVisibility(View.GONE);
            llPickBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visibility rule as updateDepartmentView, applied to the location selection and adapter.
     */
    public final void updateLocationView() throws Exception {
        if (selectedLocations != null && selectedLocations.size() > 0) {
            setupLocationList();
            rvUserList.setVisibility(View.VISIBLE);
            llPickTop.setVisibility(View.VISIBLE);
            llPickBottom.setVisibility(View.GONE);
        } else {
            llPickTop.setVisibility(View.GONE);
            setupLocationList();
            rvUserList.setVisibility(View.GONE);
            llPickBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the current selection only when it is non-empty, together with the question's maximum
     * pick count.
     */
    public final void openDepartmentPicker() {
        Intent intent = new Intent(getActivity(), SearchDepartmentListActivity.class);
        intent.putExtra("extra_action", SearchDepartmentListActivity.Mode.PICK.name());
        intent.putExtra("extra_label", getString(StringResources.pick_department));
        if (selectedDepartments != null && !selectedDepartments.isEmpty()) {
            intent.putParcelableArrayListExtra("extra_department_list", selectedDepartments);
    }

        intent.putExtra("extra_max_departments", viewModel.getQuestion().getMaxNumberOfItemsPick());
        // The request code must match the department case in onActivityResult or the result is
        // ignored.
        startActivityForResult(intent, 304);

    }

    /**
     * Mirrors openDepartmentPicker for locations, sending the selection only when non-empty.
     */
    public final void openLocationPicker() {

        Intent intent = new Intent(getActivity(), SearchLocationListActivity.class);
        intent.putExtra("extra_action", SearchLocationListActivity.Mode.PICK.name());
        intent.putExtra("extra_label", getString(StringResources.pick_location));
        if (selectedLocations != null && !selectedLocations.isEmpty()) {

            intent.putParcelableArrayListExtra("extra_location_list", selectedLocations);

        }


        intent.putExtra("extra_max_locations", viewModel.getQuestion().getMaxNumberOfItemsPick());
        // The request code must match the location case in onActivityResult.
        startActivityForResult(intent, 303);


    }

    public final void setupDepartmentList() {
        departmentAdapter = new DepartmentAdapter(this, selectedDepartments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvUserList.setLayoutManager(layoutManager);
        rvUserList.setAdapter(departmentAdapter);
    }

    public final void setupLocationList() {
        locationAdapter = new SelectedLocationAdapter(this, selectedLocations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvUserList.setLayoutManager(layoutManager);
        rvUserList.setAdapter(locationAdapter);
    }

    /**
     * A null answer on a mandatory question shows the mandatory alert and stays put; on an
     * optional question it clears the answer view and moves on. A non-null answer is stored on the
     * question before the count check, so an out-of-range pick is kept but the screen stays with
     * the range message.
     */
    public final void submitDepartmentAnswer() {
        AnswerSubmissionModel answerSubmissionModel = new AnswerSubmissionModel();
        answerSubmissionModel.setQuestionId(viewModel.getQuestion().getId());
        answerSubmissionModel.setMediaId(null);
        // The comment is kept only when the question allows comments and the text is non-empty.
        if (viewModel.getQuestion().isIncludeComment() && !TextUtils.isEmpty(getComment())) {
            answerSubmissionModel.setComment(getComment());
        }

        if (selectedDepartments != null && selectedDepartments.size() > 0) {
            List<Integer> locationIds = new ArrayList<>();
            for (int i = 0; i < selectedDepartments.size(); i++) {
                locationIds.add(selectedDepartments.get(i).getId());
            }

            answerSubmissionModel.setDepartmentIds(locationIds);
        } else {
            // A comment alone still counts as an answer; only no selection and no comment together
            // give null.
            if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                answerSubmissionModel = null;
            }
        }

        boolean saveAnwser = true;

        if (viewModel.getQuestion().isMandatory()) {
            if (answerSubmissionModel == null) {
                saveAnwser = false;
                showMandatoryAlert();
            } else {
                viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                saveAnwser = true;
            }
        } else {
            if (answerSubmissionModel != null) {
                viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
            }
        }


        if (saveAnwser) {
            if (answerSubmissionModel != null) {
                // Example: with a minimum of 1 and a maximum of 3, two departments pass and
                // proceed, while four fail and show the range message.
                if (isSelectionCountValid(viewModel.getQuestion().getAnswerSubmission().getDepartmentIds())) {
                    proceedToNext();
                } else {
                    showAlertDialog(getString(StringResources.number_of_items_to_pick, viewModel.getQuestion().getMaxNumberOfItemsPick(), viewModel.getQuestion().getNumberOfItemsPick()));

                }
            } else {
                // Optional question with nothing picked and no comment: the answer view is cleared
                // and navigation continues without storing a new answer.
                interactionQuestionView.clearAnswer();

                proceedToNext();

            }


        }
    }

    /**
     * Same flow as submitDepartmentAnswer, with location ids stored through setLocationIds and
     * counted through getLocationIds.
     */
    public final void submitLocationAnswer() {
        AnswerSubmissionModel answerSubmissionModel = new AnswerSubmissionModel();
        answerSubmissionModel.setQuestionId(viewModel.getQuestion().getId());
        answerSubmissionModel.setMediaId(null);
        if (viewModel.getQuestion().isIncludeComment() && !TextUtils.isEmpty(getComment())) {
            answerSubmissionModel.setComment(getComment());
        }

        if (selectedLocations != null && selectedLocations.size() > 0) {
            List<Integer> locationIds = new ArrayList<>();
            for (int i = 0; i < selectedLocations.size(); i++) {
                locationIds.add(selectedLocations.get(i).getId());
            }

            answerSubmissionModel.setLocationIds(locationIds);
        } else {
            if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                answerSubmissionModel = null;
            }
        }

        boolean saveAnwser = true;

        if (viewModel.getQuestion().isMandatory()) {
            if (answerSubmissionModel == null) {
                saveAnwser = false;
                showMandatoryAlert();
            } else {
                viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                saveAnwser = true;
            }
        } else {
            if (answerSubmissionModel != null) {
                viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
            }
        }


        if (saveAnwser) {
            if (answerSubmissionModel != null) {
                if (isSelectionCountValid(viewModel.getQuestion().getAnswerSubmission().getLocationIds())) {
                    proceedToNext();
                } else {
                    showAlertDialog(getString(StringResources.number_of_items_to_pick, viewModel.getQuestion().getMaxNumberOfItemsPick(), viewModel.getQuestion().getNumberOfItemsPick()));

                }
            } else {
                interactionQuestionView.clearAnswer();

                proceedToNext();

            }


        }
    }




    /**
     * Same flow as submitDepartmentAnswer, with user ids stored through setUserIds and counted
     * through getUserIds.
     */
    public final void submitUserAnswer() {
        AnswerSubmissionModel answerSubmissionModel = new AnswerSubmissionModel();
        answerSubmissionModel.setQuestionId(viewModel.getQuestion().getId());
        answerSubmissionModel.setMediaId(null);
        if (viewModel.getQuestion().isIncludeComment() && !TextUtils.isEmpty(getComment())) {
            answerSubmissionModel.setComment(getComment());
        }

        if (selectedUsers != null && selectedUsers.size() > 0) {
            List<Integer> userIds = new ArrayList<>();
            for (int i = 0; i < selectedUsers.size(); i++) {
                userIds.add(selectedUsers.get(i).getId());
            }

            answerSubmissionModel.setUserIds(userIds);
        } else {
            if (TextUtils.isEmpty(answerSubmissionModel.getComment())) {
                answerSubmissionModel = null;
            }
        }

        boolean saveAnwser = true;

        if (viewModel.getQuestion().isMandatory()) {
            if (answerSubmissionModel == null) {
                saveAnwser = false;
                showMandatoryAlert();
            } else {
                viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
                saveAnwser = true;
            }
        } else {
            if (answerSubmissionModel != null) {
                viewModel.getQuestion().setAnswerSubmission(answerSubmissionModel);
            }
        }


        if (saveAnwser) {
            if (answerSubmissionModel != null) {
                if (isSelectionCountValid(viewModel.getQuestion().getAnswerSubmission().getUserIds())) {
                    proceedToNext();
                } else {
                    showAlertDialog(getString(StringResources.number_of_items_to_pick, viewModel.getQuestion().getMaxNumberOfItemsPick(), viewModel.getQuestion().getNumberOfItemsPick()));

                }
            } else {
                interactionQuestionView.clearAnswer();

                proceedToNext();

            }


        }
    }

    /**
     * Inflates the pick layout and inserts it at index 0 of llQuestionContent, ahead of anything
     * already there. The icon and label follow the question type, and an unmatched type keeps the
     * layout's defaults. Any exception is printed and may leave the view only partly set up.
     */
    public final void init() {
        try {
            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View surveyView = vi.inflate(LayoutIds.fragment_question_pick_user, null);

            llPickTop = surveyView.findViewById(ViewIds.llPickTop);
            llPickUser = surveyView.findViewById(ViewIds.llPickUser);
            tvInfoTextTop = surveyView.findViewById(ViewIds.tvInfoTextTop);
            ivIcon = surveyView.findViewById(ViewIds.ivIcon);
            tvAnswer = surveyView.findViewById(ViewIds.tvAnswer);
            rvUserList = surveyView.findViewById(ViewIds.rvContent);
            llPickBottom = surveyView.findViewById(ViewIds.llPickBottom);
            llPickBottomLayout = surveyView.findViewById(ViewIds.llPickBottomLayout);
            ivAnswerIcon = surveyView.findViewById(ViewIds.ivAnswerIcon);
            tvInfoTextBottom = surveyView.findViewById(ViewIds.tvInfoTextBottom);

            // Both info texts show the same pick-range string built from the question's maximum
            // and minimum counts.
            tvInfoTextTop.setText(getString(StringResources.number_of_items_to_pick, viewModel.getQuestion().getMaxNumberOfItemsPick(), viewModel.getQuestion().getNumberOfItemsPick()));
            tvInfoTextBottom.setText(getString(StringResources.number_of_items_to_pick, viewModel.getQuestion().getMaxNumberOfItemsPick(), viewModel.getQuestion().getNumberOfItemsPick()));


            // The same three-way type check appears again in onClick; the two must stay in step
            // for a new type.
            if (viewModel.getQuestion().getType() == SurveyConstants.PICK_USER) {
                ivIcon.setImageResource(DrawableIds.ic_pick_user_interaction);
                ivAnswerIcon.setImageResource(DrawableIds.ic_pick_user_interaction);
                tvAnswer.setText(StringResources.pick_user);
            } else if (viewModel.getQuestion().getType() == SurveyConstants.PICK_DEPARTMENT) {
                ivIcon.setImageResource(DrawableIds.ic_pick_department_interaction);
                ivAnswerIcon.setImageResource(DrawableIds.ic_pick_department_interaction);
                tvAnswer.setText(StringResources.pick_department);
            } else if (viewModel.getQuestion().getType() == SurveyConstants.PICK_LOCATION) {
                ivIcon.setImageResource(DrawableIds.ic_pick_location_interaction);
                ivAnswerIcon.setImageResource(DrawableIds.ic_pick_location_interaction);
                tvAnswer.setText(StringResources.pick_location);
            }

            // Both pick rows share onClick through a debounced wrapper.
            llPickBottomLayout.setOnClickListener(new DebouncedClickListener(this::onClick));

            llPickUser.setOnClickListener(new DebouncedClickListener(this::onClick));
            llQuestionContent.addView(surveyView, 0);
            // Only the update method matching the question type runs, since each sets rvUserList's
            // adapter and the shared visibilities; other types fall back to the department one.
            if (viewModel.getQuestion().getType() == SurveyConstants.PICK_USER) {
                updateUserView();
            } else if (viewModel.getQuestion().getType() == SurveyConstants.PICK_LOCATION) {
                updateLocationView();
            } else {
                updateDepartmentView();
            }
            applyThemeColors();
            // Skip and Next each get a separate listener object that holds this fragment.
            btnSkip.setOnClickListener(new DebouncedClickListener(new QuestionClickListener(this)));
            btnNext.setOnClickListener(new DebouncedClickListener(new NavigationClickListener(this)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same visibility rule as updateDepartmentView, applied to the user selection and adapter.
     */
    public final void updateUserView() throws Exception {
        if (selectedUsers != null && selectedUsers.size() > 0) {
            setupUserList();
            rvUserList.setVisibility(View.VISIBLE);
            llPickTop.setVisibility(View.VISIBLE);
            llPickBottom.setVisibility(View.GONE);
        } else {
            llPickTop.setVisibility(View.GONE);
            setupUserList();
            rvUserList.setVisibility(View.GONE);
            llPickBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other two pickers, this one always sends the selection, even when empty, and adds
     * a content type of 4. Results come back under request code 302.
     */
    public final void openUserPicker() {
        Bundle bundle = new Bundle();

        bundle.putString("extra_action", UserListActivity.Action.PICK.name());
        bundle.putString("extra_label", getString(StringResources.pick_user));
        bundle.putInt("extra_max_users", viewModel.getQuestion().getMaxNumberOfItemsPick());
        bundle.putInt("CONTENT_TYPE", 4);
        bundle.putParcelableArrayList("extra_user_list", selectedUsers);


        UserListActivity.startForResult(this, bundle, 302);
    }


    /**
     * Clears AppSettings.isGreetingShown on every result, cancels included, before ignoring
     * anything that is not RESULT_OK with data. Each known request code replaces its whole
     * selection with the returned list, or with a new empty list when none or an empty one comes
     * back, so clearing every pick in the picker empties the answer. It then re-renders, and
     * unknown codes change nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppSettings.isGreetingShown = false;
        if (resultCode != Activity.RESULT_OK || null == data) {
            return;
        }
        try {
            switch (requestCode) {
                case 302:
                    if (data != null) {
                        ArrayList<UserData> userDatas = data.getParcelableArrayListExtra("extra_user_list");
                        if (userDatas != null && userDatas.size() > 0) {
                            selectedUsers = userDatas;

                        } else {
                            selectedUsers = new ArrayList<>();
                        }
                        updateUserView();

                    }
                    break;
                case 303:
                    if (data != null) {
                        ArrayList<Location> locationList = data.getParcelableArrayListExtra("extra_location_list");
                        if (locationList != null && locationList.size() > 0) {
                            selectedLocations = locationList;

                        } else {
                            selectedLocations = new ArrayList<>();
                        }
                        updateLocationView();

                    }
                    break;

                case 304:
                    if (data != null) {
                        ArrayList<Department> departments = data.getParcelableArrayListExtra("extra_location_list");
                        if (departments != null && departments.size() > 0) {
                            selectedDepartments = departments;

                        } else {
                            selectedDepartments = new ArrayList<>();
                        }
                        updateDepartmentView();

                    }
                    break;
            }
        } catch (Exception e) {
            // A failure while reading the result or re-rendering is logged and the earlier view
            // state stays.
            Log(e);
        }
    }

    /**
     * Only the two pick rows respond; the question type chooses the picker, and an unmatched type
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == llPickBottomLayout || v == llPickUser) {
            if (viewModel.getQuestion().getType() == SurveyConstants.PICK_USER) {
                openUserPicker();
            } else if (viewModel.getQuestion().getType() == SurveyConstants.PICK_DEPARTMENT) {
                openDepartmentPicker();
            } else if (viewModel.getQuestion().getType() == SurveyConstants.PICK_LOCATION) {
                openLocationPicker();
            }
        }
    }

    /**
     * init runs after the superclass has handled the created view; its failures are printed, not
     * rethrown.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removal callback from the user adapter; position indexes selectedUsers, the list that
     * adapter was built on, and an out-of-range position throws and is only logged.
     */
    @Override
    public void onSelectedUserAction(int position, UserData user) {
        try {
            selectedUsers.remove(position);
            updateUserView();
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Same removal rule as onSelectedUserAction, applied to selectedLocations.
     */
    @Override
    public void onLocationSelected(int position, Location location) {
        try {
            selectedLocations.remove(position);
            updateLocationView();
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Inclusive range check where null fails; with a minimum of 2 and a maximum of 5, sizes 2 to 5
     * pass and sizes 1 or 6 fail.
     */
    public final boolean isSelectionCountValid(List<Integer> selectedItems) {
        return selectedItems != null &&
                selectedItems.size() >= viewModel.getQuestion().getNumberOfItemsPick() &&
                selectedItems.size() <= viewModel.getQuestion().getMaxNumberOfItemsPick();
    }

    /**
     * Same removal rule as onSelectedUserAction, applied to selectedDepartments.
     */
    @Override
    public void onSelect(int position, Department department) {
        try {
            selectedDepartments.remove(position);
            updateDepartmentView();
        } catch (Exception ex) {
            Utilities.Log(ex);
        }
    }

    /**
     * Names the Next listener uses for the question state and the three submit flows.
     */
    public PickQuestionViewModel getInteractionFromFirst() {
        return viewModel;
    }

    /**
     * Returns the same view model instance as getInteractionFromFirst.
     */
    public PickQuestionViewModel getInteractionFromSecond() {
        return viewModel;
    }

    /**
     * Returns the same view model instance as getInteractionFromFirst.
     */
    public PickQuestionViewModel getInteractionFromThird() {
        return viewModel;
    }

    /**
     * Public wrappers that run the submit flows unchanged.
     */
    public void callSubmitUserAnswer() {
        submitUserAnswer();
    }

    public void callSubmitDepartmentAnswer() {
        submitDepartmentAnswer();
    }

    public void callSubmitLocationAnswer() {
        submitLocationAnswer();
    }
}
