/*
 * Runs the exit screen: onCreate prepares a full-screen interstitial and fills a grid of promoted
 * apps from a JSON list that SettingsStore caches under "exit_json". A back press leads either to
 * that interstitial or to a non-cancelable exit dialog that also starts a native ad load.
 * refreshExitData, fetchExitData and populateExitList form a loop: refresh chooses between the
 * cache and the network, fetch stores the body and a timestamp and calls refresh again, and the
 * fresh timestamp makes that second pass populate. responseReceived, shared across the loop, stops
 * an empty or missing cache from triggering another fetch once a response has arrived.
 */
package lanrotra.myphotophonedailer.Activitiess;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.appstore.AppAdapter;
import app.listeners.BackActivityAdErrorListener;
import app.listeners.BackActivityAdShowListener;
import app.listeners.BackActivityNativeAdListener;
import app.model.NamedEntry;
import app.ui.ActivityTouchListener;
import app.utils.ApiClient;
import app.ui.SettingsStore;

import b.d.b.a.a.d;
import b.d.b.a.a.p;
import b.d.b.a.a.r.j;
import app.ads.interstitial.c2;
import app.ads.interstitial.fh2;
import app.ads.interstitial.lh2;
import app.ads.interstitial.oh2;
import app.ads.interstitial.ra;
import app.ads.interstitial.rg2;
import app.ads.interstitial.wh2;
import app.ads.interstitial.x4;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanrotra.myphotophonedailer.Model.ExpandableGridView;
import lanrotra.myphotophonedailer.R;

public class BackActivity extends AppCompatActivity {

