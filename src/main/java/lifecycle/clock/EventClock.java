package lifecycle.clock;

/**
 * Stamps lifecycle events with their time and their place in the sequence of events.
 */
public interface EventClock {

    long getTimestamp();

    int getSequenceNumber();
}
