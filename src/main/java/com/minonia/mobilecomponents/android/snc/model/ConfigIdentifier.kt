/*
 * Pairs a required base URL with a file key; both stay mutable.
 */
package com.minonia.mobilecomponents.android.snc.model

data class ConfigIdentifier(
    var baseUrl: String,
    var fileKey: String,
)
