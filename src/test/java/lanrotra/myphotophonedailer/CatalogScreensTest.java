/*
 * Tests for the promo, web, start and exit screens, run against a local CatalogServer whose base
 * URL is given to ApiClient. Catalog answers arrive off the main thread, so the tests poll with
 * waitUntil, which sleeps and drains the main looper between checks. Answers are cached in the
 * preferences named after app_name as {"data":...} JSON, with a dd-MM-yyyy HH:mm:ss time, and
 * cache() seeds both so a test can force reuse or a new fetch. Permission requests show up as
 * started activities that carry a names extra, and answer() replies to them as the system would.
 * checkHandlers switches between having no activity for an intent and having one, which is how the
 * toast paths are reached.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.ui.SettingsStore;
import app.utils.ApiClient;
import catalog.stub.CatalogServer;
import lanrotra.myphotophonedailer.Activitiess.BackActivity;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity1;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;
import lanrotra.myphotophonedailer.Activitiess.WebActivity;

/** The promo, web, start and exit screens against the stub catalog server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest {
    /**
     * The five permissions the start button asks for; arrays are compared with assertArrayEquals,
     * so their order matters as well.
     */
    static final String[] FIVE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.CALL_PHONE"};
    /**
     * The extra under which a permission request intent carries the names asked for; answer() puts
     * the same key on its reply.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    CatalogServer catalog;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Serves the apps.json fixture and counts requests per path; its base URL goes into
        // ApiClient, so the activities' catalog calls are counted here.
        catalog = new CatalogServer(0, "stubs/catalog/apps.json");
        ApiClient.baseUrl = catalog.baseUrl();
        // With no splash ads, back on the start screen does not open the exit screen;
        // startScreenButtonsBackAndPermissionAnswer sets it to true to reach that path.
        Splash_Activity1.hasSplashAds = false;
        SettingsStore.instance = null;
        // Clears the record of killed processes, so wasKilled only reports kills made during this
        // test.
        ShadowProcess.clearKilledProcesses();
        // The preferences file the catalog screens use, named by the app_name string and opened in
        // mode 0.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
    }

    @After
    public void tearDown() {
        catalog.stop();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; a timeout returns quietly and the assertions
        // that follow then fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Formats a time the given number of hours back in the app's format; its first 13 characters,
     * "dd-MM-yyyy HH", let the tests compare a stored time to the hour.
     */
    static String hoursAgo(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -hours);
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(c.getTime());
    }

    void cache(String jsonKey, String timeKey, String data, int hoursOld) {
        // For data "[]" and 6 hours this stores {"data":[]} and a time six hours back, which the
        // promo screen treats as stale.
        prefs.edit().putString(jsonKey, "{\"data\":" + data + "}").putString(timeKey, hoursAgo(hoursOld)).commit();
    }

    static GridView filled(Activity activity, int gridId) throws InterruptedException {
        GridView grid = activity.findViewById(gridId);
        // The grid gets its adapter only after a cached or fetched list has been parsed, so its
        // presence means the entries are ready.
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    static View cell(GridView grid, int position) {
        // A fresh view from the adapter, which works for any position even if the grid has no
        // child laid out there.
        return grid.getAdapter().getView(position, null, grid);
    }

    static void checkHandlers(boolean check) {
        // With checks on, starting an intent that no activity handles fails, and the screens then
        // show their toast; with checks off every intent is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(check);
    }

    static void rationale(String permission, boolean show) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
    }

    /** Answers a permission request the way the system does. */
    static void answer(Activity activity, Intent ask, String[] names, int[] results) {
        // Results use the platform values, 0 for granted and -1 for denied; idling lets the
        // activity's permission callback run.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        // A null active network is how a test takes the device offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
    }

    @Test
    public void promoGridFetchesStoresAndReusesItsCache() throws Exception {
        Splash_Activity1 promo = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        GridView grid = filled(promo, R.id.mainmore);
        assertEquals(3, grid.getAdapter().getCount());
        // The stored icon name is turned into a full URL on the catalog's base URL.
        assertEquals(catalog.baseUrl() + "images/frames.png", promo.appList.get(0).iconUrl);
        assertEquals(1, catalog.requests("/splash_35/1228"));
        assertTrue(prefs.getString("splash1_json", "").contains("\"Call Recorder\""));
        // The cache time must fall in the current hour.
        assertEquals(hoursAgo(0).substring(0, 13), prefs.getString("time_of_get_app_splash", "").substring(0, 13));
        View first = grid.getChildAt(0);
        assertEquals("Photo Frames", ((TextView) first.findViewById(R.id.txtname)).getText().toString());
        // The icon comes from the catalog the setting names: the served red disc shows.
        ImageView logo = first.findViewById(R.id.imglogo);
        // Waits until the launcher placeholder has been replaced by the downloaded icon.
        waitUntil(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
        assertEquals(1, catalog.requests("/images/frames.png"));
        assertEquals(0xFFE53935, ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(24, 24));

        // A fresh cache is shown without asking the catalog again.
        catalog.apps = "[]";
        grid = filled(Robolectric.buildActivity(Splash_Activity1.class).setup().get(), R.id.mainmore);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(1, catalog.requests("/splash_35/1228"));

        // Six hours old: fetched again.
        catalog.apps = "[{\"application_name\":\"Only\",\"application_link\":\"market://x\",\"icon\":\"o.png\"}]";
        // A six hour old cache is stale, so the next start asks again and shows the new single
        // entry.
        cache("splash1_json", "time_of_get_app_splash", "[]", 6);
        grid = filled(Robolectric.buildActivity(Splash_Activity1.class).setup().get(), R.id.mainmore);
        assertEquals(2, catalog.requests("/splash_35/1228"));
        assertEquals("Only", ((TextView) cell(grid, 0).findViewById(R.id.txtname)).getText().toString());
        // An icon the catalog does not hold: the placeholder stays.
        waitUntil(() -> catalog.requests("/images/o.png") > 0);
        // Gives the failed icon load time to finish before checking that the placeholder is still
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ImageView missing = grid.getChildAt(0).findViewById(R.id.imglogo);
        assertEquals(R.mipmap.ic_launcher, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void promoTapsPolicyStartAndPermissions() throws Exception {
        // A cache one hour old is fresh, so this test shows its single entry without asking the
        // catalog.
        cache("splash1_json", "time_of_get_app_splash", "[{\"application_name\":\"A\",\"application_link\":\"market://details?id=a\",\"icon\":\"a.png\"}]", 1);
        Splash_Activity1 promo = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        GridView grid = filled(promo, R.id.mainmore);
        checkHandlers(true);
        // With no handler for the link the tap only toasts; with one, it opens the entry's link
        // with ACTION_VIEW.
        grid.performItemClick(cell(grid, 0), 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        checkHandlers(false);
        grid.performItemClick(cell(grid, 0), 0, 0);
        Intent view = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=a", view.getDataString());

        promo.findViewById(R.id.llpolicy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());

        promo.findViewById(R.id.strathere).performClick();
        Intent ask = shadowOf(promo).getNextStartedActivity();
        assertArrayEquals(FIVE, ask.getStringArrayExtra(NAMES));

        // Storage denied with rationale: the dialog, whose OK asks again.
        rationale(FIVE[0], true);
        // Storage is denied (-1) and the rest granted; with the rationale flag set this brings up
        // the explanation dialog.
        answer(promo, ask, FIVE, new int[]{-1, 0, 0, 0, 0});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission required for this app", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(FIVE, shadowOf(promo).getNextStartedActivity().getStringArrayExtra(NAMES));

        // Once all five are granted, the start button goes straight to Splash_Activity_2 and asks
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FIVE);
        promo.findViewById(R.id.strathere).performClick();
        assertEquals(Splash_Activity_2.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());

        // With promo entries loaded, back opens the exit screen.
        promo.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void emptyCatalogFetchesOnceAndBackTwiceExits() throws Exception {
        catalog.apps = "[]";
        Splash_Activity1 promo = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        waitUntil(() -> promo.responseReceived);
        // A pause to let any second request arrive, so the count of 1 shows the empty answer was
        // not retried.
        Thread.sleep(300);
        assertEquals(1, catalog.requests("/splash_35/1228"));
        assertEquals("{\"data\":[]}", prefs.getString("splash1_json", ""));
        // An empty list leaves the grid with no adapter.
        assertNull(((GridView) promo.findViewById(R.id.mainmore)).getAdapter());

        promo.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back only shows the snackbar; after 2100 ms it has lapsed, so one more back
        // does not exit and a second one in a row finishes and kills the process.
        assertEquals("click BACK again to exit", ((TextView) promo.findViewById(R.id.snackbar_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        promo.onBackPressed();
        assertFalse(promo.isFinishing());
        promo.onBackPressed();
        assertTrue(promo.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // An answer with an empty body is stored as the cache and not asked for again.
        prefs.edit().remove("splash1_json").commit();
        // Swaps the handler for one that still counts requests but replies 200 with length -1,
        // which sends no body.
        catalog.server.removeContext("/splash_35/1228");
        catalog.server.createContext("/splash_35/1228", exchange -> {
            catalog.requestCounts.merge("/splash_35/1228", 1, Integer::sum);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        Splash_Activity1 empty = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        waitUntil(() -> empty.responseReceived);
        Thread.sleep(300);
        // One request from the first part of the test plus one from this start.
        assertEquals(2, catalog.requests("/splash_35/1228"));
    }

    @Test
    public void catalogErrorLeavesTheCachesUntouched() throws Exception {
        String old = "[{\"application_name\":\"Old\",\"application_link\":\"market://o\",\"icon\":\"o.png\"}]";
        // Both caches are seven hours old, so both screens ask the catalog, which now fails with
        // 503.
        cache("splash1_json", "time_of_get_app_splash", old, 7);
        cache("exit_json", "time_of_get_app_EXIT", old, 7);
        String before = prefs.getAll().toString();
        catalog.failStatus = 503;
        Robolectric.buildActivity(Splash_Activity1.class).setup();
        Robolectric.buildActivity(BackActivity.class).setup();
        waitUntil(() -> catalog.requests("/splash_35/1228") > 0 && catalog.requests("/exit_35/1228") > 0);
        Thread.sleep(300);
        assertEquals(1, catalog.requests("/splash_35/1228"));
        assertEquals(1, catalog.requests("/exit_35/1228"));
        // The whole preferences map, compared as text, is unchanged after the failed requests.
        assertEquals(before, prefs.getAll().toString());
    }

    @Test
    public void webPageKeepsHttpLinksInside() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        // The page loads its fixed policy address on start.
        assertEquals("https://samplestudio.example/", shadowOf(view).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // http and https links return false and stay in the WebView; other schemes return true and
        // are handed to an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://a.example/"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://a.example/"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:a@a.example"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:a@a.example", mail.getDataString());
        checkHandlers(true); // no app for the scheme: the link is dropped
        // Still true when no activity takes the scheme: the link is not loaded in the page either.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        checkHandlers(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void startScreenButtonsBackAndPermissionAnswer() {
        Splash_Activity_2 start = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        checkHandlers(true);
        start.findViewById(R.id.llrate).performClick();
        // Rate toasts when no activity can take the store link; otherwise it opens the link with
        // NEW_TASK and CLEAR_TASK.
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        checkHandlers(false);
        start.findViewById(R.id.llrate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sampleapp", rate.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, rate.getFlags());

        start.findViewById(R.id.llshare).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Photo Phone Dailer Created By :"));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        // A media store that keeps nothing (its insert answers null): the text is shared alone.
        ShadowContentResolver.registerProviderInternal("media", FakeContacts.install());
        start.findViewById(R.id.llshare).performClick();
        share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Photo Phone Dailer Created By :"));

        start.findViewById(R.id.llmore).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(start).getNextStartedActivity().getDataString());
        // The start button opens MainActivity.
        start.findViewById(R.id.iv_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The storage answer: rationale gives the dialog, whose OK asks for both; otherwise the toast.
        rationale(FIVE[1], true);
        // Request code 2000 with read storage denied; with the rationale flag set the dialog
        // appears, and its OK asks for both storage permissions.
        start.onRequestPermissionsResult(2000, new String[]{FIVE[1]}, new int[]{-1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(start).getNextStartedActivity();
        assertArrayEquals(new String[]{FIVE[0], FIVE[1]}, ask.getStringArrayExtra(NAMES));
        rationale(FIVE[1], false);
        // Read is denied again with no rationale, which leads to the settings toast instead of the
        // dialog.
        answer(start, ask, new String[]{FIVE[0], FIVE[1]}, new int[]{0, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // With splash ads, back from the start screen opens the exit screen; offline, back
        // finishes and kills the process instead.
        Splash_Activity1.hasSplashAds = true;
        start.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        Splash_Activity_2 offline = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        offline();
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitScreenGridAndDialog() throws Exception {
        BackActivity exit = Robolectric.buildActivity(BackActivity.class).setup().get();
        GridView grid = filled(exit, R.id.gvAppList);
        // A first start fetches three entries and stores them with the current hour.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Color Notes", ((TextView) cell(grid, 1).findViewById(R.id.txtname)).getText().toString());
        assertTrue(prefs.getString("exit_json", "").contains("\"Photo Frames\""));
        assertEquals(hoursAgo(0).substring(0, 13), prefs.getString("time_of_get_app_EXIT", "").substring(0, 13));
        // A tap on the third cell opens that entry's store link.
        grid.performItemClick(cell(grid, 2), 2, 2);
        assertEquals("market://details?id=com.example.recorder", shadowOf(exit).getNextStartedActivity().getDataString());

        BackActivity again = Robolectric.buildActivity(BackActivity.class).setup().get();
        assertEquals(3, filled(again, R.id.gvAppList).getAdapter().getCount());
        // The second exit screen reuses the fresh cache: still one request for the exit path.
        assertEquals(1, catalog.requests("/exit_35/1228"));

        again.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and goes back to the promo screen without finishing; yes finishes
        // the exit screen.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Splash_Activity1.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(again.isFinishing());

        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
    }
}
