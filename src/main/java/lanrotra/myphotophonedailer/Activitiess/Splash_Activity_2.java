/*
 * Second splash screen. onCreate sets up a native ad loader, then connects the rate, share, more,
 * start and album views to their own touch listeners and to this activity's onClick, which picks
 * an action by view id. On back press with a network, the screen moves on to BackActivity only
 * when Splash_Activity1.hasSplashAds is set. With no network it finishes and exits the app.
 * Storage permissions are requested through requestStoragePermissions, and the answer arrives in
 * onRequestPermissionsResult, which can ask again through a dialog. onDestroy releases nativeAd
 * only when that public field is non-null.
 */
package lanrotra.myphotophonedailer.Activitiess;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b.d.b.a.a.p;
import b.d.b.a.a.r.j;
import b.d.b.a.b.l.d;
import app.ads.interstitial.c2;
import app.ads.interstitial.fh2;
import app.ads.interstitial.lh2;
import app.ads.interstitial.oh2;
import app.ads.interstitial.ra;
import app.ads.interstitial.rg2;
import app.ads.interstitial.wh2;
import app.ads.interstitial.x4;

import app.listeners.SplashActivity2AdErrorListener;
import app.adapters.listeners.SplashActivity2NativeAdListener;
import app.listeners.SplashActivity1PolicyTouchListener;
import app.listeners.SplashActivity2RateTouchListener;
import app.listeners.SplashActivity2ShareTouchListener;
import app.listeners.SplashActivity2MoreTouchListener;
import app.listeners.SplashActivity2StartTouchListener;
import app.listeners.SplashActivity2AlbumTouchListener;
import app.ui.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lanrotra.myphotophonedailer.MainActivity;
import lanrotra.myphotophonedailer.R;

