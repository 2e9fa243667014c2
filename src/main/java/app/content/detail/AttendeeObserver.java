/*
 * Keeps ContentDetailFragment's current content in step with a fresh attendee result. The RSVP
 * status and count are copied onto the content, the attendee view and RSVP selection are rebound
 * from it, and the change is broadcast with code 16.
 */
package app.content.detail;

import com.cybenex.content.new_models.Attendee;

public class AttendeeObserver implements androidx.lifecycle.Observer<Attendee> {
    private final ContentDetailFragment fragment;

    public AttendeeObserver(ContentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Attendee list) {
        try {
            // Both values are written onto the content first, so the bind and selection calls
            // below read the new state; the selection is taken back from the content, not from the
            // Attendee.
            ContentDetailFragment.getCurrentContent(fragment).setRsvpStatus(list.getStatus());
            ContentDetailFragment.getCurrentContent(fragment).setRsvpCount(list.getRsvpCount());
            ContentDetailFragment.invokeBindAttendees(fragment, ContentDetailFragment.getCurrentContent(fragment));
            ContentDetailFragment.invokeUpdateRsvpSelection(fragment, ContentDetailFragment.getCurrentContent(fragment).getRsvpStatus());
            ContentDetailFragment.invokeBroadcastContentUpdate(fragment, ContentDetailFragment.getCurrentContent(fragment),
                    16);
        } catch (Exception ex) {
            // A failure, such as having no current content yet, is logged and skips the remaining
            // steps.
            ContentDetailFragment.logShareError(fragment, ex);
        }
    }
}
