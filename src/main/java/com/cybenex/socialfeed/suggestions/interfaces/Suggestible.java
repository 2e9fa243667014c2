/*
 * Marks a parcelable item that supplies text to show as a suggestion.
 */
package com.cybenex.socialfeed.suggestions.interfaces;

import android.os.Parcelable;

public interface Suggestible extends Parcelable {
    public String getSuggestionText();
}
