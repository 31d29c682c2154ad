/*
 * Dagger factory that builds a new AddCollectionToPlayNowState each time get() is called, using
 * the logger its Provider returns at that moment.
 */
package app.addcollection;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddCollectionToPlayNowStateFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  public AddCollectionToPlayNowStateFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new AddCollectionToPlayNowState(loggerProvider.get());
  }
}
