/*
 * Lists the preset pictures in the assets folder "set", shows them in a grid through
 * AssetImageAdapter and, on a tap, decodes the chosen picture and saves it as ten JPEG lock
 * backgrounds before calling MainActivity.applyTheme and closing. The grid position is used
 * directly as an index into presetNames, which works because imagePaths is built from presetNames
 * in the same order. saveLockBackgrounds builds its folder from the static packageName that
 * onCreate sets. The back image and the back key both close the screen.
 */
package lanrotra.myphotophonedailer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.AssetImageAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DefaultBackground extends Activity {

    /**
     * Asset-relative paths "set/<name>", one per preset in presetNames order; this list is what
     * the grid adapter receives.
     */
    public static ArrayList<String> imagePaths;
    /**
     * File names under the assets "set" folder as returned by AssetManager.list; a grid position
     * picks its entry.
     */
    public static String[] presetNames;
    public AssetImageAdapter adapter;
    public AssetManager assets;
    public ImageView backButton;

    public GridView gridView;
    public DisplayMetrics displayMetrics;
    public SensorManager mSensorManager;
    public SharedPreferences preferences;
    /**
     * Assigned inside the typeface call in onCreate and then used both to list and to open the
     * presets, so that call must run before either.
     */
    public AssetManager setAssets;

    /**
     * Set in onCreate; saveLockBackgrounds reads it to build Android/data/<package>/Background
     * under external storage.
     */
    public static String packageName;
    public class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            finish();
        }
    }

    /**
     * Turns a grid tap into saved backgrounds, then closes the screen whether or not the save
     * worked.
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            try {
                // Opens "set/<name>" for the tapped position; the position matches because
                // imagePaths was built from presetNames in order.
                InputStream preset = DefaultBackground.this.setAssets.open(new StringBuilder("set/").append(DefaultBackground.presetNames[index]).toString());
                // If the stream doesn't decode, decodeStream gives null and the
                // NullPointerException from compress is swallowed inside saveLockBackgrounds, so
                // nothing is written and applyTheme still runs.
                DefaultBackground.this.saveLockBackgrounds(BitmapFactory.decodeStream(preset));
                preset.close();
                MainActivity.applyTheme();
            } catch (IOException e) {
                // When the asset can't be opened, only the stack trace is logged; the screen still
                // closes and the "Apply" toast still shows.
                e.printStackTrace();
            }
            DefaultBackground.this.finish();
            Toast.makeText(DefaultBackground.this.getApplicationContext(), "Apply", 2000).show();
        }
    }

    /**
     * Writes the bitmap at JPEG quality 70 to lock_bg.jpg and lock_bg1.jpg through lock_bg9.jpg,
     * replacing old copies. The first exception stops the rest and is swallowed, so no error
     * reaches the caller.
     */
    public void saveLockBackgrounds(Bitmap bitmap) {
        try {

            File file10;
            File file;
            File file2;
            File file3;
            File file4;
            File file5;
            File file6;
            File file7;
            File file8;
            File file9;

            String path = Environment.getExternalStorageDirectory() + "";
            File folder = new File(path + "/Android/data/" + packageName + "/Background");
            // Created only when missing, before the ten files are opened in it.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            file10 = new File(folder, "/lock_bg.jpg");
            file = new File(folder, "/lock_bg1.jpg");
            file2 = new File(folder, "/lock_bg2.jpg");
            file3 = new File(folder, "/lock_bg3.jpg");
            file4 = new File(folder, "/lock_bg4.jpg");
            file5 = new File(folder, "/lock_bg5.jpg");
            file6 = new File(folder, "/lock_bg6.jpg");
            file7 = new File(folder, "/lock_bg7.jpg");
            file8 = new File(folder, "/lock_bg8.jpg");
            file9 = new File(folder, "/lock_bg9.jpg");

            FileOutputStream fOut = new FileOutputStream(file10);
            bitmap.compress(CompressFormat.JPEG, 70, fOut);
            fOut.flush();
            fOut.close();

            FileOutputStream fOut2 = new FileOutputStream(file);
            bitmap.compress(CompressFormat.JPEG, 70, fOut2);
            fOut2.flush();
            fOut2.close();

            FileOutputStream fOut3 = new FileOutputStream(file2);
            bitmap.compress(CompressFormat.JPEG, 70, fOut3);
            fOut3.flush();
            fOut3.close();

            FileOutputStream fOut4 = new FileOutputStream(file3);
            bitmap.compress(CompressFormat.JPEG, 70, fOut4);
            fOut4.flush();
            fOut4.close();

            FileOutputStream fOut5 = new FileOutputStream(file4);
            bitmap.compress(CompressFormat.JPEG, 70, fOut5);
            fOut5.flush();
            fOut5.close();

            FileOutputStream fOut6 = new FileOutputStream(file5);
            bitmap.compress(CompressFormat.JPEG, 70, fOut6);
            fOut6.flush();
            fOut6.close();

            FileOutputStream fOut7 = new FileOutputStream(file6);
            bitmap.compress(CompressFormat.JPEG, 70, fOut7);
            fOut7.flush();
            fOut7.close();

            FileOutputStream fOut8 = new FileOutputStream(file7);
            bitmap.compress(CompressFormat.JPEG, 70, fOut8);
            fOut8.flush();
            fOut8.close();


            FileOutputStream fOut9 = new FileOutputStream(file8);
            bitmap.compress(CompressFormat.JPEG, 70, fOut9);
            fOut9.flush();
            fOut9.close();


            FileOutputStream fOut10 = new FileOutputStream(file9);
            bitmap.compress(CompressFormat.JPEG, 70, fOut10);
            fOut10.flush();
            fOut10.close();
        } catch(Exception ex) {
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_background);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean faceDownMode = this.preferences.getBoolean("faceDownAction", false);
        this.mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lock_theme", 0);


        displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = this.displayMetrics.widthPixels;
        int screenHeight = this.displayMetrics.heightPixels;
        ((TextView) findViewById(R.id.textView1)).setTypeface(Typeface.createFromAsset(setAssets = getResources().getAssets(), "fonts/AvenirLTStd-Medium.otf"));
        // Stored before any tap so saveLockBackgrounds can build its folder path.
        packageName = getPackageName();
        this.assets = getAssets();

        gridView = (GridView) findViewById(R.id.dbPic);

        try {
            // Gives the preset file names relative to "set"; their order sets the order of the
            // grid.
            presetNames = this.setAssets.list("set");

        } catch (IOException e) {
            e.printStackTrace();
        }

        imagePaths = new ArrayList<>();


        // Prefixes each name with "set" and the path separator, keeping the presetNames order so
        // grid positions and names line up.
        for (String name : presetNames) {
            imagePaths.add(new StringBuilder("set").append(File.separator).append(name).toString());
        }

        try {
            if (imagePaths != null) {
                adapter = new AssetImageAdapter(getApplicationContext(), R.layout.activity_img, imagePaths);
                gridView.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        gridView.setOnItemClickListener(new ItemClickListener());
        backButton = (ImageView) findViewById(R.id.db_back);
        backButton.setOnClickListener(new BackClickListener());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
