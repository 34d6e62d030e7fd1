package events;

/**
 * Posted on the event bus when the commercial fleet card is tapped; the home screen opens the
 * commercial fleet pages.
 */
public class CommercialFleetEvent {
}
