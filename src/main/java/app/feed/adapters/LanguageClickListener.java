/*
 * Handles a tap on a language row's container by checking its radio button, marking the language
 * at the stored position as default and reporting it to the adapter's listener. If the button was
 * unchecked, checking it also runs the LanguageCheckedListener attached during binding.
 */
package app.feed.adapters;

import android.view.View;

public class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;
    public final int position;

    public LanguageClickListener( LanguageAdapter adapter, LanguageAdapter.LanguageViewHolder holder, int position ) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick( View v ) {

        holder.radioLanguage.setChecked(true);
        adapter.languages.get(position).setDefault(true);
        adapter.listener.onLanguageSelected(adapter.languages.get(position),position);
    }
}
