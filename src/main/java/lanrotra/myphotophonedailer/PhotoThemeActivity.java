/*
 * Lets the user choose a photo for each of the twelve dial keys (0 to 9, star and hash) under one
 * of three shaped themes, and then apply that theme. onCreate reads the theme from the launching
 * intent, picks a mask bitmap, builds one PNG path per key under the app's external data folder,
 * and calls loadThemeImages to show saved photos or a placeholder. Tapping a key stores its file
 * stem in AppSettings.keyImageName and opens PhotoDisplayActivity. onActivityResult passes a
 * gallery pick to CropImageActivity through AppSettings.cropSourceUri. Key views, files, paths and
 * the placeholder are static, so loadThemeImages works only after onCreate has filled them for a
 * known theme.
 */
package lanrotra.myphotophonedailer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.AppSettings;

import java.io.File;

import lanrotra.myphotophonedailer.gallery.PhotoDisplayActivity;

public class PhotoThemeActivity extends Activity {
    /**
     * decodedBitmap ends up holding whichever key image loadThemeImages decoded last. defaultMask
     * is the placeholder drawn on keys that have no saved photo yet.
     */
    public static Bitmap decodedBitmap, defaultMask;
    /**
     * The twelve key views are static so that the static loadThemeImages can reach them. Each is
     * reassigned from the current layout every time onCreate runs.
     */
    public static PanZoomViewDraw eightView, fiveView, fourView, hashView,
            nineView, oneView, sevenView, sixView, starView, threeView,
            twoView, zeroView;
    /**
     * One File per key, made from the matching path below. loadThemeImages uses only exists() on
     * these to choose between the saved photo and the placeholder.
     */
    public static File eightFile, fiveFile, fourFile, hashFile, nineFile,
            oneFile, sevenFile, sixFile, starFile, threeFile, twoFile,
            zeroFile;
    /**
     * Absolute PNG paths per key, built in onCreate from the theme prefix ("ro_", "hexa_" or
     * "hart_") and the key's name.
     */
    public static String eightPath, fivePath, fourPath, hashPath, ninePath,
            onePath, sevenPath, sixPath, starPath, threePath, twoPath,
            zeroPath;
    /**
     * The shape bitmap passed to every key view through setMask. It stays null when themeName
     * matches none of the three themes.
     */
    public Bitmap mask;
    /**
     * Taken from the "themeSelector" intent extra. Every branch in this class compares it against
     * "round", "hexa" and "hart".
     */
    public String themeName;
    /**
     * Each key's caption. onCreate sets all twelve to "+" and does not change them after that.
     */
    public TextView eightLabel, fiveLabel, fourLabel, hashLabel, nineLabel,
            oneLabel, sevenLabel, sixLabel, starLabel, threeLabel,
            twoLabel, zeroLabel;
    public LinearLayout themeLayout;
    /**
     * The default shared preferences. The editor is opened once in onCreate and reused by
     * ApplyClickListener to store the chosen theme.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * One listener instance serves all twelve key views. It tells them apart through the clicked
     * view's id.
     */
    public View.OnClickListener themeClickListener = new ImageClickListener();

