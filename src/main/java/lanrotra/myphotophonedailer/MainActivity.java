/*
 * Runs a phone dialer screen with four panels (dialer, contacts, favourites and settings), and
 * onClick shows one of them at a time. onCreate reads the saved settings, copies the bundled
 * backgrounds to external storage on first run, binds views through findViews, styles the keypad
 * with applyTheme, lists starred contacts and wires the settings controls. It then hands the
 * phone-row cursor to LoadContactsTask, whose onPostExecute builds the contacts and suggestion
 * adapters. Key presses run through buttonClickEvent, which appends to the shown number and
 * mirrors it into the SearchView, whose listener filters the suggestions. Views, preferences and
 * theme bitmaps sit in static fields so the static applyTheme and loadZoomImages can restyle them,
 * which needs setContentView, preferences, appContext and findViews to have run first.
 */
package lanrotra.myphotophonedailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.AppSettings;
import app.adapters.Contact;
import app.adapters.ContactArrayAdapter;
import app.adapters.ContactClickListener;
import app.adapters.ContactBaseAdapter;
import app.adapters.PermissionDialogFactory;
import app.adapters.StringPair;
import app.adapters.SwipeItemAdapter;
import app.adapters.SwipeSide;
import app.adapters.TextListAdapter;
import app.gallery2.AlbumLoader;
import lib.image.bitmap.util.ImageSampler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import lanrotra.myphotophonedailer.Activitiess.Splash_Activity_2;

