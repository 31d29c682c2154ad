/*
 * Authorization failure carrying a mutable integer code; it defaults to 0, a value that no
 * companion constant uses.
 */
package com.minonia.android.privatefolder.auth

class AuthorizationException(var errorCode: Int = 0) : Exception() {

    companion object {
        val DEVICE_BIOMETRICS_NOT_SETUP = 1
        val USER_NOT_REGISTERED = 2
    }
}
