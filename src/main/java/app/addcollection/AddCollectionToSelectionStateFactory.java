/*
 * Dagger factory that builds a new AddCollectionToSelectionState on every get() call, using the
 * logger its Provider returns at that moment.
 */
package app.addcollection;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddCollectionToSelectionStateFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  public AddCollectionToSelectionStateFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new AddCollectionToSelectionState(loggerProvider.get());
  }
}
