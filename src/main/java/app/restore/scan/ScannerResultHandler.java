/*
 * Kotlin two-argument callback that casts the scan's usage report and throwable and forwards both
 * to RestoreScannerManager.onScanStatsComplete for the held scanner, returning Unit.INSTANCE.
 */
package app.restore.scan;

import app.pairs.UsageReport;
import com.minonia.android.features.restore.RestoreScannerManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScannerResultHandler implements Function2 {
  public final RestoreScannerManager scanner;

  public ScannerResultHandler(RestoreScannerManager scanner) {
    this.scanner = scanner;
  }

  @Override
  public Object invoke(Object stats, Object throwable) {
    RestoreScannerManager.onScanStatsComplete(scanner, (UsageReport) stats, (Throwable) throwable);
    return Unit.INSTANCE;
  }
}
