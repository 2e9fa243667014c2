/*
 * A compound survey input: a LinearLayout that inflates a label, an EditText and an error
 * TextView, then checks the typed text by a type string such as "email", "phone" or
 * "survey_text_letter_only". setData stores the attribute and calls configureInputType, which
 * records type and mandatory and sets the keyboard and line settings; it then shows or clears an
 * error from the attribute's validity. The touch and text listeners attached in init receive this
 * view, so they can reach its public methods. validateField and getValidationMessage branch on the
 * same type strings and the same checks: the first shows or clears the error and returns a
 * boolean, the second only returns a message. The type and mandatory fields are empty until
 * configureInputType has run, so the validation methods depend on setData being called first.
 */
package com.cybenex.settings.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.listeners2.SurveyTextWatcher;
import app.settings.listeners2.SurveyTouchListener;
import app.helpers.InputValidator;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;

import com.cybenex.users.newmodels.UserProfileAttribute;

public class HESurveyEditText extends LinearLayout {

    /**
     * Set by setContext before init runs, because init inflates the layout with it and
     * getResString and setData read strings through it.
     */
    public Context context;

    public EditText etValue;
    public TextView tvLabel;
    public TextView tvErrorMessage;
    public String type;
    public boolean mandatory;
    public UserProfileAttribute profileAttribute;


    public HESurveyEditText(Context context) {
        super(context);
        setContext(context);
        init();
    }

