/*
 * Declares a booster's calls: starting a scan and a clean, their listeners, and a debug switch.
 */
package speed.booster.interfaces;

public interface Booster {
    void startScan(boolean ignoreTimeouts);

    void startClean();

    void setScanListener(ScanListener scanListener);

    void setCleanListener(CleanListener clearListener);

    void setDebug(boolean debug);
}
