/*
 * Shows a fixed web page in a WebView with JavaScript enabled. http and https navigation stays
 * inside the view, and any other URL scheme is handed to an external app. Load errors appear as a
 * short toast, and the back key always closes the screen without walking back through the page
 * history.
 */
package lanrotra.myphotophonedailer.Activitiess;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import lanrotra.myphotophonedailer.R;

public class WebActivity extends AppCompatActivity {
    public WebView webView;


    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        // Lets page scripts open new windows without a user gesture.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                // Only the error description is shown; the error code is not.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }


            // Returning false keeps http and https links inside the WebView. Every other scheme is
            // handed to an external app through ACTION_VIEW, and ignored when no app handles it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });

        // The address is fixed here; nothing in the launching Intent changes it.
        webView.loadUrl("https://samplestudio.example/");

    }

}
