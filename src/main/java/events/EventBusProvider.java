/*
 * Hands out greenrobot's default EventBus. getBus and getDefault return the same instance, so
 * posters and subscribers share it.
 */
package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus.
 */
public class EventBusProvider {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getBus() {
        return getDefault();
    }
}
