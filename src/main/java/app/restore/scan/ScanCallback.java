package app.restore.scan;

/**
 * Single-method callback for when a scan has finished.
 */
public interface ScanCallback {
  void onScanFinished();
}
