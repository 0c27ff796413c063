/*
 * Serves as the main screen, with a navigation drawer, two buttons and a live battery panel, and
 * requests ads around screen changes. onCreate loads the font and sets up the toolbar, drawer and
 * banner ad. It then registers mBroadcastReceiver for battery changes on the application context.
 * Each broadcast refreshes the percentage, health, temperature, power source, charging status,
 * technology and voltage views, and starts or clears the blink on the battery image. Both buttons
 * and most drawer items call googleInterstitial and then open another screen, while the share,
 * rating and more-apps items hand off to other apps; onDestroy unregisters the receiver.
 */
package lorvanex.system.fixproblems;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class HomeApps extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "HomeApps";
    /**
     * Replaced on every googleInterstitial call; each ad listener reads this field, not the ad it
     * was attached to.
     */
    private InterstitialAd interstitialAds;
    /**
     * Loaded once in onCreate and reused by every charging broadcast.
     */
    Animation animationBlink;
    ImageView image;
    Context appContext;
    Button button_repairsystem,button_Boosterram;
    TextView battery_percentage;
    Typeface typefaceFontin;
    /**
     * Runs on the main thread for each ACTION_BATTERY_CHANGED broadcast and rebuilds every battery
     * label from that intent's extras; image, animationBlink, battery_percentage and
     * typefaceFontin must already be set.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onReceive(Context context, Intent intent) {
            // Defaults for when no case below matches: empty charging text, and Unplugged when
            // EXTRA_PLUGGED is missing or is not USB, AC or wireless.
            String charging_status = "";
            String battery_condition = "";
            String power_source = "Unplugged";
            // The level is shown as a percentage as received.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Health codes are compared one by one; a code not listed leaves battery_condition
            // empty.
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            if (health == BatteryManager.BATTERY_HEALTH_COLD)
                battery_condition = "Cold";
            if (health == BatteryManager.BATTERY_HEALTH_DEAD)
                battery_condition = "Dead";
            if (health == BatteryManager.BATTERY_HEALTH_GOOD)
                battery_condition = "Good";
            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
                battery_condition = "Over Heat";
            if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
                battery_condition = "Over Voltage";
            if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN)
                battery_condition = "Unknown";
            if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
                battery_condition = "Unspecified failure";
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius and integer division truncates:
            // 315 gives 31 C, and 31 * 1.8 + 32 = 87.8 is cast down to 87 F. A missing extra shows
            // 0 C / 32 F.
            int temperature_c = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            int temperature_f = (int) (temperature_c * 1.8 + 32);
            // -1 is the default for a missing extra and matches none of the three sources below.
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB)
                power_source = "USB";
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC)
                power_source = "AC Adapter";
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS)
                power_source = "Wireless";
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    -1);
            // The blink starts only on CHARGING and is cleared on DISCHARGING, FULL and
            // NOT_CHARGING. UNKNOWN leaves the animation as it was.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                charging_status = "Charging";
                image.startAnimation(animationBlink);
            }
            if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                charging_status = "Not Charging";
                image.clearAnimation();
            }
            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                charging_status = "Battery Full";
                image.clearAnimation();
            }
            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                charging_status = "Unknown";
            }
            if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                charging_status = "Not Charging";
                image.clearAnimation();
            }
            // Shown unchanged in Show_BatteryType.
            String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            battery_percentage.setText(getString(R.string.Battery_Percentage)+" "+level+"%");


            // Millivolts, shown with an mV suffix; 0 when the extra is absent.
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            // Views are looked up and the font reapplied on every broadcast rather than kept in
            // fields.
            TextView Show_BatteryCondition = findViewById(R.id.Show_BatteryCondition);
            Show_BatteryCondition.setTypeface(typefaceFontin);
            Show_BatteryCondition.setText(battery_condition);
            TextView Show_BatteryTemperature = findViewById(R.id.Show_BatteryTemperature);
            Show_BatteryTemperature.setTypeface(typefaceFontin);
            Show_BatteryTemperature.setText(temperature_c+" "+'\u00B0'+"C" + " / " + temperature_f + " "+'\u00B0'+"F");
            TextView Show_PowerSource = findViewById(R.id.Show_PowerSource);
            Show_PowerSource.setTypeface(typefaceFontin);
            Show_PowerSource.setText(power_source);
            TextView Show_ChargingStatus  = findViewById(R.id.Show_ChargingStatus);
            Show_ChargingStatus.setTypeface(typefaceFontin);
            Show_ChargingStatus.setText(charging_status);
            TextView Show_BatteryType = findViewById(R.id.Show_BatteryType);
            Show_BatteryType.setTypeface(typefaceFontin);
            Show_BatteryType.setText(technology);
            TextView Show_Voltage = findViewById(R.id.Show_Voltage);
            Show_Voltage.setTypeface(typefaceFontin);
            Show_Voltage.setText(voltage+"mV");

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Needs only the AssetManager, which is already available before super.onCreate. It must
        // be set before the receiver reads typefaceFontin.
        typefaceFontin = Typeface.createFromAsset(getAssets(), "font/Fontin-Regular.ttf");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_apps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Initializes the Mobile Ads SDK with the app id from resources before googleInterstitial
        // builds any ad.
        MobileAds.initialize(this, getString(R.string.id_app_admob));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle is added as a drawer listener so its toolbar icon follows drawer moves, and
        // syncState matches the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        animationBlink = AnimationUtils.loadAnimation(this, R.anim.blink);
        image = findViewById(R.id.battery);
        battery_percentage = findViewById(R.id.battey_percentage);
        // Registered on the application context, so onDestroy unregisters it there.
        appContext = getApplicationContext();
        // A sticky broadcast may reach onReceive during registerReceiver itself, so the fields it
        // reads are set above.
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        appContext.registerReceiver(mBroadcastReceiver, iFilter);



        // Label views only get the font here; their text comes from the layout, while the Show_
        // views are filled by the receiver.
        battery_percentage.setTypeface(typefaceFontin);
        TextView BatteryCondition = findViewById(R.id.BatteryCondition);
        BatteryCondition.setTypeface(typefaceFontin);
        TextView BatteryTemperature = findViewById(R.id.BatteryTemperature);
        BatteryTemperature.setTypeface(typefaceFontin);
        TextView PowerSource = findViewById(R.id.PowerSource);
        PowerSource.setTypeface(typefaceFontin);
        TextView ChargingStatus = findViewById(R.id.ChargingStatus);
        ChargingStatus.setTypeface(typefaceFontin);
        TextView BatteryType = findViewById(R.id.BatteryType);
        BatteryType.setTypeface(typefaceFontin);
        TextView Voltage = findViewById(R.id.Voltage);
        Voltage.setTypeface(typefaceFontin);
        button_repairsystem = findViewById(R.id.button_repairsystem);
        button_repairsystem.setTypeface(typefaceFontin);
        button_repairsystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // googleInterstitial runs before the next screen opens. Any ad display happens later
               // from its listener, not here.
               googleInterstitial();
                // Started right after the interstitial request, so the new screen opens at once
                // and an ad that loads later may appear over it.
                Intent intent = new Intent(HomeApps.this,ReapirSystem.class);
                startActivity(intent);
            }
        });
        button_Boosterram = findViewById(R.id.button_Boosterram);
        button_Boosterram.setTypeface(typefaceFontin);
        button_Boosterram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleInterstitial();
                Intent intent = new Intent(HomeApps.this,BoosterRam.class);
                startActivity(intent);
            }

        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        appContext.unregisterReceiver(mBroadcastReceiver);
    }
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Screens inside the app each request an interstitial before opening, while share, rate and
     * more apps open outside activities without one. An unknown id only closes the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_import) {
            googleInterstitial();
            Intent intent = new Intent(HomeApps.this,CopyRight.class);
            startActivity(intent);

        } else if (id == R.id.nav_boosterram) {
            googleInterstitial();
            Intent intent = new Intent(HomeApps.this,BoosterRam.class);
            startActivity(intent);

        } else if (id == R.id.nav_repairsystem) {
            googleInterstitial();
            Intent intent = new Intent(HomeApps.this,ReapirSystem.class);
            startActivity(intent);

        } else if (id == R.id.nav_informationdevice) {
            googleInterstitial();
            Intent intent = new Intent(HomeApps.this,InformationDevice.class);
            startActivity(intent);

        } else if (id == R.id.nav_share) {
            // ACTION_SEND with plain text lets the user pick any app that accepts text; the
            // message carries a store link built from this app's package name.
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,"Hello my friend\nAre you looking for an application to Repair your phone\n https://play.google.com/store/apps/details?id="+HomeApps.this.getPackageName()+"\n" +
                    "It's the solution");
            HomeApps.this.startActivity(shareIntent);
        }else if (id == R.id.nav_rateus) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + HomeApps.this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse ("https://play.google.com/store/apps/details?id=" + HomeApps.this.getPackageName()))); } 
        }
        else if (id == R.id.nav_moreappss) {
        try {
            // Searches by the publisher name in R.string.namedev, with the same store-app then web
            // fallback.
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + getResources().getString(R.string.namedev))));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + getResources().getString(R.string.namedev))));
        }
        }else if (id == R.id.nav_privacypolicy) {
            googleInterstitial();
            Intent intent = new Intent(HomeApps.this,PrivacyPolicy.class);
            startActivity(intent);
        }
        // The drawer closes for every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
           /**
            * Builds a new interstitial on each call, sets its unit id from resources and starts
            * loading it. The ad is shown only from onAdLoaded, so nothing appears if loading
            * fails.
            */
           public void googleInterstitial(){
                   interstitialAds = new InterstitialAd(this);
                   interstitialAds.setAdUnitId(getResources().getString(R.string.intirstitial_ad_unit_id));
                   AdRequest adRequest = new AdRequest.Builder().build();
                   // ToastAdListener is subclassed, and each override calls super first so its own
                   // callbacks still run.
                   interstitialAds.setAdListener(new ToastAdListener(this){
                       @Override
                       public void onAdLoaded() {
                           super.onAdLoaded();
                           // isLoaded is checked before show; by now interstitialAds may refer to
                           // a newer ad from a later call.
                           if (interstitialAds.isLoaded()) {
                               interstitialAds.show();

                           }
                       }
                       @Override
                       public void onAdFailedToLoad(int i) {
                           // Only passes the error code to the superclass; no retry is made.
                           super.onAdFailedToLoad(i);
                       }
                   });
                   interstitialAds.loadAd(adRequest);

    }
}
