/*
 * Reads and writes string settings in a private SharedPreferences file named after the app name
 * string. getInstance must be called first, because it sets the static context and file name that
 * both accessors use and returns one shared instance.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import lanrotra.myphotophonedailer.R;

public class SettingsStore {

    public static String appName;
    public static SettingsStore instance;
    public static Context context;

    public static SettingsStore getInstance(Context context) {
        SettingsStore.context = context;
        appName = context.getString(R.string.app_name);
        if (instance == null)
            instance = new SettingsStore();
        return instance;
    }

    public String getString(String key) {
        // A missing key, or no context set yet, yields an empty string.
        return context != null ? context.getSharedPreferences(appName, Context.MODE_PRIVATE).getString(key, "") : "";
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor prefseditor = context.getSharedPreferences(appName, Context.MODE_PRIVATE).edit();
        prefseditor.putString(key, value);
        // commit writes to storage synchronously before returning.
        prefseditor.commit();
    }

}
