/*
 * Helpers that act on screens as a user would under Robolectric. They find views by their shown
 * text, tap the nearest clickable ancestor, and take the activities the app started from
 * Robolectric's shadow intent queues. Screens are built from those same intents, and the helpers
 * also reach survey pages, menus and pickers. Most helpers poll with Session.await and then act,
 * so slow loading is tolerated, but they fail with an assertion message when the condition never
 * holds. The picker helpers share one order: tap the page's pick area, catch the started intent,
 * build the picker, choose, tap Done, then hand the picker's result to the survey's shadow.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.feed.HomeFragment;
import app.interaction.list.InteractionListFragment;
import app.resources2.StringResources;
import app.survey.question.DropdownQuestionFragment;
import app.survey.question.PickQuestionFragment;
import app.survey.question.QuestionInfoFragment;
import com.cybenex.interactions.NewInteraction.SurveyActivity;
import com.cybenex.users.activities.UserListActivity;

import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A user's way through the surveys and rewards screens: the home quick menu, what a view shows, and the screens the app starts. */
public final class Taps {
    /** The shown view under root whose text is the text, or null. */
    public static View showing(View root, String text) {
        // Depth-first: the root is tested before its children, and children in order, so the first
        // match in layout order wins. isShown rules out views hidden by themselves or by any
        // ancestor, and contentEquals compares the text without needing a String.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = showing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Reached by leaves that are not matching text views, and by groups none of whose children
        // match.
        return null;
    }

    /** Taps what shows the text under root: the nearest view holding it that takes taps. */
    public static void tap(View root, String text) {
        View v = showing(root, text);
        // The loop below climbs from the matching text to the first ancestor with a click
        // listener. It may go past root, up to the top of the window's view tree; if none has a
        // listener, the topmost view gets the tap.
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        Session.tap(v);
    }

