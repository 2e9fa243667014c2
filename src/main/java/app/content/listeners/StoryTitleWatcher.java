/*
 * Keeps the story title's character counter and the options menu in step with what the user types
 * into the title field.
 */
package app.content.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.helpers.AppUtils;

import com.cybenex.content.activities.HEPostStory;

/**
 * Title text watcher: refreshes the title counter on each change and rebuilds the options menu
 * afterwards.
 */
public class StoryTitleWatcher implements TextWatcher {

    public final HEPostStory storyActivity;

    public StoryTitleWatcher(HEPostStory storyActivity) {
        this.storyActivity = storyActivity;
    }

    /**
     * No work is done before a change; the counter needs only the new text.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The full current title is sent on each change, so the title counter is recomputed from
        // scratch rather than adjusted by the change size.
        AppUtils.updateCharCounter(storyActivity.getApplicationContext(), s.toString(), HEPostStory.getTitleCounter(storyActivity));
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Rebuilding the menu lets its items reflect the new text.
        storyActivity.invalidateOptionsMenu();
    }
}
