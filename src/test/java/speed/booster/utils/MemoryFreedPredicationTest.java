/*
 * Robolectric tests of the memory size helper. formatFileSize must pick KB, MB or GB and round the
 * value, and calculateMemoryUsage must add a process's Pss values and return the sum in bytes.
 */
package speed.booster.utils;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.os.Debug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryFreedPredicationTest.ProcessMemoryShadow.class)
public class MemoryFreedPredicationTest {
    /** The host returns no process memory info: this gives one process 100, 200 and 300 KB. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = 100;
            info.nativePss = 200;
            info.otherPss = 300;
            return new Debug.MemoryInfo[] {info};
        }
    }

    @Test
    public void formatFileSizeStepsUnitsAndRounds() {
        // A value under 1024 bytes still shows as 1 KB.
        assertEquals("1 KB", MemoryFreedPredication.formatFileSize("100"));
        assertEquals("1.5 MB", MemoryFreedPredication.formatFileSize("1572864"));
        assertEquals("1.23 GB", MemoryFreedPredication.formatFileSize(String.valueOf(1320702444L)));
        // 2^40 bytes stays in GB as 1024.0, since GB is the largest unit.
        assertEquals("1024.0 GB", MemoryFreedPredication.formatFileSize(String.valueOf(1L << 40)));
    }

    @Test
    public void calculateMemoryUsageSumsPssInBytes() {
        MemoryFreedPredication memory = MemoryFreedPredication.getInstance(RuntimeEnvironment.getApplication());
        // 100 + 200 + 300 KB is 600 KB, which is 614400 bytes; the shadow ignores the pid 42.
        assertEquals(600 * 1024, memory.calculateMemoryUsage(42));
    }
}
