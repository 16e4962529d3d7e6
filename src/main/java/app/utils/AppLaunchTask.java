/*
 * Runs on AsyncTask's background thread and sends the first execute argument and the package name
 * as a URL-encoded form POST to the app_launch path. The reply is ignored, since both callbacks
 * are empty.
 */
package app.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URLEncoder;

/**
 * Reports the app name to the catalog server once, on the first start with a network.
 */
public class AppLaunchTask extends AsyncTask<String, Void, Void> {
    public final Context context;

    public AppLaunchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... names) {
        try {
            // A missing or null names[0] throws here, and the catch below only logs it.
            String params = "app_name=" + URLEncoder.encode(names[0], "UTF-8")
                    + "&package=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            ApiClient.request(params, "app_launch", true, new ApiClient.ResponseCallback() {
                @Override
                public void onResponse(int code, String body) {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
