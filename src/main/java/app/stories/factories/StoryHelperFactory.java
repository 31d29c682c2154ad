package app.stories.factories;

import com.minonia.android.util.Logger;

public final class StoryHelperFactory implements n50.d_2 {
  private final q50.a_2<Logger> utilProvider;

  public StoryHelperFactory(q50.a_2<Logger> utilProvider) {
    this.utilProvider = utilProvider;
  }

  @Override
  public Object get() {
    // Each call returns a new EventStore, and nothing is cached here.
    return new EventStore(utilProvider.get());
  }
}
