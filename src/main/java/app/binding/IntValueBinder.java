/*
 * Adapts the Integer-typed set of ValueBinderBase to a primitive int setter that subclasses
 * implement; a null value throws when unboxed.
 */
package app.binding;

public abstract class IntValueBinder<T> extends ValueBinderBase<T, Integer> {

    public IntValueBinder(String propertyName) {
        super(Integer.class, propertyName);
    }


    @Override
    public final void set(T binded, Integer value) {
        setValue(binded, value.intValue());
    }

    public abstract void setValue(T binded, int value);

}
