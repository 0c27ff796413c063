/*
 * Callbacks reporting a clean's start and its available and total RAM.
 */
package speed.booster.interfaces;

public interface CleanListener {
    void onStarted();

    void onFinished(long availableRam, long totalRam);
}
