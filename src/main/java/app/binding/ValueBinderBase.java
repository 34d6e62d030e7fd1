package app.binding;

/**
 * A named property of type V that can be written on objects of type T.
 */
public abstract class ValueBinderBase<T, V> {

    private final Class<V> type;
    private final String name;

    public ValueBinderBase(Class<V> type, String name) {
        this.type = type;
        this.name = name;
    }

    public abstract void set(T binded, V value);
}
