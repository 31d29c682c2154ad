package app.context.factories;

import android.content.Context;

public final class ContextProviderFactory implements n50.d_2 {
  private final q50.a_2<Context> contextProvider;

  public ContextProviderFactory(q50.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Builds a new HowToBackUpSettingHelper on each call, with the context resolved at that
    // moment.
    return new HowToBackUpSettingHelper(contextProvider.get());
  }
}
