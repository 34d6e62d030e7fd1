/*
 * Pairs the down and up events of one tap; RageTapDetector measures distance from tapDown
 * positions and duration as tapUp minus tapDown timestamps.
 */
package tap.gesture;

/**
 * Holds the data and timings of a tap
 *
 */
public class TapData {

    private final TapEventData tapDown;

    private final TapEventData tapUp;

    public TapData(TapEventData tapDown,TapEventData tapUp) {
        this.tapDown=tapDown;
        this.tapUp=tapUp;
    }

    public TapEventData getTapDown() {
        return tapDown;
    }

    public TapEventData getTapUp() {
        return tapUp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        TapData tapData = (TapData) o;

        // Equality and hashing delegate to TapEventData, so both events must be non-null.
        if (!tapDown.equals(tapData.tapDown)) return false;
        if (!tapUp.equals(tapData.tapUp)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Result is 31 * hash(tapDown) + hash(tapUp), in the same field order used by equals.
        int result = tapDown.hashCode();
        result = 31 * result + tapUp.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TapData{" + "tapDown=" + tapDown +
                ", tapUp=" + tapUp +
                '}';
    }
}
