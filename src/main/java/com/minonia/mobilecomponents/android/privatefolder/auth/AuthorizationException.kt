/*
 * Authorization failure carrying an optional integer error code, zero by default, with two named
 * code constants.
 */
package com.minonia.mobilecomponents.android.privatefolder.auth

class AuthorizationException : Exception {
    var errorCode: Int = 0

    constructor()
    constructor(errorCode: Int) {
        this.errorCode = errorCode
    }

    companion object {
        val DEVICE_BIOMETRICS_NOT_SETUP = 1
        val USER_NOT_REGISTERED = 2
    }
}
