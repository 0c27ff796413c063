/*
 * Lists the installed packages one by one on screen, then reveals a button that opens
 * InformationDevice. onCreate sets up the views and starts a background thread. For each package,
 * the thread posts a Message with the app label and package name to a main-thread Handler. The
 * handler puts the label in a header text and adds a row to the result list. The thread pauses 300
 * ms between packages. The message for the last package makes the handler request an interstitial
 * ad, change the status text and show the button, and onDestroy interrupts the thread.
 */
package lorvanex.system.fixproblems;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ReapirSystem extends AppCompatActivity {

    /**
     * Assigned in SystemRepair before the thread starts, then read from that thread.
     */
    private PackageManager packageManager;
    private ProgressBar progressBar;
    private LinearLayout linearLayout;
    private TextView text_statuandroid;
    private TextView tv_showScannerInfo;
    private Button button_showinfo_device;

    private InterstitialAd interstitialAds;
    /**
     * Kept so that onDestroy can interrupt the scan.
     */
    private Thread scanThread;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reapir_system);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Typeface typefaceFontin = Typeface.createFromAsset(getAssets(), "font/Fontin-Regular.ttf");

        text_statuandroid = findViewById(R.id.text_statuandroid);
        text_statuandroid.setTypeface(typefaceFontin);
        Animation animationTransition = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mytransition);
        text_statuandroid.setAnimation(animationTransition);
        text_statuandroid.setText(getString(R.string.pleasewait));


        tv_showScannerInfo = findViewById(R.id.tv_showScannerInfo);
        tv_showScannerInfo.setTypeface(typefaceFontin);
        progressBar = findViewById(R.id.progressBar);
        linearLayout = findViewById(R.id.scanner_result);


        button_showinfo_device = findViewById(R.id.button_showinfo_device);
        // The button stays hidden until the handler receives the message for the last package.
        button_showinfo_device.setVisibility(View.GONE);
        button_showinfo_device.setTypeface(typefaceFontin);
        button_showinfo_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click requests an interstitial ad, opens InformationDevice, then clears the
                // header, the list, the progress bar and the status text.
                googleInterstitial();
                Intent intent = new Intent(ReapirSystem.this, InformationDevice.class);
                startActivity(intent);

                tv_showScannerInfo.setText("");
                linearLayout.removeAllViews();
                progressBar.setProgress(0);
                text_statuandroid.setText("");
            }
        });


        // Must run after every view field above is assigned, because the thread and the handler
        // use them.
        SystemRepair();
    }


    private void SystemRepair() {
        packageManager = this.getPackageManager();
        scanThread = new Thread() {
            public void run() {
                List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
                // The maximum is size minus one because progress values start at 0; with 5
                // packages, progress goes 0 to 4 and the maximum is 4.
                progressBar.setMax(packageInfoList.size() - 1);
                int count = 0;
                for (PackageInfo packageInfo : packageInfoList) {
                    //收集数据
                    String NameSoftWare = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    String packageName = packageInfo.applicationInfo.packageName;
                    // The post-increment sets the old value, and count becomes the number of
                    // packages handled, so it equals the list size only for the last one.
                    progressBar.setProgress(count++);
                    Message message = Message.obtain();
                    // what == 0 marks the last installed package
                    if (count == packageInfoList.size()) {
                        message.what = 0;
                    } else {
                        message.what = 1;
                    }

                    Bundle bundle = new Bundle();
                    // The string resources act as bundle keys, and the handler reads the label
                    // back with the same resource.
                    bundle.putString(getString(R.string.name_software), NameSoftWare);
                    bundle.putString(getString(R.string.name_package), packageName);
                    message.setData(bundle);
                    // The handler was created on the main thread, so the view updates in
                    // handleMessage run there rather than on this thread.
                    handler.sendMessage(message);
                    try {
                        // An interrupt, sent when the screen is destroyed, ends the scan.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Returning ends run(); if the interrupt arrives between sleeps, the
                        // still-set interrupt flag makes the next sleep throw at once.
                        return;
                    }
                }

            }
        };
        scanThread.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanThread.interrupt();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String AppName = data.getString(getString(R.string.name_software));
            // A new TextView is made for every message, so the list holds one row per package.
            TextView textView = new TextView(ReapirSystem.this);
            tv_showScannerInfo.setText(getString(R.string.repair_ing) + " : " + AppName);
            textView.setText(getString(R.string.repair_ing) + " : " + AppName);
            // Index 0 puts the newest package at the top of the list.
            linearLayout.addView(textView, 0);
            switch (msg.what) {

                // Only the last package's message comes here; what == 1 just adds the row.
                case 0:
                    googleInterstitial();
                    text_statuandroid.setText(getString(R.string.textstatutandroid));
                    text_statuandroid.setTextColor(Color.parseColor("#07a922"));
                    button_showinfo_device.setVisibility(View.VISIBLE);
                    break;

            }

        }
    };

    // Sets up an interstitial ad that shows itself once it has loaded
    public void googleInterstitial() {

        // Each call replaces the field with a new ad object, so only the latest request is held.
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.intirstitial_ad_unit_id));
        interstitialAds.loadAd(new AdRequest.Builder().build());


        interstitialAds.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown as soon as it loads.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // ToastAdListener ignores every error code, so on failure no ad is shown and
                // nothing retries.
                super.onAdFailedToLoad(errorCode);
            }


        });
    }
}