    /**
     * Public and not assigned in this class; onDestroy calls a() on it only when it is non-null.
     */
    public j nativeAd;
    /**
     * Replaced by a new Dialog on every showExitDialog call; the two button handlers dismiss
     * whichever instance is current.
     */
    public Dialog Exit_Dialog;
    /**
     * Set to expanded in onCreate; populateExitList later gives it an adapter and an item-click
     * handler.
     */
    public ExpandableGridView appGrid;
    public b.d.b.a.a.j interstitialAd;
    public SettingsStore prefs;
    public TextView dialogText;
    /**
     * Whole hours between now and the stored "time_of_get_app_EXIT", or 0 when that value fails to
     * parse.
     */
    public int hoursSinceExit;
    /**
     * Set only in fetchExitData's onResponse and never cleared; once it is true, an empty list no
     * longer triggers a fetch.
     */
    public boolean responseReceived = false;
    /**
     * Rebuilt by populateExitList; grid click positions index into it, so its order must match the
     * adapter's.
     */
    public ArrayList<NamedEntry> appList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // When a() on the interstitial returns true, back calls f() and returns without the exit
        // dialog; only a false a() reaches showExitDialog.
        if (this.interstitialAd.a()) {
            if (this.interstitialAd != null && this.interstitialAd.a()) {
                this.interstitialAd.f();
                return;
            }
            return;
        }
        showExitDialog();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_back);
        // Full-screen flags are applied after setContentView, before anything else is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = SettingsStore.getInstance(this);
        b.d.b.a.a.j interstitial = new b.d.b.a.a.j(this);
        interstitial.d(getString(R.string.interstitial_full_screen));
        interstitial.c(new BackActivityAdShowListener(this));
        // The field is assigned only after d() and c() have configured the instance, and b() is
        // then called once per onCreate, so onBackPressed tests this same object.
        interstitialAd = interstitial;
        this.interstitialAd.b(new d.a_2().a());
        this.appGrid = (ExpandableGridView) findViewById(R.id.gvAppList);
        this.appGrid.setExpanded(true);
        // Called on the main thread, this either fills the grid from the cache at once or starts a
        // background fetch that fills it later.
        refreshExitData();
    }

    /**
     * Builds a fresh dialog on each call, starts a native ad load whose listeners hold this
     * activity, wires the two buttons, then shows the dialog.
     */
    public final void showExitDialog() {
        this.Exit_Dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.Exit_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.Exit_Dialog.setContentView(R.layout.customdailog2);
        // Non-cancelable, so back and outside touches leave it open and only the two image buttons
        // close it.
        this.Exit_Dialog.setCancelable(false);
        // A transparent window background lets the translucent theme show through around the
        // layout.
        this.Exit_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String adUnitId = getString(R.string.Ad_mob_native_advance);

        Objects.requireNonNull(this, "context cannot be null");
        fh2 adClient = oh2.j.b_4;
        ra adapterCreator = new ra();
        b.d.b.a.a.c_2 loader = null;
        // Each of the three setters below sits in its own try, so a RemoteException from one is
        // logged and the later steps still run.
        wh2 loaderBuilder = (wh2) new lh2(adClient, this, adUnitId, adapterCreator).b(this, false);

        BackActivityNativeAdListener nativeAdListener = new BackActivityNativeAdListener(this);
        try {
            loaderBuilder.Q6(new x4(nativeAdListener));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.H1("Failed to add google native ad listener", e);
        }

        p.a_2 videoOptionsBuilder = new p.a_2();
        p videoOptions = new p(videoOptionsBuilder, null);
        b.d.b.a.a.r.c_2.a_2 builder = new b.d.b.a.a.r.c_2.a_2();
        builder.e = videoOptions;
        // nativeAdOptions carries videoOptions through field e of the builder, which is set before
        // a() is called.
        b.d.b.a.a.r.c_2 nativeAdOptions = builder.a();

        try {
            loaderBuilder.x1(new c2(nativeAdOptions));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.H1("Failed to specify native ad options", e);
        }

        BackActivityAdErrorListener errorListener = new BackActivityAdErrorListener(this);
        try {
            loaderBuilder.H2(new rg2(errorListener));
        } catch (RemoteException e3) {
            b.d.b.a.b.l.d.H1("Failed to set AdListener.", e3);
        }
        try {
            // If Y3() throws, the exception is logged and loader remains null.
            loader = new b.d.b.a.a.c_2(this, loaderBuilder.Y3());
        } catch (RemoteException e4) {
            b.d.b.a.b.l.d.D1("Failed to build AdLoader.", e4);
        }
        // A loader that failed to build stays null and loads nothing.
        if (loader != null) {
            loader.a(new d.a_2().a());
        }
        this.dialogText = (TextView) this.Exit_Dialog.findViewById(R.id.txt_dia);

        ImageView imageView = (ImageView) this.Exit_Dialog.findViewById(R.id.btn_no);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The first touch swaps in an ActivityTouchListener for later touches; returning
                // false leaves the event unconsumed, so the click handler still fires.
                view.setOnTouchListener(new ActivityTouchListener(BackActivity.this));
                return false;
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before Splash_Activity1 starts; this activity is not
                // finished here and stays in the task.
                BackActivity.this.Exit_Dialog.dismiss();
                BackActivity.this.startActivity(new Intent(BackActivity.this, Splash_Activity1.class));
            }
        });

        ImageView imageView2 = (ImageView) this.Exit_Dialog.findViewById(R.id.btn_yes);
        imageView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.setOnTouchListener(new ActivityTouchListener(BackActivity.this));
                return false;
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_CANCELED is set before finishing; finishAffinity then also finishes the
                // activities below this one in the task that share its affinity.
                BackActivity.this.setResult(RESULT_CANCELED);
                BackActivity.this.Exit_Dialog.dismiss();
                BackActivity.this.finish();
                BackActivity.this.finishAffinity();
            }
        });
        this.Exit_Dialog.show();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where no ad has been stored in nativeAd.
        j ad = this.nativeAd;
        if (ad != null) {
            ad.a();
        }
        super.onDestroy();
    }

    /**
     * Issues the "exit_35/1228" request from a new thread; onError is empty, so a failed request
     * leaves the cache, the grid and responseReceived unchanged.
     */
    public final void fetchExitData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.request("", "exit_35/1228", false, new ApiClient.ResponseCallback() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onResponse(int code, String body) {
                        BackActivity.this.responseReceived = true;
                        System.out.println("Response-" + body);
                        System.out.println("Code-" + code);
                        // The code is only printed, not checked, so any body that reaches
                        // onResponse replaces the cached list.
                        BackActivity.this.prefs.putString("exit_json", body);
                        Calendar now = Calendar.getInstance();
                        // Written in the same "dd-MM-yyyy HH:mm:ss" pattern that refreshExitData
                        // parses; a different pattern would make every later parse fail and read
                        // as 0 hours.
                        String fetchTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(now.getTime());
                        BackActivity.this.prefs.putString("time_of_get_app_EXIT", fetchTime);
                        // With the timestamp just written, refreshExitData computes 0 hours and
                        // populates instead of fetching again.
                        BackActivity.this.refreshExitData();
                    }
                });
            }
        }).start();
    }

    public boolean isNetworkAvailable() {
        // True only when an active network exists and is connected or connecting; it says nothing
        // about whether the server answers.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void refreshExitData() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Formatting now and parsing it back drops milliseconds, so both dates carry the same
        // second precision.
        String nowText = simpleDateFormat.format(now.getTime());
        String lastFetchTime = this.prefs.getString("time_of_get_app_EXIT");
        try {
            Date nowDate = simpleDateFormat.parse(nowText);
            Date lastFetchDate = simpleDateFormat.parse(lastFetchTime);
            long msPerHour = 3600000;
            // Integer division truncates: a last fetch at 09:30:00 and now at 17:10:00 the same
            // day give 27600000 ms, which is 7 hours, so a fetch follows when online.
            this.hoursSinceExit = (int) ((nowDate.getTime() - lastFetchDate.getTime()) / msPerHour);
        } catch (Exception e) {
            e.printStackTrace();
            // A stored time that fails to parse counts as 0 hours, which sends the flow to
            // populateExitList.
            this.hoursSinceExit = 0;
        }

        // The cached list is reused for six hours, or whenever there is no network.
        if ((this.hoursSinceExit >= 0 && this.hoursSinceExit < 6) || !isNetworkAvailable()) {
            populateExitList();
        } else {
            fetchExitData();
        }
    }

    /**
     * Expects a JSON object whose "data" array holds objects with "application_name",
     * "application_link" and "icon"; a missing key throws a JSONException, which is printed,
     * leaving appList with the entries read so far and no new adapter.
     */
    public final void populateExitList() {

        String exitJson = this.prefs.getString("exit_json");
        if (!TextUtils.isEmpty(exitJson)) {

            try {
                JSONArray entries = new JSONObject(exitJson).getJSONArray("data");
                if (entries.length() > 0) {
                    // Cleared first so that a second pass after a fetch does not append
                    // duplicates.
                    this.appList.clear();
                    int i = 0;
                    while (i < entries.length()) {
                        JSONObject entry = entries.getJSONObject(i);
                        String name = entry.getString("application_name");
                        String link = entry.getString("application_link");
                        // The "icon" value is appended to the catalog setting's images/ URL.
                        String iconUrl = ApiClient.baseUrl + "images/" + entry.getString("icon");
                        NamedEntry item = new NamedEntry(iconUrl, name, link);
                        this.appList.add(item);
                        i++;
                    }

                    final AppAdapter appAdapter = new AppAdapter(this, this.appList);
                    // The adapter is handed over through runOnUiThread because this method also
                    // runs from fetchExitData's response path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BackActivity.this.appGrid.setAdapter(appAdapter);
                        }
                    });
                } else if (!this.responseReceived) {
                    fetchExitData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!this.responseReceived) {
            // An absent cache fetches; an empty answer stored as the cache is final.
            fetchExitData();
        }
        // Installed on every call, whether or not parsing succeeded; position i is looked up in
        // appList.
        this.appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The stored link is opened with ACTION_VIEW; when no activity can handle it, a
                // toast is shown instead of a crash.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BackActivity.this.appList.get(i).link));
                try {
                    BackActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
