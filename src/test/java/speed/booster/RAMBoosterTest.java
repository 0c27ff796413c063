/*
 * Robolectric test of RAMBooster against a faked activity manager that has two other processes
 * around the app's own and 1536 MB plus 12345 bytes free of 4096 MB. The listeners write each
 * result into results as a string. The test runs scan, clean, scan and forced scan in turn,
 * waiting for each result before the next call, and then checks the four strings in order.
 */
package speed.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import speed.booster.interfaces.CleanListener;
import speed.booster.interfaces.ScanListener;
import speed.booster.utils.Constants;
import speed.booster.utils.ProcessInfo;

@RunWith(RobolectricTestRunner.class)
public class RAMBoosterTest {
    private static final long MB = 1024 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private RAMBooster booster;

    @Before
    public void setUp() {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // The extra 12345 bytes are lost in the division to MB, so the results read 1536.
        memoryInfo.availMem = 1536 * MB + 12345;
        memoryInfo.totalMem = 4096 * MB;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // The app's own package sits in the middle, so the expected list shows it removed while
        // the other two keep their order.
        for (String name : new String[] {"com.example.game", app.getPackageName(), "org.example.chat"})
            processes.add(new ActivityManager.RunningAppProcessInfo(name, processes.size() + 100, null));
        shadowOf(activityManager).setProcesses(processes);

        booster = new RAMBooster(app);
        booster.setScanListener(new ScanListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished(long availableRam, long totalRam, List<ProcessInfo> appsToClean) {
                List<String> names = new ArrayList<>();
                for (ProcessInfo processInfo : appsToClean)
                    names.add(processInfo.getProcessName());
                results.add(availableRam + "/" + totalRam + " " + names);
            }
        });
        booster.setCleanListener(new CleanListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished(long availableRam, long totalRam) {
                results.add("cleaned " + availableRam + "/" + totalRam);
            }
        });
    }

    /** Waits for the listener call that the booster delivers on the main thread. */
    private void await(int count) throws InterruptedException {
        // Waits until results holds count entries, at most 100 times 20 ms, 2 s; idling runs the
        // posted listener calls. On timeout it returns quietly, and the final assert then fails.
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scanLeavesOutOwnProcessAndSkipsJustCleanedRamUnlessTimeoutsIgnored()
            throws InterruptedException {
        booster.startScan(true);
        await(1);
        // Cleans the list that the first scan stored.
        booster.startClean();
        await(2);
        // Runs right after the clean, inside the one-minute window, so the list is empty while
        // memory is still reported.
        booster.startScan(false);
        await(3);
        // A forced scan lists the processes again despite the recent clean.
        booster.startScan(true);
        await(4);
        assertEquals(Arrays.asList(
                "1536/4096 [com.example.game, org.example.chat]",
                "cleaned 1536/4096",
                "1536/4096 []",
                "1536/4096 [com.example.game, org.example.chat]"), results);
        // Debug is off: nothing is logged.
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG).isEmpty());
    }
}
