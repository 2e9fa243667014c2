/*
 * Shows a list of profile attributes as editable rows in a RecyclerView, picking a row layout from
 * each attribute's type string. getItemViewType maps the type to a code, onCreateViewHolder
 * inflates the holder for that code, and onBindViewHolder fills it from the same list and attaches
 * listeners. The listener classes in this package read the list and click listener back through
 * getAttributes and getListener. Radio picks are written into the shared attribute objects, and
 * taps on choice and dropdown rows go out to the AttributeClickListener. Callers change rows
 * through updateItem or the notify helpers, each of which redraws one position.
 */
package app.settings.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.theme.ThemeUtils;

import com.cybenex.settings.views.CustomDatePickerEditText;
import com.cybenex.settings.views.CustomEditProfileRadioGroup;
import com.cybenex.settings.views.CustomProfileEditText;
import com.cybenex.users.newmodels.UserProfileAttribute;

import java.util.ArrayList;

public class EditProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Shared with the listener classes through getAttributes; indexes in it are adapter positions,
   * and getItemCount reads its size directly.
   */
  public ArrayList<UserProfileAttribute> attributes;
  public Context mContext;
  /**
   * Receives taps on choice and dropdown rows through TextRowClickListener and
   * ChoiceRowClickListener.
   */
  public AttributeClickListener listener;

  public EditProfileAdapter(ArrayList<UserProfileAttribute> profileAttributes, Context context, AttributeClickListener listener) {
    attributes = profileAttributes;
    mContext = context;
    this.listener = listener;
  }

  /**
   * Holder for TEXT and PHONE rows (view type 0) and for any non-empty type this adapter does not
   * recognise; textWatcher remembers the watcher added at the last bind so the next bind can
   * detach it.
   */
  class TextViewHolder extends RecyclerView.ViewHolder {
    public CustomProfileEditText customProfileEditText;
    public TextWatcher textWatcher;
    public View rowView;

    public TextViewHolder(View itemView) {
      super(itemView);
      rowView = itemView;
      customProfileEditText = itemView.findViewById(ViewIds.customProfileEditText);

      // Multi-line editing is turned on once here, only when getEditText returns a view.
      if (customProfileEditText.getEditText() != null) {
        customProfileEditText.getEditText().setSingleLine(false);
      }
    }
  }

  /**
   * Holder for RADIO rows (view type 6); dataBound and boundAttribute record which attribute last
   * filled the group, so onBindViewHolder can skip refilling it.
   */
  class RadioViewHolder extends RecyclerView.ViewHolder {
    public CustomEditProfileRadioGroup radioGroup;
    public View rowView;
    public boolean dataBound;
    public UserProfileAttribute boundAttribute;

    public RadioViewHolder(View itemView) {
      super(itemView);
      rowView = itemView;
      radioGroup = itemView.findViewById(ViewIds.radioGroup);
      if (radioGroup.getRadioGroup() != null) {
        // Registered once per holder rather than per bind, so the listener finds its row through
        // the holder's adapter position when a button is checked, not through a captured index.
        radioGroup.getRadioGroup().setOnCheckedChangeListener(new RadioChoiceCheckedListener(this, EditProfileAdapter.this));
      }
    }


  }

  /**
   * Holder for TEXTAREA rows (view type 1); it uses the same layout as text rows and differs only
   * in the watcher and focus listener attached at bind.
   */
  class TextAreaViewHolder extends RecyclerView.ViewHolder {
    public CustomProfileEditText customProfileEditText;
    public TextWatcher textWatcher;
    public View rowView;

    public TextAreaViewHolder(View itemView) {
      super(itemView);
      rowView = itemView;
      customProfileEditText = itemView.findViewById(ViewIds.customProfileEditText);

      if (customProfileEditText.getEditText() != null) {
        customProfileEditText.getEditText().setSingleLine(false);
      }

    }
  }

  /**
   * Holder for CHOICE rows (view type 2), showing a title, a summary of the selected values and a
   * next arrow; the error line starts hidden.
   */
  protected class ChoiceViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivNext;
    public TextView tvTextTitle, tvErrorMessage, tvTextContent;
    public View rowView;

    public ChoiceViewHolder(View itemView) {
      super(itemView);
      rowView = itemView;
      tvTextTitle = itemView.findViewById(ViewIds.tvTextTitle);
      tvErrorMessage = itemView.findViewById(ViewIds.tvErrorMessage);
      tvTextContent = itemView.findViewById(ViewIds.tvTextContent);
      ivNext = itemView.findViewById(ViewIds.ivNext);
      ivNext.setVisibility(View.VISIBLE);
      tvErrorMessage.setVisibility(View.GONE);
    }

    public static void showError(ChoiceViewHolder holder, String message) {
      holder.setError(message);
    }

    /**
     * Shows the message under the row, or hides the error line when the message is null or empty.
     */
    public final void setError(String message) {
      if (!TextUtils.isEmpty(message)) {
        tvErrorMessage.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(message);
      } else {
        tvErrorMessage.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Holder for DROPDOWN rows (view type 4), built the same way as ChoiceViewHolder and from the
   * same layout.
   */
  protected class DropdownViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivNext;
    public TextView tvTextTitle, tvErrorMessage, tvTextContent;
    public View rowView;

    public DropdownViewHolder(View itemView) {
      super(itemView);
      rowView = itemView;
      tvTextTitle = itemView.findViewById(ViewIds.tvTextTitle);
      tvErrorMessage = itemView.findViewById(ViewIds.tvErrorMessage);
      tvTextContent = itemView.findViewById(ViewIds.tvTextContent);
      ivNext = itemView.findViewById(ViewIds.ivNext);
      ivNext.setVisibility(View.VISIBLE);
      tvErrorMessage.setVisibility(View.GONE);
    }

    public static void showError(DropdownViewHolder holder, String message) {
      holder.setError(message);
    }

    public final void setError(String message) {
      if (!TextUtils.isEmpty(message)) {
        tvErrorMessage.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(message);
      } else {
        tvErrorMessage.setVisibility(View.GONE);
      }
    }
  }


  /**
   * Holder for DATE rows (view type 3); the DatePickerTextWatcher is added once here, and the null
   * checks leave a layout without the picker view or its edit text unwatched.
   */
  public class DatePickerViewHolder extends RecyclerView.ViewHolder {
    public CustomDatePickerEditText customDatePickerEditText;
    public View rowView;

    public DatePickerViewHolder(View itemView) {
      super(itemView);
      rowView = itemView;
      customDatePickerEditText = itemView.findViewById(ViewIds.customDatePickerEditText);
      if (customDatePickerEditText != null && customDatePickerEditText.getEditText() != null) {
        customDatePickerEditText.getEditText().addTextChangedListener(new DatePickerTextWatcher(this, EditProfileAdapter.this));
      }
    }
  }

  /**
   * Inflates one layout per code from getItemViewType; codes with no case, including the -1
   * returned for a missing type, get a plain text row.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    View view;
    switch (viewType) {
      case 0:
        view = inflater.inflate(LayoutIds.row_edit_profile_text, parent, false);
        return new TextViewHolder(view);

      case 1:
        view = inflater.inflate(LayoutIds.row_edit_profile_text, parent, false);
        return new TextAreaViewHolder(view);

      case 2:
        view = inflater.inflate(LayoutIds.row_profile_text_layout, parent, false);
        return new ChoiceViewHolder(view);

      case 3:
        view = inflater.inflate(LayoutIds.row_profile_datepicker_edittext_layout, parent, false);
        return new DatePickerViewHolder(view);

      case 4:
        view = inflater.inflate(LayoutIds.row_profile_text_layout, parent, false);
        return new DropdownViewHolder(view);

      case 6:
        view = inflater.inflate(LayoutIds.row_edit_profile_radiogroup_layout, parent, false);
        return new RadioViewHolder(view);

      default:
        view = inflater.inflate(LayoutIds.row_edit_profile_text, parent, false);
        return new TextViewHolder(view);
    }

  }

  /**
   * Binds by the position's type code. A -1 code matches no case, so that row is inflated but left
   * unbound. An exception while binding is caught and printed, and the row stays partly filled.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      int type = getItemViewType(position);
      switch (type) {
        case 0: //text
          TextViewHolder viewHolder = (TextViewHolder) holder;
          // Removing the old watcher first means setData runs with no watcher of this holder
          // attached.
          if (viewHolder.textWatcher != null) {
            viewHolder.customProfileEditText.getEditText().removeTextChangedListener(viewHolder.textWatcher);
          }
          viewHolder.customProfileEditText.setData(attributes.get(position));
          // The previous watcher is removed before binding, so a recycled holder keeps only the
          // watcher for its current position.
          viewHolder.textWatcher = new ProfileEditTextWatcher(this, position, viewHolder);
          viewHolder.customProfileEditText.getEditText().addTextChangedListener(viewHolder.textWatcher);
          // The focus listener is simply replaced, because a view holds only one
          // OnFocusChangeListener.
          viewHolder.customProfileEditText.getEditText().setOnFocusChangeListener(new ProfileFocusChangeListener(this, position, viewHolder));
          break;

        case 1: //textarea
          TextAreaViewHolder textAreaViewHolder = (TextAreaViewHolder) holder;
          if (textAreaViewHolder.textWatcher != null) {
            textAreaViewHolder.customProfileEditText.getEditText().removeTextChangedListener(textAreaViewHolder.textWatcher);
          }
          textAreaViewHolder.customProfileEditText.setData(attributes.get(position));
          // Text areas get ProfileDropdownTextWatcher and EditTextFocusListener instead of the
          // text row's pair, detached and attached in the same order.
          textAreaViewHolder.textWatcher = new ProfileDropdownTextWatcher(this, position, textAreaViewHolder);
          textAreaViewHolder.customProfileEditText.getEditText().addTextChangedListener(textAreaViewHolder.textWatcher);
          textAreaViewHolder.customProfileEditText.getEditText().setOnFocusChangeListener(new EditTextFocusListener(this, position, textAreaViewHolder));
          break;

        case 2: //Choice
          ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
          // Title and content are set only when the attribute has a label; without one, only the
          // click listener and the error are updated.
          if (!TextUtils.isEmpty(attributes.get(position).getAttributeLabel())) {
            String label;
            // Mandatory attributes get " *" appended with the star highlighted in red, so a label
            // "Gender" shows as "Gender *".
            if (attributes.get(position).isMandatory()) {
              label = !attributes.get(position).isMandatory() ? attributes.get(position).getAttributeLabel() : attributes.get(position).getAttributeLabel() + " *";
              choiceViewHolder.tvTextTitle.setText(ThemeUtils.highlightText(label, "*", Color.RED));
            } else {
              choiceViewHolder.tvTextTitle.setText(attributes.get(position).getAttributeLabel());
            }
            String selectedValues = null;
            // Selected choices that have labels are joined by commas with no spaces: choices A
            // (selected), B (not selected) and C (selected) give "A,C".
            if (attributes.get(position).getChoices() != null && !attributes.get(position).getChoices().isEmpty()) {
              for (UserProfileAttribute choice : attributes.get(position).getChoices()) {
                if (choice.isSelected() && !TextUtils.isEmpty(choice.getAttributeLabel())) {
                  if (!TextUtils.isEmpty(selectedValues)) {
                    selectedValues += "," + choice.getAttributeLabel();
                  } else {
                    selectedValues = choice.getAttributeLabel();
                  }
                }
              }
            }

            // A non-empty selection clears the error and otherwise the content shows the select
            // prompt; the isValid check below runs last and decides the final error state either
            // way.
            if (!TextUtils.isEmpty(selectedValues)) {
              ChoiceViewHolder.showError(choiceViewHolder, null);
              choiceViewHolder.tvTextContent.setText(selectedValues);
            } else {
              choiceViewHolder.tvTextContent.setText(mContext.getString(StringResources.select_the_item, attributes.get(position).getAttributeLabel()));
            }
          }
          // Choice rows use TextRowClickListener while dropdown rows use ChoiceRowClickListener;
          // both report the tapped attribute to the adapter's listener.
          choiceViewHolder.rowView.setOnClickListener(new TextRowClickListener(this, position));
          if (!attributes.get(position).isValid()) {
            ChoiceViewHolder.showError(choiceViewHolder, mContext.getString(StringResources.label_is_required, attributes.get(position).getAttributeLabel()));
          } else {
            ChoiceViewHolder.showError(choiceViewHolder, null);
          }
          break;

        case 3: //datepicker
          DatePickerViewHolder datePickerViewHolder = (DatePickerViewHolder) holder;
          // setAttribute runs for every date row, while the label and date text are set only for
          // labelled attributes.
          datePickerViewHolder.customDatePickerEditText.setAttribute(attributes.get(position));
          if (!TextUtils.isEmpty(attributes.get(position).getAttributeLabel())) {
            datePickerViewHolder.customDatePickerEditText.setLabel(attributes.get(position));
            datePickerViewHolder.customDatePickerEditText.setDateToEditText(attributes.get(position));
          }
          datePickerViewHolder.customDatePickerEditText.setHint(attributes.get(position));
          if (!attributes.get(position).isValid()) {
            datePickerViewHolder.customDatePickerEditText.setError(mContext.getString(StringResources.label_is_required, attributes.get(position).getAttributeLabel()));
          } else {
            datePickerViewHolder.customDatePickerEditText.setError(null);
          }
          break;

        case 4: //dropdown
          DropdownViewHolder dropdownViewHolder = (DropdownViewHolder) holder;
          if (!TextUtils.isEmpty(attributes.get(position).getAttributeLabel())) {

            if (attributes.get(position).isMandatory()) {
              String label;
              label = !attributes.get(position).isMandatory() ? attributes.get(position).getAttributeLabel() : attributes.get(position).getAttributeLabel() + " *";
              dropdownViewHolder.tvTextTitle.setText(ThemeUtils.highlightText(label, "*", Color.RED));
            } else {
              dropdownViewHolder.tvTextTitle.setText(attributes.get(position).getAttributeLabel());
            }
            String selectedValues = null;
            if (attributes.get(position).getChoices() != null && !attributes.get(position).getChoices().isEmpty()) {
              for (UserProfileAttribute choice : attributes.get(position).getChoices()) {
                if (choice.isSelected() && !TextUtils.isEmpty(choice.getAttributeLabel())) {
                  if (!TextUtils.isEmpty(selectedValues)) {
                    selectedValues += "," + choice.getAttributeLabel();
                  } else {
                    selectedValues = choice.getAttributeLabel();
                  }
                }
              }
            } else {
              // A dropdown without choices shows its text value instead, so an attribute with text
              // value "Blue" shows "Blue" and clears the error.
              if (!TextUtils.isEmpty(attributes.get(position).getTextValue())) {
                selectedValues = attributes.get(position).getTextValue();
              }
            }
            if (!TextUtils.isEmpty(selectedValues)) {
              DropdownViewHolder.showError(dropdownViewHolder, null);
              dropdownViewHolder.tvTextContent.setText(selectedValues);
            } else {
              dropdownViewHolder.tvTextContent.setText(mContext.getString(StringResources.select_the_item, attributes.get(position).getAttributeLabel()));
            }
          }
          dropdownViewHolder.rowView.setOnClickListener(new ChoiceRowClickListener(this, position));

          // As with choice rows, this check runs after the selection branch, so an invalid
          // attribute shows the required message even when a value is displayed.
          if (!attributes.get(position).isValid()) {
            DropdownViewHolder.showError(dropdownViewHolder, mContext.getString(StringResources.label_is_required, attributes.get(position).getAttributeLabel()));
          } else {
            DropdownViewHolder.showError(dropdownViewHolder, null);
          }
          break;

        case 6:
          RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
          // The radio group is filled when the holder is first bound to a labeled attribute; later
          // binds of the same attribute just refresh the error.
          if (!radioViewHolder.dataBound || radioViewHolder.boundAttribute != attributes.get(position)) {
            if (!attributes.get(position).isValid()) {
              // The first bind of an attribute puts the error on the label view with the select
              // prompt; later binds of it use the group's own setError with the required message.
              radioViewHolder.radioGroup.getTvLabel().setError(mContext.getString(StringResources.select_the_item, attributes.get(position).getAttributeLabel()));
            } else {
              radioViewHolder.radioGroup.getTvLabel().setError(null);
            }
            // dataBound is set only for labelled attributes, so an unlabelled one takes the first
            // branch on every bind and never fills the group.
            if (!TextUtils.isEmpty(attributes.get(position).getAttributeLabel())) {
              radioViewHolder.radioGroup.setData(attributes.get(position));
              radioViewHolder.dataBound = true;
              radioViewHolder.boundAttribute = attributes.get(position);
            }
          } else {
            if (!attributes.get(position).isValid()) {
              radioViewHolder.radioGroup.setError(mContext.getString(StringResources.label_is_required, attributes.get(position).getAttributeLabel()));
            } else {
              radioViewHolder.radioGroup.setError(null);
            }
          }

          break;
      }


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Exact, case-sensitive match on the type string: TEXT and PHONE give 0, TEXTAREA 1, CHOICE 2,
   * DATE 3, DROPDOWN 4, RADIO 6, and any other non-empty type 0. An empty list or a null or empty
   * type gives -1.
   */
  @Override
  public int getItemViewType(int position) {

    if (attributes != null && !attributes.isEmpty() && !TextUtils.isEmpty(attributes.get(position).getAttributeType())) {
      if ("TEXT".equals(attributes.get(position).getAttributeType())) {
        return 0;
      } else if ("TEXTAREA".equals(attributes.get(position).getAttributeType())) {
        return 1;
      } else if ("CHOICE".equals(attributes.get(position).getAttributeType())) {
        return 2;
      } else if ("DATE".equals(attributes.get(position).getAttributeType())) {
        return 3;
      } else if ("DROPDOWN".equals(attributes.get(position).getAttributeType())) {
        return 4;
      } else if ("PHONE".equals(attributes.get(position).getAttributeType())) {
        return 0;
      } else if ("RADIO".equals(attributes.get(position).getAttributeType())) {
        return 6;
      } else {
        return 0;
      }
    } else {
      return -1;
    }
  }

  @Override
  public int getItemCount() {
    return attributes.size();
  }

  /**
   * The id is the position itself, so it follows the slot rather than the attribute and changes
   * when items move.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Receives the attribute and its position when a choice or dropdown row is tapped.
   */
  public interface AttributeClickListener {
    void onAttributeClick(UserProfileAttribute field, int position);
  }

  /**
   * Returns the live list as a raw ArrayList, which is why callers cast each element to
   * UserProfileAttribute.
   */
  public static ArrayList getAttributes(EditProfileAdapter editProfileAdapter) {
    return editProfileAdapter.attributes;
  }

  public static AttributeClickListener getListener(EditProfileAdapter adapter) {
    return adapter.listener;
  }

  /**
   * This and notifyAttributeChanged only redraw the row from the attribute already in the list.
   */
  public void refreshItem(int position) {
    notifyItemChanged(position);
  }

  public void notifyAttributeChanged(int position) {
    notifyItemChanged(position);
  }

  /**
   * Replaces the attribute in the shared list and redraws its row; the position must already
   * exist, since ArrayList.set throws rather than appending.
   */
  public void updateItem(int position, UserProfileAttribute attribute) {
    attributes.set(position, attribute);
    notifyItemChanged(position);
  }

  /**
   * Same effect as updateItem.
   */
  public void updateAttribute(int position, UserProfileAttribute attribute) {
    updateItem(position, attribute);
  }
}
