package platform;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds a default implementation of T and, by minimum SDK level, the class names of
 * implementations meant for newer platforms.
 */
public abstract class PlatformSupportManager<T> {

    private final Class<T> managedInterface;
    private final T defaultImplementation;
    private final SortedMap<Integer, String> implementations = new TreeMap<>();

    protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
        this.managedInterface = managedInterface;
        this.defaultImplementation = defaultImplementation;
    }

    protected final void registerImplementation(int minVersion, String className) {
        implementations.put(minVersion, className);
    }
}
