/*
 * Tests that the splash screen ends by opening the home screen and finishing, whether its
 * interstitial fills or fails; both cases share one check.
 */
package gas.booking.hpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.AdSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void loadsFill() {
        AdSettings.failLoads = false;
    }

    /**
     * Idling runs the posted ad callbacks, including those posted while it runs, so a filled ad is
     * loaded, shown and dismissed before the started intent is read.
     */
    private void opensHomeAndFinishes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialShownThenDismissedOpensHome() {
        opensHomeAndFinishes();
    }

    @Test
    public void failedLoadOpensHome() {
        AdSettings.failLoads = true;
        opensHomeAndFinishes();
    }
}
