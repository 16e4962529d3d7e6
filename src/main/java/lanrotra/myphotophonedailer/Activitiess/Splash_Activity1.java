/*
 * Main start screen: it shows a grid of promoted apps from JSON cached under "splash1_json",
 * refreshed through ApiClient under the same six-hour rule as the exit screen, and wires its
 * policy and start images to listener classes. When online, back goes to BackActivity once a
 * non-empty list has been parsed in this process; otherwise a second press within 2000 ms is
 * needed. checkAndRequestPermissions asks for any of five missing permissions under request code
 * 2000, and onRequestPermissionsResult re-prompts or points to settings when one is denied.
 */
package lanrotra.myphotophonedailer.Activitiess;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.appstore.AppAdapter;
import app.listeners.SplashActivity1StartTouchListener;
import app.listeners.SplashActivity1StartClickListener;
import app.listeners.SplashActivity1PolicyTouchListener;
import app.listeners.SplashActivity1WebClickListener;
import app.model.NamedEntry;
import app.utils.ApiClient;
import app.ui.SettingsStore;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanrotra.myphotophonedailer.R;

public class Splash_Activity1 extends AppCompatActivity {
    /**
     * Static and only ever set to true here, so once any non-empty list is parsed it stays true
     * for the rest of the process, across new instances.
     */
    public static boolean hasSplashAds = false;
    public ArrayList<NamedEntry> appList = new ArrayList<>();
    /**
     * Set to 0 in onCreate and not changed in this class; onBackPressed opens BackActivity only
     * while it is 0.
     */
    public int adCount = 0;
    public ImageView i_start,llpolicy;
    /**
     * Whole hours since the stored splash fetch time, or 0 when that time fails to parse.
     */
    public int hoursSinceFetch = 0;
    public SettingsStore prefs;
    /**
     * Keeps its previous value when parsing fails, while hoursSinceFetch is reset to 0.
     */
    public long timeDiffMillis = 0;
    public GridView mainGrid;
    public boolean responseReceived = false;
    /**
     * True for 2000 ms after a back press that did not leave the screen; a second press within
     * that window finishes it.
     */
    public boolean backPressedOnce = false;

