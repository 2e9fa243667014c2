/*
 * Contract for anything that can be mentioned: it supplies a display name, names and a user id for
 * each display mode, plus how its mention is deleted.
 */
package com.cybenex.socialfeed.mentions;

import com.cybenex.socialfeed.suggestions.interfaces.Suggestible;

public interface Mentionable extends Suggestible {

    enum DeleteMode {
        FULL_DELETE,
        PARTIAL_NAME_DELETE
    }

    enum DisplayMode {
        FULL,
        PARTIAL,
        NONE;
    }

    String getDisplayName(DisplayMode mode);

    int getMentionUserId(DisplayMode mode);

    String getFirstNameFor(DisplayMode mode);

    String getLastNameFor(DisplayMode mode);

    DeleteMode getDeleteMode();
}
