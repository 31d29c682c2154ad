package app.download3;

import app.concurrency.DispatcherProvider;
import download2.AvailabilityChecker;
import n50.d_2;
import q50.a_2;

public final class FileDetailTaskFactoryProvider implements d_2 {
  private final a_2<AvailabilityChecker> availabilityCheckerProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  public FileDetailTaskFactoryProvider(a_2<AvailabilityChecker> availabilityCheckerProvider,
      a_2<DispatcherProvider> dispatcherProvider) {
    this.availabilityCheckerProvider = availabilityCheckerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Passes the providers themselves, so the new factory resolves them on each create call.
    return new FileDetailTaskFactory(availabilityCheckerProvider, dispatcherProvider);
  }
}
