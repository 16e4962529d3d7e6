package lanrotra.myphotophonedailer.Activitiess;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.appstore.AppAdapter;
import app.listeners.SplashActivity1AltTouchListener;
import app.listeners.SplashActivity1StartClickListener;
import app.listeners.SplashActivity1TouchListener;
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

/**
 * Start screen with a grid from the cached "splash1_json" list, permission requests, and a
 * double-back exit.
 */
public class Splash_Activity1 extends AppCompatActivity {
    /**
     * Static, so once any instance parses a non-empty list this stays true for the life of the
     * process. No shown code resets it.
     */
    public static boolean hasSplashAds = false;
    public ArrayList<NamedEntry> appList = new ArrayList<>();
    public int adCount = 0;
    public ImageView i_start,llpolicy;
    public int hoursSinceFetch = 0;
    public SettingsStore prefs;
    public long timeDiffMillis = 0;
    public GridView mainGrid;
    public boolean responseReceived = false;
    public boolean backPressedOnce = false;

    /**
     * Every one of the five permissions whose check result is nonzero is requested in a single
     * call with code 2000. Returns true only when nothing needs requesting.
     */
    public static boolean checkAndRequestPermissions(Splash_Activity1 splash_Activity1) {
        boolean z;
        int writeStorage = ContextCompat.checkSelfPermission(splash_Activity1, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStorage = ContextCompat.checkSelfPermission(splash_Activity1, "android.permission.READ_EXTERNAL_STORAGE");
        int readContacts = ContextCompat.checkSelfPermission(splash_Activity1, "android.permission.READ_CONTACTS");
        int writeContacts = ContextCompat.checkSelfPermission(splash_Activity1, "android.permission.WRITE_CONTACTS");
        int callPhone = ContextCompat.checkSelfPermission(splash_Activity1, "android.permission.CALL_PHONE");
        List arrayList = new ArrayList();
        if (writeStorage != 0) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readStorage != 0) {
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (readContacts != 0) {
            arrayList.add("android.permission.READ_CONTACTS");
        }
        if (writeContacts != 0) {
            arrayList.add("android.permission.WRITE_CONTACTS");
        }
        if (callPhone != 0) {
            arrayList.add("android.permission.CALL_PHONE");
        }
        if (arrayList.isEmpty()) {
            z = true;
        } else {
            ActivityCompat.requestPermissions(splash_Activity1, (String[]) arrayList.toArray(new String[arrayList.size()]), 2000);
            z = false;
        }
        return z;
    }

    /**
     * Starts the next screen, then shows the shared interstitial. This activity is not finished.
     */
    public static void openNextActivity(Splash_Activity1 splash_Activity1) {
        splash_Activity1.startActivity(new Intent(splash_Activity1, Splash_Activity_2.class));
        Splash_Activity.showInterstitial();
    }

    @Override
    public void onBackPressed() {
        Snackbar snackbar;
        if (isNetworkAvailable()) {
            // Inside this branch the network is already up, so the condition reduces to
            // hasSplashAds.
            if ((!TextUtils.isEmpty(this.prefs.getString("exit_json")) || isNetworkAvailable()) && hasSplashAds) {
                // adCount is 0 in the shown code, so BackActivity opens. With any other value,
                // back does nothing here.
                if (this.adCount == 0) {
                    startActivity(new Intent(this, BackActivity.class).addFlags(335544320));
                    finish();
                }
                return;
            }
            // A second press within 2000 ms exits. A first press only arms the flag and shows the
            // snackbar.
            if (this.backPressedOnce) {
                finish();
                SplashActivity1TouchListener.exitApp();
            }
            this.backPressedOnce = true;
            snackbar = Snackbar.make(this.mainGrid, "click BACK again to exit", -1);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", 1);
        } else {
            if (this.backPressedOnce) {
                finish();
                SplashActivity1TouchListener.exitApp();
            }
            this.backPressedOnce = true;
            snackbar = Snackbar.make(this.mainGrid, "click BACK again to exit", -1);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", 1);
        }
        // Disarms the flag 2000 ms after each press, including presses that already exited.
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
        getWindow().setFlags(1024, 1024);
        adCount = 0;
        this.mainGrid = (GridView) findViewById(R.id.mainmore);
        this.llpolicy = (ImageView) findViewById(R.id.llpolicy);
        this.llpolicy.setOnTouchListener(new SplashActivity1TouchListener(this));
        this.llpolicy.setOnClickListener(new SplashActivity1WebClickListener(this));
        this.i_start = (ImageView) findViewById(R.id.strathere);
        this.i_start.setOnTouchListener(new SplashActivity1AltTouchListener(this));
        this.i_start.setOnClickListener(new SplashActivity1StartClickListener(this));
        refreshSplashData();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Permissions missing from the result keep the default 0 and count as granted. An empty
        // result array changes nothing.
        if (i == 2000) {
            Map hashMap = new HashMap();
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashMap.put("android.permission.READ_CONTACTS", Integer.valueOf(0));
            hashMap.put("android.permission.WRITE_CONTACTS", Integer.valueOf(0));
            hashMap.put("android.permission.CALL_PHONE", Integer.valueOf(0));
            if (iArr.length > 0) {
                for (int i2 = 0; i2 < strArr.length; i2++) {
                    hashMap.put(strArr[i2], Integer.valueOf(iArr[i2]));
                }
                if (((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() != 0 || ((Integer) hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() != 0 || ((Integer) hashMap.get("android.permission.READ_CONTACTS")).intValue() != 0 || ((Integer) hashMap.get("android.permission.WRITE_CONTACTS")).intValue() != 0 || ((Integer) hashMap.get("android.permission.CALL_PHONE")).intValue() != 0) {
                    // The rationale dialog appears only for the storage permissions. A denial of
                    // contacts or phone alone leads to the toast.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // -1 is the positive button. Both buttons share this listener, so
                                // Cancel only closes the dialog.
                                if (i == -1) {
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
                    Toast.makeText(this, "Go to settings and enable permissions", 0).show();
                }
            }
        }
    }

    public final void populateAppList() {
        String splashJson = this.prefs.getString("splash1_json");
        if (!TextUtils.isEmpty(splashJson)) {
            try {
                JSONArray jSONArray = new JSONObject(splashJson).getJSONArray("data");
                if (jSONArray.length() > 0) {
                    hasSplashAds = true;
                    this.appList.clear();
                    int i = 0;
                    while (i < jSONArray.length()) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string = jSONObject.getString("application_name");
                        String string2 = jSONObject.getString("application_link");
                        String concat = ApiClient.baseUrl + "images/" + jSONObject.getString("icon");
                        ArrayList arrayList = this.appList;
                        NamedEntry item = new NamedEntry(concat, string, string2);
                        arrayList.add(item);
                        i++;
                    }
                    final AppAdapter movieListAdapter = new AppAdapter(this, this.appList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Splash_Activity1.this.mainGrid.setAdapter(movieListAdapter);
                        }
                    });
                } else if (!this.responseReceived) {
                    // An empty array after a response is final. Without responseReceived, each
                    // refresh would fetch again in a loop.
                    fetchSplashData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!this.responseReceived) {
            // An absent cache fetches; an empty answer stored as the cache is final.
            fetchSplashData();
        }
        this.mainGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((NamedEntry) Splash_Activity1.this.appList.get(i)).value));
                try {
                    Splash_Activity1.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(Splash_Activity1.this, "You don't have Google Play installed", 1).show();
                }
            }
        });
    }

    public final void fetchSplashData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.request("", "splash_35/1228", false, new ApiClient.ResponseCallback() {
                    @Override
                    public void onError(int i, String obj) {
                    }

                    @Override
                    public void onResponse(int i, String obj) {
                        // This is set before storing, so an empty "data" array does not start
                        // another fetch.
                        Splash_Activity1.this.responseReceived = true;
                        System.out.println("Response-" + obj);
                        System.out.println("Code-" + i);
                        Splash_Activity1.this.prefs.putString("splash1_json", obj);
                        Splash_Activity1 splash_Activity1 = Splash_Activity1.this;
                        Calendar instance = Calendar.getInstance();
                        String fetchTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(instance.getTime());
                        // Uses the same pattern that refreshSplashData parses. A mismatch would
                        // make every age count as 0.
                        splash_Activity1.prefs.putString("time_of_get_app_splash", fetchTime);
                        // The age is now 0 hours, so this goes to populateAppList on the worker
                        // thread, where only setAdapter is posted to the UI thread.
                        Splash_Activity1.this.refreshSplashData();
                    }
                });
            }
        }).start();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        boolean z = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        return z;
    }

    /**
     * Whole hours, truncated: a fetch 6h59m ago gives 6 and refetches, while 5h59m gives 5 and
     * keeps the cache. A negative age, where the clock is earlier than the stored time, also
     * refetches when online.
     */
    public final void refreshSplashData() {
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String format = simpleDateFormat.format(instance.getTime());
        String lastFetchTime = this.prefs.getString("time_of_get_app_splash");
        try {
            Date parse = simpleDateFormat.parse(format);
            Date parse2 = simpleDateFormat.parse(lastFetchTime);
            this.timeDiffMillis = parse.getTime() - parse2.getTime();
            this.hoursSinceFetch = (int) (this.timeDiffMillis / 3600000);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unparsable time counts as age 0 and takes the cached path, where an
            // empty cache then starts a fetch.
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
