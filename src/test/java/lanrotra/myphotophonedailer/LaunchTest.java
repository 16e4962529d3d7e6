/*
 * Starts the app the way the launcher does and checks the splash flow against a local stub catalog
 * server. Before each test the server is started, ApiClient.baseUrl is pointed at it and the
 * static interstitialAd is cleared; after each test the server is stopped. The test checks that
 * the first start loads the ad, stores "gm" as "1", reports one launch and hands off to
 * Splash_Activity1 after about three seconds. It then checks that a second start, left with back,
 * reports nothing and opens nothing.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.utils.ApiClient;
import catalog.stub.CatalogServer;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity;
import lanrotra.myphotophonedailer.Activitiess.Splash_Activity1;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    CatalogServer catalog;

    @Before
    public void startCatalog() throws Exception {
        // Port 0 lets the server take any free port, and the stub file supplies the catalog data.
        catalog = new CatalogServer(0, "stubs/catalog/apps.json");
        ApiClient.baseUrl = catalog.baseUrl();
        // Static fields live on from one test to the next, so clearing this one means the later
        // assertNotNull can only pass if this launch set it.
        Splash_Activity.interstitialAd = null;
    }

    @After
    public void stopCatalog() {
        catalog.stop();
    }

    @Test
    public void launcherFromManifestHandsOnToPromoScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher activity from the manifest instead of naming it, and there must be
        // exactly one.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        assertNotNull(Splash_Activity.interstitialAd);
        assertEquals("1", splash.getSharedPreferences(splash.getPackageName(), 0).getString("gm", ""));
        // Waits in real time, at most 100 times 50 ms, without idling the looper, until the server
        // records the launch report.
        for (int i = 0; i < 100 && catalog.launches.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, catalog.launches.size());
        assertTrue(catalog.launches.get(0).contains("package=lanrotra.myphotophonedailer"));

        // At 2500 ms nothing has started yet; another 500 ms brings the total to 3000 ms, when
        // Splash_Activity1 starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Splash_Activity1.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second start finds "gm" at "1" and reports nothing more; left with back, it opens nothing.
        ActivityController<? extends Activity> second = Robolectric.buildActivity(launcherClass, launcher).setup();
        // Gives a second report time to arrive, then checks the server still has one launch and
        // one request on /app_launch.
        Thread.sleep(500);
        assertEquals(1, catalog.launches.size());
        assertEquals(1, catalog.requests("/app_launch"));
        second.get().onBackPressed();
        second.pause().stop().destroy();
        // Idles past the three-second hand-off delay after the activity is destroyed, to show no
        // delayed start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(second.get()).getNextStartedActivity());
    }
}
