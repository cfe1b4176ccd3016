/*
 * Shows one web page in a WebView from the LINK and TITLE extras sent by MainActivity, under a
 * toolbar, with a banner and an interstitial. PageClient keeps link taps inside the WebView and
 * strips an element after each page load. It also dismisses the progress dialog and turns
 * certificate errors into a cancelled load plus a dialog. Back first walks the WebView history.
 * When none is left it exits, through the interstitial if one is loaded (whose dismissal finishes)
 * or finish() directly.
 */
package gas.booking.hpgas;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Web extends AppCompatActivity {


    WebView webView;
 Toolbar toolbar ;
    String url;
    String currentUrl;
    ProgressDialog progressDialog;

    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    // Stops loading the page and tells the user about the certificate problem
    void showSslErrorDialog(final SslErrorHandler handler, SslError error) {
        // Cancelling first means the page never loads past the error, whatever the user then
        // picks.
        handler.cancel();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = "SSL Certificate error.";
        // Known primary error codes replace the generic message; any other code keeps it.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }
        // For example, an expired certificate gives "The certificate has expired. The page cannot
        // be opened securely."
        message += " The page cannot be opened securely.";

        builder.setTitle("SSL Certificate Error");
        builder.setMessage(message);
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // onBackPressed is not overridden in this class, so this skips the WebView-history
                // handling in onKeyDown.
                onBackPressed();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    public class PageClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

        }
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);

           // Remove the page's bottom content block
           webView.loadUrl("javascript: { document.getElementsByClassName('mid_con_bottom')[0].remove(); }");

           // The dialog is shown once in onCreate, but dismiss() runs on each finished page,
           // including later in-page navigations.
           progressDialog.dismiss();
        }
        @Override
        public boolean
        shouldOverrideUrlLoading(WebView view, String url) {
            // Every intercepted URL is loaded in this WebView, whatever its scheme, instead of
            // being handed to another app.
            view.loadUrl(url);
            currentUrl=url;
            // Loaded above, so the WebView must not load it again.
            return true;
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            showSslErrorDialog(handler, error);
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        if (Build.VERSION.SDK_INT>21) {
            Window window = this.getWindow();

            window.setNavigationBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        // Both extras come from MainActivity's click handler. getStringExtra gives null for a
        // missing key.
        String link = getIntent().getStringExtra("LINK");
        String title = getIntent().getStringExtra("TITLE");

        this.url = link;
        toolbar = (Toolbar)findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        // The toolbar shows the app name, with the tapped tile's title as subtitle.
        toolbar.setTitle(getResources().getString(R.string.app_name));

        toolbar.setSubtitle(title);

        // The up arrow that this shows arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new ProgressDialog(this);

        progressDialog.setIndeterminate(true);

        // The user can cancel it before the page finishes; otherwise onPageFinished dismisses it.
        progressDialog.setCancelable(true);

        progressDialog.setTitle("Loading");

        progressDialog.setMessage("Please Wait...");

        progressDialog.show();


        webView =(WebView)findViewById(R.id.webview);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.setFitsSystemWindows(true);

        // With the wide viewport below, the page lays out at its own width and is then zoomed out
        // to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new PageClient());
        // The value is a percent, so the page starts at 30% zoom.
        webView.setInitialScale(30);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);

        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.c);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("ads error",adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        interstitialAd  = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // This ad is only logged on failure and never reloaded, so back then finishes directly.
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("interestial failed back","true "+adError.getErrorMessage());

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                finish();

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.my_menu2,menu);
        // Returns the superclass result rather than true.
        return super.onCreateOptionsMenu(menu);

    }
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        interstitialAd.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:

                    if (webView.canGoBack()) {

                        webView.goBack();

                    } else  if (interstitialAd.isAdLoaded()) {
                        // When this runs, finish() comes later from the listener's
                        // onInterstitialDismissed callback.
                        interstitialAd.show();
                    } else {

                        finish();
                    }

 // Returning true consumes back, so the default handling does not also finish the activity.
 return true;

            }

        }

        // Keys other than back, and non-down actions, get the default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));

            startActivity(intent);
        }

        if(item.getItemId()==R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName());

            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share URL"));
        }

        // R.id.hom calls onBackPressed, which does not step through WebView history as onKeyDown
        // and the up arrow do.
        if(item.getItemId()==R.id.hom) {
            onBackPressed();
        }
        switch (item.getItemId()) {

            // The toolbar up arrow steps back in history or closes, then returns true so super
            // does not handle it again.
            case android.R.id.home:

                if (webView.canGoBack()){

                    webView.goBack();

                }

                else{

                    finish();

                }
                return true;

        }
        return super.onOptionsItemSelected(item);

    }
}
