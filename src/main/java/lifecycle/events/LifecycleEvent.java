/*
 * Holds a lifecycle event whose timestamp and sequence number are read once from the EventClock at
 * construction; the clock itself is not kept. Equality and hashing both use type, timestamp and
 * sequence number, so two events of the same type built from the same clock readings compare
 * equal.
 */
package lifecycle.events;

import lifecycle.clock.EventClock;

/**
 * This class represents a lifecycle event
 *
 */
public class LifecycleEvent<T extends Enum<T>> {
    private final T eventType;
    private final long timestamp;
    private final int sequenceNumber;

    public LifecycleEvent(T eventType, EventClock creator) {
        this.eventType = eventType;
        this.timestamp = creator.getTimestamp();
        this.sequenceNumber = creator.getSequenceNumber();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LifecycleEvent that = (LifecycleEvent) o;

        if (timestamp != that.timestamp) return false;
        if (sequenceNumber != that.sequenceNumber) return false;
        // Enum constants are singletons, so comparing references is enough here.
        if (eventType != that.eventType) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = eventType.hashCode();
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + sequenceNumber;
        return result;
    }

    public T getEventType() {
        return eventType;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "LifecycleEvent{" +
                "eventType=" + eventType +
                ", timestamp=" + timestamp +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
