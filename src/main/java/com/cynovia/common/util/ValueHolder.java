package com.cynovia.common.util;

/**
 * Holds a single value that can be cleared.
 */
public class ValueHolder<T> {
    private T value;

    public ValueHolder(T value) {
        // A holder built with null reports no value, just as it does after clear().
        this.value = value;
    }

    public void clear() {
        this.value = null;
    }

    public T getValue() {
        return this.value;
    }

    public boolean hasValue() {
        return this.value != null;
    }
}