public class Splash_Activity_2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that links requestPermissions to onRequestPermissionsResult; a result carrying
     * any other code is ignored there.
     */
    private static final int PERMISSION_MULTIPLE_REQUEST_CODE = 2000;
    public ImageView rateButton, shareButton, moreButton, startButton, albumButton;
    public LinearLayout bannerLayout;
    public j nativeAd;
    public SettingsStore prefs;

    /**
     * Asks in one request for whichever of the two storage permissions is not yet granted. It
     * returns true only when both are already granted. False means a request has been sent and the
     * user's answer arrives later in onRequestPermissionsResult, not in this return value.
     * Example: write granted and read denied gives a one-element array holding only the read
     * permission.
     */
    public static boolean requestStoragePermissions(final Splash_Activity_2 activity) {
        int permissionStoragePermission, checkReadperm;
        permissionStoragePermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        checkReadperm = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionStoragePermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        if (checkReadperm != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_MULTIPLE_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With a network, the screen goes to BackActivity and finishes only if
        // Splash_Activity1.hasSplashAds is true; otherwise the press does nothing and the screen
        // stays. Without a network it finishes and calls exitApp.
        boolean isNetAvailable = isNetworkAvailable();
        if (isNetAvailable) {

            if (!TextUtils.isEmpty(prefs.getString("exit_json")) || isNetworkAvailable()) {
                if (Splash_Activity1.hasSplashAds) {
                    // CLEAR_TOP reuses a BackActivity already in the task and removes the
                    // activities above it; finish then removes this screen as well.
                    startActivity(new Intent(this, BackActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
            }

        } else {
            finish();
            SplashActivity1PolicyTouchListener.exitApp();
        }
    }

    @Override
    public void onClick(View view) {
        // Views whose id has no case below are ignored.
        switch (view.getId()) {
            case R.id.llshare:
                // Shares the app name with its store link as text, plus the banner drawable when
                // it can be written to the media store.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(android.content.Intent.EXTRA_TEXT, ("My Photo Phone Dailer" + " Created By :" + "https://play.google.com/store/apps/details?id=com.example.sampleapp"));
                // insertImage answers null when the image cannot be stored; the text is shared alone.
                String image = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(this.getResources(), R.drawable.banner), null, null);
                if (image != null) {
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
                }
                // The chooser makes the user pick the target app each time instead of reusing a
                // default.
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;

            case R.id.llrate:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK with CLEAR_TASK opens the store page in a fresh task. When no app
                // handles the URL, startActivity throws ActivityNotFoundException, which becomes a
                // toast instead of a crash.
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.llmore:
                Uri uri1 = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                // Same handling as the rate case but without task flags, so the viewer opens in
                // the current task.
                try {
                    startActivity(goToMarket1);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_start:
                // MainActivity is started before showInterstitial is called on Splash_Activity.
                // This screen is not finished, so going back from MainActivity returns here.
                startActivity(new Intent(Splash_Activity_2.this, MainActivity.class));
                Splash_Activity.showInterstitial();
                break;

        }
    }

    /**
     * The ad loader is set up before the views. prefs is assigned here and must be set before
     * onBackPressed runs, because that method reads "exit_json" from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__2);

        Display display = getWindowManager().getDefaultDisplay();
        // The fullscreen flag is applied after setContentView, on the window that already holds
        // the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int deviceWidth, deviceHeight;

        deviceWidth = display.getWidth();
        deviceHeight = display.getHeight();

        String AD_UNIT_ID = getString(R.string.Ad_mob_native_advance);
        Objects.requireNonNull(this, "context cannot be null");
        fh2 clientFactory = oh2.j.b_4;
        ra adapterCreator = new ra();
        lh2 builderTask = new lh2(clientFactory, this, AD_UNIT_ID, adapterCreator);

        // Each builder call below has its own try block, so a RemoteException is logged and the
        // remaining setup still runs.
        wh2 adLoaderBuilder = (wh2) builderTask.b(this, false);
        try {
            // This activity is handed to SplashActivity2NativeAdListener, which x4 wraps before it
            // is registered on the builder.
            adLoaderBuilder.Q6(new x4(new SplashActivity2NativeAdListener(this)));
        } catch (RemoteException e2) {
            d.H1("Failed to add google native ad listener", e2);
        }
        p videoOptions = new p(new p.a_2(), null);
        b.d.b.a.a.r.c_2.a_2 nativeOptionsBuilder = new b.d.b.a.a.r.c_2.a_2();
        // The p value is stored in field e of the options builder before a() builds the options
        // passed to x1.
        nativeOptionsBuilder.e = videoOptions;
        b.d.b.a.a.r.c_2 nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.x1(new c2(nativeAdOptions));
        } catch (RemoteException e) {
            d.H1("Failed to specify native ad options", e);
        }
        try {
            adLoaderBuilder.H2(new rg2(new SplashActivity2AdErrorListener(this)));
        } catch (RemoteException e) {
            d.H1("Failed to set AdListener.", e);
        }
        // adLoader stays null when Y3 throws; the null check then skips the final a call instead
        // of failing on a null loader.
        b.d.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new b.d.b.a.a.c_2(this, adLoaderBuilder.Y3());
        } catch (RemoteException e) {
            d.D1("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            adLoader.a(new b.d.b.a.a.d.a_2().a());
        }

        prefs = SettingsStore.getInstance(this);


        bannerLayout = findViewById(R.id.banner_layout);

        rateButton = findViewById(R.id.llrate);
        shareButton = findViewById(R.id.llshare);
        moreButton = findViewById(R.id.llmore);

        // Android runs a view's touch listener before its click handling, so onClick fires only
        // when that touch listener does not consume the event.
        rateButton.setOnTouchListener(new SplashActivity2RateTouchListener(this));
        shareButton.setOnTouchListener(new SplashActivity2ShareTouchListener(this));
        moreButton.setOnTouchListener(new SplashActivity2MoreTouchListener(this));

        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        startButton = findViewById(R.id.iv_start);
        startButton.setOnTouchListener(new SplashActivity2StartTouchListener(this));
        startButton.setOnClickListener(this);

        albumButton = findViewById(R.id.iv_album);
        albumButton.setOnTouchListener(new SplashActivity2AlbumTouchListener(this));
        albumButton.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Collect the grant results for the storage permissions
        if (requestCode == PERMISSION_MULTIPLE_REQUEST_CODE) {
            // Both permissions start out counted as granted. A result naming only one of them, as
            // happens when requestStoragePermissions asked only for the missing one, then leaves
            // the other counted as granted.
            Map<String, Integer> perms = new HashMap<>();
            // Initialize the map with both permissions
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);

            // An empty result array means the request was cancelled, and nothing is done.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // Check whether either storage permission was denied
                if (perms.get("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                        || perms.get("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Show AlertDialog to ask user again to grant permission
                        DialogInterface.OnClickListener alertDialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK asks again for whatever is still missing. That answer
                                        // comes back to this method, so the dialog can appear
                                        // repeatedly while the user keeps denying.
                                        requestStoragePermissions(Splash_Activity_2.this);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        };
                        // Show Alert Dialog
                        new AlertDialog.Builder(this)
                                .setMessage("Permission required for this app")
                                .setPositiveButton("OK", alertDialogListener)
                                .setNegativeButton("Cancel", alertDialogListener)
                                .create()
                                .show();

                    } else {
                        // After a denial, a false rationale means the user chose not to be asked
                        // again, so only the system settings screen can grant the permissions now.
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The field is read once into a local, then null-checked and released before
        // super.onDestroy.
        j nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {


        ConnectivityManager connectivityManager

                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network. A network that is
        // still connecting counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }
}
