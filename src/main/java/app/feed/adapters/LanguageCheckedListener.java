/*
 * Reacts to a language row's radio button changing state, for one holder and position set by
 * LanguageAdapter. It ignores the new state. It keeps the button checked, sets the language at
 * that position as default and reports it with its position to the adapter's listener.
 */
package app.feed.adapters;

import android.widget.CompoundButton;

public class LanguageCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;
    public final int position;

    public LanguageCheckedListener( LanguageAdapter adapter, LanguageAdapter.LanguageViewHolder holder, int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        holder.radioLanguage.setChecked(true);
        adapter.languages.get(position).setDefault(true);
        adapter.listener.onLanguageSelected(adapter.languages.get(position),position);
    }
}
