/*
 * Shows the device's free and total RAM, then plays a timed progress count and, once it completes,
 * runs a RAM scan followed by a clean. onCreate reads the memory figures once through
 * ActivityManager and starts a worker thread. That thread advances the shared pStatus counter and
 * posts each value to the progress bar and percentage text on the UI thread. When the count ends,
 * it posts a task that turns the status green, builds a RAMBooster and starts its scan. The scan
 * listener starts the clean, the clean listener drops the booster, and onDestroy interrupts the
 * worker.
 */
package lorvanex.system.fixproblems;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import speed.booster.RAMBooster;
import speed.booster.interfaces.CleanListener;
import speed.booster.interfaces.ScanListener;
import speed.booster.utils.Constants;
import speed.booster.utils.ProcessInfo;

public class BoosterRam extends Activity {
    private static final String TAG = "BoosterRam";
    /**
     * Written by the worker thread and read by the UI-thread runnables it posts; each run of the
     * worker resets it to 0.
     */
    private int pStatus =0;
    private TextView showstatut;
    private TextView textView;
    private ProgressBar progressBar;
    private RAMBooster booster;
    private Thread thread;
    private String TAGBOOSTER = "Booster.Test"; 
  @Override
  @SuppressLint("SetTextI18n")
  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster_ram);
      AdView adView = findViewById(R.id.adView);
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
      Typeface typefaceFontin = Typeface.createFromAsset(getAssets(), "font/Fontin-Regular.ttf");

      TextView text_freeram = findViewById(R.id.text_freeram);
    text_freeram.setTypeface(typefaceFontin);
    TextView show_freeram = findViewById(R.id.show_freeram);
    show_freeram.setTypeface(typefaceFontin);
    TextView text_totalram = findViewById(R.id.text_totalram);
    text_totalram.setTypeface(typefaceFontin);
    TextView show_totalram = findViewById(R.id.show_totalram);
    show_totalram.setTypeface(typefaceFontin);
       ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
       ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
       // Without the service, mi is never filled and both labels are computed from its initial
       // field values.
       if (activityManager != null) {
           activityManager.getMemoryInfo(mi);
       }
       // Integer division truncates to whole megabytes: 1,610,612,736 bytes gives 1536 MB, while
       // 1,610,000,000 gives 1535.
       long freeMemory = mi.availMem / Constants.MEGABYTE;
       long totalMemory = mi.totalMem / Constants.MEGABYTE;
       show_freeram.setText(freeMemory+" MB");
       show_totalram.setText(totalMemory+" MB");
    showstatut = findViewById(R.id.showstatut);
    showstatut.setTypeface(typefaceFontin);
    TextView showmessageboosterram = findViewById(R.id.showmessageboosterram);
    showmessageboosterram.setTypeface(typefaceFontin);
       textView = findViewById(R.id.txtProgress);
       textView.setTypeface(typefaceFontin);
       progressBar = findViewById(R.id.progressrepairnow);
       // Yellow marks the wait; the worker switches the text to statu_phone_1 in green once the
       // count finishes.
       showstatut.setText(getString(R.string.statu_phone_2));
       showstatut.setTextColor(Color.YELLOW);
    // The background thread steps pStatus from 0 to 100 inclusive, 101 steps at 300 ms each, about
    // 30 seconds. Only after that can the booster start. Leaving the screen interrupts it.
    thread = new Thread(){
        @Override
        public void run() {
            try {
                pStatus = 0;
                               while (pStatus<=100) {
                    // Views may only be changed on the UI thread, so each step posts its update;
                    // the runnable reads pStatus when it runs, not when it was posted.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            progressBar.setProgress(pStatus);
                            textView.setText(pStatus + " %");
                        }
                    });
                    // An interrupt from onDestroy lands here as InterruptedException and leaves
                    // the loop.
                    Thread.sleep(300);
                    pStatus++;
                }
               // The booster starts only when the bar's maximum is exactly 100; otherwise the
               // worker ends with the status still yellow and no scan.
               if (progressBar.getMax() == 100){
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                               showstatut.setText(getString(R.string.statu_phone_1));
                               showstatut.setTextColor(Color.GREEN);
                               if(booster != null){
                                   booster = null;
                               }
                               // Init
                               booster = new RAMBooster(BoosterRam.this);
                               // Enable debug messages
                               booster.setDebug(true);
                               // Set scan listener
                               booster.setScanListener(new ScanListener() {
                                   @Override
                                   public void onStarted() {
                                       Log.d(TAGBOOSTER, "Scan started");
                                   }

                                   // Logs the RAM figures and process names, then starts the clean
                                   // on the same booster, so in this screen the clean always
                                   // follows a finished scan.
                                   @Override
                                   public void onFinished(long availableRam, long totalRam, List<ProcessInfo> appsToClean) {
                                       Log.d(TAGBOOSTER, String.format(Locale.US,
                                               "Scan finished, available RAM: %dMB, total RAM: %dMB",
                                               availableRam, totalRam));

                                       // Only the names are copied into a new list for the log;
                                       // appsToClean is read, not changed.
                                       List<String> apps = new ArrayList<>();
                                       for (ProcessInfo processInfo : appsToClean)
                                           apps.add(processInfo.getProcessName());

                                       Log.d(TAGBOOSTER, String.format(Locale.US,
                                               "Going to clean founded processes: %s", Arrays.toString(apps.toArray())));

                                       booster.startClean();
                                   }
                               });
                               booster.setCleanListener(new CleanListener() {
                                   @Override
                                   public void onStarted() {
                                       Log.d(TAGBOOSTER, "Clean started");
                                   }

                                   @Override
                                   public void onFinished(long availableRam, long totalRam) {
                                       Log.d(TAGBOOSTER, String.format(Locale.US,
                                               "Clean finished, available RAM: %dMB, total RAM: %dMB",
                                               availableRam, totalRam));
                                       // Ends this run; a booster is created only inside the
                                       // worker's posted task.
                                       booster = null;
                                   }
                               });
                                   // Both listeners are registered before this call, so the chain
                                   // from scan to clean is in place from the first callback.
                                   booster.startScan(true);
                       }
                   });
               }
            } catch (InterruptedException e) {
                // Reached when onDestroy interrupts the sleep; the booster task is then never
                // posted.
                e.printStackTrace();
            }
        }
    };
         thread.start();
  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
      // Stops the worker if it is still in its loop, so leaving early skips the scan; a booster
      // task already posted is not affected.
      thread.interrupt();
  }
}
