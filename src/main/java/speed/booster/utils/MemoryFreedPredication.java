package speed.booster.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import java.util.List;

/**
 * <ul>
 * <li>Generate formatted memory values for RAM memory within the application.
 * <li>Calculate memory saved with application performance.
 */
public class MemoryFreedPredication {
    /**
     * Created lazily and shared. The first caller's Context supplies the ActivityManager, and
     * Contexts passed on later calls are ignored.
     */
    private static MemoryFreedPredication INSTANCE;
    private ActivityManager activityManager;

    /**
     * Returns the current object instance from the class. If the current object doesn't exist
     * ,a new one will be generated.
     * 
     * @return an instance That represent the memory information
     */
    public static MemoryFreedPredication getInstance(Context context) {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        INSTANCE = new MemoryFreedPredication(context);
        return INSTANCE;
    }

    /**
     * Initialize a new {@link ActivityManager} instance.
     */
    private MemoryFreedPredication(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Gets the Process IDs from a given application package. If <em>packageName</em> is empty,
     * return all PIDs from each running application.
     * 
     * @param packageName
     *            Application's package name.
     * @return array containing every PID from an application.
     */
    private int[] getPids(String packageName) {
        List<ActivityManager.RunningAppProcessInfo> pInfos = activityManager.getRunningAppProcesses();
        int[] pids = new int[pInfos.size()];

        if (TextUtils.isEmpty(packageName)) {
            for (int i = 0; i < pInfos.size(); i++) {
                pids[i] = pInfos.get(i).pid;
            }
        } else {
            for (int i = 0; i < pInfos.size(); i++) {
                if (pInfos.get(i).processName.equalsIgnoreCase(packageName)) {
                    pids[i] = pInfos.get(i).pid;
                }
            }
        }
        return pids;
    }

    /**
     * Calculates memory usage from an application, including native, dalvik and others.
     * 
     * @return total amount with each type of RAM memory information, in bytes.
     */
    public int calculateMemoryUsage(int pid) {
        // Only one pid is queried, so the loop below normally sums a single entry.
        Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[] { pid });
        int totalMemory = 0;

        for (Debug.MemoryInfo info : memoryInfo) {
            // PSS figures are in kilobytes. This adds the dalvik, native and other shares.
            totalMemory += info.dalvikPss + info.nativePss + info.otherPss;
        }
        // Converts kilobytes to bytes, e.g. 2048 KB * 1024 = 2097152. The multiplication is in
        // int, so a total of 2097152 KB or more does not fit.
        return totalMemory * 1024;
    }

    /**
     * Converts a simple memory float/int values to Bytes, KB, MB, GB, etc.
     * 
     * @return formatted string memory with its memory type.
     */
    public static String formatFileSize(String fileSize) {
        // A non-numeric string throws NumberFormatException, and null throws NullPointerException.
        double len = Double.parseDouble(fileSize);
        String[] sizes = { "B", "KB", "MB", "GB" };
        int order = 0;
        if (len < 1024.0) {
            return String.format("%s %s", 1, sizes[1]);
        } else {
            // Divides by 1024 per step and stops at GB, so 1572864 gives 1.5 MB and larger values
            // stay in GB.
            while (len >= 1024 && order + 1 < sizes.length) {
                order++;
                len = len / 1024;
            }
            // Rounds to two decimals, e.g. 1.23456 becomes 1.23.
            len = (double) Math.round(len * 100) / 100;
            return String.format("%s %s", len, sizes[order]);
        }
    }
}
