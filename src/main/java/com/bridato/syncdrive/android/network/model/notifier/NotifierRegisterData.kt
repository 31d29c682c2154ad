/*
 * Immutable holder of five string fields for notifier registration, with data-class equality,
 * hashing and copy.
 */
package com.bridato.syncdrive.android.network.model.notifier

data class NotifierRegisterData(val senderId: String, val regId: String,
                                val deviceId: String, val deviceInfo: String,
                                val appId: String)
