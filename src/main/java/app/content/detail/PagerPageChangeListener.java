/*
 * Keeps the recognized-users pager and the snapping list in step, and loads a user's profile the
 * first time that page is shown. If the list-selection flag is set, the list's position is left
 * alone; otherwise the current position is updated and the list scrolls to it.
 */
package app.content.detail;

import androidx.viewpager.widget.ViewPager;

import app.profile.UserProfileViewModel;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final RecognizedUsersFragment fragment;

    public PagerPageChangeListener(RecognizedUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

        // The flag is cleared right after this check, so it suppresses the scroll for one page
        // change only.
        if (!RecognizedUsersFragment.isListSelection(fragment)) {
            RecognizedUsersFragment.setCurrentPosition(fragment, position);
            RecognizedUsersFragment.getSnappingRecyclerView(fragment).scrollToPosition(RecognizedUsersFragment.getCurrentPosition(fragment));
        }
        RecognizedUsersFragment.setListSelection(fragment, false);

        // Requests the profile only for a position inside the users list, with a non-null user who
        // is not yet loaded. submitForm gets the page position plus the user id as text.
        if (RecognizedUsersFragment.getUsers(fragment).size() > position &&
                RecognizedUsersFragment.getUsers(fragment).get(position) != null &&
                !RecognizedUsersFragment.isUserLoaded(fragment, position)) {
            ((UserProfileViewModel) RecognizedUsersFragment.getViewModel(fragment)).submitForm(position, String.valueOf(RecognizedUsersFragment.getUsers(fragment).get(position).getId()), null);
        }
    }
}
