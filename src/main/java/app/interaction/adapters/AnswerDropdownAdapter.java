/*
 * Supplies rows for a spinner-style list of answers and uses one layout for both the closed view
 * and the open dropdown. Each call inflates a fresh row and fills in the answer text. Every row
 * except the last shows a separator. The answer image is loaded when the model has one whose
 * visibility value is 0.
 */
package app.interaction.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.helpers.ImageLoader;

import com.cybenex.interactions.NewInteraction.models.AnswerModel;

import java.util.ArrayList;

public class AnswerDropdownAdapter extends ArrayAdapter<AnswerModel> {
    public Activity context;
    public ArrayList<AnswerModel> values;

    public AnswerDropdownAdapter(@NonNull Activity context, int resource, ArrayList<AnswerModel> values) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
    }

    /**
     * convertView is ignored and a new row is inflated on every call, so no state from one
     * position carries over to another.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = context.getLayoutInflater().inflate(R.layout.fragment_item_dropdown, parent, false);
        TextView tvAnswerText = row.findViewById(R.id.tvAnswerText);
        ImageView ivAnswer = row.findViewById(R.id.ivAnswer);
        View vSeparator = row.findViewById(R.id.vSeparator);
        tvAnswerText.setText(values.get(position).getAnswerText());

        // With 3 values, positions 0 and 1 show the separator and position 2 hides it.
        if (position == (values.size() - 1))
            vSeparator.setVisibility(View.GONE);
        else
            vSeparator.setVisibility(View.VISIBLE);

        if (values.get(position).getImage() != null && values.get(position).getImage().getImageVisibility() == 0) {
            ImageLoader.getInstance().loadInto(parent.getRootView().getContext(), values.get(position).getImage().getImageUrl(), ivAnswer);
            ivAnswer.setVisibility(View.VISIBLE);
        } else
            ivAnswer.setVisibility(View.GONE);

        return row;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The dropdown list and the closed spinner both build their rows here, so they look the
        // same.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
