/*
 * Shows a list of languages as rows, each with a name and a radio button, and passes a pick to a
 * LanguageSelectListener. A row's radio button starts checked only when that language's
 * isDefault() flag is set. Tapping the row or changing the button is handled by
 * LanguageClickListener and LanguageCheckedListener. Both read this adapter's public languages
 * list and listener, and mark the picked language as default. Each bind creates fresh listeners
 * that hold the holder and the bound position.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.settings.listener.LanguageSelectListener;

import com.cybenex.settings.models.Language;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    public Context context;
    public ArrayList<Language> languages;
    public LanguageSelectListener listener;
    public int selectedPosition = -1;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to it show once the adapter is
     * notified.
     */
    public LanguageAdapter(Context context, ArrayList<Language> languages, LanguageSelectListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(LayoutIds.row_languages, parent, false);
        return  new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {

        // Any exception while binding is printed, and the row stays as far as binding got.
        try {

            // A null list binds nothing; getItemCount also reports zero in that case, so no rows
            // are requested.
            if (languages != null)
            {
                if (languages.get(position).isDefault()) {
                    holder.radioLanguage.setChecked(true);
                }
                else
                    holder.radioLanguage.setChecked(false);

                holder.radioLanguage.setOnCheckedChangeListener(new LanguageCheckedListener(this, holder, position));
                holder.tvLanguage.setText(languages.get(position).getName());
                holder.rlLanguage.setOnClickListener(new LanguageClickListener(this, holder, position));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return languages != null ? languages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // reused for the same position.
        return position;
    }


    /**
     * Holds the row container, label and radio button, looked up once from the row layout.
     */
    class LanguageViewHolder extends RecyclerView.ViewHolder {

         public RelativeLayout rlLanguage;
         public TextView tvLanguage;
         public RadioButton radioLanguage;

         public LanguageViewHolder(View itemView) {
             super(itemView);

             rlLanguage = (RelativeLayout) itemView.findViewById(ViewIds.rlLanguage);
             tvLanguage = (TextView) itemView.findViewById(ViewIds.tvLanguage);
             radioLanguage = (RadioButton) itemView.findViewById(ViewIds.radioLanguage);
         }
    }
}
