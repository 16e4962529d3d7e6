/*
 * Holds values that other code reads and writes directly through public static fields, with no
 * accessors and no locking. The single instance field, assetPath, comes from the constructor.
 * loadBackgroundAlpha is the one method here that fills a field from stored data.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Shared state lives in static fields and lasts as long as the process. Only assetPath belongs to an
 * instance.
 */
public class AppSettings {

    public static ArrayList<String> contactNumbers = new ArrayList<>();

    public String assetPath;
    public static String contactPhotoUri;
    public static String contactSortKey;
    public static String keyImageName;

    public static Vector<Contact> contactRows = new Vector<>();
    public static int selectedPhotoCount = 0;

    public static boolean isRunning = false;

    public static String lastMessage;
    public static int selectedAlbumIndex;
    public static int totalCount;


    public static String destinationPath;
    /**
     * Starts at 255, which is also the preference default in loadBackgroundAlpha, so the value is
     * the same whether or not a load has run when nothing was ever saved.
     */
    public static int backgroundAlpha = 255;

    public static String contactNumber;
    public static String contactName;
    public static String bucketName;
    public static int bucketImageCount;

    public static boolean hasNotified;
    public static boolean isActive;
    public static int checkedCount;

    public static ArrayList<Uri> selectedUris = new ArrayList<>();

    public static Bitmap cachedBitmap;
    public static Uri albumCoverUri;
    public static int allPhotosCount;
    public static Uri cropSourceUri;

    static {
        // unused allocations
        new Vector<>();
        new ArrayList<>();
    }

    public AppSettings(String assetPath) {
        this.assetPath = assetPath;
    }

    /**
     * Reads the int under "transparentBlackbg" from the default shared preferences into
     * backgroundAlpha. When the key is absent, the field gets 255.
     */
    public static void loadBackgroundAlpha(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        backgroundAlpha = prefs.getInt("transparentBlackbg", 255);
    }
}
