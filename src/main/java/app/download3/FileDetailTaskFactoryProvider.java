/*
 * Builds a new FileDetailTaskFactory on each get() call, passing the two providers themselves
 * rather than resolved values, so the checker and dispatcher are looked up later inside each
 * create call.
 */
package app.download3;

import app.concurrency.DispatcherProvider;
import download2.AvailabilityChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileDetailTaskFactoryProvider implements Factory {
  private final Provider<AvailabilityChecker> availabilityCheckerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public FileDetailTaskFactoryProvider(Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.availabilityCheckerProvider = availabilityCheckerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    return new FileDetailTaskFactory(availabilityCheckerProvider, dispatcherProvider);
  }
}
