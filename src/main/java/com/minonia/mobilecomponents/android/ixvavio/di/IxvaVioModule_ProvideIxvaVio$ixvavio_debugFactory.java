package com.minonia.mobilecomponents.android.ixvavio.di;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls a fresh NetworkManager from its provider and asks the module again. Any sharing
 * of one IxvaVio instance has to come from scoping outside this class.
 */
public final class IxvaVioModule_ProvideIxvaVio$ixvavio_debugFactory implements Factory<IxvaVio> {
  private final IxvaVioModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public IxvaVioModule_ProvideIxvaVio$ixvavio_debugFactory(IxvaVioModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IxvaVio get() {
    return provideIxvaVio$ixvavio_debug(module, networkManagerProvider.get());
  }

  public static IxvaVio provideIxvaVio$ixvavio_debug(IxvaVioModule instance,
      NetworkManager networkManager) {
    IxvaVio api = instance.provideIxvaVio$syncdrive(networkManager);
    // The module method is not marked nullable, so a null IxvaVio fails here with a
    // NullPointerException instead of being injected.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  public static IxvaVioModule_ProvideIxvaVio$ixvavio_debugFactory create(IxvaVioModule module,
      Provider<NetworkManager> networkManagerProvider) {
    return new IxvaVioModule_ProvideIxvaVio$ixvavio_debugFactory(module, networkManagerProvider);
  }
}
