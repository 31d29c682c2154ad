/*
 * Saves an ordered array of ConfigIdentifier values as one Gson JSON string under the
 * "config_merge_order" preference, and reads it back into an array.
 */
package com.minonia.mobilecomponents.android.snc.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier

class MergeOrderStore(private val gson: Gson,
                               private val preferenceManager: AppPreferences) {

    fun getMergeOrder(): Array<ConfigIdentifier> {
        val prefsConfig = preferenceManager.getStringPreference("config_merge_order", "")
        // An empty string, which is also what a never-written key returns, yields an empty array
        // without calling Gson.
        return if (prefsConfig.isEmpty()) arrayOf() else gson.fromJson<Array<ConfigIdentifier>>(prefsConfig, object : TypeToken<Array<ConfigIdentifier>>() {}.type)
    }

    fun saveMergeOrder(mergeOrder: Array<ConfigIdentifier>) {
        preferenceManager.saveString("config_merge_order", gson.toJson(mergeOrder))
    }
}
