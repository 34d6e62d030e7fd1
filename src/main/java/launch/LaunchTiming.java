package launch;

/**
 * When, and on which thread, an activity launch started; user actions are dated from it.
 */
public final class LaunchTiming {

    private final long startTime;
    private final long threadId;

    public LaunchTiming(long startTime, long threadId) {
        this.startTime = startTime;
        this.threadId = threadId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getThreadId() {
        return threadId;
    }
}
