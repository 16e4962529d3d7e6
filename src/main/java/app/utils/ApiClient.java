package app.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the app catalog server. Callers run it off the UI thread; the answer arrives on the same
 * thread through the callback.
 */
public class ApiClient {

    /**
     * The catalog server's base URL, a setting: the system property "catalog.url" overrides it.
     */
    public static String baseUrl = System.getProperty("catalog.url", "http://app-catalog.example/catalog/");

    public interface ResponseCallback {
        void onResponse(int code, String body);

        void onError(int code, String message);
    }

    /**
     * Asks baseUrl + path; with post the params are sent as a form body, otherwise they are added
     * as the query. Codes from 200 to 299 go to onResponse, every other code or failure to onError.
     */
    public static void request(String params, String path, boolean post, ResponseCallback callback) {
        int code = -1;
        try {
            String url = baseUrl + path;
            if (!post && params.length() > 0) {
                url = url + "?" + params;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                in.close();
            }
            connection.disconnect();
            if (ok) {
                callback.onResponse(code, body.toString("UTF-8"));
            } else {
                callback.onError(code, body.toString("UTF-8"));
            }
        } catch (Exception e) {
            callback.onError(code, String.valueOf(e));
        }
    }
}
