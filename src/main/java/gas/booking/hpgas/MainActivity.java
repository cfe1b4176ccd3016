/*
 * Home screen: builds a fixed list of service tiles, shows them in a two-column grid, and opens
 * Web with the tapped tile's link and title. Two interstitials sit in front of navigation. Showing
 * interstitialAd defers the Intent held in nextIntent to its dismiss callback. exitAd is shown on
 * back, and its dismiss callback finishes the activity. A banner goes into banner_container, and
 * the options menu opens the app's store page or a share chooser. onDestroy releases all three ad
 * objects.
 */
package gas.booking.hpgas;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field because interstitialAd's onInterstitialDismissed callback starts it after the
     * tap handler has returned. It must be set before interstitialAd.show() runs.
     */
    Intent nextIntent;
    /**
     * Static, so one count is shared by every MainActivity instance and survives recreation. Only
     * interstitialAd's onAdLoaded callback resets it to 0.
     */
    static private int adFailCount = 0;
    /**
     * Shown before Web opens. It is loaded in onCreate, and failed loads are retried through
     * adFailCount.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd exitAd;
    private AdView bannerAd;


   Toolbar toolbar ;
    RecyclerView re;
   HomeAdapter homeAdapter;
     /**
      * Tile data. HomeAdapter gets this same list, and the click handler reads it again, so a
      * tapped position indexes the entry that was drawn.
      */
     ArrayList<ServiceItem> items;


    @Override
    public void onBackPressed() {
        // When exitAd.isAdLoaded() the activity is not closed here: onInterstitialDismissed calls
        // finish() instead.
        if (exitAd.isAdLoaded()) {
            exitAd.show();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setNavigationBarColor exists from API 21. This check runs it only on API 22 and up, so
        // API 21 keeps the default bar color.
        if (Build.VERSION.SDK_INT>21) {
            Window window = this.getWindow();

            window.setNavigationBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }



        // The banner is added to banner_container before loadAd. Its listener is set afterwards,
        // and only its onError does anything, logging the message.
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
        interstitialAd.loadAd();

        // Second interstitial shown when leaving the app
        exitAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        exitAd.loadAd();

        exitAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike interstitialAd, a failed exitAd load is only logged and not retried.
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

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // A successful load clears the count, so a later run of failures gets five fresh
                // retries again.
                adFailCount = 0;

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("interestial failed","true "+adError.getErrorMessage());
                // Retry loading a limited number of times
                adFailCount++;
                // Failures 1 to 5 each trigger another load and the sixth stops. That allows up to
                // six loads until onAdLoaded resets it. The static count also carries into later
                // instances.
                if(adFailCount <= 5) {
                    interstitialAd.loadAd();
                }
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
                // MainActivity is not finished here, so back from Web returns to the grid.
                startActivity(nextIntent);
            }
        });

        toolbar  = (Toolbar)findViewById(R.id.toolbar);
        // Set before setSupportActionBar, which otherwise puts the activity's label over it.
        toolbar.setTitle("Bharat Gas");

        setSupportActionBar(toolbar);

        // The order here sets the positions: the click handler's position is the index into this
        // list.
        items  = new ArrayList<>();
        items.add(new ServiceItem(R.drawable.book,"https://myhpgas.in/myHPGas/HPGas/BookRefill.aspx","Book Your Cylinder" ));

        items.add(new ServiceItem(R.drawable.registerconnection,"https://myhpgas.in/myHPGas/NewConsumerRegistration.aspx","Registration"));
        items.add(new ServiceItem(R.drawable.audit,"https://myhpgas.in/myHPGas/HPGas/OtherDistributorInformation.aspx","Distributor Search"));
        items.add(new ServiceItem(R.drawable.giveupsubsidy,"https://myhpgas.in/myHPGas/HPGas/OptOutSubsidy.aspx","Give Up Subsidy"));
        items.add(new ServiceItem(R.drawable.declareincome,"https://myhpgas.in/myHPGas/HPGas/HIGDeclarationInp.aspx","Income"));
        items.add(new ServiceItem(R.drawable.joinpaha,"https://myhpgas.in/myHPGas/HPGas/JoinPAHAL.aspx","Join PAHAL"));
        items.add(new ServiceItem(R.drawable.checkpahalstatus,"https://myhpgas.in/myHPGas/HPGas/CheckAadharStatus.aspx","Check Status"));
        items.add(new ServiceItem(R.drawable.give,"https://myhpgas.in/myHPGas/HPGas/ComplaintFeedback.aspx","Customer Care System"));
        items.add(new ServiceItem(R.drawable.buy,"https://myhpgas.in/myHPGas/HPGas/Buy5KG.aspx","Know About"));


        homeAdapter = new HomeAdapter(this,items);
        re  =(RecyclerView)findViewById(R.id.re);
       // The grid has 2 columns. The 1 is StaggeredGridLayoutManager.VERTICAL, so it scrolls
       // vertically.
       re.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
       re.setAdapter(homeAdapter);
        re.addOnItemTouchListener(new ItemClickListener(this, new ItemClickListener.OnItemClickListener() {
                            @Override
                          public void onItemClick(View view, int position) {

                                // position comes from getChildAdapterPosition in
                                // ItemClickListener.
                                ServiceItem item = items.get(position);
                              String link  = item.getLink();
                                String title = item.getTitle();
                               // Cleared first so a position that matches no branch leaves it null
                               // and nothing opens.
                               nextIntent = null;


                               // Every branch from 0 to 11 builds the same Web Intent; they differ
                               // only in the position tested. For example, tapping the third tile
                               // gives position 2 and sends the third entry's link and title. LINK
                               // and TITLE are the keys Web.onCreate reads.
                               if (position == 0){

                           nextIntent = new Intent(MainActivity.this, Web.class);

                    nextIntent.putExtra("LINK",link);
                       nextIntent.putExtra("TITLE", title);

                                }

                                else if(position == 1){

                     nextIntent = new Intent(MainActivity.this, Web.class);

                    nextIntent.putExtra("LINK",link);
                      nextIntent.putExtra("TITLE", title);

                              }

                                else if(position == 2){

                     nextIntent = new Intent(MainActivity.this, Web.class);

                 nextIntent.putExtra("LINK",link);

                               nextIntent.putExtra("TITLE", title);

                              }

                              else if(position == 3){


                     nextIntent = new Intent(MainActivity.this, Web.class);

                               nextIntent.putExtra("LINK",link);

                               nextIntent.putExtra("TITLE", title);


                              }
                               else if(position == 4){

                    nextIntent = new Intent(MainActivity.this, Web.class);

                               nextIntent.putExtra("LINK",link);


                                nextIntent.putExtra("TITLE", title);

                                }

                               else if(position == 5){

                    nextIntent = new Intent(MainActivity.this, Web.class);

                               nextIntent.putExtra("LINK",link);


                               nextIntent.putExtra("TITLE", title);

                                }
                    else if(position == 6){

                     nextIntent = new Intent(MainActivity.this, Web.class);

                                nextIntent.putExtra("LINK",link);


                               nextIntent.putExtra("TITLE", title);

                               }

                                else if(position == 7){

                nextIntent = new Intent(MainActivity.this, Web.class);

                                nextIntent.putExtra("LINK",link);


                                nextIntent.putExtra("TITLE", title);

                                 }

                                else if(position == 8){

                    nextIntent = new Intent(MainActivity.this, Web.class);

                               nextIntent.putExtra("LINK",link);


                               nextIntent.putExtra("TITLE", title);

                                }

                                else if(position == 9){

                     nextIntent = new Intent(MainActivity.this, Web.class);

                               nextIntent.putExtra("LINK",link);


                               nextIntent.putExtra("TITLE", title);

                               }

                               else if(position == 10){

                             nextIntent = new Intent(MainActivity.this, Web.class);

                              nextIntent.putExtra("LINK",link);


                              nextIntent.putExtra("TITLE", title);

                            }

                            else if(position == 11){

                                nextIntent = new Intent(MainActivity.this, Web.class);

                                  nextIntent.putExtra("LINK",link);


                                 nextIntent.putExtra("TITLE", title);

                         }




                           // Show the interstitial first if ready; it opens the page when dismissed
                           if (nextIntent != null) {
                               if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                  interstitialAd.show();
                              } else {
                                   startActivity(nextIntent);
                                  }

                                }
                    }
         }

         ));

    }




    @Override
           public boolean onCreateOptionsMenu(Menu menu) {


          // Returning true makes the inflated menu visible.
          getMenuInflater().inflate(R.menu.my_menu,menu);
               return true;

     }

        @Override
        public void onDestroy() {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            // Both interstitials are created unconditionally in onCreate, so they are destroyed
            // without null checks.
            interstitialAd.destroy();
            exitAd.destroy();
            super.onDestroy();
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent ifs, and both fall through to
        // super.onOptionsItemSelected, whose result is returned.
        if(item.getItemId()==R.id.action_rate)
        {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market scheme asks an installed store app to open this package's listing.
            intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));

            startActivity(intent);
        }
        if(item.getItemId()==R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares a web link to the same listing as plain text. createChooser lets the user
            // pick the target app.
            sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + this.getPackageName());

            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share URL"));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {

            super.onResume();
        }


    }