    // Shows each key's saved image, or the theme's default mask when none has been saved yet.
    public static void loadThemeImages() {
        // Reused by every branch except the zero key, which assigns decodedBitmap directly. The
        // effect is the same.
        Bitmap bitmap;
        // The same check is repeated for each key in a fixed order: zero through nine, then star,
        // then hash. A key whose file does not exist gets defaultMask instead.
        if (zeroFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 stores 4 bytes per pixel, so a 500 by 500 photo decodes to 1,000,000 bytes
            // of pixel data.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The saved photo is passed through setImageBitmap, while the fallback below goes
            // through setBitmap. The two kinds of image therefore enter the view by different
            // methods.
            decodedBitmap = BitmapFactory.decodeFile(zeroPath, options);
            zeroView.setImageBitmap(decodedBitmap);
        } else {
            // defaultMask is whatever onCreate last decoded for the current theme. It is static,
            // so it holds the placeholder from the most recent onCreate.
            zeroView.setBitmap(defaultMask);
        }
        if (oneFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(onePath, options);
            // Each successful decode overwrites decodedBitmap. After the whole method it refers to
            // the last existing file in key order. For example, if only the zero and five files
            // exist, it ends up holding the five photo.
            decodedBitmap = bitmap;
            oneView.setImageBitmap(bitmap);
        } else {
            oneView.setBitmap(defaultMask);
        }
        if (twoFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(twoPath, options);
            decodedBitmap = bitmap;
            twoView.setImageBitmap(bitmap);
        } else {
            twoView.setBitmap(defaultMask);
        }
        if (threeFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(threePath, options);
            decodedBitmap = bitmap;
            threeView.setImageBitmap(bitmap);
        } else {
            threeView.setBitmap(defaultMask);
        }
        if (fourFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(fourPath, options);
            decodedBitmap = bitmap;
            fourView.setImageBitmap(bitmap);
        } else {
            fourView.setBitmap(defaultMask);
        }
        if (fiveFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(fivePath, options);
            decodedBitmap = bitmap;
            fiveView.setImageBitmap(bitmap);
        } else {
            fiveView.setBitmap(defaultMask);
        }
        if (sixFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(sixPath, options);
            decodedBitmap = bitmap;
            sixView.setImageBitmap(bitmap);
        } else {
            sixView.setBitmap(defaultMask);
        }
        if (sevenFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(sevenPath, options);
            decodedBitmap = bitmap;
            sevenView.setImageBitmap(bitmap);
        } else {
            sevenView.setBitmap(defaultMask);
        }
        if (eightFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(eightPath, options);
            decodedBitmap = bitmap;
            eightView.setImageBitmap(bitmap);
        } else {
            eightView.setBitmap(defaultMask);
        }
        if (nineFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(ninePath, options);
            decodedBitmap = bitmap;
            nineView.setImageBitmap(bitmap);
        } else {
            nineView.setBitmap(defaultMask);
        }
        if (starFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(starPath, options);
            decodedBitmap = bitmap;
            starView.setImageBitmap(bitmap);
        } else {
            starView.setBitmap(defaultMask);
        }
        // Hash is checked last, so when its file exists decodedBitmap ends up holding the hash
        // photo.
        if (hashFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(hashPath, options);
            decodedBitmap = bitmap;
            hashView.setImageBitmap(bitmap);
        } else {
            hashView.setBitmap(defaultMask);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // The call passes through to the Activity base class before this class checks for its own
        // request.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only request code 1000 with RESULT_OK and a non-null intent is handled. A cancelled pick
        // or any other request code falls through with no effect.
        if (requestCode == 1000 && resultCode == RESULT_OK && imageReturnedIntent != null) {
            Uri selectedImage = imageReturnedIntent.getData();
            // "_data" is the MediaStore column that holds a media item's file path. It is the only
            // column the query asks for.
            String[] filePathColumn = new String[]{"_data"};
            // The query runs against the content provider that owns the picked URI.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // The cursor is moved to its first row so that the column read below addresses a row.
            cursor.moveToFirst();
            // The picked URI reaches CropImageActivity through AppSettings.cropSourceUri. The intent
            // itself carries only the two extras below.
            AppSettings.cropSourceUri = selectedImage;
            cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            // CropImageActivity receives the source image through AppSettings.cropSourceUri, which
            // is set above. It must therefore be assigned before this start.
            Intent intent1 = new Intent(this, CropImageActivity.class);
            intent1.putExtra("isFromMain", true);
            // "gallery" in the "camera" extra, together with isFromMain=true, marks this crop as
            // coming from a gallery pick on this screen.
            intent1.putExtra("camera", "gallery");
            startActivity(intent1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R.layout.demo must contain every view id looked up below. Otherwise findViewById returns
        // null and the casts and later calls fail.
        setContentView(R.layout.demo);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The editor is created once here and kept in a field, so each Apply tap writes through
        // the same editor.
        editor = preferences.edit();
        ImageView leftIcon = (ImageView) findViewById(R.id.backImageF);
        themeLayout = (LinearLayout) findViewById(R.id.theme_bg);
        // The back icon just closes this screen through BackClickListener.
        leftIcon.setOnClickListener(new BackClickListener());
        Intent intent = getIntent();
        // themeName is read only from the launching intent, so every later theme comparison
        // depends on this extra.
        if (intent != null) {
            themeName = intent.getStringExtra("themeSelector");
        }
        // These assignments overwrite the static view fields with this layout's views.
        // loadThemeImages then draws into whichever instance ran onCreate most recently.
        zeroView = (PanZoomViewDraw) findViewById(R.id.img_zeror);
        oneView = (PanZoomViewDraw) findViewById(R.id.img_oner);
        twoView = (PanZoomViewDraw) findViewById(R.id.img_twor);
        threeView = (PanZoomViewDraw) findViewById(R.id.img_threer);
        fourView = (PanZoomViewDraw) findViewById(R.id.img_fourr);
        fiveView = (PanZoomViewDraw) findViewById(R.id.img_fiver);
        sixView = (PanZoomViewDraw) findViewById(R.id.img_sixr);
        sevenView = (PanZoomViewDraw) findViewById(R.id.img_sevenr);
        eightView = (PanZoomViewDraw) findViewById(R.id.img_eightr);
        nineView = (PanZoomViewDraw) findViewById(R.id.img_ninieer);
        starView = (PanZoomViewDraw) findViewById(R.id.img_starrr);
        hashView = (PanZoomViewDraw) findViewById(R.id.img_hasher);
        zeroLabel = (TextView) findViewById(R.id.txt_zero);
        oneLabel = (TextView) findViewById(R.id.txt_one);
        twoLabel = (TextView) findViewById(R.id.txt_two);
        threeLabel = (TextView) findViewById(R.id.txt_three);
        fourLabel = (TextView) findViewById(R.id.txt_four);
        fiveLabel = (TextView) findViewById(R.id.txt_five);
        sixLabel = (TextView) findViewById(R.id.txt_six);
        sevenLabel = (TextView) findViewById(R.id.txt_seven);
        eightLabel = (TextView) findViewById(R.id.txt_eight);
        nineLabel = (TextView) findViewById(R.id.txt_nine);
        starLabel = (TextView) findViewById(R.id.txt_star);
        hashLabel = (TextView) findViewById(R.id.txt_hash);
        // All twelve captions start as "+" whatever the theme or the saved images.
        oneLabel.setText("+");
        zeroLabel.setText("+");
        twoLabel.setText("+");
        threeLabel.setText("+");
        fourLabel.setText("+");
        fiveLabel.setText("+");
        sixLabel.setText("+");
        sevenLabel.setText("+");
        nineLabel.setText("+");
        eightLabel.setText("+");
        starLabel.setText("+");
        hashLabel.setText("+");
        // Each theme decodes its mask here. For any other name no branch runs, and mask stays
        // null.
        if (themeName.equals("round")) {
            mask = BitmapFactory.decodeResource(getResources(), R.drawable.roundmask);
            // For round, mask and defaultMask are decoded separately from the same drawable, so
            // they are two distinct bitmaps with the same pixels.
            defaultMask = BitmapFactory.decodeResource(getResources(), R.drawable.roundmask);
        } else if (themeName.equals("hexa")) {
            mask = BitmapFactory.decodeResource(getResources(), R.drawable.maskbg);
            defaultMask = BitmapFactory.decodeResource(getResources(), R.drawable.maskbg);
            // All key views share this one params object, sized to the mask's pixel size and
            // centred in a FrameLayout parent. For example, a 180 by 200 mask gives every key a
            // 180 by 200 box. Round has no such branch, so its views keep the sizes from the
            // layout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mask.getWidth(), mask.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            threeView.setLayoutParams(layoutParams);
            zeroView.setLayoutParams(layoutParams);
            oneView.setLayoutParams(layoutParams);
            twoView.setLayoutParams(layoutParams);
            fourView.setLayoutParams(layoutParams);
            fiveView.setLayoutParams(layoutParams);
            sixView.setLayoutParams(layoutParams);
            sevenView.setLayoutParams(layoutParams);
            eightView.setLayoutParams(layoutParams);
            nineView.setLayoutParams(layoutParams);
            zeroView.setLayoutParams(layoutParams);
            starView.setLayoutParams(layoutParams);
            hashView.setLayoutParams(layoutParams);
        } else if (themeName.equals("hart")) {
            mask = BitmapFactory.decodeResource(getResources(), R.drawable.heart_mask);
            // For hart, unlike the other two themes, the shape mask and the placeholder come from
            // two different drawables (heart_mask and mask_heart).
            defaultMask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);
            // Same sizing as the hexa branch, but taken from the heart mask's width and height.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(mask.getWidth(), mask.getHeight());
            layoutParams2.gravity = Gravity.CENTER;
            threeView.setLayoutParams(layoutParams2);
            zeroView.setLayoutParams(layoutParams2);
            oneView.setLayoutParams(layoutParams2);
            twoView.setLayoutParams(layoutParams2);
            fourView.setLayoutParams(layoutParams2);
            fiveView.setLayoutParams(layoutParams2);
            sixView.setLayoutParams(layoutParams2);
            sevenView.setLayoutParams(layoutParams2);
            eightView.setLayoutParams(layoutParams2);
            nineView.setLayoutParams(layoutParams2);
            zeroView.setLayoutParams(layoutParams2);
            starView.setLayoutParams(layoutParams2);
            hashView.setLayoutParams(layoutParams2);
        }
        // Every key gets the same mask object. setMask must run before loadThemeImages so that the
        // images are drawn against the chosen shape.
        zeroView.setMask(mask);
        oneView.setMask(mask);
        twoView.setMask(mask);
        threeView.setMask(mask);
        fourView.setMask(mask);
        fiveView.setMask(mask);
        sixView.setMask(mask);
        sevenView.setMask(mask);
        eightView.setMask(mask);
        nineView.setMask(mask);
        starView.setMask(mask);
        hashView.setMask(mask);
        // The file name stems must match the AppSettings.keyImageName values set in
        // ImageClickListener, for example "ro_zero" and "ro_zero.png". The nine key uses "ningh"
        // in both places. Renaming one side alone would stop saved images from showing here.
        if (themeName.equals("round")) {
            // Round paths are built with StringBuilder and the other themes use "+" concatenation.
            // Both give the same form: the external storage root, then "/Android/data/", then the
            // package name, then "/ro_zero.png".
            zeroPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_zero.png").toString();
            zeroFile = new File(zeroPath);
            onePath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_one.png").toString();
            oneFile = new File(onePath);
            twoPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_two.png").toString();
            twoFile = new File(twoPath);
            threePath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_three.png").toString();
            threeFile = new File(threePath);
            fourPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_four.png").toString();
            fourFile = new File(fourPath);
            fivePath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_five.png").toString();
            fiveFile = new File(fivePath);
            sixPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_six.png").toString();
            sixFile = new File(sixPath);
            sevenPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_seven.png").toString();
            sevenFile = new File(sevenPath);
            eightPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_eight.png").toString();
            eightFile = new File(eightPath);
            // The nine key's stem here is "ro_ningh". It must stay identical to the keyImageName
            // set for the nine view.
            ninePath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_ningh.png").toString();
            nineFile = new File(ninePath);
            starPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_star.png").toString();
            starFile = new File(starPath);
            hashPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(getPackageName()).append("/ro_hash.png").toString();
            hashFile = new File(hashPath);
        } else if (themeName.equals("hexa")) {
            // Same folder as round, with the "hexa_" prefix. If a new theme is added, its prefix
            // here must match the one set in ImageClickListener.
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_zero.png";
            zeroFile = new File(zeroPath);
            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_one.png";
            oneFile = new File(onePath);
            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_two.png";
            twoFile = new File(twoPath);
            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_three.png";
            threeFile = new File(threePath);
            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_four.png";
            fourFile = new File(fourPath);
            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_five.png";
            fiveFile = new File(fivePath);
            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_six.png";
            sixFile = new File(sixPath);
            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_seven.png";
            sevenFile = new File(sevenPath);
            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_eight.png";
            eightFile = new File(eightPath);
            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_ningh.png";
            nineFile = new File(ninePath);
            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_star.png";
            starFile = new File(starPath);
            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hexa_hash.png";
            hashFile = new File(hashPath);
        } else if (themeName.equals("hart")) {
            // Same folder again, with the "hart_" prefix for the heart theme.
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_zero.png";
            zeroFile = new File(zeroPath);
            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_one.png";
            oneFile = new File(onePath);
            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_two.png";
            twoFile = new File(twoPath);
            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_three.png";
            threeFile = new File(threePath);
            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_four.png";
            fourFile = new File(fourPath);
            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_five.png";
            fiveFile = new File(fivePath);
            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_six.png";
            sixFile = new File(sixPath);
            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_seven.png";
            sevenFile = new File(sevenPath);
            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_eight.png";
            eightFile = new File(eightPath);
            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_ningh.png";
            nineFile = new File(ninePath);
            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_star.png";
            starFile = new File(starPath);
            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/hart_hash.png";
            hashFile = new File(hashPath);
        }
        // Must follow both the mask and the path setup. loadThemeImages dereferences every File
        // field and draws defaultMask, so calling it earlier would use unset or stale values.
        loadThemeImages();
        // All twelve keys share themeClickListener. Its switch relies on the ids assigned above,
        // so a view missing from this list would never open the picker.
        zeroView.setOnClickListener(themeClickListener);
        oneView.setOnClickListener(themeClickListener);
        twoView.setOnClickListener(themeClickListener);
        threeView.setOnClickListener(themeClickListener);
        fourView.setOnClickListener(themeClickListener);
        fiveView.setOnClickListener(themeClickListener);
        sixView.setOnClickListener(themeClickListener);
        sevenView.setOnClickListener(themeClickListener);
        eightView.setOnClickListener(themeClickListener);
        nineView.setOnClickListener(themeClickListener);
        starView.setOnClickListener(themeClickListener);
        hashView.setOnClickListener(themeClickListener);
        ((ImageView) findViewById(R.id.apply)).setOnClickListener(new ApplyClickListener());
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass. Key images are drawn in onCreate through
        // loadThemeImages, not on resume.
        super.onResume();
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closes this screen without changing the stored theme or any key image.
            finish();
        }
    }

    // Remembers which key image was tapped, then opens the photo picker for it.
    public class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;

            // Each case maps a view id to the same file stem used for its path in onCreate, minus
            // the ".png" suffix. Clicks on ids not listed here do nothing.
            switch (v.getId()) {
                case R.id.img_zeror:
                    // If themeName matches none of the three themes, keyImageName keeps whatever
                    // value it had before, and the picker still opens.
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_zero";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_zero";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_zero";
                    }
                    // PhotoDisplayActivity is started with no extras. The target key reaches it
                    // only through the static AppSettings.keyImageName set just above.
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_oner:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_one";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_one";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_one";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_twor:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_two";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_two";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_two";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_threer:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_three";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_three";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_three";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_fourr:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_four";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_four";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_four";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);

