/*
 * Finds the processes running besides the app's own and kills them on a worker thread, reporting
 * free and total RAM in megabytes to optional listeners. startScan builds the list on a worker
 * thread, then on the main thread stores it in appsToClean before calling the scan listener.
 * startClean kills whatever list the last finished scan stored, so a scan must finish before a
 * clean has anything to kill. A clean records its finish time in a static field, and the next scan
 * without ignoreTimeouts within a minute then returns an empty list.
 */
package speed.booster;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import speed.booster.interfaces.Booster;
import speed.booster.interfaces.CleanListener;
import speed.booster.interfaces.ScanListener;
import speed.booster.utils.Constants;
import speed.booster.utils.ProcessInfo;

/**
 * Scans the running processes other than the app's own and kills them on clean. Both run off the
 * UI thread, and the listeners are called on the main thread.
 */
public class RAMBooster implements Booster {
    /**
     * A scan that starts within this many milliseconds after a clean finished lists no process,
     * unless it ignores timeouts: the RAM was just cleaned.
     */
    private static final long CLEAN_TIMEOUT = 60 * 1000;
    /**
     * When the last clean finished, for the whole app: each screen makes a new booster.
     */
    private static long lastCleanTime;
    private final Context context;
    private final ActivityManager activityManager;
    /**
     * Bound to the main looper, so the posted results run on the UI thread whichever thread
     * started the work.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScanListener scanListener;
    private CleanListener cleanListener;
    private boolean debug;
    /**
     * Replaced only on the main thread when a scan finishes; it starts empty, so a clean before
     * any scan kills nothing but still reports memory.
     */
    private List<ProcessInfo> appsToClean = new ArrayList<>();

    public RAMBooster(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * onStarted runs on the calling thread before the worker starts; onFinished runs later on the
     * main thread.
     */
    @Override
    public void startScan(final boolean ignoreTimeouts) {
        log("Scan started");
        if (scanListener != null)
            scanListener.onStarted();
        new Thread(Constants.ACTION_SCAN) {
            @Override
            public void run() {
                final List<ProcessInfo> found = new ArrayList<>();
                // lastCleanTime starts at 0, so the first scan always lists. Example: with a clean
                // finished at t=0, a scan at t=30000 ms gives 30000 > 60000, false, and lists
                // nothing; at t=60001 it lists again. Memory is read in both cases.
                if (ignoreTimeouts || System.currentTimeMillis() - lastCleanTime > CLEAN_TIMEOUT) {
                    for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                        // Only the process whose name equals the package name exactly is skipped;
                        // a process of the app with another name would be listed.
                        if (process.processName.equals(context.getPackageName()))
                            continue;
                        log("Found process: " + process.processName);
                        found.add(new ProcessInfo(process.processName));
                    }
                }
                final ActivityManager.MemoryInfo memoryInfo = readMemory();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is stored before the listener runs, so a clean started from
                        // onFinished kills exactly the list the listener got.
                        appsToClean = found;
                        log("Scan finished, processes found: " + found.size());
                        // Bytes become MB by integer division, which drops the remainder: the
                        // test's 1536 MB plus 12345 bytes reports as 1536.
                        if (scanListener != null)
                            scanListener.onFinished(memoryInfo.availMem / Constants.MEGABYTE,
                                    memoryInfo.totalMem / Constants.MEGABYTE, found);
                    }
                });
            }
        }.start();
    }

    @Override
    public void startClean() {
        log("Clean started");
        if (cleanListener != null)
            cleanListener.onStarted();
        // The list is captured before the thread starts, so a scan that finishes during the clean
        // does not change which processes are killed.
        final List<ProcessInfo> toKill = appsToClean;
        new Thread(Constants.ACTION_CLEAN) {
            @Override
            public void run() {
                for (ProcessInfo processInfo : toKill) {
                    activityManager.killBackgroundProcesses(processInfo.getProcessName());
                    log("Killed process: " + processInfo.getProcessName());
                }
                final ActivityManager.MemoryInfo memoryInfo = readMemory();
                // Set after the kills and the memory read, so the one-minute window counts from
                // the end of the clean.
                lastCleanTime = System.currentTimeMillis();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        log("Clean finished");
                        if (cleanListener != null)
                            cleanListener.onFinished(memoryInfo.availMem / Constants.MEGABYTE,
                                    memoryInfo.totalMem / Constants.MEGABYTE);
                    }
                });
            }
        }.start();
    }

    @Override
    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public void setCleanListener(CleanListener clearListener) {
        this.cleanListener = clearListener;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private ActivityManager.MemoryInfo readMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Messages reach logcat only after setDebug(true); debug is false by default.
     */
    private void log(String message) {
        if (debug)
            Log.d(Constants.TAG, message);
    }
}
