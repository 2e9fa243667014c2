/*
 * Robolectric tests of the Surveys list reached from the home quick menu, run against the StandIn
 * backend. Both tests start a signed-in dashboard, open the menu entry through Taps.menu and wait
 * for the list to load. One then walks Take through the reportee picker and the welcome screen
 * into SurveyActivity; the other taps the row's process button and checks only the first screen it
 * starts. Both expect interaction id 301.
 */
package app.interaction.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.resources2.ViewIds;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.dashboard.activities.Taps;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.cybenex.interactions.views.SurveyView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Surveys: the home quick menu's Surveys lists the stand-in's pulse survey (not the quiz or the form) as a row with its title and Take; Take asks whom it is answered for, the welcome screen shows it and its start opens the survey. The row's process button opens it as Take does. */
@RunWith(RobolectricTestRunner.class)
public class SurveyListTest {
    /**
     * StandIn backend serving the surveys for the whole flow.
     */
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void surveysMenuListsThePulseSurveyAndTakeOpensIt() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        InteractionListFragment list = Taps.menu(d, "Surveys", InteractionListFragment.class);
        // Requires both isLoaded and at least one child, since an empty list can also be loaded.
        assertTrue("surveys never listed", Session.await(() -> list.isLoaded() && list.lvInteractions.getChildCount() > 0));
        assertEquals(1, list.interactions.size()); // only the type-10 survey, not the quiz or the form
        // getLocationOnScreen fills [x, y]; with the toolbar at y 0 and 56 high, the list must
        // start at y 56 or more.
        int[] bar = new int[2], rows = new int[2];
        list.toolbar.getLocationOnScreen(bar);
        list.lvInteractions.getLocationOnScreen(rows);
        assertTrue("the toolbar isn't above the list", bar[1] + list.toolbar.getHeight() <= rows[1]);
        View row = list.lvInteractions.getChildAt(0);
        assertNotNull(Taps.showing(row, "Staff pulse survey"));
        assertNotNull(Taps.showing(row, "Two minutes on how things are going"));
        // Taps the view showing "Take" inside the row.
        Taps.tap(row, "Take");

        SurveyPickReporteesActivity who = Taps.next(d, SurveyPickReporteesActivity.class); // a manager may answer it for a reportee
        assertTrue("no reportees", Session.await(who::isLoaded));
        Session.tap(who.btnContinue); // for themselves
        ActivityInteractionWelcome welcome = Taps.next(who, ActivityInteractionWelcome.class);
        // The start button is awaited as visible before the tap, since it shows only once the
        // welcome is ready.
        assertTrue("welcome never ready", Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        assertNotNull(Taps.showing(welcome.getWindow().getDecorView(), "Staff pulse survey"));
        Session.tap(welcome.btnStartInteraction);
        SurveyActivity survey = Taps.next(welcome, SurveyActivity.class);
        // The id travels as an int extra whose missing-value default is 0, so a missing extra
        // cannot pass.
        assertEquals(301, survey.getIntent().getIntExtra("SELECTED_INTERACTION_ID", 0));
        // The seeded survey gives the pager 17 pages.
        assertEquals(17, survey.pagerAdapter.getCount());
    }

    @Test
    public void processButtonOfTheRowOpensThePulseSurvey() throws Exception {
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        InteractionListFragment list = Taps.menu(d, "Surveys", InteractionListFragment.class);
        assertTrue("surveys never listed", Session.await(() -> list.isLoaded() && list.lvInteractions.getChildCount() > 0));
        // The row's SurveyView is found by id inside the first child.
        SurveyView row = list.lvInteractions.getChildAt(0).findViewById(ViewIds.view_interaction);
        Session.tap(row.processButton.getButton());
        // The process button starts the reportee picker with the same id 301 as Take.
        assertEquals(301, Taps.started(d, SurveyPickReporteesActivity.class).getIntExtra("SELECTED_INTERACTION_ID", 0));
    }
}
