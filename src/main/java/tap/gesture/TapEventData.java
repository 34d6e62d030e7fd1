/*
 * Immutable screen position and two times of a single touch event, compared by value.
 * RageTapDetector reads x, y and timestamp; eventTime has no getter and only takes part in
 * equality, hashing and toString.
 */
package tap.gesture;

/**
 * Holds the data of a tap
 *
 */
public class TapEventData {

    private final float x;

    private final float y;

    private final long timestamp;

    private final long eventTime;

    public TapEventData(float x, float y, long timestamp, long eventTime) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.eventTime = eventTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        TapEventData that = (TapEventData) o;

        // Float.compare treats NaN as equal to NaN and separates 0.0f from -0.0f, unlike ==.
        if (Float.compare(that.x, x) != 0) return false;
        if (Float.compare(that.y, y) != 0) return false;
        if (timestamp != that.timestamp) return false;
        if (eventTime != that.eventTime) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Since -0.0f == +0.0f, both zeros hash to 0; unequal objects may share a hash, so this
        // still agrees with equals.
        int result = (x != +0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        // Folds each 64-bit long into an int by XORing its high and low halves.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (eventTime ^ (eventTime >>> 32));
        return result;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }



    @Override
    public String toString() {
        return "TapEventData{" + "x=" + x +
                ", y=" + y +
                ", timestamp=" + timestamp +
                ", eventTime=" + eventTime +
                '}';
    }
}
