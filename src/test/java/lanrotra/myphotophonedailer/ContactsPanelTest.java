/*
 * Tests of MainActivity's contact lists built on FakeContacts rows: the sorted list with one
 * header per initial, search, the side bar letter jump, rows with a photo or an initial, the
 * detail screen, swipe rows and the favourites grid. start() seeds the provider, starts a visible
 * MainActivity, polls until contactAdapter is set by the background load and then opens the
 * contact tab. shown() writes a.contacts as "name," with "*" after headers, so the order and
 * grouping are checked as one string. AppSettings.contactRows, contactName and the other statics
 * are shared between the activity and the tests and are reset before each one.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.adapters.AppSettings;
import app.adapters.Contact;
import app.adapters.SwipeItemAdapter;
import app.adapters.SwipeLayout;

@RunWith(RobolectricTestRunner.class)
public class ContactsPanelTest {
    /**
     * The activity under test; some tests replace it with a new start against different contacts.
     */
    MainActivity a;

    @Before
    public void start() throws Exception {
        // The shared row list and the last tapped contact are cleared, so results cannot come from
        // an earlier test.
        AppSettings.contactRows = new Vector<>();
        AppSettings.contactName = AppSettings.contactNumber = AppSettings.contactPhotoUri = null;
        // adam and Bob have two phone rows each: the second, adjacent one must be dropped
        FakeContacts fc = FakeContacts.install().add(1, "Alice", "111", true).add(2, "adam", "222", false)
                .add(2, "adam", "223", false).add(3, "Bob", "333", true).add(3, "Bob", "334", true);
        // Adds one unstarred contact per letter from C to P, each with its letter code as id: 'C'
        // gives name "Cx" and number "9C".
        for (char c = 'C'; c <= 'P'; c++) fc.add(c, c + "x", "9" + c, false);
        // Only contact 3, Bob, gets a photo URI, pointing at the launcher icon resource.
        fc.db.execSQL("UPDATE phones SET photo_uri='android.resource://lanrotra.myphotophonedailer/"
                + R.mipmap.ic_launcher + "' WHERE contact_id=3");
        a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits up to 100 rounds of 50 ms for the contact load to set the adapter.
        for (int i = 0; i < 100 && a.contactAdapter == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        a.findViewById(R.id.contactTab).performClick();
        idle(100);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String shown() {
        StringBuilder sb = new StringBuilder();
        // A header A followed by Alice gives "A*,Alice,".
        for (Contact c : a.contacts) sb.append(c.name).append(c.isHeader ? "*" : "").append(",");
        return sb.toString();
    }

    void tapRow(int position) {
        ListView l = a.contactsList;
        // The list only holds children for visible rows, so the child index is the position minus
        // the first visible position.
        View row = l.getChildAt(position - l.getFirstVisiblePosition());
        l.performItemClick(row, position, l.getItemIdAtPosition(position));
    }

    void touch(View v, int action, float y) {
        // Touches at the view's horizontal centre, at the given height in view coordinates.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, v.getWidth() / 2f, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void listShowsEachContactOnceUnderOneHeaderPerInitial() {
        // Sorting ignores case, so adam comes before Alice, and the second rows of adam and Bob
        // leave no duplicate.
        assertTrue(shown().startsWith("A*,adam,Alice,B*,Bob,C*,Cx,D*,"));
        assertEquals(a.contacts.size(), a.contactsList.getCount());
        assertSame(a.contacts, AppSettings.contactRows);
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndClearingShowsAll() {
        int all = a.contactsList.getCount();
        // A match drops the headers: only "Alice," is left, and tapping position 0 must pick Alice
        // from the filtered list.
        a.searchField.setText("AL");
        idle(0);
        assertEquals("Alice,", shown());
        assertEquals(1, a.contactsList.getCount());
        tapRow(0); // positions the click listener reads follow the filtered list
        idle(0);
        assertEquals("Alice", AppSettings.contactName);

        a.searchField.setText("zz"); // matches nothing
        idle(0);
        assertEquals(0, a.contactsList.getCount());

        a.searchField.setText("");
        idle(0);
        assertEquals(all, a.contactsList.getCount());
        assertTrue(shown().startsWith("A*,adam,Alice,B*,Bob,"));
    }

    @Test
    public void searchTypedBeforeTheListLoadsIsIgnoredThenSearchWorks() {
        List<Runnable> held = new ArrayList<>();
        // Holds the async tasks instead of running them, so the contact list has not loaded when
        // the search text and dialer query are typed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(a.contactAdapter);
        a.searchField.setText("fr");
        a.searchView.setQuery("5", false); // the dialer's suggestions too
        // Running the held tasks now loads the list; searches typed earlier must not block later
        // ones.
        for (Runnable task : held) task.run();
        idle(0);
        a.searchField.setText("AL");
        idle(0);
        assertEquals("Alice,", shown());
    }

    @Test
    public void scrolledRowsShowTheirOwnPhotoOrInitial() {
        ListView l = a.contactsList;
        // Position 12 scrolls down so rows are reused, and 0 brings the top back; each visible
        // contact row is checked both times.
        for (int top : new int[]{12, 0}) { // down, so rows are reused, then back up
            l.setSelection(top);
            idle(100);
            for (int i = 0; i < l.getChildCount(); i++) {
                Contact c = a.contacts.get(l.getFirstVisiblePosition() + i);
                if (c.isHeader) continue;
                View row = l.getChildAt(i);
                // A contact with a photo hides its initial and shows a picture; one without shows
                // the initial and no picture.
                assertEquals(c.name, c.photoUri != null ? View.GONE : View.VISIBLE, row.findViewById(R.id.textView2).getVisibility());
                assertEquals(c.name, c.photoUri != null, ((ImageView) row.findViewById(R.id.pic)).getDrawable() != null);
            }
        }
    }

    @Test
    public void contactsWithoutANameShowNoInitialAndTheListsStillWork() throws Exception {
        // One contact with an empty name, one with a null name and Ann, so only Ann has an
        // initial.
        FakeContacts.install().add(1, "", "555", false).add(2, null, "556", false).add(3, "Ann", "557", false);
        AppSettings.contactRows = new Vector<>();
        a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        for (int i = 0; i < 100 && a.contactAdapter == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        // "55" matches all three numbers, 555, 556 and 557.
        a.searchView.setQuery("55", false); // dialer suggestions
        idle(100);
        assertEquals(3, a.callLogList.getCount());
        assertEquals("", ((TextView) a.callLogList.getChildAt(0).findViewById(R.id.textView2)).getText().toString());

        a.findViewById(R.id.contactTab).performClick();
        idle(100);
        // The null name is printed as "null" and the empty one as ""; neither gets a header, and
        // both come before A.
        assertEquals("null,,A*,Ann,", shown());
        assertEquals(4, a.contactsList.getChildCount());
        assertEquals("", ((TextView) a.contactsList.getChildAt(1).findViewById(R.id.textView2)).getText().toString());
        // Half of the first letter slice from the top picks index 0, "A".
        touch(a.sideBar, MotionEvent.ACTION_DOWN, a.sideBar.getHeight() / (float) SideBar.LETTERS.length / 2); // "A"
        assertEquals("A", a.hintText.getText().toString());
        a.searchField.setText("an");
        idle(0);
        assertEquals("Ann,", shown());

        a.findViewById(R.id.favriteTab).performClick(); // no favourites: an empty grid
        idle(100);
        assertEquals(0, ((GridView) a.findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void sideBarLetterScrollsToItsInitialAndShowsHintFor2s() {
        SideBar bar = a.sideBar;
        // Each letter gets an equal slice of the bar's height; 2.5 slices is the middle of the
        // third one, "C".
        float slice = bar.getHeight() / (float) SideBar.LETTERS.length;
        touch(bar, MotionEvent.ACTION_DOWN, slice * 2.5f); // "C"
        idle(100);
        // The C header is at index 5 in "A*,adam,Alice,B*,Bob,C*".
        assertEquals(5, a.contactsList.getFirstVisiblePosition()); // the C header
        assertEquals(View.VISIBLE, a.hintText.getVisibility());
        assertEquals(View.VISIBLE, a.hintArrow.getVisibility());
        assertEquals("C", a.hintText.getText().toString());
        touch(bar, MotionEvent.ACTION_UP, slice * 2.5f);

        // 25.5 slices picks "Z"; with no Z contact only the hint changes.
        touch(bar, MotionEvent.ACTION_DOWN, slice * 25.5f); // "Z": no contact, the list stays put
        idle(100);
        assertEquals(5, a.contactsList.getFirstVisiblePosition());
        assertEquals("Z", a.hintText.getText().toString());
        // The hint and its arrow hide after 2 s.
        idle(2000);
        assertEquals(View.GONE, a.hintText.getVisibility());
        assertEquals(View.GONE, a.hintArrow.getVisibility());
    }

    @Test
    public void tapOnContactOpensDetailsWithCallAndMessage() {
        tapRow(0); // header row: ignored
        idle(0);
        assertNull(shadowOf(a).getNextStartedActivity());

        // Position 4 is Bob, the contact with the photo and the first number 333.
        tapRow(4); // Bob
        idle(0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewContactActivity.class.getName(), open.getComponent().getClassName());
        ViewContactActivity v = Robolectric.buildActivity(ViewContactActivity.class, open).setup().get();
        assertEquals("Bob", v.nameView.getText().toString());
        assertEquals("333", v.mobileView.getText().toString());
        assertEquals("", v.emailView.getText().toString()); // no email address is known
        assertNotNull(v.photoView.getDrawable());

        v.callButton.performClick();
        Intent call = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:333", call.getDataString());
        v.messageButton.performClick();
        Intent sms = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("333", sms.getStringExtra("address"));
    }

    @Test
    public void touchOnSwipeRowReachesSwipeListener() {
        ListView l = a.contactsList;
        SwipeItemAdapter adapter = (SwipeItemAdapter) l.getAdapter();
        assertEquals(4, adapter.normalLayouts.size());
        SwipeLayout row = (SwipeLayout) l.getChildAt(2);
        // Each swipe row hands its touches to the adapter's one shared listener.
        assertSame(adapter.listener, row.touchListener);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        // Down at 10 px into row 2 at half its height, in screen coordinates, which the listener
        // records as the row and position 2.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + row.getHeight() / 2f, 0);
        a.dispatchTouchEvent(down);
        assertSame(row, adapter.listener.downView);
        assertEquals(2, adapter.listener.downPosition);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + row.getHeight() / 2f, 0);
        a.dispatchTouchEvent(up);
        idle(500);
        assertNull(adapter.listener.downView);
        // Position 2 is Alice, so the tap without movement goes on to the row's click.
        assertEquals("Alice", AppSettings.contactName); // the tap went on to the row click

        t = SystemClock.uptimeMillis(); // a sideways swipe that is cancelled springs back
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + row.getHeight() / 2f, 0));
        // A 140 px sideways move marks a swipe; after the cancel and 500 ms the row is back at
        // translation 0.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + 150, at[1] + row.getHeight() / 2f, 0));
        assertTrue(adapter.listener.swiping);
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_CANCEL, at[0] + 150, at[1] + row.getHeight() / 2f, 0));
        idle(500);
        assertEquals(0f, row.getTranslationX(), 0f);

        t = SystemClock.uptimeMillis(); // a drag scrolls the list, which disables swipes meanwhile
        // A 200 px upward drag scrolls the list and leaves swipes disabled while it moves.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 100, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, at[0] + 10, at[1], 0));
        assertTrue(adapter.listener.touchDisabled);
    }

    @Test
    public void favouritesShowStarredAndTapCallsFirstNumber() {
        a.findViewById(R.id.favriteTab).performClick();
        idle(100);
        GridView grid = (GridView) a.findViewById(R.id.gridView1);
        // Only Alice and Bob are starred; Bob at cell 1 calls his first number, 333.
        assertEquals(2, grid.getCount());
        assertEquals("Bob", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:333", call.getDataString());

        FakeContacts.install().add(1, "Alice", "111", true); // Bob's number is gone: nothing to call
        // The grid still shows Bob, but with no number left for him a tap starts nothing.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
