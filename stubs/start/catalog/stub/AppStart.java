/*
 * Drives one app start end to end under Robolectric: a stub catalog server on a free port backs
 * ApiClient, the manifest's launcher activity is built, and the main looper is advanced 3000 ms so
 * it starts its next screen. That screen is then built and polled, up to 50 times at 100 ms, until
 * its grid has an adapter and enough icon requests reach the server; then each cell's title and
 * icon are printed.
 */
package catalog.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

import app.utils.ApiClient;
import lanrotra.myphotophonedailer.R;

/**
 * Starts the app as a user would, in Robolectric: the stub catalog server first, then the
 * manifest's launcher activity, then the screen the splash hands on to. Run with the README's
 * start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        CatalogServer catalog = new CatalogServer(0, "stubs/catalog/apps.json");
        ApiClient.baseUrl = catalog.baseUrl();
        System.out.println("Catalog stub serving at " + catalog.baseUrl());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        System.out.println("Launcher screen: " + splash.getClass().getName());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("After 3000 ms the launcher opened: " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " and finished itself" : ""));

        Activity promo = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        GridView grid = null;
        for (int i = 0; i < 50 && (grid == null || grid.getAdapter() == null); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            grid = promo.findViewById(R.id.mainmore);
        }
        System.out.println(promo.getClass().getSimpleName() + " shows " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount())
                + " catalog entries; catalog requests: " + catalog.requestCounts + "; launch reports: " + catalog.launches);
        for (int i = 0; i < 50 && catalog.requestCounts.keySet().stream().filter(path -> path.startsWith("/images/")).count() < grid.getChildCount(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            Drawable icon = ((ImageView) cell.findViewById(R.id.imglogo)).getDrawable();
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            System.out.println("  cell " + i + " \"" + ((TextView) cell.findViewById(R.id.txtname)).getText() + "\" shows "
                    + (Shadows.shadowOf(icon).getCreatedFromResId() == R.mipmap.ic_launcher ? "the placeholder" : "the served icon")
                    + ", " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", centre #" + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
        }
        catalog.stop();
    }
}
