/*
 * Wraps an EditText with a label, hint, error line and separator into one profile form field whose
 * input rules depend on the attribute's name. setData stores the attribute and calls
 * configureField to set the length limit, input type and look for that name. Any attribute of type
 * PHONE gets the phone rules on top. setData then fills the label, stored text and hint, and shows
 * an initial error when the attribute is marked invalid. getText and validateField read the
 * current input, trimming it except for the three password names, and report problems through
 * setError, which also adds or clears an alert icon on non-password fields. setData has to run
 * before validateField, which reads profileAttribute without a null check.
 */
package com.cybenex.settings.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.listeners2.ProfilePasswordToggleTouchListener;
import app.settings.listeners2.ProfileInputFilter;
import app.helpers.InputValidator;
import app.theme.ThemeUtils;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;

import com.cybenex.users.newmodels.UserProfileAttribute;
import com.cybenex.util.Utilities;

public class CustomProfileEditText extends LinearLayout {
    public Context context;
    public EditText etValue;
    public TextView tvLabel, tvErrorMessage;
    public TextView tvHint;
    /**
     * Set by setData. getText, setError and validateField read it to decide trimming, icons and
     * messages.
     */
    public UserProfileAttribute profileAttribute;
    public View viewSeperator;
    public boolean enabled;

    public CustomProfileEditText(Context context) {
        super(context);
        setContext(context);
        init();
    }

