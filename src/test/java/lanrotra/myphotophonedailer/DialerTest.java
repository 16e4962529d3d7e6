/*
 * Robolectric tests drive MainActivity through its keypads, contact suggestion list, tabs, key
 * sounds and back button, then check the field text, view visibility, toasts and the intents it
 * starts. Before each test, setUp installs a FakeContacts provider holding three phone rows, and a
 * test may add more rows before calling start. start stores the "theme" preference, builds the
 * activity and waits until its contact adapter exists. The click, text, next and assertCall
 * helpers all work on the activity field, so start must run before any of them.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.adapters.Contact;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {
    private Application app;
    private SharedPreferences prefs;
    private MainActivity activity;
    /**
     * Kept so a test can add rows or edit the database before start builds the activity.
     */
    private FakeContacts contacts;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Ann and Cy both contain "1234", and Ann and Bob both contain "555", which the suggestion
        // tests rely on.
        contacts = FakeContacts.install().add(1, "Ann", "5551234", false).add(2, "Bob", "5559876", false)
                .add(3, "Cy", "7771234", false);
    }

    /** Starts MainActivity as Splash_Activity_2's start button does and waits for the contacts. */
    private void start(int theme) throws InterruptedException {
        // commit writes synchronously, so the theme is stored before the activity reads it while
        // it is built.
        prefs.edit().putInt("theme", theme).commit();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Polls at most 200 times at 50 ms each, about 10 s, and idles the looper each time so
        // that posted results of the contact load can set the adapter.
        for (int i = 0; i < 200 && activity.contactArrayAdapter == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(activity.contactArrayAdapter);
    }

    private void idle() {
        // Runs every task queued on the main looper, so UI updates posted by a click are in place
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        // One idle after all the clicks; the clicks themselves run in the given order.
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Robolectric hands back the oldest recorded start and removes it, or null when none is
        // left, so each call sees a different intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertCall(String number) {
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Checks the part of the data URI after its scheme against the number as typed, including
        // the * and # keys.
        assertEquals(number, call.getData().getSchemeSpecificPart());
    }

    @Test
    public void plainKeypadDialsDeletesAndCalls() throws Exception {
        // Theme 5 gives the plain keypad, whose number field is edtPhoneNumber.
        start(5);
        View list = activity.callLogList;
        activity.findViewById(R.id.btndel).performLongClick(); // long press on an empty field
        assertEquals("", text(R.id.edtPhoneNumber));
        click(R.id.btnOne, R.id.btnAterisk, R.id.btnHash, R.id.btnZero);
        assertEquals("1*#0", text(R.id.edtPhoneNumber));
        // The typed number is copied into the search view's query, which filters the suggestion
        // list.
        assertEquals("1*#0", activity.searchView.getQuery().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        click(R.id.btnCall);
        assertCall("1*#0");
        // Each delete removes the last character: "1*#0" becomes "1*#", then "1*", then "1", and
        // the list stays visible while anything is left.
        click(R.id.btndel, R.id.btndel, R.id.btndel);
        assertEquals("1", text(R.id.edtPhoneNumber));
        assertEquals(View.VISIBLE, list.getVisibility());
        click(R.id.btndel);
        // Deleting the last digit empties the field, and the list is hidden.
        assertEquals(View.GONE, list.getVisibility());
        click(R.id.btnTwo, R.id.btnThree);
        // A long press clears all of "23" at once.
        activity.findViewById(R.id.btndel).performLongClick();
        assertEquals("", text(R.id.edtPhoneNumber));
        // A delete on the empty field must leave the query empty and the list hidden, without any
        // error.
        click(R.id.btndel); // delete on an empty number
        assertEquals("", activity.searchView.getQuery().toString());
        assertEquals(View.GONE, list.getVisibility());
        // Typing after the clear starts a new number instead of appending to "23".
        click(R.id.btnFour);
        assertEquals("4", text(R.id.edtPhoneNumber));
    }

    @Test
    public void shapedKeypadDialsOnSecondNumber() throws Exception {
        // Theme 6 shows the shaped keypad, which has its own keys, delete buttons and the
        // edtPhoneNumber1 field.
        start(6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.simpleTheme).getVisibility());
        activity.findViewById(R.id.delete).performLongClick(); // long press on an empty field
        assertEquals("", text(R.id.edtPhoneNumber1));
        // With no number typed, the add button shows this toast instead of opening a screen.
        click(R.id.addContacts);
        assertEquals("Please firat a fall enter valid number", ShadowToast.getTextOfLatestToast());
        click(R.id.img_oner, R.id.img_starrr, R.id.img_hasher, R.id.img_zeror);
        assertEquals("1*#0", text(R.id.edtPhoneNumber1));
        // The shaped keys fill only edtPhoneNumber1, but they still feed the same search query.
        assertEquals("", text(R.id.edtPhoneNumber));
        assertEquals("1*#0", activity.searchView.getQuery().toString());
        click(R.id.btnCallT);
        assertCall("1*#0");
        click(R.id.addContacts);
        // assertCall has already taken the call intent, so next returns the insert intent, which
        // carries the typed number.
        assertEquals("1*#0", next().getStringExtra(ContactsContract.Intents.Insert.PHONE));
        click(R.id.btndelT, R.id.btndelT, R.id.btndelT);
        assertEquals("1", text(R.id.edtPhoneNumber1));
        assertEquals(View.VISIBLE, activity.callLogList.getVisibility());
        click(R.id.img_twor);
        activity.findViewById(R.id.delete).performLongClick();
        assertEquals("", text(R.id.edtPhoneNumber1));
        click(R.id.btndelT); // delete on an empty number
        assertEquals("", activity.searchView.getQuery().toString());
        assertEquals(View.GONE, activity.callLogList.getVisibility());

        // The test reads the key's scale field directly, before and after the gesture.
        PanZoomViewDraw key = activity.findViewById(R.id.img_oner); // a pinch zooms the key's picture
        float before = key.scale;
        pinch(key);
        assertTrue(key.scale > before);
    }

    /** Two fingers on the view move apart, then lift. */
    private static void pinch(View view) {
        // One down time is shared by every event in the gesture, and each event is 20 ms after the
        // previous one.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Putting pointer index 1 into the index bits makes POINTER_DOWN and POINTER_UP refer to
        // the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        // Distance between the fingers for each event: both are centred on x = 400, so at 300 they
        // sit at 250 and 550, and at 600 they sit at 100 and 700.
        float[] spans = {300, 300, 400, 500, 600, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 400 - spans[i] / 2;
            at[1].x = 400 + spans[i] / 2;
            at[0].y = at[1].y = 300;
            // The first DOWN and the last UP carry only one pointer, the first finger, and the
            // events between them carry both.
            int fingers = i == 0 || i == actions.length - 1 ? 1 : 2;
            // After the pointer count, properties and coordinates come meta state 0, button state
            // 0, x and y precision 1, then device, edge flags, source and flags all 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void suggestionTapCallsTheContactShownInThatRow() throws Exception {
        // Dee and Eve store the same digits in different formats, and Fay's number shares none of
        // the digits typed later.
        contacts.add(4, "Dee", "312-555-0911", false).add(5, "Eve", "(312) 555-0911", false).add(6, "Fay", "773-555-0199", false);
        start(5);
        click(R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour);
        ListView list = activity.callLogList;
        assertEquals(View.VISIBLE, list.getVisibility());
        // "1234" matches only Ann's 5551234 and Cy's 7771234.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Cy", ((Contact) list.getAdapter().getItem(1)).name);
        // Clicks row 1 with no row view and id 1; the call must use Cy's number as stored.
        list.performItemClick(null, 1, 1);
        assertCall("7771234");
        click(R.id.btndel, R.id.btndel, R.id.btndel, R.id.btndel);
        // With the field empty again, the adapter holds all six contacts.
        assertEquals(6, list.getAdapter().getCount());
        click(R.id.btnThree, R.id.btnOne, R.id.btnTwo, R.id.btnFive, R.id.btnFive, R.id.btnFive);
        // "312555" matches both Dee and Eve, even though their numbers contain dashes, brackets
        // and spaces.
        assertEquals(2, list.getAdapter().getCount());
        Contact shown = (Contact) list.getAdapter().getItem(1);
        // The order of Dee and Eve is not fixed, so the test reads whichever row is shown and
        // expects the call to use that row's number.
        assertTrue(shown.name.equals("Dee") || shown.name.equals("Eve"));
        list.performItemClick(null, 1, 1);
        // The call carries the number in the stored format, for example "312-555-0911".
        assertCall(shown.number);
    }

    @Test
    public void suggestionRowsShowTheirOwnPhotoOrInitial() throws Exception {
        // Gives only Bob, contact 2, a photo URI that points at the launcher icon resource.
        contacts.db.execSQL("UPDATE phones SET photo_uri='android.resource://lanrotra.myphotophonedailer/"
                + R.mipmap.ic_launcher + "' WHERE contact_id=2");
        start(5);
        ListView list = activity.callLogList;
        for (int[] digits : new int[][]{{R.id.btnFive}, {R.id.btnNine}, {R.id.btndel}}) { // Ann, Bob; Bob; Ann, Bob
            click(digits);
            // Measuring and laying out at 480 by 800 makes the list create and bind its row views,
            // which getChildAt needs.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                boolean photo = ((Contact) list.getAdapter().getItem(i)).photoUri != null;
                // A row with a photo hides its initial text and shows an image; a row without one
                // shows the initial and has no drawable.
                assertEquals(photo ? View.GONE : View.VISIBLE, list.getChildAt(i).findViewById(R.id.textView2).getVisibility());
                assertEquals(photo, ((ImageView) list.getChildAt(i).findViewById(R.id.pic)).getDrawable() != null);
            }
        }
    }

    @Test
    public void addContactOpensInsertScreenWithTheTypedNumber() throws Exception {
        start(5);
        click(R.id.addContact);
        assertEquals("Please firat a fall enter valid number", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the toast was the only result.
        assertNull(next());
        click(R.id.btnFive, R.id.addContact);
        Intent insert = next();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.getType());
        assertEquals("5", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // The add button opens the same insert screen but adds no phone extra.
        click(R.id.add);
        insert = next();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertFalse(insert.hasExtra(ContactsContract.Intents.Insert.PHONE));
    }

    /**
     * Compares the four panels and tab icons in matching order: only the given panel is visible,
     * and icons must hold exactly four resource ids, one for each tab's drawable.
     */
    private void assertTab(int panel, int... icons) {
        int[] panels = {R.id.dialer, R.id.contact, R.id.favrite, R.id.setting};
        int[] views = {R.id.dialerShow, R.id.contactShow, R.id.faviriteShow, R.id.settingShow};
        for (int i = 0; i < 4; i++) {
            assertEquals(panels[i] == panel ? View.VISIBLE : View.GONE, activity.findViewById(panels[i]).getVisibility());
            ImageView icon = activity.findViewById(views[i]);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tabsShowTheirPanelAndSettingsBackReturnsToDialer() throws Exception {
        start(5);
        click(R.id.contactTab);
        // Only the selected tab uses its pressed drawable; the other three keep their normal ones.
        assertTab(R.id.contact, R.drawable.dialer, R.drawable.contacts_pressed, R.drawable.favourite, R.drawable.settings);
        click(R.id.favriteTab);
        assertTab(R.id.favrite, R.drawable.dialer, R.drawable.contacts, R.drawable.favourite_pressed, R.drawable.settings);
        click(R.id.dialerTab);
        assertTab(R.id.dialer, R.drawable.dialer_pressed, R.drawable.contacts, R.drawable.favourite, R.drawable.settings);
        click(R.id.settingTab);
        assertTab(R.id.setting, R.drawable.dialer, R.drawable.contacts, R.drawable.favourite, R.drawable.settings_pressed);
        ImageView back = activity.findViewById(R.id.backImage);
        // The settings panel's back image uses the platform's revert icon.
        assertEquals(android.R.drawable.ic_menu_revert, shadowOf(back.getDrawable()).getCreatedFromResId());
        click(R.id.backImage);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting).getVisibility());
    }

    @Test
    public void keySoundPlaysTheSoundChosenInTheSpinner() throws Exception {
        // Registers media info for each raw resource URI, so the shadow player accepts these
        // sources when the activity loads a sound.
        int[] sounds = {R.raw.sound1, R.raw.sound2, R.raw.sound3, R.raw.sound4, R.raw.sound5, R.raw.sound6};
        for (int sound : sounds) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo());
        }
        start(5);
        click(R.id.btnOne);
        MediaPlayer first = activity.mediaPlayer;
        // Sound is off by default, so the first key press leaves the player stopped.
        assertFalse(first.isPlaying());
        click(R.id.sound);
        assertTrue(prefs.getBoolean("sound", false));
        Spinner spinner = activity.findViewById(R.id.spinner2);
        spinner.setSelection(2);
        // Lets the spinner's selection callback run, which stores the chosen index.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, prefs.getInt("sound_set", -1));
        click(R.id.btnTwo);
        // Stored index 2 selects sounds[2], which is sound3.
        assertEquals(R.raw.sound3, shadowOf(activity.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // the last press's player is released
        assertTrue(activity.mediaPlayer.isPlaying());
        // Playing a sound does not get in the way of typing: both digits are in the field.
        assertEquals("12", text(R.id.edtPhoneNumber));
    }

    @Test
    public void backTwiceWithinTwoSecondsOpensPromoScreen() throws Exception {
        start(5);
        activity.onBackPressed();
        // The first back press shows a toast and starts nothing.
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // 2100 ms is more than the two-second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertNull(next());
        // 1500 ms is inside the window, so this third press counts as the second and opens the
        // promo screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertEquals(Splash_Activity_2.class.getName(), next().getComponent().getClassName());
    }
}
