/*
 * Id and key pair carried as the analytics field of PwaMessageBody.
 */
package com.minonia.mobilecomponents.android.pwalauncher.model

data class PwaAnalytics(
    val id:String,
    val key:String
)
