// Stand-in for the copy of javax.inject.Provider that the Norvavo feedback SDK shaded under ext.*.
package ext.javax.inject;

public interface Provider<T> {
    T get();
}
