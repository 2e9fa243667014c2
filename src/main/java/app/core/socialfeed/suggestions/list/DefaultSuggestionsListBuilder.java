/*
 * Produces the list row for one mention suggestion, reusing a recycled row when it can and
 * otherwise inflating the platform's one-line list item.
 */
package app.core.socialfeed.suggestions.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenex.socialfeed.suggestions.interfaces.Suggestible;

/**
 * Builds the row of one suggestion in a mention list; by default a one-line text with the
 * suggestion's text. Subclasses give richer rows.
 */
public class DefaultSuggestionsListBuilder {

    public View getView(Suggestible item, View itemConvertView, ViewGroup parent, Context context,
                        LayoutInflater inflater, Resources res) {
        TextView view;
        // A recycled row is reused only when it is a TextView. Any other row type is replaced by a
        // new simple_list_item_1, inflated without attaching so the list adds it itself.
        if (itemConvertView instanceof TextView) {
            view = (TextView) itemConvertView;
        } else {
            view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        view.setText(item.getSuggestionText());
        return view;
    }
}
