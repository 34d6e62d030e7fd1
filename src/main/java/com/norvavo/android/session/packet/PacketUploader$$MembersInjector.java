/*
 * Fills the executor, database, API and preferences fields of an existing PacketUploader from four
 * providers. The providers are stored once, either through the constructor or through the static
 * create factory. Each injectMembers call then pulls a value from every provider and writes it
 * straight into that instance's fields.
 */
package com.norvavo.android.session.packet;

import com.norvavo.android.db.DbInterface;
import com.norvavo.android.executors.NetworkExecutor;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.ui.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PacketUploader$$MembersInjector implements MembersInjector<PacketUploader> {
  private final Provider<NetworkExecutor> executorServiceProvider;
  private final Provider<DbInterface> daoProvider;
  private final Provider<ApiInterface> apiInterfaceProvider;
  private final Provider<PreferencesStore> preferencesStoreProvider;

  public PacketUploader$$MembersInjector(Provider<NetworkExecutor> executorServiceProvider, Provider<DbInterface> daoProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<PreferencesStore> preferencesStoreProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert apiInterfaceProvider != null;
    this.apiInterfaceProvider = apiInterfaceProvider;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public void injectMembers(PacketUploader instance) {  
    // Rejects null up front so no provider is queried for a target that cannot receive values.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Every injection calls get() again, so whether instances share an object depends on each
    // provider's own scoping.
    instance.executorService = executorServiceProvider.get();
    instance.dao = daoProvider.get();
    instance.apiInterface = apiInterfaceProvider.get();
    instance.preferencesStore = preferencesStoreProvider.get();
  }

  /**
   * Same as calling the constructor; it only returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PacketUploader> create(Provider<NetworkExecutor> executorServiceProvider, Provider<DbInterface> daoProvider, Provider<ApiInterface> apiInterfaceProvider, Provider<PreferencesStore> preferencesStoreProvider) {  
    return new PacketUploader$$MembersInjector(executorServiceProvider, daoProvider, apiInterfaceProvider, preferencesStoreProvider);
  }
}
