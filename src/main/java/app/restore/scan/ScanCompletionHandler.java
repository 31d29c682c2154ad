/*
 * Kotlin two-argument callback that routes a scan's usage report into
 * RestoreContentTask.applyScanState, ignores the throwable, and returns Unit.INSTANCE as a
 * Unit-returning function must.
 */
package app.restore.scan;

import app.pairs.UsageReport;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScanCompletionHandler implements Function2 {
  public final RestoreContentTask task;

  public ScanCompletionHandler(RestoreContentTask task) {
    this.task = task;
  }

  @Override
  public Object invoke(Object usageReport, Object throwable) {
    RestoreContentTask.applyScanState(this.task, (UsageReport) usageReport);
    return Unit.INSTANCE;
  }
}
