/*
 * Creates FileDetailTask instances. The availability checker and dispatcher are resolved from
 * their providers on each create, and the caller's id, observer and limit are passed through. A
 * null provider fails in the constructor, and a null resolved value fails in create, each with a
 * NullPointerException naming the argument index.
 */
package app.download3;

import app.concurrency.DispatcherProvider;
import callback.ResultCallback2;
import download2.AvailabilityChecker;
import javax.inject.Provider;

public final class FileDetailTaskFactory {
  private final Provider<AvailabilityChecker> availabilityCheckerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public FileDetailTaskFactory(Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.availabilityCheckerProvider = checkNotNull(availabilityCheckerProvider, 1);
    this.dispatcherProvider = checkNotNull(dispatcherProvider, 2);
  }

  private static <T> T checkNotNull(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return arg;
  }

  /**
   * observer and limit are not checked, so a null limit reaches the task unchanged.
   */
  public FileDetailTask create(long itemId, ResultCallback2<Boolean> observer, Long limit) {
    return new FileDetailTask(
        checkNotNull(availabilityCheckerProvider.get(), 1),
        checkNotNull(dispatcherProvider.get(), 2),
        itemId,
        observer,
        limit);
  }
}