    /**
     * Returns true at once when all five are granted (0 is PERMISSION_GRANTED); otherwise only the
     * missing ones are requested and false is returned, with the outcome arriving later in
     * onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermissions(Splash_Activity1 activity) {
        boolean allGranted;
        int writeStorage = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStorage = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int readContacts = ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS");
        int writeContacts = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS");
        int callPhone = ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE");
        List<String> permissionsNeeded = new ArrayList<>();
        if (writeStorage != 0) {
            permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readStorage != 0) {
            permissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (readContacts != 0) {
            permissionsNeeded.add("android.permission.READ_CONTACTS");
        }
        if (writeContacts != 0) {
            permissionsNeeded.add("android.permission.WRITE_CONTACTS");
        }
        if (callPhone != 0) {
            permissionsNeeded.add("android.permission.CALL_PHONE");
        }
        if (permissionsNeeded.isEmpty()) {
            allGranted = true;
        } else {
            // The request code 2000 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 2000);
            allGranted = false;
        }
        return allGranted;
    }

    public static void openNextActivity(Splash_Activity1 activity) {
        activity.startActivity(new Intent(activity, Splash_Activity_2.class));
        // The interstitial is the static one from Splash_Activity, and this screen is not
        // finished, so back from Splash_Activity_2 returns here.
        Splash_Activity.showInterstitial();
    }

    @Override
    public void onBackPressed() {
        Snackbar snackbar;
        if (isNetworkAvailable()) {
            // Inside this branch isNetworkAvailable() is already true, so the whole test reduces
            // to hasSplashAds: with a list parsed, back leaves for BackActivity; without one, the
            // double-press path below runs.
            if ((!TextUtils.isEmpty(this.prefs.getString("exit_json")) || isNetworkAvailable()) && hasSplashAds) {
                // With a non-zero adCount, back does nothing at all and returns.
                if (this.adCount == 0) {
                    // BackActivity is started with CLEAR_TOP and NEW_TASK, and this screen
                    // finishes right after.
                    startActivity(new Intent(this, BackActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
                return;
            }
            // A second press inside the window finishes this activity and calls exitApp; the flag
            // and snackbar lines after it still run.
            if (this.backPressedOnce) {
                finish();
                SplashActivity1PolicyTouchListener.exitApp();
            }
            this.backPressedOnce = true;
            snackbar = Snackbar.make(this.mainGrid, "click BACK again to exit", Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
        } else {
            // Offline, back always uses the double-press rule, whatever the cache holds.
            if (this.backPressedOnce) {
                finish();
                SplashActivity1PolicyTouchListener.exitApp();
            }
            this.backPressedOnce = true;
            snackbar = Snackbar.make(this.mainGrid, "click BACK again to exit", Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
        }
        // Each press that reaches this line posts its own reset, so the window closes 2000 ms
        // after the latest such press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Splash_Activity1.this.backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_1);
        this.prefs = SettingsStore.getInstance(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adCount = 0;
        this.mainGrid = (GridView) findViewById(R.id.mainmore);
        this.llpolicy = (ImageView) findViewById(R.id.llpolicy);
        this.llpolicy.setOnTouchListener(new SplashActivity1PolicyTouchListener(this));
        this.llpolicy.setOnClickListener(new SplashActivity1WebClickListener(this));
        this.i_start = (ImageView) findViewById(R.id.strathere);
        this.i_start.setOnTouchListener(new SplashActivity1StartTouchListener(this));
        this.i_start.setOnClickListener(new SplashActivity1StartClickListener(this));
        // Runs on the main thread and either fills the grid from the cache or starts a fetch.
        refreshSplashData();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2000) {
            // Every permission defaults to 0 (granted), and only those present in permissions are
            // overwritten, so a permission that was not part of this request counts as granted.
            Map<String, Integer> hashMap = new HashMap<>();
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashMap.put("android.permission.READ_CONTACTS", Integer.valueOf(0));
            hashMap.put("android.permission.WRITE_CONTACTS", Integer.valueOf(0));
            hashMap.put("android.permission.CALL_PHONE", Integer.valueOf(0));
            // An empty grantResults, as when the request is interrupted, leaves everything as it
            // is.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    hashMap.put(permissions[i], Integer.valueOf(grantResults[i]));
                }
                // Example: if only CALL_PHONE was requested and denied, its entry becomes -1
                // (PERMISSION_DENIED), the test is true, and the rationale check follows.
                if (hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() != 0 || hashMap.get("android.permission.READ_EXTERNAL_STORAGE").intValue() != 0 || hashMap.get("android.permission.READ_CONTACTS").intValue() != 0 || hashMap.get("android.permission.WRITE_CONTACTS").intValue() != 0 || hashMap.get("android.permission.CALL_PHONE").intValue() != 0) {
                    // The explanation dialog appears only when a storage permission calls for a
                    // rationale; a denied contacts or phone permission alone leads to the toast
                    // instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Only OK asks again; Cancel reaches the same listener and does
                                // nothing.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    Splash_Activity1.checkAndRequestPermissions(Splash_Activity1.this);
                                }
                            }
                        };
                        new AlertDialog.Builder(this)
                                .setMessage("Permission required for this app")
                                .setPositiveButton("OK", dialogListener)
                                .setNegativeButton("Cancel", dialogListener)
                                .create()
                                .show();
                        return;
                    }
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Parses the list the same way as BackActivity, but hasSplashAds is set before the loop, so it
     * stays true even if a later entry throws a JSONException.
     */
    public final void populateAppList() {
        String splashJson = this.prefs.getString("splash1_json");
        if (!TextUtils.isEmpty(splashJson)) {
            try {
                JSONArray entries = new JSONObject(splashJson).getJSONArray("data");
                if (entries.length() > 0) {
                    hasSplashAds = true;
                    this.appList.clear();
                    int i = 0;
                    while (i < entries.length()) {
                        JSONObject entry = entries.getJSONObject(i);
                        String name = entry.getString("application_name");
                        String link = entry.getString("application_link");
                        String iconUrl = ApiClient.baseUrl + "images/" + entry.getString("icon");
                        NamedEntry item = new NamedEntry(iconUrl, name, link);
                        this.appList.add(item);
                        i++;
                    }
                    final AppAdapter appAdapter = new AppAdapter(this, this.appList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Splash_Activity1.this.mainGrid.setAdapter(appAdapter);
                        }
                    });
                } else if (!this.responseReceived) {
                    fetchSplashData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!this.responseReceived) {
            // An absent cache fetches; an empty answer stored as the cache is final.
            fetchSplashData();
        }
        // Installed on every call; position i indexes appList, which the adapter was built from.
        this.mainGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The stored link is opened with ACTION_VIEW; without an activity to handle it, a
                // toast is shown instead of a crash.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Splash_Activity1.this.appList.get(i).link));
                try {
                    Splash_Activity1.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(Splash_Activity1.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Issues the "splash_35/1228" request from a new thread; onError is empty, so a failure
     * changes nothing and leaves responseReceived false.
     */
    public final void fetchSplashData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.request("", "splash_35/1228", false, new ApiClient.ResponseCallback() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onResponse(int code, String body) {
                        Splash_Activity1.this.responseReceived = true;
                        System.out.println("Response-" + body);
                        System.out.println("Code-" + code);
                        // Any body reaching onResponse replaces the cache, whatever the code; the
                        // timestamp is stored in the pattern that refreshSplashData parses.
                        Splash_Activity1.this.prefs.putString("splash1_json", body);
                        Calendar now = Calendar.getInstance();
                        String fetchTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(now.getTime());
                        Splash_Activity1.this.prefs.putString("time_of_get_app_splash", fetchTime);
                        // The new timestamp gives 0 hours on this pass, so refreshSplashData
                        // populates rather than fetching again.
                        Splash_Activity1.this.refreshSplashData();
                    }
                });
            }
        }).start();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void refreshSplashData() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Formatting now and parsing it back drops milliseconds, matching the precision of the
        // stored time.
        String nowText = simpleDateFormat.format(now.getTime());
        String lastFetchTime = this.prefs.getString("time_of_get_app_splash");
        try {
            Date nowDate = simpleDateFormat.parse(nowText);
            Date lastFetchDate = simpleDateFormat.parse(lastFetchTime);
            this.timeDiffMillis = nowDate.getTime() - lastFetchDate.getTime();
            // Example: a stored 13:00:00 and now at 18:59:59 give 21599000 ms, or 5 hours, so the
            // cache is used; at 19:00:00 the age is 6 and a fetch starts when online.
            this.hoursSinceFetch = (int) (this.timeDiffMillis / 3600000);
        } catch (Exception e) {
            e.printStackTrace();
            this.hoursSinceFetch = 0;
        }
        // A fresh list is fetched only when the cached one is six hours old and the network is up.
        if ((this.hoursSinceFetch < 0 || this.hoursSinceFetch >= 6) && isNetworkAvailable()) {
            fetchSplashData();
        } else {
            populateAppList();
        }
    }
}
