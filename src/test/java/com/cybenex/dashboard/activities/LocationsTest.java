/*
 * Each test starts with openList, which signs in, taps the home menu's Locations and waits until a
 * visible list fragment holds both locations and shows its toolbar title. openList also sets the
 * dashboard field that the later lookups read, so it must run before anything else in a test. The
 * search tests reach the toolbar's SearchView, find its EditText with editText, and type into it.
 * The picture test puts a local HTTP server behind Depot's image URL. The server holds its answer
 * until a latch opens, so the picture is still on its way while the search list reuses the row for
 * another location.
 */
package com.cybenex.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.feed.HomeFragment;
import app.locations.ui.LocationDetailFragment;
import app.locations.ui.LocationListFragment;
import com.cybenex.app.activities.StandIn;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Locations: the home menu's Locations lists the stand-in's locations by name under a toolbar with the
 * menu's title; a tapped row opens the location's detail; the toolbar's search box lists the matches of two or
 * more typed characters, and a row that the next search reuses doesn't take the picture still coming for its last
 * location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Gives the first fragment of that type that is attached and visible, or null. That lets await
     * polls call it again and again until the screen has changed.
     */
    static <T extends Fragment> T shown(DashboardActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    /**
     * Set only by openList and read by every later lookup in the test.
     */
    DashboardActivity dashboard;

    LocationListFragment openList() throws Exception {
        dashboard = Session.start(standIn, "dan@acme.test");
        Session.tap(LeaderBoardTest.menu((HomeFragment) dashboard.getCurrentFragment(), "Locations"));
        // The list loads asynchronously, so the poll waits for both things: the fragment is
        // showing and it holds exactly the two seeded locations.
        assertTrue("list never shown", Session.await(() -> shown(dashboard, LocationListFragment.class) != null
                && shown(dashboard, LocationListFragment.class).contentItems.size() == 2));
        LocationListFragment list = shown(dashboard, LocationListFragment.class);
        // String.valueOf turns a missing title into the text "null", so the poll keeps waiting
        // instead of throwing.
        assertTrue("no title", Session.await(() -> "Locations".contentEquals(String.valueOf(list.toolbar.getTitle()))));
        return list;
    }

    @Test
    public void listThenDetail() throws Exception {
        LocationListFragment list = openList();
        assertEquals("Depot", list.contentItems.get(0).getName()); // by name
        assertEquals("Main Street", list.contentItems.get(1).getName());
        Session.tap(row(list.recyclerView, "Main Street"));
        assertTrue("detail never shown", Session.await(() -> shown(dashboard, LocationDetailFragment.class) != null
                && "Main Street".contentEquals(shown(dashboard, LocationDetailFragment.class).titleView.getText())));
        LocationDetailFragment detail = shown(dashboard, LocationDetailFragment.class);
        assertEquals("+1 555 0200", detail.phoneView.getText().toString());
        assertTrue(detail.addressView.getText().toString().contains("1 Main Street"));
    }

    @Test
    public void searchBoxListsMatchesOfTwoCharacters() throws Exception {
        LocationListFragment list = openList();
        View search = LeaderBoardTest.find(list.toolbar, dashboard.getString(app.resources2.StringResources.search));
        assertTrue("no search in the toolbar", search != null);
        Session.tap(search);
        // The search is the toolbar menu's first item, and its action view is the SearchView that
        // the tap expanded.
        SearchView box = (SearchView) list.toolbar.getMenu().getItem(0).getActionView();
        TextView field = editText(box);
        assertTrue("search box not open", field.isShown() && field.getWidth() > 0);
        // "de" is two characters, the shortest text that searches, and only Depot matches it.
        field.setText("de"); // typed
        assertTrue("no search results", Session.await(() -> list.searchItems.size() == 1 && list.searchRecycler.isShown()));
        assertEquals("Depot", list.searchItems.get(0).getName());
        assertTrue(ContentDetailTest.shows(list.searchRecycler, "Depot") && !list.recyclerView.isShown());
        // Going below two characters clears the results and brings back the plain list.
        field.setText("d"); // one character: back to the plain list
        assertTrue(Session.await(() -> list.recyclerView.isShown()));
        assertEquals(0, list.searchItems.size());
        assertEquals(View.GONE, list.searchRecycler.getVisibility());
    }

    @Test
    public void searchRowNeverTakesTheLastSearchsPicture() throws Exception {
        // Opened only at the end of the test, so the picture request stays unanswered while the
        // two searches run.
        CountDownLatch sent = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back when the picture's URL is
        // built.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // Depot's picture, slow to come
        // The handler blocks on the latch before it writes a 200 with the PNG bytes. An
        // interrupted wait or a failed write is thrown again as a RuntimeException.
        pictures.createContext("/depot.png", x -> {
            try {
                sent.await();
                byte[] png = MediaPickerTest.png(0x3366cc);
                x.sendResponseHeaders(200, png.length);
                x.getResponseBody().write(png);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            x.close();
        });
        // A cached pool gives each exchange its own thread, so the blocked handler doesn't hold up
        // other requests to the server.
        pictures.setExecutor(Executors.newCachedThreadPool());
        pictures.start();
        try {
            standIn.stored("locations", 2).add("image", // Depot's picture
                    JsonParser.parseString("{\"imageUrl\": \"http://127.0.0.1:" + pictures.getAddress().getPort() + "/depot.png\"}"));
            LocationListFragment list = openList();
            Session.tap(LeaderBoardTest.find(list.toolbar, dashboard.getString(app.resources2.StringResources.search)));
            TextView field = editText((SearchView) list.toolbar.getMenu().getItem(0).getActionView());
            field.setText("de"); // Depot, its picture on its way
            assertTrue(Session.await(() -> ContentDetailTest.shows(list.searchRecycler, "Depot")));
            // "ma" matches only Main Street, and the one result row reuses the view that showed
            // Depot.
            field.setText("ma"); // Main Street, which has none, in the same row
            assertTrue(Session.await(() -> ContentDetailTest.shows(list.searchRecycler, "Main Street")));
            sent.countDown();
            // The plain list's first row is Depot, because the list is sorted by name, and its
            // picture arriving shows that the held response was delivered.
            ImageView depot = list.recyclerView.getChildAt(0).findViewById(app.resources2.ViewIds.newImage); // the plain list's Depot row
            assertTrue("Depot's picture never came", Session.await(() -> depot.getDrawable() != null));
            // This gives any other loads of the same picture time to reach the main thread before
            // the search row is checked.
            Thread.sleep(200);
            Session.await(() -> true); // one more round of the main thread: the picture's other deliveries
            View row = list.searchRecycler.getChildAt(0);
            // The reused row keeps the state for a location without a picture: rlImage visible and
            // newImage gone, so the late Depot picture was not put into it.
            assertEquals(View.VISIBLE, row.findViewById(app.resources2.ViewIds.rlImage).getVisibility());
            assertEquals(View.GONE, row.findViewById(app.resources2.ViewIds.newImage).getVisibility());
        } finally {
            // Opening the latch again here releases the handler thread if an assertion failed
            // before the earlier countDown. Stopping with a delay of 0 closes the server at once.
            sent.countDown();
            pictures.stop(0);
        }
    }

    /**
     * Searches depth first and returns the first EditText found, or null if the tree has none.
     */
    static TextView editText(View v) {
        if (v instanceof android.widget.EditText) return (TextView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            TextView t = editText(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** The row of the list that shows the text. */
    static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        // The text must be shown somewhere in the list. The loop climbs parents until it reaches
        // the view whose parent is the RecyclerView itself, which is the row.
        View v = LeaderBoardTest.find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }
}
