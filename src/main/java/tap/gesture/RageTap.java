/*
 * Immutable summary of a rage tap: the first and last tap and how many taps occurred, with
 * value-based equality so equal instances can serve as map keys.
 */
package tap.gesture;

/**
 * Holds the data and timings of a rage tap
 *
 */
public class RageTap {

    private final TapData firstTap;

    private final TapData lastTap;

    private final int numOfTaps;

    public RageTap(TapData firstTap, TapData lastTap, int numOfTaps) {
        this.firstTap = firstTap;
        this.lastTap = lastTap;
        this.numOfTaps = numOfTaps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        RageTap rageTap = (RageTap) o;

        if (numOfTaps != rageTap.numOfTaps) return false;
        // Both taps must be non-null; equals and hashCode dereference them and would throw
        // NullPointerException.
        if (!firstTap.equals(rageTap.firstTap)) return false;
        if (!lastTap.equals(rageTap.lastTap)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines with multiplier 31 into h(first)*961 + h(last)*31 + numOfTaps, with int
        // overflow wrapping silently.
        int result = firstTap.hashCode();
        result = 31 * result + lastTap.hashCode();
        result = 31 * result + numOfTaps;
        return result;
    }

    public TapData getFirstTap() {
        return firstTap;
    }

    public TapData getLastTap() {
        return lastTap;
    }

    public int getNumOfTaps() {
        return numOfTaps;
    }

    @Override
    public String toString() {
        return "RageTap{" + "firstTap=" + firstTap +
                ", lastTap=" + lastTap +
                ", numOfTaps=" + numOfTaps +
                '}';
    }
}
