/*
 * Tests the theme settings: choosing a stock theme from the gallery, the ThemeDemo preview, and
 * building a photo theme where each key shows a cropped picture. FakeMedia stands in for the
 * MediaStore images provider with one in-memory table; addPhoto writes a one-colour PNG and
 * inserts its row, and startMainAndScan runs MainActivity and waits for its photo scan. The
 * provider must be registered and photos added before the scan, since the scan reads that table.
 * The photo flow goes PhotoThemeActivity, then the album list, then the folder, then
 * CropImageActivity, whose saved file is read back and shown on MainActivity's keys after apply.
 * reset clears static fields that would otherwise carry over from one test to the next.
 */
package lanrotra.myphotophonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import app.adapters.AppSettings;
import lanrotra.myphotophonedailer.gallery.FolderImageActivity;
import lanrotra.myphotophonedailer.gallery.PhotoDisplayActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    /**
     * The twelve key preview ids of ThemeDemo, digits then star and hash; each is checked to show
     * the bubble drawable under theme 1.
     */
    static final int[] PREVIEWS = {R.id.imgOne, R.id.imgTwo, R.id.imgThree, R.id.imgFour, R.id.imgFive, R.id.imgSix,
            R.id.imgSeven, R.id.imgEight, R.id.imgNinght, R.id.imgZero, R.id.imgStar, R.id.imgHash};

    /** Test helper: Robolectric has no MediaStore provider; rows of MediaStore.Images live in one in-memory table. */
    public static class FakeMedia extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so each provider instance
         * starts with an empty table.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns addPhoto fills, plus _id as key and orientation, which addPhoto never
            // sets and so stays null.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " _data TEXT, datetaken INTEGER, orientation INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri is ignored, so every query to this provider reads the one table; projection,
            // selection, arguments and sort order pass through unchanged.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the uri, or -1 when the insert fails.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given, and delete and update below change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Default preferences, where a chosen theme is stored under "theme".
     */
    SharedPreferences prefs;

    @Before
    public void reset() {
        // The contacts fake is installed with no contacts added.
        FakeContacts.install();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // These static fields outlive the activities, so they are reset so that one test's counts,
        // key name or running flag can't leak into the next.
        AppSettings.allPhotosCount = 0;
        AppSettings.keyImageName = null;
        AppSettings.isRunning = false;
        AppSettings.hasNotified = false;
        NewCropImageActivity.croppedBitmap = null;
    }

    static int resOf(View image) {
        // Asks Robolectric's shadow for the resource the drawable was made from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Writes a one-colour photo and inserts its row into MediaStore.Images. */
    static void addPhoto(String dir, int bucket, String bucketName, long taken, int color) throws Exception {
        // The file is named after the taken time, so distinct times give distinct files in the
        // same folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), taken + ".png");
        file.getParentFile().mkdirs();
        // A 120 by 90 picture in one colour, so a pixel read later tells which photo was chosen.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps colours exact; the quality value has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put("bucket_id", bucket);
        row.put("bucket_display_name", bucketName);
        row.put("_data", file.getPath());
        row.put("datetaken", taken);
        // Goes through the content resolver, so the row lands in FakeMedia only when it was
        // registered for MediaStore.AUTHORITY first.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void themeGalleryStoresTappedThemeAndReappliesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, MainActivity.twoLabel.getVisibility());
        main.findViewById(R.id.settingThe).performClick();
        AllTheme gallery = Robolectric.buildActivity(AllTheme.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView1);
        // The gallery grid offers eight themes.
        assertEquals(8, grid.getAdapter().getCount());

        // Tapping position 3 stores theme 3, and MainActivity's static views are restyled at once.
        shadowOf(grid).performItemClick(3);

        assertEquals("Theame Apply", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs.getInt("theme", -1));
        assertEquals(R.drawable.round_textcolor_theme_selector, resOf(MainActivity.oneImage));
        assertEquals(R.drawable.round_textcolor_theme_selector, resOf(MainActivity.hashImage));
        assertEquals(View.GONE, MainActivity.twoLabel.getVisibility());
        assertEquals(Color.parseColor("#bb5966"), MainActivity.oneTextView.getCurrentTextColor());
        assertEquals(Color.BLACK, MainActivity.phoneNumberText.getCurrentTextColor());
    }

    @Test
    public void themeDemoShowsSavedThemeAndOpensGallery() {
        // Theme 1 is stored before ThemeDemo starts, and every preview then shows the bubble
        // drawable.
        prefs.edit().putInt("theme", 1).commit();
        ThemeDemo demo = Robolectric.buildActivity(ThemeDemo.class, new Intent(RuntimeEnvironment.getApplication(), ThemeDemo.class)).setup().get();
        for (int id : PREVIEWS) {
            assertEquals(R.drawable.bubble, resOf(demo.findViewById(id)));
        }
        demo.findViewById(R.id.button1).performClick();
        assertEquals(AllTheme.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoKeyGetsCroppedPhotoFromAlbumAndShowsOnShapedKeypad() throws Exception {
        // Registered before addPhoto, so the three inserts reach the table the scan reads.
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        addPhoto("DCIM/Camera", 1, "Camera", 100, Color.RED);
        addPhoto("DCIM/Camera", 1, "Camera", 300, Color.BLUE);
        addPhoto("Pictures", 2, "Pictures", 200, Color.GREEN);
        startMainAndScan();

        PhotoThemeActivity keys = Robolectric.buildActivity(PhotoThemeActivity.class,
                new Intent().putExtra("themeSelector", "hart")).setup().get();
        // A key with no saved photo shows the theme's empty-key mask.
        assertSame(PhotoThemeActivity.defaultMask, PhotoThemeActivity.nineView.bitmap);
        PhotoThemeActivity.nineView.performClick();
        // The key name becomes "hart_ningh", which later names the cropped file.
        assertEquals("hart_ningh", AppSettings.keyImageName);

        PhotoDisplayActivity albums = Robolectric.buildActivity(PhotoDisplayActivity.class, shadowOf(keys).getNextStartedActivity()).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.recycler_album);
        // Three rows: all photos first, Camera at index 1 with its two photos, then Pictures.
        assertEquals(3, albumList.getChildCount());
        View cameraRow = albumList.getChildAt(1);
        assertEquals("Camera", ((TextView) cameraRow.findViewById(R.id.tv_bucketname)).getText().toString());
        assertEquals("2", ((TextView) cameraRow.findViewById(R.id.tv_imae)).getText().toString());
        cameraRow.performClick();

        FolderImageActivity folder = Robolectric.buildActivity(FolderImageActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        RecyclerView photos = folder.findViewById(R.id.recycler_album);
        assertEquals(2, photos.getChildCount());
        // The first row is the blue photo taken at 300, later than the red one at 100, as the blue
        // centre pixel of the saved crop shows below.
        photos.getChildAt(0).findViewById(R.id.checkBox1).performClick();
        assertTrue(folder.isFinishing());

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, shadowOf(folder).getNextStartedActivity()).setup().get();
        crop.findViewById(R.id.btnDone).performClick();
        assertTrue(crop.isFinishing());
        // The crop is saved under the app's folder in Android/data on external storage, named
        // after keyImageName.
        File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/" + crop.getPackageName() + "/hart_ningh.png");
        Bitmap read = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is 500 wide although the source photo is 120 wide.
        assertEquals(500, read.getWidth());
        assertEquals(Color.BLUE, read.getPixel(250, read.getHeight() / 2));
        assertEquals(500, PhotoThemeActivity.nineView.bitmap.getWidth());
        // Keys that got no photo keep the default mask.
        assertSame(PhotoThemeActivity.defaultMask, PhotoThemeActivity.oneView.bitmap);

        keys.findViewById(R.id.apply).performClick();
        // Apply stores theme 8 and MainActivity shows the simple theme layout with the saved
        // bitmap on nine and altMaskBitmap on the empty keys.
        assertEquals(8, prefs.getInt("theme", -1));
        assertEquals(View.VISIBLE, MainActivity.simpleThemeLayout.getVisibility());
        assertEquals(500, MainActivity.nineZoomView.bitmap.getWidth());
        assertSame(MainActivity.altMaskBitmap, MainActivity.oneZoomView.bitmap);
    }

    /** Starts MainActivity as the app does and waits for its photo scan thread to end. */
    static void startMainAndScan() throws InterruptedException {
        // Threads alive before the build are noted, so the scan can be found as a new thread at
        // minimum priority.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Thread scan : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(scan) && scan.getPriority() == Thread.MIN_PRIORITY) {
                // Waits at most 5 s per thread, then idles the main looper so results the scan
                // posted are applied.
                scan.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumListShowsAllPhotosThenCameraThenEachAlbumOnceOnEveryStart() throws Exception {
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        // Four photos in three buckets, inserted with Camera photos neither first nor newest.
        addPhoto("Pictures/Holidays", 2, "Holidays", 400, Color.GREEN);
        addPhoto("DCIM/Camera", 1, "Camera", 300, Color.BLUE);
        addPhoto("Pictures/Screenshots", 3, "Screenshots", 200, Color.RED);
        addPhoto("DCIM/Camera", 1, "Camera", 100, Color.RED);
        startMainAndScan();
        // Scanning twice still lists each album once with the same counts.
        startMainAndScan();

        PhotoDisplayActivity albums = Robolectric.buildActivity(PhotoDisplayActivity.class).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.recycler_album);
        // Counts for the trace: all four photos, two in Camera, one each in Holidays and
        // Screenshots.
        String[] names = {"All Photos", "Camera", "Holidays", "Screenshots"};
        String[] counts = {"4", "2", "1", "1"};
        assertEquals(names.length, albumList.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) albumList.getChildAt(i).findViewById(R.id.tv_bucketname)).getText().toString());
            assertEquals(counts[i], ((TextView) albumList.getChildAt(i).findViewById(R.id.tv_imae)).getText().toString());
        }
        albumList.getChildAt(0).performClick();
        FolderImageActivity folder = Robolectric.buildActivity(FolderImageActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        // Opening the all-photos row shows all four pictures.
        assertEquals(4, ((RecyclerView) folder.findViewById(R.id.recycler_album)).getChildCount());
    }

    @Test
    public void unknownThemeSelectorMasksNothingAndStoresNoTheme() {
        // A "round" instance is set up before the "star" one, and the checks below read the static
        // views after both.
        Robolectric.buildActivity(PhotoThemeActivity.class, new Intent().putExtra("themeSelector", "round")).setup();
        PhotoThemeActivity keys = Robolectric.buildActivity(PhotoThemeActivity.class,
                new Intent().putExtra("themeSelector", "star")).setup().get();
        assertNull(PhotoThemeActivity.zeroView.mask);
        PhotoThemeActivity.zeroView.performClick();
        // With "star" no key name is set, yet the click still opens the album list.
        assertNull(AppSettings.keyImageName);
        assertEquals(PhotoDisplayActivity.class.getName(), shadowOf(keys).getNextStartedActivity().getComponent().getClassName());

        keys.findViewById(R.id.apply).performClick();
        assertEquals("Theame Apply", ShadowToast.getTextOfLatestToast());
        // Apply shows the same toast as a stored theme but writes no "theme" key.
        assertFalse(prefs.contains("theme"));
    }
}
