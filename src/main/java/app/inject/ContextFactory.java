package app.inject;

import android.content.Context;

import n50.d_2;
import q50.a_2;

/**
 * Each get() call builds a new ActionStatusReporter.
 */
public final class ContextFactory implements d_2 {
  private final a_2<Context> contextProvider;

  public ContextFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The context is fetched from the provider when get() runs, not in the constructor.
    return new ActionStatusReporter(contextProvider.get());
  }
}
