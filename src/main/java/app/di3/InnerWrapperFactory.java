/*
 * Dagger factory giving each get() call a new PuzzleImageListener built around a
 * PuzzleImageResizeTask fetched from the provider right then.
 */
package app.di3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InnerWrapperFactory implements Factory {
  private final Provider<PuzzleImageResizeTask> provider;

  public InnerWrapperFactory(Provider<PuzzleImageResizeTask> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    return new PuzzleImageListener(provider
        .get());
  }
}
