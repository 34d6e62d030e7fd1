package tap.gesture;

/**
 * Checks taps against the rage tap configuration.
 *
 */
public class RageTapDetector {

    private final com.dynatrace.android.agent.conf.c_2 config;

    public RageTapDetector(com.dynatrace.android.agent.conf.c_2 config) {
        this.config = config;
    }

    /** Check if the tap down positions of two taps are farther apart than the configured radius.
     * @return true if yes otherwise false
     */
    public boolean isOutsideRadius(TapData tap1, TapData tap2) {
        float deltaX = tap2.getTapDown().getX() - tap1.getTapDown().getX();
        float deltaY = tap2.getTapDown().getY() - tap1.getTapDown().getY();
        // Squared distance is compared to the square of config.b() to avoid a square root. A
        // distance exactly equal to it counts as inside.
        return ((deltaX * deltaX) + (deltaY * deltaY)) > config.b() * config.b();
    }

    /** Detect long press.
     * @return true if yes otherwise false
     */
    public boolean isLongPress(TapData tap) {
        // Press duration equal to config.d() is not a long press; only a longer one is.
        return tap.getTapUp().getTimestamp() - tap.getTapDown().getTimestamp() > config.d();
    }

    public boolean isExpired(TapData previousTap, long tapDownTime) {
        // The gap runs from the previous tap's release to the new press, not from press to press.
        return tapDownTime - previousTap.getTapUp().getTimestamp() > config.e();
    }

    public boolean isExpiredAt(TapData tapData1, TapData tapData2) {
        return isExpired(tapData1, tapData2.getTapDown().getTimestamp());
    }

    public boolean hasEnoughTaps(int numOfTaps) {
        // Inclusive: a count equal to config.c() is enough.
        return numOfTaps >= config.c();
    }
}