    /** The intent of the screen of that class that the app started (from the activity or the application). */
    public static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(type.getSimpleName() + " never started", Session.await(() -> {
            // Drains the activity's queue first, then the application's, for screens started with
            // an application context. getNextStartedActivity removes each intent it returns, so
            // intents of other classes popped during a search are gone for later calls.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null || (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Matches on the component's class name; intents without a component are passed
                // over.
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        }));
        return started[0];
    }

    /** That screen, created from the intent the app started it with, as the system creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // returned screen is ready for taps.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The shown fragment of that class in the activity, or null. */
    public static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        // Only visible fragments count, and the first match in the manager's list wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    /** Taps the home quick menu's entry of that label and returns the screen it shows on the dashboard. */
    public static <T extends Fragment> T menu(DashboardActivity d, String label, Class<T> type) throws InterruptedException {
        // The dashboard's current fragment must be the home screen; any other fragment fails this
        // cast.
        HomeFragment home = (HomeFragment) d.getCurrentFragment();
        assertTrue("no " + label + " in the quick menu", Session.await(() -> {
            // Each poll scrolls the horizontal menu to the label's entry, because showing only
            // finds the label once it is laid out on screen. The null check covers a poll made
            // before the adapter is set.
            for (int i = 0; home.menuAdapter != null && i < home.menuAdapter.menus.size(); i++) {
                if (label.equals(home.menuAdapter.menus.get(i).getLabel())) home.rvHorizontalMenu.scrollToPosition(i); // the bar swiped to it
            }
            return showing(home.rvHorizontalMenu, label) != null;
        }));
        tap(home.rvHorizontalMenu, label);
        // The fragment is looked up again after the wait because the lambda's result is not kept.
        assertTrue(label + " never shown", Session.await(() -> shown(d, type) != null));
        return shown(d, type);
    }

    /** Opens the Forms quick menu and taps Submit on the form of that title. */
    public static void form(DashboardActivity d, String title) throws InterruptedException {
        InteractionListFragment list = menu(d, "Forms", InteractionListFragment.class);
        assertTrue(Session.await(() -> showing(list.lvInteractions, title) != null));
        // Climbs from the title to the list's direct child, the whole row, so the Submit tap is
        // looked for only in this form's row.
        View row = showing(list.lvInteractions, title);
        while (row.getParent() != list.lvInteractions) row = (View) row.getParent();
        tap(row, d.getString(StringResources.submit));
    }

    /** Picks the answer in a dropdown page's spinner, as a user picks it from the spinner's list. */
    public static void pick(DropdownQuestionFragment page, String answer) throws InterruptedException {
        // The selection is made only once the listener is set, since a selection made earlier
        // would not reach selectedAnswer.
        assertTrue(Session.await(() -> page.spAnswers.getOnItemSelectedListener() != null)); // the page listens from 1 s after it shows
        // Position 0 is never picked. If two answers share the text, the later position is the one
        // left selected.
        for (int a = 1; a < page.answers.size(); a++) if (page.answers.get(a).getAnswerText().equals(answer)) page.spAnswers.setSelection(a);
        // Success is read from selectedAnswer, so it holds only after the listener has run for the
        // new selection.
        assertTrue(answer + " never picked", Session.await(() -> page.selectedAnswer != null && answer.equals(page.selectedAnswer.getAnswerText())));
    }

    /** Opens a pick page's picker, taps the row showing the choice and the picker's Done, and hands its result back to the survey as the system does. */
    public static void pickWith(SurveyActivity form, PickQuestionFragment page, Class<? extends Activity> picker, Function<Activity, View> done, String choice) throws InterruptedException {
        Session.tap(page.llPickBottomLayout);
        // The intent is taken from the form's queue, so the survey activity itself must be the one
        // that starts the picker.
        Intent started = started(form, picker);
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        assertTrue(choice + " never listed", Session.await(() -> showing(p.getWindow().getDecorView(), choice) != null));
        tap(p.getWindow().getDecorView(), choice);
        Session.tap(done.apply(p));
        // The picker must finish on Done. Its result code and intent are then read from its shadow
        // and delivered to the form, with the started intent matching the result to its request.
        assertTrue(p.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** Opens a user pick page's picker, types the query into its search, taps the user and Done, and hands the result back to the survey. */
    public static void pickUser(SurveyActivity form, PickQuestionFragment page, String query, String name) throws InterruptedException {
        Session.tap(page.llPickBottomLayout);
        Intent started = started(form, UserListActivity.class);
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, started).setup().get();
        users.onQueryTextChange(query); // typed into its search box
        Thread.sleep(users.searchDelay); // then the user's pause: the screen searches once its wall-clock key time is that far back
        assertTrue(name + " never found", Session.await(() -> showing(users.getWindow().getDecorView(), name) != null));
        tap(users.getWindow().getDecorView(), name);
        // Unlike pickWith, this does not check that the user picker is finishing before its result
        // is handed back.
        Session.tap(users.fragment.doneButton);
        shadowOf(form).receiveResult(started, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
    }

    /** The survey's page showing now, once it is resumed. */
    public static <T extends QuestionInfoFragment> T page(SurveyActivity survey, Class<T> type) throws InterruptedException {
        // The one-element array carries the found page out of the lambda.
        Object[] page = new Object[1];
        assertTrue("no " + type.getSimpleName() + " showing", Session.await(() -> {
            for (Fragment f : survey.getSupportFragmentManager().getFragments()) {
                // A page counts only when it is resumed, has a view, and its question id equals
                // that of the question at the pager's current position. This passes over other
                // pages of the same class still held by the fragment manager; if several match,
                // the last in the list wins.
                if (type.isInstance(f) && f.isResumed() && f.getView() != null && ((QuestionInfoFragment) f).viewModel.getQuestion().getId()
                        == survey.pagerAdapter.questions.get(survey.viewPager.getCurrentItem()).getId()) page[0] = f;
            }
            return page[0] != null;
        }));
        return type.cast(page[0]);
    }
}
