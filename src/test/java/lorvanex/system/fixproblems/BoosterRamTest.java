/*
 * Robolectric tests of the RAM boost screen. The first fakes the activity manager with 1536 of
 * 4096 MB free and three running processes, one of them the app's own. It then waits for the
 * screen's progress, scan and clean to finish, and checks the RAM labels, the status text and its
 * colour before and after, the screen's log lines, and that only the two other processes were
 * killed. The second checks that leaving the screen stops the progress text from changing.
 */
package lorvanex.system.fixproblems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BoosterRamTest {
    /**
     * Bytes per megabyte, so 1536 * MB is what the screen should show as 1536 MB.
     */
    private static final long MB = 1024 * 1024;

    /**
     * Collects, in order, the messages ShadowLog recorded under one tag, for the contains checks
     * below.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void boostCountsUpThenCleansTheOtherProcesses() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivityManager activityManager =
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 1536 * MB;
        memoryInfo.totalMem = 4096 * MB;
        activityManager.setMemoryInfo(memoryInfo);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : new String[] {app.getPackageName(), "com.example.game", "org.example.chat"})
            processes.add(new ActivityManager.RunningAppProcessInfo(name, processes.size() + 100, null));
        activityManager.setProcesses(processes);

        BoosterRam booster = Robolectric.buildActivity(BoosterRam.class).setup().get();
        assertEquals("1536 MB", ((TextView) booster.findViewById(R.id.show_freeram)).getText().toString());
        assertEquals("4096 MB", ((TextView) booster.findViewById(R.id.show_totalram)).getText().toString());
        TextView status = booster.findViewById(R.id.showstatut);
        assertEquals(booster.getString(R.string.statu_phone_2), status.getText().toString());
        assertEquals(Color.YELLOW, status.getCurrentTextColor());

        // The progress animation takes about 30 s, then the scan and the clean run.
        String cleaned = "Clean finished, available RAM: 1536MB, total RAM: 4096MB";
        // Polls at most 450 times with 100 ms sleeps, about 45 s, which leaves room for the
        // roughly 30 s animation plus the scan and clean. Idling the main looper on each pass runs
        // the posted callbacks. The loop stops early once the clean line is logged, and if it
        // never is, the asserts below fail.
        for (int i = 0; i < 450 && !logs("Booster.Test").contains(cleaned); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100, ((ProgressBar) booster.findViewById(R.id.progressrepairnow)).getProgress());
        assertEquals("100 %", ((TextView) booster.findViewById(R.id.txtProgress)).getText().toString());
        assertEquals(booster.getString(R.string.statu_phone_1), status.getText().toString());
        assertEquals(Color.GREEN, status.getCurrentTextColor());
        List<String> log = logs("Booster.Test");
        assertTrue(log.contains("Scan finished, available RAM: 1536MB, total RAM: 4096MB"));
        assertTrue(log.contains("Going to clean founded processes: [com.example.game, org.example.chat]"));
        assertTrue(log.contains(cleaned));
        // The kill lines come from RAMBooster's own log calls, which it makes only when debug is
        // on.
        List<String> library = logs("RAMBooster");
        assertTrue(library.contains("Killed process: com.example.game"));
        assertTrue(library.contains("Killed process: org.example.chat"));
        // The shadow holds the last name passed to killBackgroundProcesses, so the later of the
        // two kills is the one seen here.
        assertEquals("org.example.chat", activityManager.getBackgroundPackage());
    }

    @Test
    public void leavingTheScreenStopsTheCountdown() throws InterruptedException {
        ActivityController<BoosterRam> controller = Robolectric.buildActivity(BoosterRam.class).setup();
        TextView progress = controller.get().findViewById(R.id.txtProgress);
        // Lets the countdown run for a while before the screen is left.
        Thread.sleep(700);
        controller.pause().stop().destroy();
        // The text is read once the teardown has settled, and a further second of main-looper work
        // must leave it unchanged.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        String left = progress.getText().toString();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, progress.getText().toString());
    }
}