    public CustomProfileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        init();
    }

    public CustomProfileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
        init();
    }

    public EditText getEditText() {
        return this.etValue;
    }

    public TextView getHintTextView() {
        return this.tvHint;
    }

    /**
     * Keeps the context only when it is non-null. init inflates with it, and the colour, drawable
     * and message lookups go through it.
     */
    private void setContext(Context context) {
        try {
            if (context != null) {
                this.context = context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Colours the line under the field teal when the flag is true and with the divider colour
     * otherwise. A missing colour resource is logged and leaves the line unchanged.
     */
    public void setSeparatorHighlighted(boolean isError) {
        try {
            if (isError) {
                viewSeperator.setBackgroundColor(this.context.getResources().getColor(ColorResources.teal_500));

            } else {
                viewSeperator.setBackgroundColor(this.context.getResources().getColor(ColorResources.view_divider_color));
            }
        } catch (Resources.NotFoundException e) {
            Utilities.Log(e);
        }
    }

    /**
     * Chooses input rules by an exact, case-sensitive name. Cases that call setFilters replace the
     * whole filter array, so a later call overrides an earlier limit; for example, setData calling
     * this again with "phone" swaps a 256-character email limit for 20. Names not listed get a
     * 250-character multi-line text field.
     */
    public final void configureField(String fieldName, EditText editText) {
        try {
            // A null name throws here. The exception is only printed, so the field keeps whatever
            // the layout gave it.
            switch (fieldName) {
                case "email":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                    break;
                case "phone":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case "firstname":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    break;
                case "lastname":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    break;
                case "fullName":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(41)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    break;
                case "title":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    break;
                case "employeeid":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "signupcode":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "bio":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setMaxLines(8);
                    editText.setGravity(Gravity.START);
                    break;
                case "password":
                case "current_password":
                case "confirm_password":
                    // The password names get masked text limited to 15 characters, with the hide
                    // icon drawn at the right end and long press turned off on the field.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Puts the cursor after any text already present.
                    editText.setSelection(editText.getText().length());
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(15))});
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_password_toggle_hide, 0);
                    editText.setLongClickable(false);
                    break;
                case "reason_for_access_code":
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setLines(5);
                    editText.setGravity(Gravity.START);
                    // Converts 10 dp to pixels for each side. The grey border drawable frames the
                    // box, which is why the separator line is hidden below.
                    editText.setPadding(Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()));
                    editText.setHintTextColor(getResources().getColor(ColorResources.social_feed_date_color));
                    editText.setBackground(this.context.getResources().getDrawable(DrawableIds.bg_gray_border));
                    this.viewSeperator.setVisibility(GONE);
                    break;
                case "survey_text_letter_only":
                    // No filter is set in this case, so any filters already on the EditText stay.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    break;
                case "survey_only_text":
                    // Replaces any length filter with a ProfileInputFilter that is given this
                    // view.
                    editText.setFilters(new InputFilter[]{new ProfileInputFilter(this)});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setLines(1);
                    editText.setBackgroundColor(getResources().getColor(ColorResources.divider_color));
                    editText.setGravity(Gravity.START);
                    editText.setPadding(Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()));
                    break;
                case "survey_single_line_text":
                    // Like the case above, this sets no filters, so earlier ones stay; it only
                    // changes the type, the single line, the background and the padding.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setLines(1);
                    editText.setBackgroundColor(getResources().getColor(ColorResources.divider_color));
                    editText.setGravity(Gravity.START);
                    editText.setPadding(Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()));
                    break;
                case "survey_multiple_line_text":
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setLines(5);
                    editText.setBackgroundColor(getResources().getColor(ColorResources.divider_color));
                    editText.setGravity(Gravity.START);
                    editText.setPadding(Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()), Utilities.dpToPx(10, getResources()));
                    break;
                default:
                    editText.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(250))});
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the field text, or null when it is empty. An empty mandatory field also shows the
     * "required" message built from the label, and a non-empty value clears any error. For
     * example, "  Ann " in a firstname field returns "Ann", and "   " returns null. Any exception
     * is printed and gives null.
     */
    public String getText() {
        try {
            String inputText;
            // Password fields are read untrimmed, so leading or trailing spaces stay part of what
            // is sent; every other field is trimmed.
            if (this.profileAttribute != null && !TextUtils.isEmpty(this.profileAttribute.getAttributeName()) && !this.profileAttribute.getAttributeName().equalsIgnoreCase("current_password") && !this.profileAttribute.getAttributeName().equalsIgnoreCase("password") && !this.profileAttribute.getAttributeName().equalsIgnoreCase("confirm_password")) {
                inputText = this.etValue.getText().toString().trim();
            } else {
                inputText = this.etValue.getText().toString();
            }
            if (!TextUtils.isEmpty(inputText)) {
                setError(null);
                return inputText;
            } else {
                if (this.profileAttribute.isMandatory()) {
                    setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inflates the field layout, adds it as a child and then looks up its views. Every field type
     * gets the same touch listener on the EditText, which is handed this view.
     */
    public void init() {
        try {
            View view = inflate(this.context, LayoutIds.layout_edit_profile_edittext, null);
            addView(view);
            this.etValue = (EditText) view.findViewById(ViewIds.etValue);
            this.tvLabel = (TextView) view.findViewById(ViewIds.tvLabel);
            this.tvErrorMessage = (TextView) view.findViewById(ViewIds.tvErrorMessage);
            this.tvHint = (TextView) view.findViewById(ViewIds.tvHint);
            this.viewSeperator = view.findViewById(ViewIds.viewSeperator);
            this.tvErrorMessage.setVisibility(GONE);
            this.etValue.setOnTouchListener(new ProfilePasswordToggleTouchListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before validateField. It also decides which name configureField uses for every
     * later input.
     */
    public void setData(UserProfileAttribute profileAttribute) {
        this.profileAttribute = profileAttribute;

        if (profileAttribute != null && this.etValue != null) {
            // The name's rules are applied first. For a PHONE-typed attribute not named "phone",
            // the phone rules then replace them, so the type wins over the name.
            configureField(profileAttribute.getAttributeName(), this.etValue);

            if (!TextUtils.isEmpty(profileAttribute.getAttributeType()) && profileAttribute.getAttributeType().equalsIgnoreCase("PHONE")) {
                if (!TextUtils.isEmpty(profileAttribute.getAttributeName()) && !profileAttribute.getAttributeName().equalsIgnoreCase("phone")) {
                    configureField("phone", this.etValue);
                }
            }
            if (!TextUtils.isEmpty(profileAttribute.getAttributeLabel())) {
                this.tvLabel.setText(profileAttribute.getAttributeLabel());
                if (profileAttribute.isMandatory()) {
                    String customLabel = (!profileAttribute.isMandatory()) ? profileAttribute.getAttributeLabel() : profileAttribute.getAttributeLabel() + " *";
                    // A mandatory label gets a red " *"; for example, "Email" becomes "Email *".
                    this.tvLabel.setText(ThemeUtils.highlightText(customLabel, "*", Color.RED));
                } else {
                    this.tvLabel.setText(profileAttribute.getAttributeLabel());
                }
            }
            // Empty stored text leaves whatever the EditText already holds.
            if (!TextUtils.isEmpty(profileAttribute.getTextValue())) {
                this.etValue.setText(profileAttribute.getTextValue());
            }
            // An invalid attribute with stored text shows the invalid-characters message, one
            // without text shows the "required" message, and a valid one clears the error.
            if (!profileAttribute.isValid()) {
                if (!TextUtils.isEmpty(profileAttribute.getTextValue())) {
                    setError(this.context.getString(StringResources.invalid_charecters));
                } else {
                    setError(this.context.getString(StringResources.label_is_required, profileAttribute.getAttributeLabel()));
                }
            } else {
                setError(null);
            }
            // Only a non-empty hint is written. Otherwise the earlier hint text stays, and the
            // hint's visibility is never changed here.
            if (!TextUtils.isEmpty(profileAttribute.getHint())) {
                this.tvHint.setText(profileAttribute.getHint());
            }
        }
    }


    /**
     * Shows the error message, or hides it.
     *
     * @param error null or empty to hide, otherwise the message to show
     */
    public void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            this.tvErrorMessage.setVisibility(GONE);
            // Password fields keep their right-hand drawable, the toggle icon set in
            // configureField, so showing or clearing an error never replaces it. Other fields lose
            // or gain the alert icon.
            if (this.profileAttribute != null && !TextUtils.isEmpty(this.profileAttribute.getAttributeName())) {
                if (!this.profileAttribute.getAttributeName().equalsIgnoreCase("password") && !this.profileAttribute.getAttributeName().equalsIgnoreCase("current_password") && !this.profileAttribute.getAttributeName().equalsIgnoreCase("confirm_password")) {
                    this.etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } else {
            this.tvErrorMessage.setVisibility(VISIBLE);
            this.tvErrorMessage.setText(error);
            if (this.profileAttribute != null && !TextUtils.isEmpty(this.profileAttribute.getAttributeName())) {
                if (!this.profileAttribute.getAttributeName().equalsIgnoreCase("password") && !this.profileAttribute.getAttributeName().equalsIgnoreCase("current_password") && !this.profileAttribute.getAttributeName().equalsIgnoreCase("confirm_password")) {
                    this.etValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_profile_edit_alert, 0);
                }
            }
        }
    }

    /**
     * Checks the current text against the rule for fieldName and clears the error on a pass. On a
     * failure, the message depends on the attribute's stored value, not the typed one: stored text
     * gives the invalid-characters message, and otherwise mandatory fields get the "required"
     * message while optional ones are cleared. The trim check ignores case, but the switch matches
     * fieldName exactly. Exceptions, such as a null fieldName or profileAttribute, are logged and
     * give false.
     */
    public boolean validateField(EditText editText, String fieldName, String label) {
        try {
            String value = editText.getText().toString();
            if (!fieldName.equalsIgnoreCase("password") && !fieldName.equalsIgnoreCase("confirm_password") && !fieldName.equalsIgnoreCase("current_password")) {
                value = value.trim();
            }
            // Attributes of type PHONE are validated as phone numbers whatever their name
            if (!TextUtils.isEmpty(this.profileAttribute.getAttributeType()) && this.profileAttribute.getAttributeType().equalsIgnoreCase("PHONE")) {
                // Only attributes not named "phone" return here. One named "phone" falls through
                // to the "phone" case, which runs the same check.
                if (!this.profileAttribute.getAttributeName().equalsIgnoreCase("phone")) {
                    if (InputValidator.isPasswordLengthValid(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else if (this.profileAttribute.isMandatory()) {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    } else {
                        setError(null);
                    }
                    return false;
                }
            }
            switch (fieldName) {
                case "firstname":
                case "lastname":
                case "fullName":
                    if (InputValidator.containsLetterOrSpace(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else if (this.profileAttribute.isMandatory()) {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    } else {
                        setError(null);
                    }
                    return false;
                case "email":
                    if (InputValidator.isValidEmailFind(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else if (this.profileAttribute.isMandatory()) {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    } else {
                        setError(null);
                    }
                    return false;
                // password and current_password always show an error when they fail, mandatory or
                // not.
                case "password":
                    if (InputValidator.isStrongPassword(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    }
                    return false;
                // confirm_password shows one fixed message on any failure, whatever the stored
                // value.
                case "confirm_password":
                    if (InputValidator.isStrongPassword(value)) {
                        setError(null);
                        return true;
                    } else {
                        setError(this.context.getString(StringResources.old_and_new_password_should_be_same));
                        return false;
                    }
                case "current_password":
                    if (InputValidator.isNotEmpty(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    }
                    return false;
                case "phone":
                    if (InputValidator.isPasswordLengthValid(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else if (this.profileAttribute.isMandatory()) {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    } else {
                        setError(null);
                    }
                    return false;
                case "title":
                case "bio":
                case "preferredname":
                case "reason_for_access_code":
                    if (InputValidator.isNotEmpty(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else if (this.profileAttribute.isMandatory()) {
                        // The label argument is used only here, when the attribute itself has no
                        // label.
                        if (!TextUtils.isEmpty(this.profileAttribute.getAttributeLabel())) {
                            setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                        } else {
                            setError(this.context.getString(StringResources.label_is_required, label));
                        }
                    } else {
                        setError(null);
                    }
                    return false;
                case "employeeid":
                case "signupcode":
                    if (InputValidator.isNotEmpty(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else if (this.profileAttribute.isMandatory()) {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    } else {
                        setError(null);
                    }
                    return false;
                // Only this survey name has a rule. The other survey names reach default.
                case "survey_text_letter_only":
                    if (InputValidator.isLetterOrSpaceChar(value)) {
                        setError(null);
                        return true;
                    }
                    if (!TextUtils.isEmpty(this.profileAttribute.getTextValue())) {
                        setError(this.context.getString(StringResources.invalid_charecters));
                    } else if (this.profileAttribute.isMandatory()) {
                        setError(this.context.getString(StringResources.label_is_required, this.profileAttribute.getAttributeLabel()));
                    } else {
                        setError(null);
                    }
                    return false;
                // Names without a rule fail without touching the error line, so a message left
                // from earlier stays visible.
                default:
                    return false;
            }
        } catch (Exception ex) {
            Utilities.Log(ex);
            return false;
        }
    }
}
