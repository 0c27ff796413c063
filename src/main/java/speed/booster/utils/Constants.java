/*
 * Shared log tag, action names, and bytes per megabyte (1,048,576).
 */
package speed.booster.utils;

public interface Constants {
    String TAG = "RAMBooster";

    String ACTION_SCAN = "action.scan";
    String ACTION_CLEAN = "action.clean";

    long MEGABYTE = 1024 * 1024;
}
