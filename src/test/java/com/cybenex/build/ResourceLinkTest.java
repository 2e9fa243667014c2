/*
 * Runs without the StandIn rule, only the Robolectric application. It checks that the created
 * application is the one HENetworkApp.instance holds, and that two ids in StringResources resolve
 * to resources with the expected entry names.
 */
package com.cybenex.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import app.resources2.StringResources;
import com.cybenex.base.HENetworkApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application is the one created, and the linked resources carry the code's pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLinkTest {

    @Test
    public void manifestApplicationAndPinnedIds() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, HENetworkApp.instance);
        // getResourceEntryName throws Resources.NotFoundException for an unknown id, so a dangling
        // id fails with that exception rather than a mismatch.
        assertEquals("app_name", app.getResources().getResourceEntryName(StringResources.app_name));
        assertEquals("abc_action_bar_home_description",
                app.getResources().getResourceEntryName(StringResources.abc_action_bar_home_description));
    }
}
