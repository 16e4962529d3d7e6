/*
 * Robolectric tests of the background features: the first start copying the asset set into the
 * Background folder on external storage, picking and cropping a photo, choosing a default
 * background from a grid, and the opacity seek bar. Every test starts from reset(), which puts the
 * statics in AppSettings and NewCropImageActivity back to fixed values. Those statics, together
 * with MainActivity.backgroundImage and allThemeBackgroundLayout, are how the screens hand a crop
 * or an alpha to each other. Colours are compared with a small tolerance because the written
 * backgrounds are JPEG files.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.adapters.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
    /**
     * The default shared preferences of the test application, where the tests set "theme" and read
     * back "transparentBlackbg".
     */
    SharedPreferences prefs;
    /**
     * The folder MainActivity fills with lock_bg*.jpg files; the tests check which files exist
     * there and what their centre colour is.
     */
    File folder;

    @Before
    public void reset() {
        FakeContacts.install();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        folder = new File(Environment.getExternalStorageDirectory(), "Android/data/lanrotra.myphotophonedailer/Background");
        // These statics are set back to an opaque background, no pending notice and no crop, so a
        // value left by an earlier test cannot change the next one.
        AppSettings.backgroundAlpha = 255;
        AppSettings.hasNotified = false;
        NewCropImageActivity.croppedBitmap = null;
    }

    /** Centre colour of a background; JPEG may shift each channel a little. */
    static void assertColour(int expected, Bitmap bitmap) {
        // Only the centre pixel is compared, and each channel may differ by less than 8: expected
        // 0x808080 against an actual 0x848080 passes with a red difference of 4, while 0x888080
        // fails with 8. The failure message is the actual colour in hex.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    static int assetColour(String name) throws Exception {
        // Decodes the asset under "set/" with the given name and returns its centre pixel, which
        // is the colour a copied or chosen background should show.
        Bitmap asset = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("set/" + name));
        return asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2);
    }

    @Test
    public void firstRunCopiesAssetSetIntoBackgroundOnlyWhenMissing() throws Exception {
        // The first start writes exactly lock_bg to lock_bg8; lock_bg9 is only written when a
        // default background is chosen, as in defaultBackgroundWritesChosenImageAndReappliesTheme.
        Robolectric.buildActivity(MainActivity.class).setup();
        String[] set = RuntimeEnvironment.getApplication().getAssets().list("set");
        for (String name : new String[]{"lock_bg", "lock_bg1", "lock_bg2", "lock_bg3", "lock_bg4", "lock_bg5", "lock_bg6", "lock_bg7", "lock_bg8"}) {
            assertTrue(name, new File(folder, name + ".jpg").exists());
        }
        assertFalse(new File(folder, "lock_bg9.jpg").exists());
        assertColour(assetColour(set[0]), BitmapFactory.decodeFile(new File(folder, "lock_bg.jpg").getPath()));
        // Files do not follow the listed asset order one to one: lock_bg takes set[0], but
        // lock_bg1 takes set[3].
        assertColour(assetColour(set[3]), BitmapFactory.decodeFile(new File(folder, "lock_bg1.jpg").getPath()));

        // Replaces one copied file with a single byte, so a second start that copied again would
        // change its length.
        File kept = new File(folder, "lock_bg2.jpg");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write(1);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, kept.length());
    }

    @Test
    public void changeBackgroundPicksCropsRotatesAndShowsCrop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.LinearLayout02).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // A cancelled pick, with no data, only shows the toast and starts no crop.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());

        File photo = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // A 360 by 360 image whose rows 0 to 179 are green and rows 180 to 359 blue, so a full
        // square crop is green at a quarter of its height and blue at three quarters.
        int[] pixels = new int[360 * 360];
        Arrays.fill(pixels, 0, 180 * 360, Color.GREEN);
        Arrays.fill(pixels, 180 * 360, pixels.length, Color.BLUE);
        Bitmap picture = Bitmap.createBitmap(pixels, 360, 360, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent toCrop = shadowOf(main).getNextStartedActivity();
        NewCropImageActivity crop = Robolectric.buildActivity(NewCropImageActivity.class, toCrop).setup().get();

        // Done stores the crop in NewCropImageActivity.croppedBitmap and starts MainActivity,
        // which shows that same bitmap once rebuilt from the returned intent.
        crop.findViewById(R.id.imgdone).performClick();
        Intent back = shadowOf(crop).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, back).setup();
        Bitmap shown = ((BitmapDrawable) MainActivity.backgroundImage.getDrawable()).getBitmap();
        assertSame(NewCropImageActivity.croppedBitmap, shown);
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4));

        // Rotate turns the image in the crop view, which the crop is taken from, not the view.
        crop = Robolectric.buildActivity(NewCropImageActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.imgrotate).performClick();
        crop.findViewById(R.id.imgrotate).performClick();
        // Two rotate taps give 180 in the crop view's saved state while the view's own rotation
        // stays at 0.
        assertEquals(180, ((Bundle) crop.cropImageView.onSaveInstanceState()).getInt("DEGREES_ROTATED"));
        assertEquals(0f, crop.cropImageView.getRotation(), 0f);
    }

    @Test
    public void defaultBackgroundWritesChosenImageAndReappliesTheme() throws Exception {
        // Theme 0 is stored before MainActivity starts, so the theme applied afterwards is the one
        // whose background layout is checked.
        prefs.edit().putInt("theme", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.defaultbackgroumd).performClick();
        DefaultBackground backgrounds = Robolectric.buildActivity(DefaultBackground.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = backgrounds.findViewById(R.id.dbPic);
        String[] set = backgrounds.getAssets().list("set");
        assertEquals(set.length, grid.getAdapter().getCount());

        // Choosing item 4 must overwrite the lock_bg files, add lock_bg9, set the theme layout's
        // background, toast and close the screen.
        shadowOf(grid).performItemClick(4);

        int chosen = assetColour(set[4]);
        for (String name : new String[]{"lock_bg", "lock_bg1", "lock_bg5", "lock_bg9"}) {
            assertColour(chosen, BitmapFactory.decodeFile(new File(folder, name + ".jpg").getPath()));
        }
        assertColour(chosen, ((BitmapDrawable) MainActivity.allThemeBackgroundLayout.getBackground()).getBitmap());
        assertEquals("Apply", ShadowToast.getTextOfLatestToast());
        assertTrue(backgrounds.isFinishing());
    }

    /** A finger drag on the bar from its current value to the given value. */
    static void drag(SeekBar bar, int to) {
        // The track width leaves out both paddings and the progress is mapped over 0 to 255: with
        // no padding and a 255 px track, progress 77 sits at x = 77.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float fromX = bar.getPaddingLeft() + width * bar.getProgress() / 255f;
        float toX = bar.getPaddingLeft() + width * to / 255f;
        float y = bar.getHeight() / 2f;
        // Down at the thumb, a move to the target and an up, 50 ms apart, so the bar sees a whole
        // drag rather than a jump.
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void opacitySeekBarSetsAlphaAndIsReadBackOnNextStart() {
        prefs.edit().putInt("theme", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingTab).performClick();
        // Draining the main looper lets the settings tab finish its layout, so the seek bar has a
        // width for drag() to use.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar seekBar = main.findViewById(R.id.seekBar1);
        drag(seekBar, 77);
        assertEquals(77, seekBar.getProgress());
        // Alpha follows progress over 255: 77 gives about 0.302.
        assertEquals(77 / 255f, MainActivity.backgroundImage.getAlpha(), 0.001f);
        drag(seekBar, 179);
        assertEquals(179, prefs.getInt("transparentBlackbg", -1));

        // The static alpha is set back to opaque, so the 179 seen on the next start can only come
        // from the stored preference.
        AppSettings.backgroundAlpha = 255;
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(179, ((SeekBar) next.findViewById(R.id.seekBar1)).getProgress());
        assertEquals(179 / 255f, MainActivity.backgroundImage.getAlpha(), 0.001f);
    }
}
