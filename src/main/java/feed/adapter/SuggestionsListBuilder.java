/*
 * Builds dropdown rows for suggestion lists by overriding DefaultSuggestionsListBuilder.getView. A
 * fresh row is inflated on every call and itemConvertView is not reused. Only Person items get
 * their name, text colour and avatar filled in; any other Suggestible returns the inflated layout
 * with no text set.
 */
package feed.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.core.socialfeed.suggestions.list.DefaultSuggestionsListBuilder;

import com.cybenex.customview.UserProfileImageView;
import com.cybenex.socialfeed.models.Person;
import com.cybenex.socialfeed.suggestions.interfaces.Suggestible;
import com.cybenex.util.Utilities;

public class SuggestionsListBuilder extends DefaultSuggestionsListBuilder {

    public SuggestionsListBuilder() {
    }

    @Override
    public View getView(Suggestible item, View itemConvertView, ViewGroup parent, Context context,
                  LayoutInflater inflater, Resources res) {

        View rowView = inflater.inflate(LayoutIds.spinner_item_layout, parent, false);
        TextView tvName = (TextView) rowView.findViewById(ViewIds.text1);
        UserProfileImageView ivUser = (UserProfileImageView) rowView.findViewById(ViewIds.ivUser);

        // Person rows show their suggestion text in the comment username colour. The avatar is
        // made visible and built from the first name, last name and profile image URL.
        if (item instanceof Person) {
            tvName.setText(item.getSuggestionText());
            tvName.setTextColor(context.getResources().getColor(ColorResources.contentCommentUsernameColor));
            ivUser.setVisibility(View.VISIBLE);
            ivUser.setAvatar(Utilities.getName(((Person) item).getFirstName(), ((Person) item).getLastName()), ((Person) item).getProfileImageUrl());
        }

        return rowView;
    }
}
