/*
 * Opens the app: onCreate builds the static interstitial and calls b() on it, and it runs
 * AppLaunchTask on connected starts until the "gm" preference reads "1". After 3000 ms it hands
 * off to Splash_Activity1. interstitialAd is static and replaced on each onCreate, so
 * showInterstitial, which Splash_Activity1 also calls, acts on the latest instance.
 */
package lanrotra.myphotophonedailer.Activitiess;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import app.listeners.SplashActivityAdShowListener;
import app.utils.AppLaunchTask;

import b.d.b.a.a.d;
import b.d.b.a.a.j;

import lanrotra.myphotophonedailer.R;

public class Splash_Activity extends AppCompatActivity {
    public static j interstitialAd;
    /**
     * A static editor, used only for the write that sets "gm" to "1".
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Starts at 0 and is not changed in this class, so the first-run check depends on gmFlag
     * alone.
     */
    public int launchState = 0;
    /**
     * Moves from "" to "0" on the first start, and to "1" once the launch task has been started.
     */
    public String gmFlag;
    public SharedPreferences prefs;
    /** Holds the delayed hand-on to the next screen, which onDestroy removes. */
    public Handler handler = new Handler();

    public static void showInterstitial() {
        // f() is called only when the instance exists and a() returns true, so a call before any
        // onCreate does nothing.
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.f();
        }
    }

    public static void loadInterstitial(Splash_Activity splash_Activity) {
        interstitialAd.b(new d.a_2().a());
    }

    public static void openNextScreen(Splash_Activity activity) {
        // Starts Splash_Activity1, then calls showInterstitial, then finishes this screen so that
        // back does not return to it.
        activity.startActivity(new Intent(activity, Splash_Activity1.class));
        showInterstitial();
        activity.finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        boolean connected;
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        j interstitial = new j(this);
        interstitial.d(getString(R.string.interstitial_full_screen));
        interstitial.c(new SplashActivityAdShowListener(this));
        interstitialAd = interstitial;
        loadInterstitial(this);
        String appName = getString(R.string.app_name);
        this.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        this.gmFlag = this.prefs.getString("gm", "");
        if (this.launchState == 0 && this.gmFlag.equals("")) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString("gm", "0");
            // commit() writes synchronously, so the re-read below sees "0".
            edit.commit();
            this.gmFlag = this.prefs.getString("gm", "");
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            connected = false;
        } else {
            connected = true;
        }
        // The launch task runs only once, on the first start with a network connection.
        if (connected) {
            try {
                // An exception from the task or from the write is swallowed; if it comes before
                // the write, "gm" stays "0" and the task is tried again on the next connected
                // start.
                if (this.gmFlag.equals("0")) {
                    new AppLaunchTask(getApplicationContext()).execute(new String[]{appName});
                    prefsEditor = this.prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception unused) {
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Splash_Activity.openNextScreen(Splash_Activity.this);
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // A screen left before the 3000 ms opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
