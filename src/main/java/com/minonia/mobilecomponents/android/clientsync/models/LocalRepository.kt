/*
 * Holds one stored repository record, with a mutable first-page ETag alongside its fixed fields.
 */
package com.minonia.mobilecomponents.android.clientsync.models

data class LocalRepository (
        val id: Long,
        val name: String,
        val version:String?,
        val usage:Long,
        val syncVersion:Int,
        var firstPageETag:String?
)
