/*
 * Creates a fresh EventStore on each get call, using a Logger resolved from its provider at that
 * time.
 */
package app.stories.factories;

import com.minonia.android.util.Logger;

public final class StoryHelperFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> utilProvider;

  public StoryHelperFactory(javax.inject.Provider<Logger> utilProvider) {
    this.utilProvider = utilProvider;
  }

  @Override
  public Object get() {
    return new EventStore(utilProvider.get());
  }
}