public class MainActivity extends FragmentActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The twelve keys of the second, image-based keypad that themes 6, 7 and 8 show inside
     * simpleThemeLayout. They are static so the static applyTheme and loadZoomImages can reach
     * them. findViews assigns them, so they stay null until it has run. Only the ten digit views
     * get this activity as long-click listener, so long presses on star and hash dial nothing.
     */
    public static PanZoomViewDraw zeroZoomView, oneZoomView, twoZoomView, threeZoomView,
            fourZoomView, fiveZoomView, sixZoomView, sevenZoomView, eightZoomView,
            nineZoomView, starZoomView, hashZoomView;

    /**
     * One file per key of the image keypad, set by applyTheme only for themes 6, 7 and 8, each
     * under the app's folder in external storage. loadZoomImages checks exists() on each one, so
     * they must be set before it runs.
     */
    public static File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile,
            sevenFile, eightFile, nineFile, starFile, hashFile;

    /**
     * The string forms of the key files above, kept so loadZoomImages can pass them straight to
     * BitmapFactory.decodeFile. Each path is set together with its File in applyTheme, so the two
     * always name the same location.
     */
    public static String zeroPath, onePath, twoPath, threePath, fourPath,
            fivePath, sixPath, sevenPath, eightPath, ninePath, starPath, hashPath;

    /**
     * The outer background layout. applyTheme gives it a background taken from one of the copied
     * lock_bg images or from a drawable, depending on the theme. onClick hides it when the gallery
     * picker is opened.
     */
    public static LinearLayout allThemeBackgroundLayout;
    /**
     * Holds the standard keypad. Themes 0 to 5 show it and hide simpleThemeLayout, while themes 6
     * to 8 do the reverse.
     */
    public static LinearLayout blankBackgroundLayout;
    /**
     * Holds the image keypad of themes 6 to 8, made of the PanZoomViewDraw keys.
     */
    public static LinearLayout simpleThemeLayout;
    /**
     * Clicks on this layout reach onClick, which opens the SpeedDialer activity.
     */
    public static LinearLayout speedDialerLayout;

    /**
     * Static so applyTheme can swap its selector drawable for themes 3 and 5.
     */
    public static ImageView addContactButton;
    public static ImageView eraseButton;
    /**
     * callButton dials the number of the standard keypad and callTButton the number of the image
     * keypad. applyTheme styles callButton for themes 0 to 5 and callTButton for themes 6 to 8.
     */
    public static ImageView callButton, callTButton;
    /**
     * A tinted overlay whose alpha follows AppSettings.backgroundAlpha divided by 255. findViews
     * first fills it with NewCropImageActivity.croppedBitmap.
     */
    public static ImageView backgroundImage;
    /**
     * The key face images of the standard keypad. Each theme from 0 to 5 gives all twelve the same
     * selector drawable.
     */
    public static ImageView oneImage, twoImage, threeImage, fourImage, fiveImage, sixImage,
            sevenImage, eightImage, nineImage, zeroImage, starImage, hashImage;

    /**
     * Set to this activity in onCreate before applyTheme runs. applyTheme needs it to build
     * storage paths from the package name and to decode mask drawables. Calling applyTheme before
     * it is set fails on the first use.
     */
    public static Context appContext;
    /**
     * phoneNumberText shows the number typed on the standard keypad and phoneNumberText2 the
     * number typed on the image keypad. buttonClickEvent reads both at the start of every press.
     */
    public static TextView phoneNumberText, phoneNumberText2;

    /**
     * Letter labels under the digit keys. Only theme 5 makes them visible, and every other theme
     * from 0 to 8 hides them.
     */
    public static TextView twoLabel, threeLabel, fLabel, fiLabel, sixLabel, LabelSeven, eightLabel, ningh;

    /**
     * Digit captions of the standard keypad. Their colour depends on the theme: white for themes
     * 0, 1, 2 and 4, one colour per key for theme 3, and black for theme 5.
     */
    public static TextView oneTextView, twoTextView, threeTextView, fourTextView, fiveTextView, sixTextView,
            sevenTextView, eightTextView, nineTextView, zeroDigitTextView, starTextView, hashTextView;

    /**
     * Digit captions of the image keypad. findViews only sets their typeface.
     */
    public static TextView zeroDigitText, oneDigitText, twoDigitText, threeDigitText, fourDigitText,
            fiveDigitText, sixDigitText, sevenDigitText, eightDigitText, nineDigitText;

    /**
     * The default shared preferences, shared by every part of this activity and read by the static
     * applyTheme. They are assigned in onCreate before findViews and applyTheme.
     */
    public static SharedPreferences preferences;
    /**
     * The chosen keypad theme, read from the "theme" key with 5 as the default. applyTheme handles
     * 0 to 8, and any other value leaves the views unstyled.
     */
    public static int themeIndex;

    /**
     * maskBitmap shapes every image key and sets its size in pixels. altMaskBitmap is shown on a
     * key that has no image file. Both come from the same drawable for themes 6 and 7 and from
     * different drawables for theme 8.
     */
    public static Bitmap maskBitmap;
    public static Bitmap altMaskBitmap;
    /**
     * Holds the last key image decoded by loadZoomImages. Each key overwrites it, so after a run
     * it refers only to the hash key's image, or to an earlier one if that file was missing.
     */
    public static Bitmap loadedBitmap;

    /**
     * The gallery image chosen in onActivityResult, stored here before NewCropImageActivity is
     * started.
     */
    public static Uri selectedImageUri;

    /**
     * The ten digit keys of the standard keypad. Each long press on them goes to onLongClick for
     * speed dialing.
     */
    public FrameLayout zeroKey, oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey, eightKey, nineKey;
    public FrameLayout contactPanel;
    public FrameLayout favoritePanel;

    /**
     * dialerPanel, contactPanel, favoritePanel and settingPanel are the four panels. Tab clicks in
     * onClick make exactly one of them visible.
     */
    public LinearLayout dialerPanel, dialerTab, contactTab, defaultBackgroundLayout, deleteNumberLayout,
            deleteDigitLayout;
    public LinearLayout favoriteTab, settingTab, pickImageButton;
    public LinearLayout opacityLayout;
    public LinearLayout settingThemeLayout, settingPanel;

    public ImageView contactIcon, dialerIcon, favoriteIcon, settingIcon;
    public ImageView hintArrow;
    public String selectedLetter;
    public TextView hintText;
    public TextView infoText;

    public TextView selectThemeText;
    public TextView keySoundText;
    public TextView changeBackgroundText;
    public TextView selectSoundText;
    public TextView defaultBackgroundText;
    public TextView keyBoardThemeText;
    public TextView speedDialerTxt;
    public TextView createShortcutText;
    public TextView addFloatingText;
    public TextView chageOpacityText;

    /**
     * Rebuilt from phoneNumberText at the start of each buttonClickEvent, so the text view, not
     * this field, holds the number between presses. Clearing the text in onLongClick is therefore
     * enough to empty it.
     */
    public String dialedNumber;
    /**
     * The same as dialedNumber, but for phoneNumberText2 and the image keypad.
     */
    public String dialedNumber2;
    public String lastNumber;

    public EditText searchField;
    public SearchView searchView;
    public AlbumLoader albumLoader;

    /**
     * contactsList is the alphabetical list in the contacts panel. callLogList is the suggestion
     * list under the dialer, filtered as digits are typed.
     */
    public ListView contactsList, callLogList;
    /**
     * A single editor shared by all settings listeners. Each listener commits right after its put,
     * so every change is written immediately.
     */
    public SharedPreferences.Editor editor;
    /**
     * Released and replaced on every buttonClickEvent, so at most one key sound player is held at
     * a time.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Shared by onCreate, LoadContactsTask and the favourites grid click, each of which assigns or
     * closes it. The phone query made in onCreate must be in place before LoadContactsTask runs,
     * because the task reads it and then closes it.
     */
    public Cursor contactCursor;

    /**
     * The three settings toggles. onCreate sets their checked state from the flags below, and each
     * click listener flips the flag and its preference.
     */
    public ToggleButton soundToggle;
    public ToggleButton shortcutToggle;
    public ToggleButton serviceToggle;
    /**
     * The flags behind the toggles, mirrored in the preference keys "shorcutEffect", "sound" and
     * "ServiceOnOff". isSoundOn decides whether each key press plays its sound.
     */
    public boolean isShortcutOn, isSoundOn, isServiceOn;
    public SideBar sideBar;

    /**
     * Null until LoadContactsTask.onPostExecute runs, which is why searchWatcher checks it before
     * filtering.
     */
    public ContactBaseAdapter contactAdapter;
    /**
     * The adapter of the suggestion list. It is also null until onPostExecute, and the callLogList
     * click reads its contacts list by position.
     */
    public ContactArrayAdapter contactArrayAdapter;
    /**
     * The contacts list with letter rows, built in onPostExecute. AppSettings.contactRows refers
     * to this same Vector.
     */
    public Vector<Contact> contacts;

    /**
     * Cycles 0, 1, 2, 0 on each click of the contacts or settings tab. For example, a value of 2
     * wraps back to 0.
     */
    public int tabIndex = 0;

    public String[] callTypes = {"Alllogs", "Misscall", "Incommingcall"
            , "OutgpoingCall"};
    /**
     * The entries of the key-sound spinner. The position of a name in this array is the number
     * saved as "sound_set": "Sound1" saves 0 and "Sound6" saves 5.
     */
    public String[] soundNames = {"Sound1", "Sound2", "Sound3"
            , "Sound4", "Sound5", "Sound6"};

    /**
     * Filters the contacts list by the text in searchField. Filtering and the refresh are skipped
     * until LoadContactsTask has built contactAdapter.
     */
    public TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();

            if (contactAdapter != null && text != null) {
                contactAdapter.filter(text);
                contactAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    /**
     * One pair per starred contact, holding the contact id as key and the display name, filled in
     * onCreate. The favourites grid shows it, and its click handler uses the id at the tapped
     * position to find a number.
     */
    public ArrayList<StringPair> starredContacts = new ArrayList<StringPair>();
    /**
     * Filled by LoadContactsTask.doInBackground with one entry per phone row.
     */
    public Vector<Contact> allContacts = new Vector<Contact>();

    /**
     * The first back press sets it to true, and a Handler resets it to false 2000 ms later. A
     * second press inside that window takes the exit path in onBackPressed.
     */
    public boolean backPressedOnce = false;

    /**
     * Dismisses the dialog fragment currently registered under tag, if any, so that a new one can
     * be shown under the same tag without two of them stacking. Any fragment found is cast to
     * DialogFragment, so the tag must only ever be used for dialogs.
     */
    public static void removeFragmentByTag(MainActivity mainActivity, String tag) {
        FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
        Fragment prev = mainActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            // A fragment with this tag that is not a DialogFragment would throw ClassCastException
            // here.
            DialogFragment dialogFragment = (DialogFragment) prev;
            dialogFragment.dismiss();
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
    }

    /**
     * Pops the fragment back stack first. Only when the stack is empty does it use the
     * double-press rule: press once and a toast appears; press again within 2000 ms and
     * Splash_Activity_2 is started and the method returns without calling super.
     */
    @Override
    public void onBackPressed() {

        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            // The second press arrives while the flag is still true, so the splash screen opens
            // and no new reset is scheduled.
            if (backPressedOnce) {
                Intent splashIntent = new Intent(this, Splash_Activity_2.class);
                startActivity(splashIntent);
                return;
            }

            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();

            // A new Handler is created on the UI thread, and it clears the flag after 2000 ms. A
            // second press after that delay counts as a first press again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Handles clicks from the tab bar and the settings rows registered in findViews. Each tab case
     * shows one panel, hides the other three, and sets the pressed icon only on its own tab.
     * Clicks from views with no case, such as opacityLayout, reach default and do nothing.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialerTab:
                this.dialerPanel.setVisibility(View.VISIBLE);
                this.contactPanel.setVisibility(View.GONE);
                this.favoritePanel.setVisibility(View.GONE);
                this.settingPanel.setVisibility(View.GONE);
                dialerIcon.setImageResource(R.drawable.dialer_pressed);
                contactIcon.setImageResource(R.drawable.contacts);
                favoriteIcon.setImageResource(R.drawable.favourite);
                settingIcon.setImageResource(R.drawable.settings);
                break;
            case R.id.contactTab:
                // The contacts and settings tabs both advance tabIndex through 0, 1, 2, while the
                // dialer and favourites tabs leave it as it is.
                if (tabIndex == 2)
                    tabIndex = 0;
                else tabIndex++;
                this.dialerPanel.setVisibility(View.GONE);
                this.contactPanel.setVisibility(View.VISIBLE);
                this.favoritePanel.setVisibility(View.GONE);
                this.settingPanel.setVisibility(View.GONE);
                dialerIcon.setImageResource(R.drawable.dialer);
                contactIcon.setImageResource(R.drawable.contacts_pressed);
                favoriteIcon.setImageResource(R.drawable.favourite);
                settingIcon.setImageResource(R.drawable.settings);
                break;
            case R.id.favriteTab:

                this.dialerPanel.setVisibility(View.GONE);
                this.contactPanel.setVisibility(View.GONE);
                this.favoritePanel.setVisibility(View.VISIBLE);
                this.settingPanel.setVisibility(View.GONE);
                dialerIcon.setImageResource(R.drawable.dialer);
                contactIcon.setImageResource(R.drawable.contacts);
                favoriteIcon.setImageResource(R.drawable.favourite_pressed);
                settingIcon.setImageResource(R.drawable.settings);
                break;
            case R.id.settingTab:
                if (tabIndex == 2)
                    tabIndex = 0;
                else tabIndex++;
                this.dialerPanel.setVisibility(View.GONE);
                this.contactPanel.setVisibility(View.GONE);
                this.favoritePanel.setVisibility(View.GONE);
                this.settingPanel.setVisibility(View.VISIBLE);
                dialerIcon.setImageResource(R.drawable.dialer);
                contactIcon.setImageResource(R.drawable.contacts);
                favoriteIcon.setImageResource(R.drawable.favourite);
                settingIcon.setImageResource(R.drawable.settings_pressed);
                break;
            // The "change background" row. It asks the gallery for an image, and the result comes
            // back to onActivityResult.
            case R.id.LinearLayout02:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Points the pick at images on external storage, so the picker lists the device's
                // media images.
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1. onActivityResult does not check this code and acts on any OK
                // result.
                startActivityForResult(intent, 1);
                // Hidden right after the picker is launched.
                allThemeBackgroundLayout.setVisibility(View.GONE);
                break;

            // Opens the speed dial editor. onLongClick later reads the numbers it stores under the
            // digit keys.
            case R.id.speedDialer:
                Intent speedDialIntent = new Intent(getApplicationContext(), SpeedDialer.class);
                startActivity(speedDialIntent);
                break;
            // Opens the default-background screen, also from the settings panel.
            case R.id.defaultbackgroumd:
                Intent defaultBackgroundIntent = new Intent(getApplicationContext(), DefaultBackground.class);
                startActivity(defaultBackgroundIntent);
                break;
            default:
                break;

        }
    }

    /**
     * Builds the whole screen in a fixed order. Preferences come first, then the first-run copy of
     * the background images, then findViews, then applyTheme, which needs both the preferences and
     * the views. After that come the starred-contact query, the settings listeners, the
     * contact-list query and LoadContactsTask. Moving applyTheme above findViews or above the
     * appContext assignment would make it fail on null views or on a null context.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Stored in the static field, because applyTheme reads the theme from here instead of
        // taking a parameter.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();

        // With nothing stored, theme 5 (the plain keypad with letter labels), sound off, no
        // shortcut and the floating service off.
        themeIndex = preferences.getInt("theme", 5);
        isSoundOn = preferences.getBoolean("sound", false);
        isShortcutOn = preferences.getBoolean("shorcutEffect", false);
        isServiceOn = preferences.getBoolean("ServiceOnOff", false);

        // Loads the saved background alpha into AppSettings.backgroundAlpha before the seek bar
        // and applyTheme read it.
        AppSettings.loadBackgroundAlpha(getApplicationContext());

        // AlbumLoader's LoadTask runs on its own thread at minimum priority, so it competes as
        // little as possible with the UI thread during startup.
        albumLoader = new AlbumLoader();
        getApplicationContext();
        Thread thread = new Thread(albumLoader.new LoadTask());
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();

        // It must be assigned before applyTheme, which builds the key image paths from
        // appContext's package name.
        appContext = this;

        // The folder for the copied background images under Android/data/<package>/Background on
        // external storage. mkdirs also creates any missing parent folders.
        File background = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background");

        if (!background.exists()) {
            background.mkdirs();
        }

        // Copy the bundled background images from assets/set, scaled to the screen, on first run.
        File f = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg.jpg");
        // lock_bg1.jpg to lock_bg8.jpg are filled by the blocks below. The asset order is not the
        // file order: entry 0 of the set list goes to lock_bg.jpg, 1 to lock_bg2, 2 to lock_bg3, 3
        // to lock_bg1, and entries 4 to 8 go to lock_bg4 to lock_bg8.
        File file1 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg1.jpg");
        File file2 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg2.jpg");
        File file3 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg3.jpg");
        File file4 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg4.jpg");
        File file5 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg5.jpg");
        File file6 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg6.jpg");
        File file7 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg7.jpg");
        File file8 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + getPackageName() + "/Background/lock_bg8.jpg");
        // Each image has its own try block, so an IOException on one asset skips only that file
        // and the others are still copied. The exists check makes each copy happen once, so a file
        // that was written stays as it is on later launches.
        try {
            if (!f.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                // The first decode uses default options, which fills options1 with the image size
                // that calculateInSampleSize reads next.
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[0]), new Rect(0, 0, 0, 0), options1);

                // The target is the full screen width and the screen height less 100 pixels. On a
                // 1080 x 1920 screen that is 1080 x 1820, so the sampler picks a reduction that
                // brings the asset toward that size.
                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                // The asset is opened again because the first stream was read to the end. This
                // second decode uses the sample size just computed.
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[0]), new Rect(0, 0, 0, 0), options1);

                // Saved as JPEG at quality 70. applyTheme later decodes it with
                // BitmapFactory.decodeFile for theme 0.
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(f));


            }
        } catch (IOException e) {
        }
        // Asset entry 1 is copied to lock_bg2.jpg, which theme 1 uses as its background.
        try {
            if (!file2.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[1]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[1]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file2));


            }
        } catch (IOException e) {
        }
        // Asset entry 2 is copied to lock_bg3.jpg, which theme 2 uses as its background.
        try {
            if (!file3.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[2]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[2]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file3));


            }
        } catch (IOException e) {
        }
        // Asset entry 3 is copied to lock_bg1.jpg, which none of the themes in applyTheme reads.
        try {
            if (!file1.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[3]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[3]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file1));


            }
        } catch (IOException e) {
        }
        // Asset entry 4 is copied to lock_bg4.jpg, the background of theme 7.
        try {
            if (!file4.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[4]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[4]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file4));


            }
        } catch (IOException e) {
        }
        // Asset entry 5 is copied to lock_bg5.jpg, the background of theme 6.
        try {
            if (!file5.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[5]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[5]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file5));


            }
        } catch (IOException e) {
        }
        // Asset entry 6 is copied to lock_bg6.jpg, which none of the themes in applyTheme reads.
        try {
            if (!file6.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[6]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[6]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file6));


            }
        } catch (IOException e) {
        }
        // Asset entry 7 is copied to lock_bg7.jpg, the background of theme 4.
        try {
            if (!file7.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[7]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[7]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file7));


            }
        } catch (IOException e) {
        }
        // Asset entry 8 is copied to lock_bg8.jpg, the background of theme 8.
        try {
            if (!file8.exists()) {

                DisplayMetrics dm1 = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm1);
                int height = dm1.heightPixels;
                int width = dm1.widthPixels;
                Bitmap bitmap1 = null;
                BitmapFactory.Options options1 = new BitmapFactory.Options();

                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[8]), new Rect(0, 0, 0, 0), options1);

                options1.inSampleSize = ImageSampler.calculateInSampleSize(options1, width, height - (100));
                options1.inJustDecodeBounds = false;
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("set/" + getAssets().list("set")[8]), new Rect(0, 0, 0, 0), options1);

                bitmap1.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file8));


            }
        } catch (IOException e) {
        }
        // findViews must come first, because applyTheme and every listener below work on the view
        // fields it assigns.
        findViews();
        // Runs after the backgrounds are copied, so on first launch the themes that read lock_bg
        // files can find them.
        applyTheme();

        // Fetches only contacts with STARRED = 1. managedQuery ties the cursor's lifecycle to this
        // activity.
        Cursor cursor = managedQuery(ContactsContract.Contacts.CONTENT_URI,
                new String[]{
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.STARRED,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER}, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, null);
        // An empty result or a null cursor leaves starredContacts empty, so the favourites grid
        // shows nothing.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                starredContacts.add(new StringPair(id, name));
            } while (cursor.moveToNext());
        }

        // The opacity slider for the background overlay, starting from the saved value.
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar1);
        seekBar.setProgress(AppSettings.backgroundAlpha);
        // While dragging, the overlay's alpha follows the slider live as progress / 255. For
        // example, progress 128 gives an alpha of about 0.50. The value is saved only when the
        // drag ends.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                AppSettings.backgroundAlpha = progress;
                // The float division keeps fractional alphas. Dividing by the int 255 would give 0
                // for any progress below 255.
                backgroundImage.setAlpha(progress / 255f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is written to "transparentBlackbg" when a drag ends.
                editor.putInt("transparentBlackbg", AppSettings.backgroundAlpha);
                editor.commit();
            }
        });
        // The toggles start from the saved flags, and the click listeners below keep flag, toggle
        // and preference in step.
        soundToggle.setChecked(isSoundOn);
        shortcutToggle.setChecked(isShortcutOn);
        serviceToggle.setChecked(isServiceOn);

        // Flips the floating-window setting. Turning it off saves false and hides
        // ServiceFloating.floatingView. Turning it on saves true first, then either shows the view
        // or opens the permission dialog.
        serviceToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches wrap the view access in try/catch, so if
                // ServiceFloating.floatingView is not available (for example null), the exception
                // is dropped and only the preference changes.
                if (isServiceOn) {
                    editor.putBoolean("ServiceOnOff", false);
                    editor.commit();
                    isServiceOn = false;
                    try {
                        ServiceFloating.floatingView.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                } else {
                    // "ServiceOnOff" is saved as true even when the accessibility check below
                    // fails and only the permission dialog appears.
                    try {
                        editor.putBoolean("ServiceOnOff", true);
                        editor.commit();
                        isServiceOn = true;

                        // The floating view is only shown when this app's accessibility service is enabled.
                        int accessibilityEnabled = 0;
                        try {
                            accessibilityEnabled = Settings.Secure.getInt(MainActivity.this.getContentResolver(),
                                    Settings.Secure.ACCESSIBILITY_ENABLED);
                        } catch (Settings.SettingNotFoundException e) {
                        }
                        boolean isPermissionEnabled;
                        String enabledServices;
                        // Reads ENABLED_ACCESSIBILITY_SERVICES only when accessibility is on
                        // overall. A null list, or accessibility being off, counts as not enabled.
                        if (accessibilityEnabled == 1 && (enabledServices = Settings.Secure.getString(
                                MainActivity.this.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)) != null) {
                            // A case-insensitive substring match on the package name. For example,
                            // a list containing "lanrotra.myphotophonedailer/..." matches, so any
                            // service declared by this package passes.
                            isPermissionEnabled = enabledServices.toLowerCase()
                                    .contains(MainActivity.this.getPackageName().toLowerCase());
                        } else {
                            isPermissionEnabled = false;
                        }

                        // With the service enabled, the view is shown straight away.
                        if (isPermissionEnabled) {
                            ServiceFloating.floatingView.setVisibility(View.VISIBLE);
                        } else {
                            // Any dialog already shown under "permissionDialog" is dismissed
                            // first, so repeated taps do not open a second one.
                            removeFragmentByTag(MainActivity.this, "permissionDialog");

                            DialogFragment permissionDialog = PermissionDialogFactory.create(true);
                            permissionDialog.show(MainActivity.this.getSupportFragmentManager(), "permissionDialog");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Adds or removes the home-screen launcher shortcut on each click. Both paths build the
        // same inner intent (ACTION_MAIN on MainActivity) and the same name. The install path also
        // attaches the launcher icon.
        shortcutToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent shortcutIntent;

                // isShortcutOn is flipped and saved before the broadcast, so the stored state
                // follows the clicks even if no launcher handles the broadcast.
                if (isShortcutOn == true) {
                    editor.putBoolean("shorcutEffect", false);
                    editor.commit();
                    isShortcutOn = false;

                    // The label is resolved by looking up the "app_name" string by name with
                    // getIdentifier and then reading its text.
                    Resources resources = getApplicationContext().getResources();
                    String shortcutNameFromResources = "app_name";
                    int resId = resources.getIdentifier(shortcutNameFromResources, "string", getApplicationContext().getPackageName());
                    String shortcutName = resources.getText(resId).toString();

                    Intent activityIntent = new Intent(getApplicationContext(), MainActivity.class);
                    activityIntent.setAction(Intent.ACTION_MAIN);

                    shortcutIntent = new Intent();
                    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, activityIntent);
                    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);

                    // This launcher broadcast action asks the launcher to remove a shortcut whose
                    // name and intent match the ones set above.
                    shortcutIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");

                } else {
                    editor.putBoolean("shorcutEffect", true);
                    editor.commit();
                    isShortcutOn = true;

                    Resources resources = getApplicationContext().getResources();
                    String shortcutNameFromResources = "app_name";
                    int resId = resources.getIdentifier(shortcutNameFromResources, "string", getApplicationContext().getPackageName());
                    String shortcutName = resources.getText(resId).toString();

                    Intent activityIntent = new Intent(getApplicationContext(), MainActivity.class);
                    activityIntent.setAction(Intent.ACTION_MAIN);

                    shortcutIntent = new Intent();
                    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, activityIntent);
                    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
                    // Only installing needs the icon, which is taken from the launcher mipmap of
                    // this package.
                    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));

                    // The launcher broadcast action that asks for a shortcut to be installed.
                    shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

                }
                // A single broadcast is sent from the application context, carrying whichever
                // action the branch set.
                getApplicationContext().sendBroadcast(shortcutIntent);
            }
        });
        // Flips isSoundOn and the "sound" preference together. buttonClickEvent reads isSoundOn on
        // each press to decide whether the key sound plays.
        soundToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isSoundOn == true) {
                    editor.putBoolean("sound", false);
                    editor.commit();
                    isSoundOn = false;
                } else {
                    editor.putBoolean("sound", true);
                    editor.commit();
                    isSoundOn = true;
                }
            }
        });
        // The key-sound picker, filled from soundNames.
        Spinner spinner = (Spinner) findViewById(R.id.spinner2);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, soundNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        searchField = (EditText) findViewById(R.id.editText1);
        ArrayAdapter<String> callTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, callTypes);
        callTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Restores the saved choice, with 0 ("Sound1") as the default. buttonClickEvent falls back
        // to 1 when nothing is stored.
        spinner.setSelection(preferences.getInt("sound_set", 0));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int index, long l) {
                try {
                    // Each name saves its own index. For example, picking "Sound4" at position 3
                    // saves sound_set 3, which buttonClickEvent maps to sound4. The Spinner also
                    // calls this once when it first lays out, which writes the restored value
                    // back.
                    if (soundNames[index].equals("Sound1")) {
                        editor.putInt("sound_set", 0);
                        editor.commit();
                    }
                    if (soundNames[index].equals("Sound2")) {
                        editor.putInt("sound_set", 1);
                        editor.commit();
                    }
                    if (soundNames[index].equals("Sound3")) {
                        editor.putInt("sound_set", 2);
                        editor.commit();
                    }
                    if (soundNames[index].equals("Sound4")) {
                        editor.putInt("sound_set", 3);
                        editor.commit();
                    }
                    if (soundNames[index].equals("Sound5")) {
                        editor.putInt("sound_set", 4);
                        editor.commit();
                    }
                    if (soundNames[index].equals("Sound6")) {
                        editor.putInt("sound_set", 5);
                        editor.commit();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Closes the settings panel and shows the dialer. The tab icons are left as they were.
        ImageView back = (ImageView) findViewById(R.id.backImage);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                settingPanel.setVisibility(View.GONE);
                dialerPanel.setVisibility(View.VISIBLE);
            }
        });
        // The favourites grid, built from the starred pairs loaded above. An exception while
        // setting it up is dropped, and the screen is built without it.
        try {
            final GridView grid = (GridView) findViewById(R.id.gridView1);
            // TextListAdapter shows the starred names, in the same order as starredContacts, so
            // grid positions map straight to list indexes.
            grid.setAdapter(new TextListAdapter(starredContacts, getApplicationContext()));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Looks up the phone rows of the tapped favourite by contact_id, using the id
                    // stored in starredContacts at the grid position, and calls the number in the
                    // first row. A favourite with no phone row has nothing to call.
                    contactCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + starredContacts.get(position).key,
                            null,
                            null);
                    if (!contactCursor.moveToNext()) {
                        contactCursor.close();
                        return;
                    }
                    String number = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contactCursor.close();
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
                }
            });
        } catch (Exception e) {
        }
        // Opens the theme list. The choice it saves under "theme" is read the next time applyTheme
        // runs.
        settingThemeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AllTheme.class));
            }
        });

        // With no number typed, the suggestion list starts hidden. The SearchView listener shows
        // it on the first key press.
        if (phoneNumberText.getText().toString().equals("")) {
            callLogList.setVisibility(View.GONE);
        }

        searchView = (SearchView) findViewById(R.id.search);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every key press pushes the dialed number into this SearchView through setQuery,
                // so this runs on each digit and filters the suggestion list by it.
                // contactArrayAdapter is only created in LoadContactsTask.onPostExecute; until
                // then nothing is filtered.
                callLogList.setVisibility(View.VISIBLE);
                if (contactArrayAdapter != null) {
                    contactArrayAdapter.filter(s);
                }
                return false;
            }
        });

        // Tapping a suggestion calls that contact's number straight away.
        callLogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads the tapped row from contactArrayAdapter.contacts by position, so the row
                // index has to match that list. The adapter exists by then, because the list has
                // no rows before onPostExecute sets it.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactArrayAdapter.contacts.get(i).number)));
            }
        });

        new ArrayList<Bitmap>();
        getContentResolver();
        // All phone rows, sorted by upper-cased display name. The sort places equal names next to
        // each other, which the duplicate skipping in onPostExecute relies on. The cursor is read
        // and closed on LoadContactsTask's background thread.
        contactCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "upper(display_name) ASC");
        // Runs after contactCursor is assigned. doInBackground reads the field, not a parameter.
        new LoadContactsTask().execute();

        // The side index bar reports letter changes to SideBarLetterListener, which scrolls
        // contactsList.
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener());

        // The add icon in the contacts panel opens the system's new-contact screen with no fields
        // filled in.
        final ImageView add = (ImageView) this
                .findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        ContactsContract.Intents.Insert.ACTION);
                // The contacts content type makes the insert screen create a contact.
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                MainActivity.this.startActivity(intent);

            }
        });
    }

    /**
     * Attaches searchWatcher once onCreate has finished, so searchField, which onCreate assigns,
     * is no longer null.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // From here on, every edit to searchField filters the contacts list through searchWatcher.
        searchField.addTextChangedListener(searchWatcher);
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Binds every view field to the current layout, gives the visible texts the Avenir font from
     * assets, and registers this activity as the click and long-click listener. It must run after
     * setContentView and before applyTheme or anything else that uses these fields.
     */
    public void findViews() {

        // A single Typeface is loaded from the assets folder and shared by every text view set
        // below.
        Typeface face3 = Typeface.createFromAsset(getAssets(),
                "fonts/AvenirLTStd-Medium.otf");

        soundToggle = (ToggleButton) this.findViewById(R.id.sound);
        shortcutToggle = (ToggleButton) this.findViewById(R.id.shorcut);
        serviceToggle = (ToggleButton) this.findViewById(R.id.ServiceOnOff);

        TextView textSetting = (TextView) this.findViewById(R.id.album);
        textSetting.setTypeface(face3);

        backgroundImage = (ImageView) this.findViewById(R.id.imageView4);
        // Shows the last image cropped in NewCropImageActivity, read from that class's static
        // field.
        backgroundImage.setImageBitmap(NewCropImageActivity.croppedBitmap);

        oneImage = (ImageView) findViewById(R.id.imgOne);
        twoImage = (ImageView) findViewById(R.id.imgTwo);
        threeImage = (ImageView) findViewById(R.id.imgThree);
        fourImage = (ImageView) findViewById(R.id.imgFour);
        fiveImage = (ImageView) findViewById(R.id.imgFive);
        sixImage = (ImageView) findViewById(R.id.imgSix);
        sevenImage = (ImageView) findViewById(R.id.imgSeven);
        eightImage = (ImageView) findViewById(R.id.imgEight);
        nineImage = (ImageView) findViewById(R.id.imgNinght);
        zeroImage = (ImageView) findViewById(R.id.imgZero);
        starImage = (ImageView) findViewById(R.id.imgStar);
        hashImage = (ImageView) findViewById(R.id.imgHash);

        addContactButton = (ImageView) findViewById(R.id.addContact);
        eraseButton = (ImageView) findViewById(R.id.erase);
        callButton = (ImageView) findViewById(R.id.btnCall);
        callTButton = (ImageView) findViewById(R.id.btnCallT);
        hintArrow = (ImageView) this.findViewById(R.id.imageView3);

        oneTextView = (TextView) this.findViewById(R.id.txtOne);
        twoTextView = (TextView) this.findViewById(R.id.txtTwo);
        threeTextView = (TextView) this.findViewById(R.id.txtThree);
        fourTextView = (TextView) this.findViewById(R.id.txtFour);
        fiveTextView = (TextView) this.findViewById(R.id.txtFive);
        sixTextView = (TextView) this.findViewById(R.id.txtSix);
        sevenTextView = (TextView) this.findViewById(R.id.txtSeven);
        eightTextView = (TextView) this.findViewById(R.id.txtEight);
        nineTextView = (TextView) this.findViewById(R.id.txtninght);
        zeroDigitTextView = (TextView) this.findViewById(R.id.txtZero);
        starTextView = (TextView) this.findViewById(R.id.txtStar);
        hashTextView = (TextView) this.findViewById(R.id.txtHash);

        selectThemeText = (TextView) this.findViewById(R.id.selectTheam);
        keySoundText = (TextView) this.findViewById(R.id.KeySound);

        changeBackgroundText = (TextView) this
                .findViewById(R.id.changeBack);

        selectSoundText = (TextView) this.findViewById(R.id.selectSound);

        defaultBackgroundText = (TextView) this
                .findViewById(R.id.defaultBAckGround);
        keyBoardThemeText = (TextView) this
                .findViewById(R.id.keyBordTheme);
        speedDialerTxt = (TextView) this
                .findViewById(R.id.speedDialerTxt);
        createShortcutText = (TextView) this
                .findViewById(R.id.createShotcut);

        addFloatingText = (TextView) this
                .findViewById(R.id.addFloating);

        chageOpacityText = (TextView) this
                .findViewById(R.id.chageOpacity);

        selectThemeText.setTypeface(face3);
        keySoundText.setTypeface(face3);
        changeBackgroundText.setTypeface(face3);
        selectSoundText.setTypeface(face3);
        defaultBackgroundText.setTypeface(face3);
        keyBoardThemeText.setTypeface(face3);
        speedDialerTxt.setTypeface(face3);
        createShortcutText.setTypeface(face3);
        addFloatingText.setTypeface(face3);
        chageOpacityText.setTypeface(face3);

        hintText = (TextView) this.findViewById(R.id.textView2);

        oneTextView.setTypeface(face3);
        twoTextView.setTypeface(face3);
        threeTextView.setTypeface(face3);
        fourTextView.setTypeface(face3);
        fiveTextView.setTypeface(face3);
        sixTextView.setTypeface(face3);
        sevenTextView.setTypeface(face3);
        eightTextView.setTypeface(face3);
        nineTextView.setTypeface(face3);
        zeroDigitTextView.setTypeface(face3);
        starTextView.setTypeface(face3);
        hashTextView.setTypeface(face3);

        dialerIcon = (ImageView) this.findViewById(R.id.dialerShow);
        contactIcon = (ImageView) this.findViewById(R.id.contactShow);
        dialerPanel = (LinearLayout) this.findViewById(R.id.dialer);
        contactPanel = (FrameLayout) this.findViewById(R.id.contact);
        dialerTab = (LinearLayout) this.findViewById(R.id.dialerTab);
        contactTab = (LinearLayout) this.findViewById(R.id.contactTab);
        speedDialerLayout = (LinearLayout) this.findViewById(R.id.speedDialer);
        pickImageButton = (LinearLayout) this
                .findViewById(R.id.LinearLayout02);
        defaultBackgroundLayout = (LinearLayout) this
                .findViewById(R.id.defaultbackgroumd);

        // A long press on the delete layouts clears a whole number in onLongClick: R.id.btndel
        // clears phoneNumberText and R.id.delete clears phoneNumberText2.
        deleteNumberLayout = (LinearLayout) findViewById(R.id.delete);
        deleteNumberLayout.setOnLongClickListener(this);

        deleteDigitLayout = (LinearLayout) findViewById(R.id.btndel);
        deleteDigitLayout.setOnLongClickListener(this);

        favoritePanel = (FrameLayout) this.findViewById(R.id.favrite);

        zeroKey = (FrameLayout) this.findViewById(R.id.btnZero);
        oneKey = (FrameLayout) this.findViewById(R.id.btnOne);
        twoKey = (FrameLayout) this.findViewById(R.id.btnTwo);
        threeKey = (FrameLayout) this.findViewById(R.id.btnThree);
        fiveKey = (FrameLayout) this.findViewById(R.id.btnFive);
        fourKey = (FrameLayout) this.findViewById(R.id.btnFour);
        sixKey = (FrameLayout) this.findViewById(R.id.btnSix);
        sevenKey = (FrameLayout) this.findViewById(R.id.btnSeven);
        eightKey = (FrameLayout) this.findViewById(R.id.btnEight);
        nineKey = (FrameLayout) this.findViewById(R.id.btnNine);

        // Long presses on the digit keys dial the speed number saved for that digit. For example,
        // a long press on key 3 dials the "three" preference.
        oneKey.setOnLongClickListener(this);
        zeroKey.setOnLongClickListener(this);
        twoKey.setOnLongClickListener(this);
        threeKey.setOnLongClickListener(this);
        fourKey.setOnLongClickListener(this);
        fiveKey.setOnLongClickListener(this);
        sixKey.setOnLongClickListener(this);
        sevenKey.setOnLongClickListener(this);
        eightKey.setOnLongClickListener(this);
        nineKey.setOnLongClickListener(this);
        zeroKey.setOnLongClickListener(this);
        settingPanel = (LinearLayout) this.findViewById(R.id.setting);
        favoriteTab = (LinearLayout) this
                .findViewById(R.id.favriteTab);
        settingTab = (LinearLayout) this
                .findViewById(R.id.settingTab);
        settingThemeLayout = (LinearLayout) this.findViewById(R.id.settingThe);

        favoriteIcon = (ImageView) this.findViewById(R.id.faviriteShow);
        settingIcon = (ImageView) this.findViewById(R.id.settingShow);

        allThemeBackgroundLayout = (LinearLayout) this
                .findViewById(R.id.AllThemeBackground);
        opacityLayout = (LinearLayout) this
                .findViewById(R.id.opacity);
        blankBackgroundLayout = (LinearLayout) this
                .findViewById(R.id.blanckBaground);
        simpleThemeLayout = (LinearLayout) this.findViewById(R.id.simpleTheme);

        phoneNumberText = (TextView) this.findViewById(R.id.edtPhoneNumber);
        phoneNumberText2 = (TextView) this.findViewById(R.id.edtPhoneNumber1);
        phoneNumberText.setTypeface(face3);
        phoneNumberText2.setTypeface(face3);
        infoText = (TextView) this.findViewById(R.id.lblinfo);
        infoText.setTypeface(face3);

        // Routes tab and settings-row clicks to onClick.
        dialerTab.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        favoriteTab.setOnClickListener(this);
        settingTab.setOnClickListener(this);
        pickImageButton.setOnClickListener(this);
        defaultBackgroundLayout.setOnClickListener(this);

        // opacityLayout is registered too, but onClick has no case for it, so its clicks do
        // nothing.
        opacityLayout.setOnClickListener(this);
        speedDialerLayout.setOnClickListener(this);

        // The suggestion list. LoadContactsTask sets its adapter, and onQueryTextChange shows it.
        callLogList = (ListView) findViewById(R.id.log);

        zeroZoomView = (PanZoomViewDraw) findViewById(R.id.img_zeror);
        oneZoomView = (PanZoomViewDraw) findViewById(R.id.img_oner);
        twoZoomView = (PanZoomViewDraw) findViewById(R.id.img_twor);
        threeZoomView = (PanZoomViewDraw) findViewById(R.id.img_threer);
        fourZoomView = (PanZoomViewDraw) findViewById(R.id.img_fourr);
        fiveZoomView = (PanZoomViewDraw) findViewById(R.id.img_fiver);
        sixZoomView = (PanZoomViewDraw) findViewById(R.id.img_sixr);
        sevenZoomView = (PanZoomViewDraw) findViewById(R.id.img_sevenr);
        eightZoomView = (PanZoomViewDraw) findViewById(R.id.img_eightr);
        nineZoomView = (PanZoomViewDraw) findViewById(R.id.img_ninieer);

        // The ten digit keys of the image keypad share their speed numbers with the standard keys.
        // For example, both R.id.btnFive and R.id.img_fiver dial "five".
        zeroZoomView.setOnLongClickListener(this);
        oneZoomView.setOnLongClickListener(this);
        twoZoomView.setOnLongClickListener(this);
        threeZoomView.setOnLongClickListener(this);
        fourZoomView.setOnLongClickListener(this);


        fiveZoomView.setOnLongClickListener(this);
        sixZoomView.setOnLongClickListener(this);
        sevenZoomView.setOnLongClickListener(this);
        eightZoomView.setOnLongClickListener(this);
        nineZoomView.setOnLongClickListener(this);



        zeroDigitText = (TextView) findViewById(R.id.txt_zero);
        zeroDigitText.setTypeface(face3);

        oneDigitText = (TextView) findViewById(R.id.txt_one);
        oneDigitText.setTypeface(face3);

        twoDigitText = (TextView) findViewById(R.id.txt_two);
        threeDigitText = (TextView) findViewById(R.id.txt_three);
        fourDigitText = (TextView) findViewById(R.id.txt_four);
        fiveDigitText = (TextView) findViewById(R.id.txt_five);
        sixDigitText = (TextView) findViewById(R.id.txt_six);
        sevenDigitText = (TextView) findViewById(R.id.txt_seven);
        eightDigitText = (TextView) findViewById(R.id.txt_eight);
        nineDigitText = (TextView) findViewById(R.id.txt_nine);

        twoDigitText.setTypeface(face3);
        nineDigitText.setTypeface(face3);
        eightDigitText.setTypeface(face3);
        sevenDigitText.setTypeface(face3);
        sixDigitText.setTypeface(face3);
        fiveDigitText.setTypeface(face3);
        fourDigitText.setTypeface(face3);
        threeDigitText.setTypeface(face3);


        // Star and hash of the image keypad are bound but get no long-click listener.
        starZoomView = (PanZoomViewDraw) findViewById(R.id.img_starrr);
        hashZoomView = (PanZoomViewDraw) findViewById(R.id.img_hasher);
        twoLabel = (TextView) findViewById(R.id.two);
        threeLabel = (TextView) findViewById(R.id.three);
        fLabel = (TextView) findViewById(R.id.f);
        fiLabel = (TextView) findViewById(R.id.fi);
        sixLabel = (TextView) findViewById(R.id.six);
        eightLabel = (TextView) findViewById(R.id.eight);
        ningh = (TextView) findViewById(R.id.ningh);
        LabelSeven = (TextView) findViewById(R.id.seven);

        twoLabel.setTypeface(face3);
        threeLabel.setTypeface(face3);
        fLabel.setTypeface(face3);
        fiLabel.setTypeface(face3);
        sixLabel.setTypeface(face3);
        eightLabel.setTypeface(face3);
        LabelSeven.setTypeface(face3);
        ningh.setTypeface(face3);

        // The contacts panel list. Its adapter is replaced by the swipe wrapper in onPostExecute.
        contactsList = (ListView) findViewById(R.id.contacts_list);
        // The letter index bar beside contactsList.
        sideBar = (SideBar) findViewById(R.id.sidrbar);

    }

    /**
     * Handles every keypad and call button by view id. It reads both numbers from their text
     * views, prepares a fresh key sound player, then either calls, adds a contact, switches panel,
     * appends a character or deletes one. Standard keypad keys change dialedNumber and
     * phoneNumberText. The img_ keys change dialedNumber2 and phoneNumberText2. Both push the new
     * value into searchView.
     */
    @SuppressLint("WrongConstant")
    public void buttonClickEvent(View v) {
        // Reading both texts here means a number cleared in onLongClick is seen as empty on the
        // next press.
        dialedNumber = phoneNumberText.getText().toString();
        dialedNumber2 = phoneNumberText2.getText().toString();

        // sound_set values 0 to 5 pick sound1 to sound6. With nothing stored this plays sound2. The
        // player of the previous press is released first, so a value outside 0 to 5 plays nothing.
        int soundSet = preferences.getInt("sound_set", 1);
        // The previous press's player is freed before a new one is created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // For example, a stored 3, saved when "Sound4" was picked, creates a player for sound4.
        if(soundSet==0)
        {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound1);
        }
        else if(soundSet==1)
        {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound2);

        }
        else if(soundSet==2)
        {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound3);

        }
        else if(soundSet==3)
        {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound4);

        }else if(soundSet==4)
        {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound5);

        }
        else if(soundSet==5)
        {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound6);

        }
        // The whole switch is inside one catch. If MediaPlayer.create returned null and sound is
        // on, start() throws before the digit is appended, and the press is silently dropped.
        try {
            switch (v.getId()) {
                // Uri.encode keeps '*' but turns '#' into %23. For example, "*123#" becomes
                // "tel:*123%23", so the hash reaches the dialer as part of the number.
                case R.id.btnCall:
                    String callableNumber = "tel:" + Uri.encode(dialedNumber);
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse(callableNumber));
                    startActivity(callIntent);
                    break;
                // The call button of the image keypad places the second number the same way.
                case R.id.btnCallT:
                    String callableNumber2 = "tel:" + Uri.encode(dialedNumber2);
                    Intent callIntent2 = new Intent(Intent.ACTION_CALL);
                    callIntent2.setData(Uri.parse(callableNumber2));
                    startActivity(callIntent2);
                    break;
                // An empty number shows a toast. Otherwise the number is prefilled into the
                // system's new-contact screen. The literal 2000 passed as the toast duration is
                // what the WrongConstant suppression on this method covers.
                case R.id.addContact:
                    if (phoneNumberText.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please firat a fall enter valid number", 2000).show();
                    } else {
                        String number = phoneNumberText.getText().toString();
                        Intent intent = new Intent(
                                ContactsContract.Intents.Insert.ACTION);
                        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
                        startActivity(intent);
                    }
                    break;
                // The same as the add case above, but for the image keypad's number.
                case R.id.addContacts:
                    if (phoneNumberText2.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Please firat a fall enter valid number", 2000).show();
                    } else {
                        String number = phoneNumberText2.getText().toString();
                        Intent intent = new Intent(
                                ContactsContract.Intents.Insert.ACTION);
                        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
                        startActivity(intent);
                    }
                    break;
                // Shows the dialer panel with the same panel and icon changes as the dialer tab in
                // onClick.
                case R.id.addFromFavritr:
                    dialerPanel.setVisibility(View.VISIBLE);
                    contactPanel.setVisibility(View.GONE);
                    favoritePanel.setVisibility(View.GONE);
                    settingPanel.setVisibility(View.GONE);
                    dialerIcon.setImageResource(R.drawable.dialer_pressed);
                    contactIcon.setImageResource(R.drawable.contacts);
                    favoriteIcon.setImageResource(R.drawable.favourite);
                    settingIcon.setImageResource(R.drawable.settings);
                    break;
                case R.id.btnAterisk:
                    // The sound plays only when enabled, although a player is created on every
                    // press either way.
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    // For example, "12" becomes "12*". Clearing infoText first removes any earlier
                    // status text from the display.
                    dialedNumber = dialedNumber + "*";
                    phoneNumberText.setText(dialedNumber);
                    // setQuery runs onQueryTextChange synchronously, and that shows callLogList
                    // and filters the suggestions by "12*". Passing false means the query is not
                    // submitted.
                    searchView.setQuery(dialedNumber, false);
                    break;
                case R.id.btnZero:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "0";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);
                    break;
                case R.id.btnOne:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "1";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);

                    break;
                case R.id.btnTwo:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "2";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);

                    break;
                case R.id.btnThree:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "3";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);

                    break;
                case R.id.btnFour:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "4";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);

                    break;
                case R.id.btnFive:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "5";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);

                    break;
                case R.id.btnSix:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "6";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);

                    break;
                case R.id.btnSeven:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "7";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);

                    break;
                case R.id.btnEight:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "8";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);
                    break;
                case R.id.btnNine:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "9";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);
                    break;
                case R.id.btnHash:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber = dialedNumber + "#";
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);
                    break;
                // Removes the last character. For example, "123" becomes "12". On an empty number
                // the guard skips the substring and the number stays "".
                case R.id.btndel:
                    infoText.setText("");
                    // The null test never fails here, because the value comes from
                    // getText().toString(). The length test is the one that stops substring(0, -1)
                    // from throwing on "".
                    if (dialedNumber != null && dialedNumber.length() > 0) {
                        dialedNumber = dialedNumber.substring(0, dialedNumber.length() - 1);
                    }
                    phoneNumberText.setText(dialedNumber);
                    searchView.setQuery(dialedNumber, false);
                    // This hide must come after setQuery, whose onQueryTextChange call makes the
                    // list visible again. Done the other way round, an empty number would still
                    // show its suggestions.
                    if (dialedNumber.equals("")) {
                        callLogList.setVisibility(View.GONE);
                    }
                    break;

                // The image-keypad keys follow the standard pattern but append to dialedNumber2.
                // For example, "5" plus the one key gives "51" in phoneNumberText2.
                case R.id.img_oner:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "1";
                    phoneNumberText2.setText(dialedNumber2);
                    // The image keypad feeds the same SearchView, so the suggestions follow
                    // whichever keypad was pressed last.
                    searchView.setQuery(dialedNumber2, false);
                    break;


                case R.id.img_twor:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "2";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;
                case R.id.img_threer:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "3";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;

                case R.id.img_fourr:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "4";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;


                case R.id.img_fiver:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "5";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;


                case R.id.img_sixr:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "6";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);

                    break;

                case R.id.img_sevenr:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "7";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);

                    break;


                case R.id.img_eightr:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "8";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;
                case R.id.img_ninieer:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "9";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;
                case R.id.img_hasher:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "#";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;

                case R.id.img_starrr:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "*";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;

                case R.id.img_zeror:
                    if (isSoundOn == true) {
                        mediaPlayer.start();
                    }
                    infoText.setText("");
                    dialedNumber2 = dialedNumber2 + "0";
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    break;

                // Deletes the last character of the second number, with the same guard and hide
                // order as the btndel case.
                case R.id.btndelT:
                    infoText.setText("");
                    if (dialedNumber2 != null && dialedNumber2.length() > 0) {
                        dialedNumber2 = dialedNumber2.substring(0, dialedNumber2.length() - 1);
                    }
                    phoneNumberText2.setText(dialedNumber2);
                    searchView.setQuery(dialedNumber2, false);
                    if (dialedNumber2.equals("")) {
                        callLogList.setVisibility(View.GONE);
                    }
                    break;


                default:

                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Acts on any OK result, whatever the request code. It saves the picked URI in
     * selectedImageUri and opens NewCropImageActivity to crop it. A cancelled pick only shows a
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap = null;
        // Anything other than RESULT_OK, such as backing out of the gallery, falls to the toast
        // below.
        if (resultCode == RESULT_OK) {
            try {
                Intent cropIntent = new Intent(this, NewCropImageActivity.class);
                // Stored statically before the crop screen starts, so the URI is already set when
                // that screen opens.
                selectedImageUri = data.getData();
                // Opening the stream checks that the URI can be read. A FileNotFoundException
                // skips the crop screen and shows a toast instead.
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImageUri));
                // The crop screen gets no extras and does not return a result.
                startActivity(cropIntent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong",
                        Toast.LENGTH_LONG).show();
            }
        } else
            Toast.makeText(this, "You haven't picked Image",
                    Toast.LENGTH_LONG).show();
    }

    /**
     * The SideBar's listener: SideBar scrolls contactsList through owner and posts a DelayedTask,
     * which hides the letter hint again.
     */
    public class SideBarLetterListener implements SideBar.LetterChangeListener {
        /**
         * The outer activity, exposed to callers that hold this listener.
         */
        public final MainActivity owner = MainActivity.this;

        /**
         * Posted after a letter is touched. It hides the hint arrow and the letter text again.
         */
        public class DelayedTask implements Runnable {
            @Override
            public void run() {
                hintArrow.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the phone rows read by contactCursor off the UI thread in doInBackground, then builds
     * the list data and adapters on the UI thread in onPostExecute. contactCursor must already
     * hold the phone query when execute is called.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, Void> {
        public final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            // moveToFirst returns false on an empty cursor, so no contacts load and only a log
            // line is written.
            if (contactCursor != null && contactCursor.moveToFirst()) {
                // Logs the row count at error level on every load.
                Log.e("count", String.valueOf(contactCursor.getCount()));
                contactCursor.getCount();
                do {
                    contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String number = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Contact contact = new Contact();
                    // Each phone row becomes one Contact, so a contact with two numbers appears
                    // twice in allContacts. Every number is also added to
                    // AppSettings.contactNumbers.
                    contact.photoUri = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                    contact.name = name;
                    contact.number = number;
                    contact.isHeader = false;
                    if (!allContacts.contains(allContacts))
                        allContacts.add(contact);

                    // AppSettings.contactNumbers is added to on every load and never cleared here,
                    // so each new LoadContactsTask run appends the numbers again.
                    AppSettings.contactNumbers.add(number);
                } while (contactCursor.moveToNext());

            } else {

                Log.e("Cursor close 1", "----------------");
            }
            // The cursor is closed on the background thread once it has been read. The favourites
            // grid click assigns a new cursor to this field later.
            if (contactCursor != null) contactCursor.close();

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Works on allContacts in cursor order, which is the upper(display_name) sort from
            // onCreate.
            Vector<Contact> aContactList = allContacts;
            Vector<Contact> tmpContactList = new Vector<Contact>();
            String name = null;
            String number = null;
            // For example, the rows Adam 111, Adam 111, Anna 222, Bob 333 give A, Adam, Anna, B,
            // Bob. The second Adam matches the previous name and is skipped.
            for (int i = 0; i < aContactList.size(); i++) {

                Contact currentContact = aContactList.elementAt(i);
                String currentName = currentContact.name;
                String currentNumber = currentContact.number;
                // Only the last kept entry is compared, so duplicates are dropped only when they
                // sit next to each other. The upper(display_name) sort on contactCursor in
                // onCreate is what puts equal names side by side. currentNumber must be non-null,
                // or equals is called on null and throws.
                if ((currentName != null && currentName.equals(name)) || currentNumber.equals(number)) {
                    // same name or number as the previous entry, so don't add to view
                    continue;
                }

                if (!TextUtils.isEmpty(currentContact.name)) {
                    // A contact with an empty or null name gets no letter row. A letter row goes
                    // before the first named contact and before each contact whose initial
                    // differs from the previous kept name's.
                    String startsWith = currentContact.name.substring(0, 1);
                    if (TextUtils.isEmpty(name) || !startsWith.equalsIgnoreCase(name.substring(0, 1))) {
                        // The letter row uses the upper-cased first character. Because the
                        // comparison ignores case, "adam" after "Anna" gets no new row, and "bob"
                        // after "Anna" gets a "B" row.
                        tmpContactList.add(new Contact(startsWith.toUpperCase(), "", null, "", true));
                        AppSettings.contactRows.add(new Contact(startsWith.toUpperCase(), "", null, "", true));

                    }
                }
                // Even contacts without a name are kept. They just get no letter row before them.
                tmpContactList.add(currentContact);
                AppSettings.contactRows.add(currentContact);
                name = currentName;
                number = currentNumber;

            }

            contacts = tmpContactList;
            // After this line AppSettings.contactRows is the same Vector object as contacts, not
            // a copy. The entries the loop added to the old contactRows are dropped, and later
            // changes to either name show through both.
            AppSettings.contactRows = contacts;

            // Built on the UI thread. From here on, searchWatcher can filter through
            // contactAdapter.
            contactAdapter = new ContactBaseAdapter(contacts, getApplicationContext());
            contactsList.setAdapter(contactAdapter);

            // The click listener receives this task, which exposes the activity through
            // mainActivity.
            contactsList.setOnItemClickListener(new ContactClickListener(this));

            // A second pass over allContacts with the same adjacent-duplicate rule but no letter
            // rows, used for the dialer suggestions.
            Vector<Contact> aContactList2 = allContacts;
            Vector<Contact> tmpContactList2 = new Vector<Contact>();
            String name2 = null;
            String number2 = null;

            for (int i = 0; i < aContactList2.size(); i++) {
                Contact currentContact = aContactList2.elementAt(i);
                String currentName = currentContact.name;
                String currentNumber = currentContact.number;
                // The same rule as in the first pass: a null number in any entry throws here when
                // equals is called on it.
                if ((currentName != null && currentName.equals(name2)) || currentNumber.equals(number2)) {
                    // same name or number as the previous entry, so don't add to view
                    continue;
                }

                tmpContactList2.add(currentContact);
                name2 = currentName;
                number2 = currentNumber;
            }

            // From here on, onQueryTextChange can filter suggestions and the callLogList click can
            // read numbers.
            contactArrayAdapter = new ContactArrayAdapter(tmpContactList2, getApplicationContext());
            callLogList.setAdapter(contactArrayAdapter);


            // Wraps contactAdapter so that its rows can be swiped, and replaces the adapter set on
            // contactsList a few lines above.
            SwipeItemAdapter swipeListAdapter = new SwipeItemAdapter(contactAdapter);
            swipeListAdapter.setSwipeAll(true);
            swipeListAdapter.setListView(contactsList);
            contactsList.setAdapter(swipeListAdapter);

            // One background layout for each swipe direction and distance, near and far, to the
            // left and to the right.
            swipeListAdapter.addLayout(SwipeSide.DIRECTION_FAR_LEFT, R.layout.row_bg_left_far);
            swipeListAdapter.addLayout(SwipeSide.DIRECTION_NORMAL_LEFT, R.layout.row_bg_left);
            swipeListAdapter.addLayout(SwipeSide.DIRECTION_FAR_RIGHT, R.layout.row_bg_right_far);
            swipeListAdapter.addLayout(SwipeSide.DIRECTION_NORMAL_RIGHT, R.layout.row_bg_right);
        }

    }

    /**
     * Restyles the keypad from the "theme" preference. Themes 0 to 5 style the standard keypad and
     * return early. Themes 6 to 8 first set key image paths and masks, then size and mask the
     * image keys and load their pictures through loadZoomImages. Any other value returns without
     * changes. It is static, so it depends on preferences, appContext and the views from findViews
     * being set already.
     */
    @SuppressLint("WrongConstant")
    public static void applyTheme() {

        // Reads the preference again instead of trusting the field, so a theme saved elsewhere
        // applies on the next call.
        themeIndex = preferences.getInt("theme", 5);

        // The path of each key image depends only on the theme's prefix: ro_ for 6, hexa_ for 7
        // and hart_ for 8. For example, theme 7's zero key reads
        // ".../Android/data/<package>/hexa_zero.png".
        if(themeIndex==6)
        {
            // These files sit directly in the package folder, not in Background, and the nine key
            // uses the name "ningh".
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_zero.png";
            zeroFile= new File(zeroPath);

            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_one.png";
            oneFile= new File(onePath);

            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_two.png";
            twoFile= new File(twoPath);

            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_three.png";
            threeFile= new File(threePath);

            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_four.png";
            fourFile= new File(fourPath);

            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_five.png";
            fiveFile= new File(fivePath);

            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_six.png";
            sixFile= new File(sixPath);

            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_seven.png";
            sevenFile= new File(sevenPath);

            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_eight.png";
            eightFile= new File(eightPath);

            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_ningh.png";
            nineFile= new File(ninePath);

            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_star.png";
            starFile= new File(starPath);

            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/ro_hash.png";
            hashFile= new File(hashPath);


        }

        else if(themeIndex==7)
        {
            // Theme 7 builds the same twelve paths with the hexa_ prefix.
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_zero.png";
            zeroFile= new File(zeroPath);

            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_one.png";
            oneFile= new File(onePath);

            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_two.png";
            twoFile= new File(twoPath);

            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_three.png";
            threeFile= new File(threePath);

            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_four.png";
            fourFile= new File(fourPath);

            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_five.png";
            fiveFile= new File(fivePath);

            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_six.png";
            sixFile= new File(sixPath);

            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_seven.png";
            sevenFile= new File(sevenPath);

            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_eight.png";
            eightFile= new File(eightPath);

            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_ningh.png";
            nineFile= new File(ninePath);

            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_star.png";
            starFile= new File(starPath);

            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hexa_hash.png";
            hashFile= new File(hashPath);

        }

        else if(themeIndex==8)
        {
            // Theme 8 builds the same twelve paths with the hart_ prefix.
            zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_zero.png";
            zeroFile= new File(zeroPath);

            onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_one.png";
            oneFile= new File(onePath);

            twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_two.png";
            twoFile= new File(twoPath);

            threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_three.png";
            threeFile= new File(threePath);

            fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_four.png";
            fourFile= new File(fourPath);

            fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_five.png";
            fiveFile= new File(fivePath);

            sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_six.png";
            sixFile= new File(sixPath);

            sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_seven.png";
            sevenFile= new File(sevenPath);

            eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_eight.png";
            eightFile= new File(eightPath);

            ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_ningh.png";
            nineFile= new File(ninePath);

            starPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_star.png";
            starFile= new File(starPath);

            hashPath = Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/hart_hash.png";
            hashFile= new File(hashPath);

        }

        // Each image theme decodes its mask resources. Themes 0 to 5 leave maskBitmap and
        // altMaskBitmap as they were.
        if(themeIndex==6)
        {
            maskBitmap = BitmapFactory.decodeResource(appContext.getResources(),R.drawable.roundmask);
            altMaskBitmap = BitmapFactory.decodeResource(appContext.getResources(),R.drawable.roundmask);

        }
        else

        if(themeIndex==7)
        {
            maskBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.maskbg);
            altMaskBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.maskbg);


        }


        else if(themeIndex==8)
        {
            maskBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.heart_mask);
            // Only theme 8 uses a different drawable for the fallback image than for the mask.
            altMaskBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.mask_heart);


        }


        // Theme 0 uses the copied lock_bg.jpg as background and heart-shaped key faces. All the
        // themes from 0 to 5 finish with a return, so they never reach the mask code at the end.
        if(themeIndex==0)
        {

            // If the first-run copy failed, decodeFile finds no file, and the layout gets a
            // drawable without a bitmap.
            File f = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + appContext.getPackageName() + "/Background/lock_bg.jpg");
            backgroundImage.setVisibility(View.VISIBLE);
            // A fixed dark tint, made lighter or darker by the alpha set a few lines down.
            backgroundImage.setBackgroundColor(Color.parseColor("#99000000"));
            allThemeBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(f.getPath())));
            callButton.setBackgroundResource(R.drawable.harttt_call);
            simpleThemeLayout.setVisibility(View.GONE);
            blankBackgroundLayout.setVisibility(View.VISIBLE);
            // The same progress / 255 scale as the seek bar. For example, a saved 255 shows the
            // overlay fully opaque.
            backgroundImage.setAlpha(AppSettings.backgroundAlpha / 255f);


            oneImage.setImageResource(R.drawable.heart_theme_selector);
            twoImage.setImageResource(R.drawable.heart_theme_selector);
            threeImage.setImageResource(R.drawable.heart_theme_selector);
            fourImage.setImageResource(R.drawable.heart_theme_selector);
            fiveImage.setImageResource(R.drawable.heart_theme_selector);
            sixImage.setImageResource(R.drawable.heart_theme_selector);
            sevenImage.setImageResource(R.drawable.heart_theme_selector);
            eightImage.setImageResource(R.drawable.heart_theme_selector);
            nineImage.setImageResource(R.drawable.heart_theme_selector);
            zeroImage.setImageResource(R.drawable.heart_theme_selector);
            starImage.setImageResource(R.drawable.heart_theme_selector);
            hashImage.setImageResource(R.drawable.heart_theme_selector);


            eraseButton.setImageResource(R.drawable.erase_selector);
            // The letter labels are hidden here and in every theme except 5, which turns them back
            // on.
            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);


            oneTextView.setTextColor(Color.parseColor("#FFFFFF"));
            twoTextView.setTextColor(Color.parseColor("#FFFFFF"));
            threeTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fourTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fiveTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sixTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sevenTextView.setTextColor(Color.parseColor("#FFFFFF"));
            eightTextView.setTextColor(Color.parseColor("#FFFFFF"));
            nineTextView.setTextColor(Color.parseColor("#FFFFFF"));
            zeroDigitTextView.setTextColor(Color.parseColor("#FFFFFF"));
            starTextView.setTextColor(Color.parseColor("#FFFFFF"));
            hashTextView.setTextColor(Color.parseColor("#FFFFFF"));


            phoneNumberText.setTextColor(Color.parseColor("#FFFFFF"));
            // Returning here skips the image keypad setup at the end of the method.
            return;

        }

        else if(themeIndex==1)
        {
            // Theme 1 uses bubble key faces over lock_bg2.jpg.
            callButton.setBackgroundResource(R.drawable.water_call_selector);
            simpleThemeLayout.setVisibility(View.GONE);
            blankBackgroundLayout.setVisibility(View.VISIBLE);
            // The path is built inline, but it points to the same Background folder used in
            // onCreate.
            allThemeBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/Background/lock_bg2.jpg").getPath())));
            backgroundImage.setBackgroundColor(Color.parseColor("#99000000"));
            backgroundImage.setAlpha(AppSettings.backgroundAlpha / 255f);


            oneImage.setImageResource(R.drawable.bubbletheme_selector);
            twoImage.setImageResource(R.drawable.bubbletheme_selector);
            threeImage.setImageResource(R.drawable.bubbletheme_selector);
            fourImage.setImageResource(R.drawable.bubbletheme_selector);
            fiveImage.setImageResource(R.drawable.bubbletheme_selector);
            sixImage.setImageResource(R.drawable.bubbletheme_selector);
            sevenImage.setImageResource(R.drawable.bubbletheme_selector);
            eightImage.setImageResource(R.drawable.bubbletheme_selector);
            nineImage.setImageResource(R.drawable.bubbletheme_selector);
            zeroImage.setImageResource(R.drawable.bubbletheme_selector);
            starImage.setImageResource(R.drawable.bubbletheme_selector);
            hashImage.setImageResource(R.drawable.bubbletheme_selector);


            eraseButton.setImageResource(R.drawable.erase_selector);
            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);


            oneTextView.setTextColor(Color.parseColor("#FFFFFF"));
            twoTextView.setTextColor(Color.parseColor("#FFFFFF"));
            threeTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fourTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fiveTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sixTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sevenTextView.setTextColor(Color.parseColor("#FFFFFF"));
            eightTextView.setTextColor(Color.parseColor("#FFFFFF"));
            nineTextView.setTextColor(Color.parseColor("#FFFFFF"));
            zeroDigitTextView.setTextColor(Color.parseColor("#FFFFFF"));
            starTextView.setTextColor(Color.parseColor("#FFFFFF"));
            hashTextView.setTextColor(Color.parseColor("#FFFFFF"));


            phoneNumberText.setTextColor(Color.parseColor("#FFFFFF"));
            return;

         }

        else if(themeIndex==2)
        {
            // Theme 2 uses round key faces over lock_bg3.jpg.
            callButton.setBackgroundResource(R.drawable.round_call_selector);
            simpleThemeLayout.setVisibility(View.GONE);
            blankBackgroundLayout.setVisibility(View.VISIBLE);
            allThemeBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/Android/data/" + appContext.getPackageName() + "/Background/lock_bg3.jpg").getPath())));
            backgroundImage.setBackgroundColor(Color.parseColor("#99000000"));
            backgroundImage.setAlpha(AppSettings.backgroundAlpha / 255f);


            oneImage.setImageResource(R.drawable.round_them_selector);
            twoImage.setImageResource(R.drawable.round_them_selector);
            threeImage.setImageResource(R.drawable.round_them_selector);
            fourImage.setImageResource(R.drawable.round_them_selector);
            fiveImage.setImageResource(R.drawable.round_them_selector);
            sixImage.setImageResource(R.drawable.round_them_selector);
            sevenImage.setImageResource(R.drawable.round_them_selector);
            eightImage.setImageResource(R.drawable.round_them_selector);
            nineImage.setImageResource(R.drawable.round_them_selector);
            zeroImage.setImageResource(R.drawable.round_them_selector);
            starImage.setImageResource(R.drawable.round_them_selector);
            hashImage.setImageResource(R.drawable.round_them_selector);

            eraseButton.setImageResource(R.drawable.erase_selector);
            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);


            oneTextView.setTextColor(Color.parseColor("#FFFFFF"));
            twoTextView.setTextColor(Color.parseColor("#FFFFFF"));
            threeTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fourTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fiveTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sixTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sevenTextView.setTextColor(Color.parseColor("#FFFFFF"));
            eightTextView.setTextColor(Color.parseColor("#FFFFFF"));
            nineTextView.setTextColor(Color.parseColor("#FFFFFF"));
            zeroDigitTextView.setTextColor(Color.parseColor("#FFFFFF"));
            starTextView.setTextColor(Color.parseColor("#FFFFFF"));
            hashTextView.setTextColor(Color.parseColor("#FFFFFF"));


            phoneNumberText.setTextColor(Color.parseColor("#FFFFFF"));
            return;

         }

        else if(themeIndex==3)
        {
            // Theme 3 draws no image background: it uses the plain background drawable, gives each
            // key caption its own colour, and uses black for the number.
            callButton.setBackgroundResource(R.drawable.color_call_selector);
            simpleThemeLayout.setVisibility(View.GONE);
            blankBackgroundLayout.setVisibility(View.VISIBLE);
            // The overlay gets the same drawable as its background, so this theme does not set the
            // alpha.
            allThemeBackgroundLayout.setBackgroundResource(R.drawable.balnck_bg_theme);
            backgroundImage.setBackgroundResource(R.drawable.balnck_bg_theme);


            oneImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            twoImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            threeImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            fourImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            fiveImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            sixImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            sevenImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            eightImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            nineImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            zeroImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            starImage.setImageResource(R.drawable.round_textcolor_theme_selector);
            hashImage.setImageResource(R.drawable.round_textcolor_theme_selector);

            addContactButton.setImageResource(R.drawable.round_theme_add_selector);
            eraseButton.setImageResource(R.drawable.round_theme_erase_selector);
            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);


            // The colours are set one key at a time. Changing a single key's colour means changing
            // only its own line.
            oneTextView.setTextColor(Color.parseColor("#bb5966"));
            twoTextView.setTextColor(Color.parseColor("#4872a6"));
            threeTextView.setTextColor(Color.parseColor("#4abe7c"));
            fiveTextView.setTextColor(Color.parseColor("#d03b84"));
            fourTextView.setTextColor(Color.parseColor("#f9d66b"));
            sevenTextView.setTextColor(Color.parseColor("#a33c5a"));
            sixTextView.setTextColor(Color.parseColor("#60bade"));
            starTextView.setTextColor(Color.parseColor("#d5e950"));
            eightTextView.setTextColor(Color.parseColor("#45474b"));
            nineTextView.setTextColor(Color.parseColor("#a9c374"));
            zeroDigitTextView.setTextColor(Color.parseColor("#1a49a1"));
            hashTextView.setTextColor(Color.parseColor("#b07f94"));


            // Dark number text, to stay readable on this theme's light background.
            phoneNumberText.setTextColor(Color.parseColor("#000000"));
            return;

         }

        else if(themeIndex==4)
        {
            // Theme 4 uses round key faces over lock_bg7.jpg.
            callButton.setBackgroundResource(R.drawable.callselector);

            File f = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + appContext.getPackageName() + "/Background/lock_bg7.jpg");
            allThemeBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(f.getPath())));
            simpleThemeLayout.setVisibility(View.GONE);
            blankBackgroundLayout.setVisibility(View.VISIBLE);
            backgroundImage.setBackgroundColor(Color.parseColor("#99000000"));
            backgroundImage.setAlpha(AppSettings.backgroundAlpha / 255f);

            oneImage.setImageResource(R.drawable.round_round_theme_selector);
            twoImage.setImageResource(R.drawable.round_round_theme_selector);
            threeImage.setImageResource(R.drawable.round_round_theme_selector);
            fourImage.setImageResource(R.drawable.round_round_theme_selector);
            fiveImage.setImageResource(R.drawable.round_round_theme_selector);
            sixImage.setImageResource(R.drawable.round_round_theme_selector);
            sevenImage.setImageResource(R.drawable.round_round_theme_selector);
            eightImage.setImageResource(R.drawable.round_round_theme_selector);
            nineImage.setImageResource(R.drawable.round_round_theme_selector);
            zeroImage.setImageResource(R.drawable.round_round_theme_selector);
            starImage.setImageResource(R.drawable.round_round_theme_selector);
            hashImage.setImageResource(R.drawable.round_round_theme_selector);

            eraseButton.setImageResource(R.drawable.erase_selector);
            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);


            oneTextView.setTextColor(Color.parseColor("#FFFFFF"));
            twoTextView.setTextColor(Color.parseColor("#FFFFFF"));
            threeTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fourTextView.setTextColor(Color.parseColor("#FFFFFF"));
            fiveTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sixTextView.setTextColor(Color.parseColor("#FFFFFF"));
            sevenTextView.setTextColor(Color.parseColor("#FFFFFF"));
            eightTextView.setTextColor(Color.parseColor("#FFFFFF"));
            nineTextView.setTextColor(Color.parseColor("#FFFFFF"));
            zeroDigitTextView.setTextColor(Color.parseColor("#FFFFFF"));
            starTextView.setTextColor(Color.parseColor("#FFFFFF"));
            hashTextView.setTextColor(Color.parseColor("#FFFFFF"));


            phoneNumberText.setTextColor(Color.parseColor("#FFFFFF"));
            return;
        }

        else if(themeIndex==5)
        {
            // Theme 5, the default, uses the main key faces and black text on the plain
            // background, and is the only theme that shows the letter labels.
            callButton.setBackgroundResource(R.drawable.callselector);
            simpleThemeLayout.setVisibility(View.GONE);
            blankBackgroundLayout.setVisibility(View.VISIBLE);
            allThemeBackgroundLayout.setBackgroundResource(R.drawable.balnck_bg_theme);
            backgroundImage.setBackgroundResource(R.drawable.balnck_bg_theme);

            oneImage.setImageResource(R.drawable.main_theme_selector);
            twoImage.setImageResource(R.drawable.main_theme_selector);
            threeImage.setImageResource(R.drawable.main_theme_selector);
            fourImage.setImageResource(R.drawable.main_theme_selector);
            fiveImage.setImageResource(R.drawable.main_theme_selector);
            sixImage.setImageResource(R.drawable.main_theme_selector);
            sevenImage.setImageResource(R.drawable.main_theme_selector);
            eightImage.setImageResource(R.drawable.main_theme_selector);
            nineImage.setImageResource(R.drawable.main_theme_selector);
            zeroImage.setImageResource(R.drawable.main_theme_selector);
            starImage.setImageResource(R.drawable.main_theme_selector);
            hashImage.setImageResource(R.drawable.main_theme_selector);
            // The labels have to be made visible here because every other theme hides them, and a
            // theme switch leaves them hidden until this branch runs.
            twoLabel.setVisibility(View.VISIBLE);
            threeLabel.setVisibility(View.VISIBLE);
            fLabel.setVisibility(View.VISIBLE);
            fiLabel.setVisibility(View.VISIBLE);
            sixLabel.setVisibility(View.VISIBLE);
            LabelSeven.setVisibility(View.VISIBLE);
            eightLabel.setVisibility(View.VISIBLE);
            ningh.setVisibility(View.VISIBLE);


            oneTextView.setTextColor(Color.parseColor("#000000"));
            twoTextView.setTextColor(Color.parseColor("#000000"));
            threeTextView.setTextColor(Color.parseColor("#000000"));
            fourTextView.setTextColor(Color.parseColor("#000000"));
            fiveTextView.setTextColor(Color.parseColor("#000000"));
            sixTextView.setTextColor(Color.parseColor("#000000"));
            sevenTextView.setTextColor(Color.parseColor("#000000"));
            eightTextView.setTextColor(Color.parseColor("#000000"));
            nineTextView.setTextColor(Color.parseColor("#000000"));
            zeroDigitTextView.setTextColor(Color.parseColor("#000000"));
            starTextView.setTextColor(Color.parseColor("#000000"));
            hashTextView.setTextColor(Color.parseColor("#000000"));


            phoneNumberText.setTextColor(Color.parseColor("#000000"));

            // Restores the add and erase icons, which theme 3 replaces.
            addContactButton.setImageResource(R.drawable.default_add_selector);
            eraseButton.setImageResource(R.drawable.default_erase_selector);
            return;

        }

        else if(themeIndex==6)
        {
            // Theme 6 switches to the image keypad over lock_bg5.jpg, using the round mask decoded
            // above.
            callTButton.setBackgroundResource(R.drawable.round_call_selector);
            File f = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + appContext.getPackageName() + "/Background/lock_bg5.jpg");
            allThemeBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(f.getPath())));
            // Shows the image keypad and hides the standard keypad, the reverse of themes 0 to 5.
            simpleThemeLayout.setVisibility(View.VISIBLE);
            blankBackgroundLayout.setVisibility(View.GONE);
            backgroundImage.setBackgroundColor(Color.parseColor("#99000000"));
            backgroundImage.setAlpha(AppSettings.backgroundAlpha / 255f);


            // The zero and one keys are masked inside the branch. All the other keys get the mask
            // in the shared code after the if-chain.
            zeroZoomView.setMask(maskBitmap);

            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);

            // Every image key takes the mask's pixel size and is centred in its cell. For example,
            // a 180 x 180 mask gives 180 x 180 keys. The same LayoutParams object is shared by all
            // thirteen calls.
            FrameLayout.LayoutParams keyParams = new FrameLayout.LayoutParams(maskBitmap.getWidth(), maskBitmap.getHeight());
            keyParams.gravity = Gravity.CENTER;

            // maskBitmap must be decoded by now, which the mask section above does for this theme.
            threeZoomView.setLayoutParams(keyParams);
            zeroZoomView.setLayoutParams(keyParams);
            oneZoomView.setLayoutParams(keyParams);
            twoZoomView.setLayoutParams(keyParams);
            fourZoomView.setLayoutParams(keyParams);
            fiveZoomView.setLayoutParams(keyParams);
            sixZoomView.setLayoutParams(keyParams);
            sevenZoomView.setLayoutParams(keyParams);
            eightZoomView.setLayoutParams(keyParams);
            nineZoomView.setLayoutParams(keyParams);
            zeroZoomView.setLayoutParams(keyParams);
            starZoomView.setLayoutParams(keyParams);
            hashZoomView.setLayoutParams(keyParams);
            oneZoomView.setMask(maskBitmap);

        }
        else if(themeIndex==7)
        {
            // Theme 7 uses the hexagon mask over lock_bg4.jpg. The call key's drawable is set with
            // setImageResource here, while theme 6 sets it as a background.
            callTButton.setImageResource(R.drawable.round_call_selector);
            File f = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + appContext.getPackageName() + "/Background/lock_bg4.jpg");
            allThemeBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(f.getPath())));
            simpleThemeLayout.setVisibility(View.VISIBLE);
            blankBackgroundLayout.setVisibility(View.GONE);
            backgroundImage.setBackgroundColor(Color.parseColor("#99000000"));
            backgroundImage.setAlpha(AppSettings.backgroundAlpha / 255f);

            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);

            FrameLayout.LayoutParams keyParams = new FrameLayout.LayoutParams(maskBitmap.getWidth(),maskBitmap.getHeight());
            keyParams.gravity = Gravity.CENTER;

            threeZoomView.setLayoutParams(keyParams);
            zeroZoomView.setLayoutParams(keyParams);
            oneZoomView.setLayoutParams(keyParams);
            twoZoomView.setLayoutParams(keyParams);
            fourZoomView.setLayoutParams(keyParams);
            fiveZoomView.setLayoutParams(keyParams);
            sixZoomView.setLayoutParams(keyParams);
            sevenZoomView.setLayoutParams(keyParams);
            eightZoomView.setLayoutParams(keyParams);
            nineZoomView.setLayoutParams(keyParams);
            zeroZoomView.setLayoutParams(keyParams);
            starZoomView.setLayoutParams(keyParams);
            hashZoomView.setLayoutParams(keyParams);
            oneZoomView.setMask(maskBitmap);
            zeroZoomView.setMask(maskBitmap);

        }
        else if(themeIndex==8)
        {
            // Theme 8 uses the heart mask over lock_bg8.jpg, with its own heart call selector.
            callTButton.setImageResource(R.drawable.hart_call_selector);
            File f = new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/Android/data/" + appContext.getPackageName() + "/Background/lock_bg8.jpg");
            allThemeBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(f.getPath())));
            simpleThemeLayout.setVisibility(View.VISIBLE);
            blankBackgroundLayout.setVisibility(View.GONE);
            backgroundImage.setBackgroundColor(Color.parseColor("#99000000"));
            backgroundImage.setAlpha(AppSettings.backgroundAlpha / 255f);


            zeroZoomView.setMask(maskBitmap);

            twoLabel.setVisibility(View.GONE);
            threeLabel.setVisibility(View.GONE);
            fLabel.setVisibility(View.GONE);
            fiLabel.setVisibility(View.GONE);
            sixLabel.setVisibility(View.GONE);
            LabelSeven.setVisibility(View.GONE);
            eightLabel.setVisibility(View.GONE);
            ningh.setVisibility(View.GONE);

            FrameLayout.LayoutParams keyParams = new FrameLayout.LayoutParams(maskBitmap.getWidth(), maskBitmap.getHeight());
            keyParams.gravity = Gravity.CENTER;

            threeZoomView.setLayoutParams(keyParams);
            zeroZoomView.setLayoutParams(keyParams);
            oneZoomView.setLayoutParams(keyParams);
            twoZoomView.setLayoutParams(keyParams);
            fourZoomView.setLayoutParams(keyParams);
            fiveZoomView.setLayoutParams(keyParams);
            sixZoomView.setLayoutParams(keyParams);
            sevenZoomView.setLayoutParams(keyParams);
            eightZoomView.setLayoutParams(keyParams);
            nineZoomView.setLayoutParams(keyParams);
            zeroZoomView.setLayoutParams(keyParams);
            starZoomView.setLayoutParams(keyParams);
            hashZoomView.setLayoutParams(keyParams);
            oneZoomView.setMask(maskBitmap);

        }
        else
        {
            // Theme values outside 0 to 8 end here, before any mask is applied.
            return;
        }


        // This shared tail is reached only by themes 6, 7 and 8, each of which has already decoded
        // maskBitmap and set the file paths that loadZoomImages needs.
        twoZoomView.setMask(maskBitmap);
        threeZoomView.setMask(maskBitmap);
        fourZoomView.setMask(maskBitmap);
        fiveZoomView.setMask(maskBitmap);
        sixZoomView.setMask(maskBitmap);
        sevenZoomView.setMask(maskBitmap);
        eightZoomView.setMask(maskBitmap);
        nineZoomView.setMask(maskBitmap);
        starZoomView.setMask(maskBitmap);
        hashZoomView.setMask(maskBitmap);
        // Loads the key pictures last, after sizes and masks are in place.
        loadZoomImages();

    }

    /**
     * Fills each image key from its theme file if that file exists, or with altMaskBitmap
     * otherwise. It needs the File and path fields that applyTheme sets for themes 6 to 8, and
     * before that they are null.
     */
    public  static void loadZoomImages(){

        // A key without a saved image falls back to the plain mask shape, so the keypad is always
        // complete.
        if (zeroFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The file is decoded in ARGB_8888, which keeps an alpha channel, as the masked key
            // drawing needs.
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(zeroPath, options);
            zeroZoomView.setImageBitmap(loadedBitmap);
        } else {
            // setBitmap is used for the fallback and setImageBitmap for a loaded file. The two are
            // separate PanZoomViewDraw methods.
            zeroZoomView.setBitmap(altMaskBitmap);

        }
        if (oneFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(onePath, options);
            oneZoomView.setImageBitmap(loadedBitmap);
        } else {
            oneZoomView.setBitmap(altMaskBitmap);
        }



        if (twoFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(twoPath, options);
            twoZoomView.setImageBitmap(loadedBitmap);
        } else {
            twoZoomView.setBitmap(altMaskBitmap);
        }


        if (threeFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(threePath, options);
            threeZoomView.setImageBitmap(loadedBitmap);
        } else {
            threeZoomView.setBitmap(altMaskBitmap);
        }


        if (fourFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(fourPath, options);
            fourZoomView.setImageBitmap(loadedBitmap);
        } else {
            fourZoomView.setBitmap(altMaskBitmap);
        }



        if (fiveFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(fivePath, options);
            fiveZoomView.setImageBitmap(loadedBitmap);
        } else {
            fiveZoomView.setBitmap(altMaskBitmap);
        }


        if (sixFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(sixPath, options);
            sixZoomView.setImageBitmap(loadedBitmap);
        } else {
            sixZoomView.setBitmap(altMaskBitmap);
        }


        if (sevenFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(sevenPath, options);
            sevenZoomView.setImageBitmap(loadedBitmap);
        } else {
            sevenZoomView.setBitmap(altMaskBitmap);
        }


        if (eightFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(eightPath, options);
            eightZoomView.setImageBitmap(loadedBitmap);
        } else {
            eightZoomView.setBitmap(altMaskBitmap);
        }


        if (nineFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(ninePath, options);
            nineZoomView.setImageBitmap(loadedBitmap);
        } else {
            nineZoomView.setBitmap(altMaskBitmap);
        }



        if (starFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(starPath, options);
            starZoomView.setImageBitmap(loadedBitmap);
        } else {
            starZoomView.setBitmap(altMaskBitmap);
        }


        if (hashFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =  Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(hashPath, options);
            hashZoomView.setImageBitmap(loadedBitmap);
        } else {
            hashZoomView.setBitmap(altMaskBitmap);
        }

    }


    /**
     * Speed dialing: a long press on a digit, on either keypad, calls the number saved under that
     * digit's preference key. "abc" is the default that means no number is saved. The method
     * returns false in every case, so the long press is not consumed and the view's normal click
     * can still follow on release.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.btnZero:
                // The preference keys are the digit words, except for nine, which uses "ningh".
                // The speed dial editor has to save under these same keys.
                String zeroKeyNumber = preferences.getString("zero", "abc");
                if(zeroKeyNumber.equals("abc")){
                    // With no saved number, nothing is dialed.
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + zeroKeyNumber));
                    MainActivity.this.startActivity(intent);
                    // The call is started at once with ACTION_CALL. No confirmation is shown.
                    return  false;
                }
            // The image keypad's zero reads the same "zero" key, so both keypads share one
            // speed-dial table.
            case R.id.img_zeror:
                String zeroZoomNumber = preferences.getString("zero", "abc");
                if(zeroZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + zeroZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            // Every other digit follows the same pattern with its own key. For example, a long
            // press on one dials the "one" preference.
            case R.id.btnOne:
                String oneKeyNumber = preferences.getString("one", "abc");
                if(oneKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + oneKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_oner:
                String oneZoomNumber = preferences.getString("one", "abc");
                if(oneZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + oneZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.btnTwo:
                String twoKeyNumber = preferences.getString("two", "abc");
                if(twoKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + twoKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_twor:
                String twoZoomNumber = preferences.getString("two", "abc");
                if(twoZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + twoZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.btnThree:
                String threeKeyNumber = preferences.getString("three", "abc");
                if(threeKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + threeKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_threer:
                String threeZoomNumber = preferences.getString("three", "abc");
                if(threeZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + threeZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.btnFour:
                String fourKeyNumber = preferences.getString("four", "abc");
                if(fourKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fourKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_fourr:
                String fourZoomNumber = preferences.getString("four", "abc");
                if(fourZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fourZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.btnFive:
                String fiveKeyNumber = preferences.getString("five", "abc");
                if(fiveKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fiveKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_fiver:
                String fiveZoomNumber = preferences.getString("five", "abc");
                if(fiveZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fiveZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.btnSix:
                String sixKeyNumber = preferences.getString("six", "abc");
                if(sixKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sixKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_sixr:
                String sixZoomNumber = preferences.getString("six", "abc");
                if(sixZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sixZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.btnSeven:
                String sevenKeyNumber = preferences.getString("seven", "abc");
                if(sevenKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sevenKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_sevenr:
                String sevenZoomNumber = preferences.getString("seven", "abc");
                if(sevenZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sevenZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.btnEight:
                String eightKeyNumber = preferences.getString("eight", "abc");
                if(eightKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + eightKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_eightr:
                String eightZoomNumber = preferences.getString("eight", "abc");
                if(eightZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + eightZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            // Both nines read "ningh", not "nine".
            case R.id.btnNine:
                String nineKeyNumber = preferences.getString("ningh", "abc");
                if(nineKeyNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + nineKeyNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            case R.id.img_ninieer:
                String nineZoomNumber = preferences.getString("ningh", "abc");
                if(nineZoomNumber.equals("abc")){
                    return  false;
                }else{
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + nineZoomNumber));
                    MainActivity.this.startActivity(intent);
                    return  false;
                }
            // A long press on delete clears the whole standard number. buttonClickEvent rereads
            // the text, so dialedNumber follows on the next press. The suggestion list stays as it
            // was until the next key press.
            case R.id.btndel:
                if (phoneNumberText.getText().toString().equals("")) {
                } else {
                    phoneNumberText.setText("");
                }
                return false;
            // This delete view clears the image keypad's number in the same way.
            case R.id.delete:
                if (phoneNumberText2.getText().toString().equals("")) {
                } else {
                    phoneNumberText2.setText("");
                }
                return false;

        }
        // Views with no case, such as a star or hash key, fall through to here and do nothing.
        return  false;
    }

}
