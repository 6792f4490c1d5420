/*
 * Robolectric tests that run the real screens on data written into the in-memory database. Each
 * test seeds the tree, starts an activity and calls rows, which first runs the main looper so that
 * posted database deliveries and ad callbacks take effect, then reads each laid-out row. The
 * expected orders follow the tree's sorted keys, not the order in which the data was written.
 */
package com.ixnovo.whatsappgrouplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ixnovo.whatsappgrouplink.view.MainActivity;
import com.ixnovo.whatsappgrouplink.view.SubCategoriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app as Android starts it, on data each test writes to the database. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException, a
     * non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> group(String name, String url) {
        return map("group_name", name, "group_url", url);
    }

    /** Replaces the whole tree, so each test starts from its own data alone. */
    private static DatabaseReference seed(Map<String, Object> data) {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // Writing at the root redelivers to every listener still registered, since the empty path
        // is a prefix of all paths.
        root.setValue(data);
        return root;
    }

    /**
     * Sorted, this puts Books before Games and g1 before g2, which is the order the group tests
     * expect.
     */
    private static final Map<String, Object> GROUPS = map(
            "Books", map("g1", group("Readers", "https://chat.whatsapp.com/Read1"),
                    "g2", group("Poets", "https://chat.whatsapp.com/Poet2")),
            "Games", map("g1", group("Chess", "https://chat.whatsapp.com/Chess3")));

    private static List<String> rows(Activity activity, int textViewId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        // getChildCount counts laid-out child views, not adapter items, so a list longer than the
        // screen comes back cut short.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    private static ActivityController<SubCategoriesActivity> open(String category) {
        Intent intent = new Intent().putExtra("category_name", category);
        // setup takes the activity through create, start and resume to visible. The controller is
        // returned so that a test can later pause, stop and destroy it.
        return Robolectric.buildActivity(SubCategoriesActivity.class, intent).setup();
    }

    @Test
    public void mainActivityListsCategoriesAsNew() {
        // Games is written first, yet Books is expected first, because the tree keeps its keys
        // sorted.
        seed(map("categories", map("Games", "g.png", "Books", "b.png")));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList("Books", "Games"), rows(activity, R.id.name));
        assertEquals(Arrays.asList("New", "New"), rows(activity, R.id.status));
    }

    @Test
    public void noCategoriesNodeShowsToastAndNoRows() {
        // Only main_categories exists, so there is no categories node to read.
        seed(map("main_categories", GROUPS));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, rows(activity, R.id.name).size());
        assertEquals("No data found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensItsCategory() {
        seed(map("categories", map("Books", "b.png", "Games", "g.png")));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Called only to run the looper and lay the rows out before one is clicked.
        rows(activity, R.id.name);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Child 1 is Games, because the rows are in key order.
        list.getChildAt(1).findViewById(R.id.parent_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubCategoriesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Games", started.getStringExtra("category_name"));
    }

    @Test
    public void categoryListsItsGroupsAndAnEmptyOneNone() {
        seed(map("main_categories", GROUPS));
        SubCategoriesActivity books = open("Books").get();
        assertEquals(Arrays.asList("Readers", "Poets"), rows(books, R.id.text_view_name));
        assertEquals(Arrays.asList("https://chat.whatsapp.com/Read1", "https://chat.whatsapp.com/Poet2"), rows(books, R.id.url));
        assertEquals(0, rows(open("Music").get(), R.id.text_view_name).size());
        // One group here has no group_url and the other has a link that is not a WhatsApp one;
        // both still get a row.
        seed(map("main_categories", map("Misc", map("g1", map("group_name", "No link"), "g2", group("Elsewhere", "https://t.me/x")))));
        assertEquals(Arrays.asList("No link", "Elsewhere"), rows(open("Misc").get(), R.id.text_view_name));
    }

    @Test
    public void writeWhileOpenRedrawsUntilTheScreenIsLeft() {
        DatabaseReference root = seed(map("main_categories", GROUPS));
        // The write below posts a delivery after the first one, and rows runs them in order, so
        // the screen ends on Chess and Go.
        ActivityController<SubCategoriesActivity> controller = open("Games");
        DatabaseReference games = root.child("main_categories").child("Games");
        games.child("g2").setValue(group("Go", "https://chat.whatsapp.com/Go4"));
        assertEquals(Arrays.asList("Chess", "Go"), rows(controller.get(), R.id.text_view_name));

        controller.pause().stop().destroy();
        // A listener still registered at or above Games would now get an empty snapshot. The count
        // staying at 2 shows that the closed screen no longer gets writes.
        games.setValue(null);
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryAllListsEveryCategorysGroups() {
        seed(map("main_categories", GROUPS));
        // Categories come in key order and each one's groups in key order, so the Books groups
        // come before the Games group.
        assertEquals(Arrays.asList("Readers", "Poets", "Chess"), rows(open("All").get(), R.id.text_view_name));
    }

    @Test
    public void joinOpensThatRowsLinkAfterTheAd() {
        seed(map("main_categories", GROUPS));
        SubCategoriesActivity activity = open("Books").get();
        rows(activity, R.id.text_view_name);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(1).findViewById(R.id.btn_join).performClick();
        // Nothing starts during the click: the ad's load result is posted to the main looper, and
        // the link opens only after that runs.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://chat.whatsapp.com/Poet2", started.getDataString());

        // With no active network the ad load fails, yet the link below still opens.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.getChildAt(0).findViewById(R.id.btn_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://chat.whatsapp.com/Read1", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
