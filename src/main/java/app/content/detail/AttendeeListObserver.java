package app.content.detail;

import androidx.lifecycle.Observer;

import com.cybenex.content.new_models.Attendee;

import java.util.List;

/**
 * Observer that receives the latest attendee list from the view model;
 * refreshes adapter, stops swipe refresh, and adds new attendees to the existing list.
 */
class AttendeeListObserver implements Observer<List<Attendee>> {
    private final RsvpUsersFragment fragment;

    AttendeeListObserver(RsvpUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Attendee> attendeeList) {
        // The refresh runs before new items are appended, so added attendees are not cleared by
        // it.
        fragment.refreshAttendees();
        fragment.getSwipeLayout().setRefreshing(false);
        // Items are appended, so a reload must clear the list first or duplicates appear.
        fragment.getAttendees().addAll(attendeeList);
        fragment.getAdapter().notifyDataSetChanged();
    }
}
