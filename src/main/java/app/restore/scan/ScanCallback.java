package app.restore.scan;

/**
 * Single-method callback of the restore: when it has finished, the default SMS app the user had
 * before the restore is given back.
 */
public interface ScanCallback {
  void restoreDefaultSmsApp();
}
