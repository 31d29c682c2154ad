/*
 * Acquires and releases a caller-owned PowerManager.WakeLock, logging each step under the caller's
 * tag. Both methods accept a null lock and act only according to isHeld, so repeated calls neither
 * re-acquire a held lock nor release an unheld one.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import android.annotation.SuppressLint
import android.os.PowerManager
import com.minonia.android.util.Logger

class WakeLockManager(private val log: Logger) {

  /**
   * Acquires with no timeout, which the lint suppression covers, so the lock stays held until
   * releaseWakeLock runs.
   */
  @SuppressLint("WakelockTimeout")
  fun acquireWakeLock(wakeLock: PowerManager.WakeLock?, logTag: String) {
    log.d(logTag, "acquireWakeLock #wlfs")
    if (wakeLock != null) {
      if (wakeLock.isHeld == false) {
        log.d(logTag, "acquireWakeLock: acquiring wakeLock #wlfs")
        wakeLock.acquire()
      } else {
        log.d(logTag, "acquireWakeLock: wakeLock is already held. #wlfs")
      }
    } else {
      log.d(logTag, "acquireWakeLock: wakeLock is null! #wlfs")
    }
  }

  fun releaseWakeLock(wakeLock: PowerManager.WakeLock?, logTag: String) {
    log.d(logTag, "releaseWakeLock #wlfs")
    if (wakeLock != null) {
      if (wakeLock.isHeld == true) {
        log.d(logTag, "releaseWakeLock: releasing wakeLock #wlfs")

        // Any Throwable from release is logged and swallowed, so callers never see an exception
        // here.
        try {
          wakeLock.release()
        } catch (e: Throwable) {
          log.e(logTag, "Exception releasing the wakelock: $e")
        }
      } else {
        log.d(logTag, "releaseWakeLock: wakeLock is not held. #wlfs")
      }
    } else {
      log.d(logTag, "releaseWakeLock: wakeLock is null! #wlfs")
    }
  }
}
