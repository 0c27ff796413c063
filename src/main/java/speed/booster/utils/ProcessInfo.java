package speed.booster.utils;

/**
 * A running process that a scan found to clean. Cleaning kills it by this name.
 */
public class ProcessInfo {
    private final String processName;

    public ProcessInfo(String processName) {
        this.processName = processName;
    }

    public String getProcessName() {
        return processName;
    }
}