                    break;
                case R.id.img_fiver:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_five";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_five";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_five";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_sixr:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_six";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_six";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_six";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_sevenr:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_seven";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_seven";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_seven";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_eightr:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_eight";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_eight";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_eight";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_ninieer:
                    if (themeName.equals("round")) {
                        // Uses the "ningh" stem, matching the nine path built in onCreate for each
                        // theme.
                        AppSettings.keyImageName = "ro_ningh";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_ningh";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_ningh";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_starrr:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_star";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_star";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_star";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_hasher:
                    if (themeName.equals("round")) {
                        AppSettings.keyImageName = "ro_hash";
                    } else if (themeName.equals("hexa")) {
                        AppSettings.keyImageName = "hexa_hash";
                    } else if (themeName.equals("hart")) {
                        AppSettings.keyImageName = "hart_hash";
                    }
                    intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
                    startActivity(intent);
                    break;

            }


        }
    }

    public class ApplyClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            // Each theme writes its number under "theme", commits it, and then calls
            // MainActivity.applyTheme. An unknown theme name writes nothing and calls nothing.
            if (themeName.equals("round")) {
                // The values stored under "theme" are 6 for round, 7 for hexa and 8 for hart.
                // commit() writes synchronously, so the value is saved before
                // MainActivity.applyTheme() is called.
                editor.putInt("theme", 6);
                editor.commit();
                // Runs only after commit has returned, so the stored theme is already in place
                // when MainActivity.applyTheme runs.
                MainActivity.applyTheme();
            } else if (themeName.equals("hexa")) {
                editor.putInt("theme", 7);
                editor.commit();
                MainActivity.applyTheme();
            } else if (themeName.equals("hart")) {
                editor.putInt("theme", 8);
                editor.commit();
                MainActivity.applyTheme();
            }
            // The toast is shown after any branch, including when themeName matched none of them
            // and nothing was saved.
            Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
        }
    }
}
