/*
 * Drives speed dial under Robolectric, from MainActivity's setting row to SpeedDialer, then a slot
 * row to ContactListActivity, then a contact tap or a back action. Each helper builds the next
 * activity from the intent the previous screen started, so calls go main, then speedDialer, then
 * contactList. setUp clears the preferences and installs two contacts, so every stored slot comes
 * from a test's own tap. A later long press on a MainActivity key is checked for an ACTION_CALL
 * intent with the stored number, or for no intent when the slot is empty.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Speed dial, from the setting row through the contact list to the long press. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialTest {
    /**
     * The app's default preferences, the same store the activities write slots to, so tests read
     * stored numbers straight from it.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so no slot or theme from an earlier test is seen once
        // activities start.
        prefs.edit().clear().commit();
        // Bob is added before Ann, yet the tests expect Ann in the first row, so the list does not
        // keep the order of adding.
        FakeContacts.install().add(2, "Bob", "555-0102", false).add(1, "Ann", "555-0101", false);
    }

    private MainActivity main(int theme) {
        // Stored before the build, so the activity comes up with this theme; 5 gives plain buttons
        // and 7 the shaped keypad with img_zeror shown.
        prefs.edit().putInt("theme", theme).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity's speedDialer row opens SpeedDialer with the intent the app sends. */
    private SpeedDialer speedDialer(MainActivity main) {
        main.findViewById(R.id.speedDialer).performClick();
        // getNextStartedActivity hands over the intent the click started and removes it from the
        // queue.
        return Robolectric.buildActivity(SpeedDialer.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps a slot row on SpeedDialer and opens the ContactListActivity it asks for, list loaded. */
    private ContactListActivity contactList(SpeedDialer dialer, int row) throws Exception {
        dialer.findViewById(row).performClick();
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class,
                shadowOf(dialer).getNextStartedActivity()).setup().get();
        ListView view = list.findViewById(R.id.listView1);
        // The adapter appears only after loading finishes, so this waits up to 200 rounds of 50
        // ms, about 10 s, idling the main looper each round so posted results can run.
        for (int i = 0; i < 200 && view.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets the list lay out its rows before callers read children.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String name(ListView view, int i) {
        // Reads a laid-out child, so i must be a row already on screen.
        return ((TextView) view.getChildAt(i).findViewById(R.id.name)).getText().toString();
    }

    private static Intent longPress(MainActivity main, int id) {
        main.findViewById(id).performLongClick();
        // Null when the long press starts nothing, which the empty-slot checks rely on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void assignSlotFromContactsThenLongPressDigitCallsIt() throws Exception {
        MainActivity main = main(5);
        SpeedDialer dialer = speedDialer(main);
        ContactListActivity list = contactList(dialer, R.id.ningh);
        ListView view = list.findViewById(R.id.listView1);
        assertEquals(2, view.getChildCount());
        assertEquals("Ann", name(view, 0));
        assertEquals("Bob", name(view, 1));

        // Position 0 is Ann, so her number and name are stored under "ningh" and "ningh_name".
        view.performItemClick(view.getChildAt(0), 0, 0);

        assertEquals("555-0101", prefs.getString("ningh", null));
        assertEquals("Ann", prefs.getString("ningh_name", null));
        assertEquals("Aplly on ningh Long Press", ShadowToast.getTextOfLatestToast());
        TextView label = dialer.findViewById(R.id.selectNingh);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Ann", label.getText().toString());
        assertTrue(list.isFinishing());

        // The same MainActivity, built before the slot was set, still calls the new number, so the
        // slot is read when the key is pressed.
        Intent call = longPress(main, R.id.btnNine);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0101", call.getDataString());
    }

    @Test
    public void contactListWithoutAContactsProviderShowsNoRows() throws Exception {
        // With no provider behind the contacts authority the list still gets an adapter, which
        // ends the wait loop, but with zero rows.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", null);
        ContactListActivity list = contactList(speedDialer(main(5)), R.id.one);
        assertEquals(0, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void shapedKeypadLongPressCallsStoredSlotAndEmptySlotDoesNothing() throws Exception {
        MainActivity main = main(7);
        assertTrue(main.findViewById(R.id.img_zeror).isShown());
        ListView view = contactList(speedDialer(main), R.id.zero).findViewById(R.id.listView1);
        // Position 1 is Bob, so slot zero gets 555-0102.
        view.performItemClick(view.getChildAt(1), 1, 0);

        Intent call = longPress(main, R.id.img_zeror);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0102", call.getDataString());
        // Nothing stored for nine (or one): the long press starts nothing.
        assertNull(longPress(main, R.id.img_ninieer));
        assertNull(longPress(main, R.id.btnOne));
    }

    @Test
    public void backImageAndBackKeyCloseBothScreens() throws Exception {
        MainActivity main = main(5);
        // The first round closes with the backImage view, the second with the back key; each round
        // opens fresh screens from the same MainActivity.
        for (boolean key : new boolean[] {false, true}) {
            SpeedDialer dialer = speedDialer(main);
            ContactListActivity list = contactList(dialer, R.id.one);
            for (Activity screen : new Activity[] {list, dialer}) {
                if (key) {
                    screen.onBackPressed();
                } else {
                    screen.findViewById(R.id.backImage).performClick();
                }
                assertTrue(screen.isFinishing());
            }
        }
        // Leaving without a tap stores nothing for the slot.
        assertNull(prefs.getString("one", null));
    }
}
