/*
 * Callbacks for a scan's start, its RAM figures and the processes to clean.
 */
package speed.booster.interfaces;

import java.util.List;

import speed.booster.utils.ProcessInfo;

public interface ScanListener {
    void onStarted();

    void onFinished(long availableRam, long totalRam, List<ProcessInfo> appsToClean);
}
