/*
 * Builds a labelled single-choice field for a profile attribute. The constructor inflates a layout
 * that holds a RadioGroup, a label, a hint and an error line. setData then fills these from an
 * attribute and adds one themed radio button per choice. Each button takes its choice's id as its
 * view id and starts checked when the choice says it is selected, so a checked id in the group
 * leads back to an entry in choices. setError shows or hides the error line, and it relies on the
 * views that init looked up.
 */
package com.cybenex.settings.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import app.theme.ThemeUtils;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

public class CustomEditProfileRadioGroup extends LinearLayout {

    public Context context;
    public RadioGroup group;
    public TextView tvLabel, tvErrorMessage,tvHint;
    /**
     * Replaced by the attribute's own choice list in setData when that list is non-empty;
     * otherwise it keeps its earlier value, which starts as an empty list.
     */
    public ArrayList<UserProfileAttribute> choices = new ArrayList<>();

    public CustomEditProfileRadioGroup(Context context) {
        super(context);
        setContext(context);
        init();
    }

    public CustomEditProfileRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        init();


    }

    /**
     * Keeps the given context, whether an Activity or any other Context; the inflate in init and
     * every button made later are given it.
     */
    private void setContext(Context context) {
        try {
            if (context instanceof Activity) {
                this.context = (Activity) context;
            } else {
                this.context = context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one button for a choice: wrap-content size with a 5 px margin on each side, black
     * text, the choice label when it is non-empty, and the choice id as view id. Checked and
     * unchecked states get the same theme button colour, so the circle keeps one tint in both
     * states.
     */
    public AppCompatRadioButton createRadioButton(UserProfileAttribute ChoiceModel) {


        AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        radioButton.setLayoutParams(params);
        radioButton.setEnabled(true);

        if (!TextUtils.isEmpty(ChoiceModel.getAttributeLabel())) {
            radioButton.setText(ChoiceModel.getAttributeLabel());
        }


        radioButton.setId(ChoiceModel.getId());
        radioButton.setTextColor(Color.BLACK);
        radioButton.setHighlightColor(Color.BLACK);
        // RadioGroup keeps only one child checked, so if several choices are marked selected, the
        // last one added stays checked.
        radioButton.setChecked(ChoiceModel.isSelected());
        CompoundButtonCompat.setButtonTintList(radioButton, new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, //unchecked
                        new int[]{android.R.attr.state_checked} //checked
                },
                new int[]{
                        ThemeUtils.getButtonBackgroundColor(context),
                        ThemeUtils.getButtonBackgroundColor(context)
                }
        ));
        return radioButton;
    }

    public RadioGroup getRadioGroup() {
        return group;
    }

    public TextView getTvLabel() {
        return tvLabel;
    }

    /**
     * Inflates with no parent and adds the result as this layout's child. Any failure is printed
     * and leaves the view fields null.
     */
    public void init() {
        try {

            View view = inflate(context, LayoutIds.layout_custom_radio_group, null);
            group = view.findViewById(ViewIds.group);
            tvLabel = view.findViewById(ViewIds.tvLabel);
            tvErrorMessage = view.findViewById(ViewIds.tvErrorMessage);
            tvHint =  view.findViewById(ViewIds.tvHint);
            // The error line stays hidden until setError is given a non-empty message.
            tvErrorMessage.setVisibility(GONE);
            addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the label, the buttons and the hint from one attribute. An exception at any step is
     * printed and skips the steps after it.
     */
    public void setData(UserProfileAttribute userProfileAttribute) {
        try {
            if (tvLabel != null && !TextUtils.isEmpty(userProfileAttribute.getAttributeLabel())) {
                if (userProfileAttribute.isMandatory()) {

                    // A mandatory label gets " *" appended and the star coloured red; for example,
                    // "Gender" shows as "Gender *".
                    String label = (!userProfileAttribute.isMandatory()) ? userProfileAttribute.getAttributeLabel() : userProfileAttribute.getAttributeLabel() + " *";

                    tvLabel.setText(ThemeUtils.highlightText(label, "*", Color.RED));

                } else {
                    tvLabel.setText(userProfileAttribute.getAttributeLabel());

                }
            }
            if (userProfileAttribute.getChoices() != null && !userProfileAttribute.getChoices().isEmpty()) {
                choices = userProfileAttribute.getChoices();
                // Old buttons are removed first, so a second setData call replaces the choices
                // instead of appending to them.
                group.removeAllViews();
                for (UserProfileAttribute item : choices) {
                    // Choices with a null label get no button, although they stay in choices.
                    if (item.getAttributeLabel() != null) {
                        if (group != null) {
                            AppCompatRadioButton radioButton = createRadioButton(item);
                            group.addView(radioButton);
                        }
                    }
                }
            }
            // The hint is shown only when it is non-empty; otherwise it is cleared and set to GONE
            // so it takes no space.
            if (!TextUtils.isEmpty(userProfileAttribute.getHint())){
                tvHint.setText(userProfileAttribute.getHint());
                tvHint.setVisibility(VISIBLE);
            }
            else {
                tvHint.setText("");
                tvHint.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows the error message, or hides it.
     *
     * @param error null or empty to hide, otherwise the message to show
     */
    public void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            tvErrorMessage.setVisibility(View.GONE);
        } else {
            tvErrorMessage.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(error);
        }
    }
}
