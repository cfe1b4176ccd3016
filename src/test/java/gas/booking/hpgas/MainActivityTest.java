/*
 * Robolectric tests of the home screen, driven through its views and menu as a user would drive
 * them. Each test builds MainActivity through home(), which idles the main looper so the ad
 * callbacks posted during setup have run. The tests then tap the grid, press back or call menu
 * items, and check the started intents, the finishing state or log entries. AdSettings.failLoads
 * is static and switches every ad load between filling and failing; tests set it, and loadsFill
 * clears it after each test. assertRatesAndSharesTheStoreLink is shared with WebTest, which checks
 * the same menu items on the web screen.
 */
package gas.booking.hpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The fixed phone-sized screen lets the grid lay out all nine tiles, so each tile has a view
 * holder and a place to tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainActivityTest {

    /**
     * Resets the static switch so a test that ends with failing loads does not leave it set for
     * the next one.
     */
    @After
    public void loadsFill() {
        AdSettings.failLoads = false;
    }

    /**
     * Without the idle, the ad load callbacks posted by setup would still be queued when the test
     * starts acting.
     */
    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Works only for positions that are laid out; if there is no holder for the position, this
     * throws a NullPointerException.
     */
    private View tile(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The tile's bounds are relative to the grid, so its centre is a point in the grid's own
     * coordinates; a down and an up at the same time and place make a click.
     */
    private void tap(RecyclerView grid, int position) {
        View tile = tile(grid, position);
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Reading the next started activity consumes that intent; its LINK and TITLE extras must match
     * the item at the tapped position.
     */
    private void assertOpensWeb(MainActivity home, int position) {
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Web.class.getName(), web.getComponent().getClassName());
        assertEquals(home.items.get(position).getLink(), web.getStringExtra("LINK"));
        assertEquals(home.items.get(position).getTitle(), web.getStringExtra("TITLE"));
    }

    @Test
    public void showsTitleBannerAndNineIconsInTwoColumns() {
        MainActivity home = home();
        assertEquals("Bharat Gas", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(home.getResources().getColor(R.color.colorPrimaryDark), home.getWindow().getNavigationBarColor());
        assertTrue(((LinearLayout) home.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        RecyclerView grid = home.findViewById(R.id.re);
        assertEquals(9, grid.getChildCount());
        for (int position = 0; position < 9; position++) {
            View tile = tile(grid, position);
            // Two equal columns put even positions at the grid's left edge and odd positions at
            // half its width; for example, position 3 must start at grid.getWidth() / 2.
            assertEquals(position % 2 == 0 ? 0 : grid.getWidth() / 2, tile.getLeft());
            assertEquals(home.items.get(position).getIconRes(), shadowOf(tile.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOpensTheTilesPageAfterTheInterstitialWhileOneIsLoaded() {
        MainActivity home = home();
        RecyclerView grid = home.findViewById(R.id.re);
        // The interstitial is loaded, so the tap shows it instead of opening the page; Web is
        // expected only after idling runs the displayed and dismissed callbacks.
        tap(grid, 2);
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensWeb(home, 2);
        // There is no idle here: the shown interstitial was used up, so the second tap is expected
        // to open Web at once.
        tap(grid, 7);
        assertOpensWeb(home, 7);
    }

    @Test
    public void failedInterstitialIsReloadedFiveTimesUntilAGoodLoad() {
        // The first home screen gets a good load before failures begin.
        home();
        AdSettings.failLoads = true;
        ShadowLog.clear();
        // With every load failing, six failures are logged: the first load plus five reloads.
        home();
        assertEquals(6, ShadowLog.getLogsForTag("interestial failed").size());
        ShadowLog.clear();
        // The next screen logs only one failure, so the reload allowance is expected to carry over
        // between screens until a load fills.
        home();
        assertEquals(1, ShadowLog.getLogsForTag("interestial failed").size());
        AdSettings.failLoads = false;
        // A good load in between is expected to restore the full six failures for the next failing
        // screen.
        home();
        AdSettings.failLoads = true;
        ShadowLog.clear();
        home();
        assertEquals(6, ShadowLog.getLogsForTag("interestial failed").size());
    }

    /** The home menu's Rate and Share, and the same items on the web screen's menu. */
    static void assertRatesAndSharesTheStoreLink(Activity screen, Toolbar toolbar) {
        // performIdentifierAction runs the item's action as a menu click would; Rate must start a
        // market URI for the app's package.
        toolbar.getMenu().performIdentifierAction(R.id.action_rate, 0);
        assertEquals("market://details?id=gas.booking.hpgas", shadowOf(screen).getNextStartedActivity().getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // Share is wrapped in a chooser titled Share URL; the send intent travels in EXTRA_INTENT,
        // and its text is the store page URL.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share URL", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=gas.booking.hpgas", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuRatesAndSharesTheStoreLink() {
        MainActivity home = home();
        assertRatesAndSharesTheStoreLink(home, (Toolbar) home.findViewById(R.id.toolbar));
    }

    @Test
    public void backShowsTheExitInterstitialThenFinishes() {
        MainActivity home = home();
        // With an interstitial loaded, back only shows it; finishing is expected after idling
        // delivers the dismissal.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        // With failLoads set, the new screen has no loaded interstitial, so back finishes at once.
        AdSettings.failLoads = true;
        MainActivity noAd = home();
        noAd.onBackPressed();
        assertTrue(noAd.isFinishing());
    }
}
