/*
 * Extends BackUpResultCode with two more integer codes for killed services.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model

import app.backup2.BackUpResultCode

class DvtBackUpError : BackUpResultCode(){
  companion object {
    const val SERVICE_KILL_BY_OS = 321
    const val SERVICE_KILL_MANUALLY = 322
  }
}