    public HESurveyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        init();
    }

    public HESurveyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
        init();
    }
    /**
     * With a null argument the field is left unset rather than overwritten.
     */
    private void setContext(Context context) {
        if (context != null) {
            try {
                this.context = context;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Shows a hint while typing for letter-only and phone fields; the input is returned unchanged.
    public CharSequence validateInput(CharSequence input) {
        // type is assigned only in configureInputType, so a call before setData throws on this
        // null field. The passing branches blank the message text but leave its visibility
        // unchanged.
        if (type.equals("survey_text_letter_only")) {
            if (InputValidator.isAlphabeticWithSpaces(input.toString())) {
                tvErrorMessage.setText("");
            } else {

                tvErrorMessage.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(getResString(StringResources.only_alphabets_alert_msg));
            }

        }
        else if (type.equals("phone")) {
            if (InputValidator.isNumeric(input.toString())) {
                tvErrorMessage.setText("");

            } else {

                tvErrorMessage.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(getResString(StringResources.only_digit_alert_msg));
            }
        }
        else{
            tvErrorMessage.setText("");
            setError(null);
        }
        return input;
    }

    /**
     * Static entry point to the private setError, so code holding a reference can show or clear
     * this view's error.
     */
    static public void showError(HESurveyEditText hubEngageEditText, String error) {
        hubEngageEditText.setError(error);
    }

    /**
     * The parameter type shadows the field of the same name. A passing check clears the error and
     * returns true; a failing one goes to acceptOptionalValue, or validateEmailField for email.
     * Example: "12a" in a mandatory phone field returns false and leaves the error display as it
     * was; in an optional field it clears the error and returns true. An unlisted type returns
     * false without touching the error.
     */
    public boolean validateField(EditText editText, String type) {

        String text = editText.getText().toString().trim();
        switch (type) {
            // Email is the one type where optional text is still rejected when it is non-empty and
            // invalid.
            case "email":
                if (InputValidator.isValidEmailFind(text)) {
                    setError(null);
                    return true;
                } else {
                    return validateEmailField(text);
                }
            case "phone":
                if (InputValidator.isNumeric(text)) {
                    setError(null);
                    return true;
                } else {
                    return acceptOptionalValue(text);
                }
            case "survey_only_text":
                // This uses isLetterOrSpaceChar, as getValidationMessage does for the same type.
                if (InputValidator.isLetterOrSpaceChar(text)) {
                    setError(null);
                    return true;
                } else {
                    return acceptOptionalValue(text);
                }
            case "survey_single_line_text":
                if (InputValidator.isNotEmpty(text)) {
                    setError(null);
                    return true;
                } else {
                    return acceptOptionalValue(text);
                }
            case "survey_multiple_line_text":
                if (InputValidator.isNotEmpty(text)) {
                    setError(null);
                    return true;
                } else {
                    return acceptOptionalValue(text);
                }
            case "survey_text_letter_only":
                if (InputValidator.isAlphabeticWithSpaces(text)) {
                    setError(null);
                    return true;
                } else {
                    return acceptOptionalValue(text);
                }
            default:
                return false;
        }
    }

    /**
     * Example: "abc" shows the enter_valid_mail message and returns false; "" returns true unless
     * the field is mandatory, and changes nothing on screen.
     */
    public final boolean validateEmailField(String text) {
        if (!TextUtils.isEmpty(text))
            setError(getResString(StringResources.enter_valid_mail));
        else {
            return !mandatory;
        }
        return false;
    }

    public final String getResString(int resId) {
        return context.getString(resId);
    }

    /**
     * A mandatory field is rejected without setting any message; an optional one is accepted and
     * its error cleared.
     */
    public final boolean acceptOptionalValue(String text) {
        if (mandatory) {
            return false;
        }
        setError(null);
        return true;
    }

    private void setEmailError(String error) {
        if (TextUtils.isEmpty(error)) {
            tvErrorMessage.setVisibility(GONE);
            etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvErrorMessage.setVisibility(VISIBLE);
            tvErrorMessage.setText(context.getString(StringResources.enter_valid_mail));
            etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_profile_edit_alert, 0);
        }
    }

    /**
     * Null or empty hides the message and removes every compound drawable (all four ids 0);
     * otherwise the text is shown with the alert icon in the right-hand drawable slot.
     */
    private void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            tvErrorMessage.setVisibility(GONE);
            etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvErrorMessage.setVisibility(VISIBLE);
            tvErrorMessage.setText(error);
            etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_profile_edit_alert, 0);
        }
    }

    public EditText getEditText() {
        return etValue;
    }

    /**
     * Called from every constructor after setContext. An exception here is only printed, leaving
     * the view fields null; setData checks etValue for that case. The error text starts out
     * visible.
     */
    public void init() {
        try {
            View view = inflate(context, LayoutIds.layout_hubengage_edittext, null);
            addView(view);
            etValue = view.findViewById(ViewIds.etValue);
            tvLabel = view.findViewById(ViewIds.tvLabel);
            tvErrorMessage = view.findViewById(ViewIds.tvErrorMessage);
            tvErrorMessage.setVisibility(View.VISIBLE);
            etValue.setOnTouchListener(new SurveyTouchListener(this));
            etValue.addTextChangedListener(new SurveyTextWatcher(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * configureInputType runs first because the error logic relies on the mandatory and type
     * fields it sets. The stored text value becomes the hint, not the field's text. An invalid
     * attribute with a value shows invalid_charecters; with no value it shows label_is_required
     * formatted with the attribute's label. profileAttribute is stored even when item is null.
     */
    public void setData(UserProfileAttribute item) {
        profileAttribute=item;
        if (item != null && etValue != null) {

            configureInputType(item.getAttributeName(), etValue, item.isMandatory());
            if (!TextUtils.isEmpty(item.getTextValue())) {
                etValue.setHint(item.getTextValue());
            }
            if(!item.isValid()){
                if(!TextUtils.isEmpty(item.getTextValue()))
                    setError(context.getString(StringResources.invalid_charecters));
                else
                setError(context.getString(StringResources.label_is_required,item.getAttributeLabel()));
            }
            else
            {
                setError(null);
            }
        }
    }


    /**
     * An empty result means no problem; an unlisted type also gives "". Failing non-empty text
     * gets a message for its type, while empty text gets the mandatory message only when mandatory
     * is set. Example: "12a" for phone gives only_digit_alert_msg whether mandatory or not.
     */
    public String getValidationMessage( String type) {
        String text = etValue.getText().toString().trim();
        String errorMessage = "";
        switch (type) {
            case "email":
                if (InputValidator.isValidEmailFind(text)) {

                } else {
                    errorMessage = getEmailError(text);
                }
                break;
            case "phone":
                if (InputValidator.isNumeric(text)) {

                } else {
                    errorMessage = getOnlyDigitsError(text);
                }
                break;
            case "survey_only_text":
                if (InputValidator.isLetterOrSpaceChar(text)) {

                } else {
                    errorMessage = getOnlyAlphabetsError(text);
                }
                break;
            case "survey_single_line_text":
                if (InputValidator.isNotEmpty(text)) {

                } else {
                    errorMessage = getMandatoryError(text);
                }
                break;
            case "survey_multiple_line_text":
                if (InputValidator.isNotEmpty(text)) {

                } else {
                    errorMessage = getMandatoryError(text);
                }
                break;
            case "survey_text_letter_only":
                if (InputValidator.isAlphabeticWithSpaces(text)) {

                } else {
                    errorMessage = getOnlyAlphabetsError(text);
                }
                break;

        }
        return errorMessage;

    }

    /**
     * The text argument is not read; the result depends only on mandatory.
     */
    public final String getMandatoryError(String text) {
        if (mandatory) {
            return getResString(StringResources.survey_mandatory_alert_msg);
        }
        return "";
    }

    /**
     * Non-empty text wins over the mandatory check, so a wrong value gets the digits message
     * rather than the required one.
     */
    public final String getOnlyDigitsError(String text) {
        if (!TextUtils.isEmpty(text)) {
            return getResString(StringResources.only_digit_alert_msg);
        }
        if (mandatory) {
            return getResString(StringResources.survey_mandatory_alert_msg);
        }
        return "";
    }

    public final String getOnlyAlphabetsError(String text) {
        if (!TextUtils.isEmpty(text)) {
            return getResString(StringResources.only_alphabets_alert_msg);
        }
        if (mandatory) {
            return getResString(StringResources.survey_mandatory_alert_msg);
        }
        return "";
    }
    public final String getEmailError(String text) {
        if (!TextUtils.isEmpty(text)) {
            return getResString(StringResources.enter_valid_mail);
        }
        if (mandatory) {
            return getResString(StringResources.survey_mandatory_alert_msg);
        }
        return "";
    }

    /**
     * The fields are assigned before the switch, so they are kept even if a later call throws;
     * such exceptions are only printed. A type not listed leaves the input settings untouched.
     */
    public final void configureInputType(String type, EditText etInput, boolean mandatory) {
        try {
            this.type = type;
            this.mandatory = mandatory;
            switch (type) {
                case "email":

                    // setFilters replaces any filters already on the field, so this is the only
                    // limit: 256 characters.
                    InputFilter[] editFilters = {new InputFilter.LengthFilter(256)};
                    etInput.setFilters(editFilters);
                    // This variation is combined with TYPE_CLASS_TEXT.
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);


                    break;
                case "phone":

                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER);

                    break;
                case "survey_only_text":

                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    etInput.setMaxLines(1);
                    break;
                case "survey_single_line_text":

                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    etInput.setMaxLines(1);
                    break;
                case "survey_multiple_line_text":

                    // Multi-line text gets a fixed five-line box, with text starting at the
                    // top-start corner.
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    etInput.setMaxLines(5);
                    etInput.setMinLines(5);
                    etInput.setGravity(Gravity.START);

                    break;
                case "survey_text_letter_only":

                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    etInput.setMaxLines(1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
