/*
 * Serves two bindings from one class, chosen by the constructor used and recorded in mode. In mode
 * 0, get() builds a PhotoEditorLauncher from a resolved ImageEditLauncher plus a provider passed
 * through unresolved. Otherwise get() returns the provider's SearchManagerImpl after null checks
 * on the module and the result.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchingProviderFactory implements Factory {
  // 0 builds a PhotoEditorLauncher, any other value provides the search manager.
  public final int mode;

  /**
   * Holds either the unresolved argument provider or the d_2 module, depending on mode; get()
   * casts it to match.
   */
  private final Object arg;

  private final Provider provider;

  public SwitchingProviderFactory(
      final Provider theLauncherProvider,
      final Provider theArgProvider) {
    mode = 0;
    provider = theLauncherProvider;
    arg = theArgProvider;
  }

  public SwitchingProviderFactory(
      final d_2 theModule,
      final Provider theProvider) {
    mode = 1;
    arg = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    switch (mode) {
      case 0:
        return new PhotoEditorLauncher(
            (ImageEditLauncher) provider.get(),
            (Provider) arg);
      default:
        d_2 instance = (d_2) arg;
        SearchManagerImpl secondInstance = (SearchManagerImpl) provider.get();
        Objects.requireNonNull(instance);
        Objects.requireNonNull(
            secondInstance,
            "Cannot return null from a non-@Nullable @Provides method");
        return secondInstance;
    }
  }
}
