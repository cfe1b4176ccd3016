/*
 * Opening screen that gates entry to the app on one interstitial. It starts loading the ad in
 * onCreate, and the ad's callbacks, not a timer, decide when MainActivity starts.
 */
package gas.booking.hpgas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Launch screen that leaves only through its interstitial's listener: onInterstitialDismissed or
 * onError open MainActivity. If neither callback arrives, the splash stays.
 * onAdLoaded shows the ad.
 */
public class Splash extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as the load completes, so the ad appears over the splash layout.
                interstitialAd.show();
                Log.e("ads","load");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error goes straight to MainActivity. finish() drops the splash from the
                // back stack, so back from the home screen does not return here.
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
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
                // After the ad is closed, this takes the same handoff as onError.
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();

            }
        });

    }

    @Override
    public void onDestroy() {
        // Runs on every exit, including after the handoff to MainActivity.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
