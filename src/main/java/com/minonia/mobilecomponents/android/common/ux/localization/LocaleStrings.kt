/*
 * Holds one locale's key-to-text table, flattened from a raw configuration map at construction,
 * and looks entries up for formatting. Plural entries collapse to a single form, and plain strings
 * are JSON-decoded where possible.
 */
package com.minonia.mobilecomponents.android.common.ux.localization

import androidx.compose.foundation.text.b_2
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError

internal class LocaleStrings(types: Map<String, Any>, private val localizedStrings: LocalizationManager) {
    private val strings: HashMap<String, String> = HashMap()

    init {
        types.forEach { (key, value) ->
            if (value is Map<*, *>){
                val innerMap = value as Map<String, Any?>
                val stringOne = "string_one"
                val stringOther = "string_other"
                val pluralMap = innerMap
                // "string_one" wins over "string_other" when both exist. A map with neither leaves
                // the key absent. A non-String form throws ClassCastException out of the
                // constructor.
                if (pluralMap.containsKey(stringOne)) {
                    strings[key] = pluralMap[stringOne] as String
                }
                else if (pluralMap.containsKey(stringOther)) {
                    strings[key] = pluralMap[stringOther] as String
                }
            } else if (value is String) {
                // A value that parses as a JSON string literal is stored decoded, so quoted text
                // loses its quotes and escapes. Text that Gson rejects is stored as given.
                try {
                    val valueAsJsonObject = value.toString()
                    val type = object : TypeToken<String>() {}.type
                    val gson = Gson()
                    val valueAsMapWithoutAtt =
                        gson.fromJson(valueAsJsonObject, type) as String
                    strings[key] = valueAsMapWithoutAtt
                } catch (e: Exception) {
                    when (e) {
                        is JsonParseException,
                        is JsonSyntaxException,
                        -> strings[key] = value
                        else -> {
                            // Any other failure propagates out of the constructor, so no table is
                            // built.
                            throw e
                        }
                    }
                }
            }
        }
    }

    @Throws(LocalizationError::class)
    fun getFormattedString(key: String, args: HashMap<String, LocalizedArgument>): String {
        // a missing key turns into the literal text "null"
        val value = strings[key].toString()
        // An absent key fails with UnmatchedStringKey instead of returning a fallback.
        // LocalizationManager.getString is where a default gets substituted.
        if(value != "null"){
            return b_2.g(value, args, localizedStrings)
        } else {
            throw LocalizationError(LocalizationError.ErrorType.UnmatchedStringKey)
        }
    }
}
