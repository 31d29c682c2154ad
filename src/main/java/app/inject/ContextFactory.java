/*
 * Creates a new ActionStatusReporter on each get() call, using the Context its provider returns at
 * that moment.
 */
package app.inject;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ActionStatusReporter(contextProvider.get());
  }
}
