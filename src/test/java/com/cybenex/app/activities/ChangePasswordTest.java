/*
 * Robolectric tests of the change-password screen opened from the drawer. open starts a signed-in
 * dashboard and reaches the screen; submit fills its three fields and taps submit. error reads the
 * message under a field and fails if none shows. signInWith asks the backend's token endpoint
 * whether a password works. Refusals are checked on the screen and against the backend; the valid
 * change is checked by the toast, the screen finishing and the sign-in codes.
 */
package com.cybenex.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.resources2.StringResources;
import app.resources2.ViewIds;
import com.cybenex.dashboard.activities.EditProfileTest;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.settings.views.CustomProfileEditText;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Change password (the drawer's Change password): each refusal shows its own message on its field
 * (confirmation left empty, confirmation that differs, new password the same as the old) and the stand-in keeps
 * the old password; a valid change is stored by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Set by open and used by every other helper, so open must run first.
     */
    ChangePasswordActivity screen;

    void open() throws Exception {
        screen = (ChangePasswordActivity) EditProfileTest.fromDrawer(Session.start(standIn, "ben@acme.test"), ViewIds.llChangePassword);
    }

    void submit(String current, String next, String confirm) throws Exception {
        // All three fields are overwritten on each call, so successive submits in one test don't
        // carry values over.
        screen.oldPasswordEditText.getEditText().setText(current);
        screen.newPasswordEditText.getEditText().setText(next);
        screen.confirmPasswordEditText.getEditText().setText(confirm);
        Session.tap(screen.btSubmit);
    }

    /** The field's error as it shows under the field. */
    static String error(CustomProfileEditText field) {
        // Fails when the error view is not shown, so stale text in a hidden view cannot pass.
        assertTrue("no error shown on " + field.tvLabel.getText(), field.tvErrorMessage.isShown());
        return field.tvErrorMessage.getText().toString();
    }

    /** The stand-in's token hook answers 200 only for the user's stored password. */
    int signInWith(String password) throws Exception {
        // The password goes into the query unencoded, so characters like '#' must be passed
        // percent-encoded; a 200 means the backend accepted it.
        return ((HttpURLConnection) new URL(standIn.backend.url() + "/auth/token?email=ben@acme.test&password=" + password).openConnection()).getResponseCode();
    }

    @Test
    public void eachRefusalSaysItsCase() throws Exception {
        open();
        submit("password1", "Secret#2026", "");
        // Empty confirmation shows the resource old_and_new_password_should_be_same, and the next
        // check makes sure this is not the same-as-old message.
        String confirmMissing = error(screen.confirmPasswordEditText);
        assertEquals(screen.getString(StringResources.old_and_new_password_should_be_same), confirmMissing);
        assertNotEquals(screen.getString(StringResources.old_and_new_password_should_not_be_same), confirmMissing);

        // A confirmation that differs from the new password puts its message on the confirmation
        // field.
        submit("password1", "Secret#2026", "Secret#2027");
        assertEquals(screen.getString(StringResources.password_should_be_same), error(screen.confirmPasswordEditText));

        // A new password equal to the old one puts its message on the new-password field instead.
        submit("Secret#2026", "Secret#2026", "Secret#2026");
        assertEquals(screen.getString(StringResources.old_and_new_password_should_not_be_same), error(screen.newPasswordEditText));
        assertFalse(screen.isFinishing());
        // After all the refusals, the original password still signs in.
        assertEquals(200, signInWith("password1"));
    }

    @Test
    public void validChangeReachesStandIn() throws Exception {
        open();
        submit("password1", "Secret#2026", "Secret#2026");
        // The screen finishing marks the change as done.
        assertTrue("change never done", Session.await(screen::isFinishing));
        assertEquals(screen.getString(StringResources.password_update_success), ShadowToast.getTextOfLatestToast());
        // "%23" percent-encodes '#', so this signs in with the new password as typed; the old one
        // now gets 401.
        assertEquals(200, signInWith("Secret%232026"));
        assertEquals(401, signInWith("password1"));
    }
}
