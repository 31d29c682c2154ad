/*
 * Declares configuration values that other code reads; retryCount is the only one that can be
 * reassigned.
 */
package config

import app.share.api.ShareApi
import com.google.gson.Gson

interface AppConfig {
    val headers: Map<String, String>?
    val gson: Gson?
    var retryCount: Int
    val config: ShareApi?
    val userUid: String?
}
