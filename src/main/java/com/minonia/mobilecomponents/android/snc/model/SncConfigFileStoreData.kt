/*
 * Mutable record of a config file's URLs, name and integer version.
 */
package com.minonia.mobilecomponents.android.snc.model

data class SncConfigFileStoreData(
    var baseUrl: String? = null,
    var configFileUrl: String? = null,
    var version: Int = 0,
    var configFileName: String = "",
)
