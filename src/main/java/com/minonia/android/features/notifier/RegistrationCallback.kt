/*
 * Single-method callback told when a notifier registration succeeds.
 */
package com.minonia.android.features.notifier

fun interface RegistrationCallback {

    fun onRegistrationSucceeded()
}
