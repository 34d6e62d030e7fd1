// Stand-in for the copy of dagger.MembersInjector that the Norvavo feedback SDK shaded under ext.*.
package ext.dagger;

public interface MembersInjector<T> {
    void injectMembers(T instance);
}
