/*
 * Reacts to a choice in the enter-key screen's selection list. It saves the chosen item's value
 * through saveLanguageFrom, then finishes the screen and starts it again with its own intent, so
 * the screen is rebuilt with the new setting.
 */
package app.activities.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.model3.ListItem;

import com.cybenex.app.activities.EnterKeyScreenActivity;

public class EnterKeyItemSelectListener implements AdapterView.OnItemSelectedListener {

    public final EnterKeyScreenActivity screen;

    public EnterKeyItemSelectListener(EnterKeyScreenActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        ListItem selectedItem = (ListItem) adapterView.getItemAtPosition(i);

        EnterKeyScreenActivity.saveLanguageFrom(screen, selectedItem.value());

        screen.finish();

        // The intent is the one that opened the finished screen, so the same screen comes back
        // with the same extras.
        screen.startActivity(screen.getIntent());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

        // do nothing
    }
}
