/*
 * Robolectric tests of the web screen that a home tile opens. web() builds Web with the LINK and
 * TITLE extras and idles the main looper so the posted ad callbacks have run. The tests call the
 * screen's WebViewClient directly and read the results from ShadowWebView, ShadowDialog and the
 * started intents. followLink gives the WebView a two-entry history, which the back key and up
 * button tests need so there is a step back.
 */
package gas.booking.hpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * LINK is the page the screen opens; NEXT is a link followed inside that page.
     */
    private static final String LINK = "https://example.com/book";
    private static final String NEXT = "https://example.com/next";

    /**
     * Clears the static failure switch so later tests get filling ads.
     */
    @After
    public void loadsFill() {
        AdSettings.failLoads = false;
    }

    /**
     * The extra names LINK and TITLE must match what the screen reads; the idle runs the ad
     * callbacks posted by setup.
     */
    private Web web() {
        Intent intent = new Intent().putExtra("LINK", LINK).putExtra("TITLE", "Book Your Cylinder");
        Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    /** Follows a link in the page, with the history a WebView keeps, loaded once. */
    private ShadowWebView followLink(Web web) {
        // The two pushed entries give the WebView a page to return to from NEXT.
        ShadowWebView page = shadowOf(web.webView);
        page.pushEntryToHistory(LINK);
        page.pushEntryToHistory(NEXT);
        // True: the client has loaded it, so the WebView does not load it again.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, NEXT));
        return page;
    }

    @Test
    public void showsTitlesProgressPageAndBanner() {
        Web web = web();
        Toolbar toolbar = web.findViewById(R.id.toolbar1);
        assertEquals(web.getString(R.string.app_name), toolbar.getTitle().toString());
        assertEquals("Book Your Cylinder", toolbar.getSubtitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // The progress dialog is expected to be showing, titled Loading, while the first page
        // loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertEquals("Loading", shadowOf(progress).getTitle().toString());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        assertEquals(LINK, shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(((LinearLayout) web.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void finishedPageLosesItsBottomBlockAndFollowedLinksStayInTheWebView() {
        Web web = web();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The finished callback is expected to inject a javascript: URL that removes the first
        // element with class mid_con_bottom, and to close the progress dialog.
        client.onPageFinished(web.webView, LINK);
        assertEquals("javascript: { document.getElementsByClassName('mid_con_bottom')[0].remove(); }",
                shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(web.progressDialog.isShowing());
        followLink(web);
        // Following a link loads it in this WebView and records it as currentUrl.
        assertEquals(NEXT, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(NEXT, web.currentUrl);
    }

    @Test
    public void sslErrorCancelsTheLoadAndExplainsEachCode() {
        Web web = web();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The two arrays run in step, so code i must produce message i; SSL_DATE_INVALID gets the
        // general SSL Certificate error text.
        int[] codes = {SslError.SSL_UNTRUSTED, SslError.SSL_EXPIRED, SslError.SSL_IDMISMATCH,
                SslError.SSL_NOTYETVALID, SslError.SSL_DATE_INVALID};
        String[] messages = {"The certificate authority is not trusted.", "The certificate has expired.",
                "The certificate Hostname mismatch.", "The certificate is not yet valid.", "SSL Certificate error."};
        SslCertificate certificate = new SslCertificate("example.com", "issuer", new Date(), new Date());
        for (int i = 0; i < codes.length; i++) {
            // A fresh one-element array for each code lets the anonymous handler report the cancel
            // back, and keeps one code's cancel from counting for the next.
            final boolean[] cancelled = {false};
            client.onReceivedSslError(web.webView, new SslErrorHandler() {
                @Override
                public void cancel() {
                    cancelled[0] = true;
                }
            }, new SslError(codes[i], certificate, LINK));
            // Each error must be cancelled rather than proceeded, and its dialog shows the code's
            // message followed by a fixed sentence.
            assertTrue(cancelled[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(messages[i] + " The page cannot be opened securely.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        // The latest dialog comes from the last code; its negative button is expected to close the
        // screen once the looper is idled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("SSL Certificate Error", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backKeyGoesBackInHistoryThenShowsTheInterstitialThenFinishes() {
        Web web = web();
        ShadowWebView page = followLink(web);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history, back steps back once and reports the key as handled.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, page.getGoBackInvocations());
        // After that single goBack, the two-entry history no longer offers a step back, so this
        // back is expected to show the interstitial; the screen finishes only after idling
        // delivers the dismissal.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(web.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // With every load failing there is no interstitial, so back finishes at once.
        AdSettings.failLoads = true;
        Web noAd = web();
        noAd.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void menuRatesSharesGoesHomeAndUpGoesBackInHistory() {
        Web web = web();
        Toolbar toolbar = web.findViewById(R.id.toolbar1);
        MainActivityTest.assertRatesAndSharesTheStoreLink(web, toolbar);
        ShadowWebView page = followLink(web);
        // Up with history goes back in the page instead of leaving the screen.
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The hom item closes the screen even while there is history to go back to.
        toolbar.getMenu().performIdentifierAction(R.id.hom, 0);
        assertTrue(web.isFinishing());
        // A fresh screen has no followed link, so up finishes it.
        Web firstPage = web();
        shadowOf(firstPage).clickMenuItem(android.R.id.home);
        assertTrue(firstPage.isFinishing());
    }
}
