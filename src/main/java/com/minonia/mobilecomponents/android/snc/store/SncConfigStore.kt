/*
 * Keeps raw config JSON strings in the private "config_prefs" SharedPreferences, each under a key
 * built by getCacheKey(baseUrl, fileName). It also keeps a JSON map of version strings under
 * "snc_config_versions", using the same keys. mergeConfigs combines the stored configs through
 * ConfigMerger in the order given and holds the result in memory. getElementData2 reads single
 * top-level entries from that merged result, so it returns null until mergeConfigs has produced a
 * non-null result. The version methods read this map to decide whether an update is needed, and
 * they rewrite it after an update or reset. parseSncConfig is separate: it turns an XML stream
 * into an SncConfig.
 */
package com.minonia.mobilecomponents.android.snc.store

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import config.update.SncConfiguration
import sncparser.XmlConfigParserFactory
import app.http.util.HttpResponseHelper
import app.http.util.SncConverter
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

/**
 * store for snc configs
 */
class SncConfigStore(private val log: Logger,
                              private val xmlConfigParserFactory: XmlConfigParserFactory,
                              private val configMerger: ConfigMerger,
                              private val context: Context,
                              private val gson: Gson,
                              private val sncConverter: SncConverter,
                              private val sncConfigUtils: HttpResponseHelper) {

    /**
     * Held only in memory and starts empty, so it is lost on restart until mergeConfigs runs
     * again.
     */
    private var mergedConfig: String = ""

    /**
     * Returns 0 when the map has no entry for the cache key. Otherwise the stored string is
     * converted with sncConverter.parseIntOrZero.
     */
    private fun getVersionFromMap(baseUrl: String, fileName: String, map: Map<String, String>): Int {
        var version = 0
        val key = sncConfigUtils.getCacheKey(baseUrl, fileName);
        if (map.containsKey(key)) {
            version = sncConverter.parseIntOrZero(map[key])
        }
        return version
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. The
     * log line prints the whole config value.
     */
    private fun saveConfigPref(key: String, value: String?) {
        log.d("SncConfigStore", "prefName = %s: config = %s", key, value)
        val prefs = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
        prefs.edit().putString(key, value).apply()
    }

    fun saveConfig(baseUrl: String, fileName: String?, value: String?) {
        saveConfigPref(sncConfigUtils.getCacheKey(baseUrl, fileName), value)
    }

    /**
     * Parses the merged JSON again on every call, takes the value of the top-level key, turns it
     * back into a string and lets Gson map it to clazz. It returns null when nothing is merged,
     * when the key is absent, or after a logged parse error.
     */
    fun getElementData2(key: String?, clazz: Class<*>?): Any? {
        // Copies the field to a local so the emptiness check and the parse both use the same
        // string.
        val mergedConfig = mergedConfig
        if (!TextUtils.isEmpty(mergedConfig)) {
            try {
                val jsonObj = JSONObject(mergedConfig)
                if (jsonObj.has(key)) {
                    val `object` = jsonObj.get(key)
                    return gson.fromJson(`object`.toString(), clazz)
                }
            } catch (e: JSONException) {
                log.e("SncConfigStore", "ERROR in getElementData():", e)
            } catch (e: IOException) {
                log.e("SncConfigStore", "ERROR iOException in getElementData():", e)
            } catch (e: JsonSyntaxException) {
                log.e("SncConfigStore", "ERROR jsonSyntaxException in getElementData():", e)
            }
        }
        return null;
    }

    /**
     * gets the version of the current config data
     * @return version number
     */
    fun getConfigVersion(baseUrl: String, fileName: String): Int {
        val map = getSncConfigVersionMap()
        return getVersionFromMap(baseUrl, fileName, map)
    }

    /**
     * gets the version of the current config data
     * @return version number
     */
    fun getConfigVersionForConfigurable(sncConfigurable: SncConfiguration): Int {
        val map = getSncConfigVersionMap()
        val fileNames = sncConfigurable.serviceNames
        var version = 0
        if (fileNames.isNotEmpty()) {
            val fileName = fileNames[0];
            version = getVersionFromMap(sncConfigurable.baseUrl, fileName, map)
        }
        return version
    }

    /**
     * Callers cast the result to MutableMap, so the no-data case returns a mutable map rather than
     * an immutable one.
     */
    fun getSncConfigVersionMap(): Map<String, String> {
        val jsonVal = getConfigPref("snc_config_versions", "")
        return if (jsonVal == "") {
            mutableMapOf()
        } else {
            gson.fromJson<Map<String, String>>(jsonVal, object : TypeToken<Map<String, String>>() {}.type)
        }
    }

    /**
     * Example with a stored value of 3: version 5 returns true and version 3 returns false. It
     * also returns true when none of the names has a stored entry, including when the list is
     * empty.
     */
    fun isConfigUpdateNeeded(version: Int, sncConfigurable: SncConfiguration): Boolean {
        val map = getSncConfigVersionMap()
        val fileNames = sncConfigurable.serviceNames
        var updateNeeded = true;
        fileNames.forEach { fileName ->
            val key = sncConfigUtils.getCacheKey(sncConfigurable.baseUrl, fileName)
            if (map.containsKey(key)) {
                if (version > sncConverter.parseIntOrZero(map[key])) {
                    // This return sits inside an inline forEach lambda, so it leaves
                    // isConfigUpdateNeeded at once, on the first stored version that is lower.
                    return true
                }
                updateNeeded = false;
            }

        }
        return updateNeeded
    }

    fun hasConfig(baseUrl: String, fileName: String): Boolean {
        // Uses a null default so that a missing key can be told apart from a stored empty string.
        val config: String? = getConfigPref(sncConfigUtils.getCacheKey(baseUrl, fileName), null);

        return config != null;
    }


    /**
     * Each stored config is merged with the result so far, and the first merge gets null as the
     * second argument. For order [A, B]: merge(A, null), then merge(B, thatResult). Identifiers
     * with no stored config are skipped.
     */
    fun mergeConfigs(mergeOrder: Array<ConfigIdentifier>) {
        var oldMergedConfig: String? = null
        for (id in mergeOrder) {
            if (hasConfig(id.baseUrl, id.fileKey)) {
                val prefsConfig = getConfigPref(sncConfigUtils.getCacheKey(id.baseUrl, id.fileKey), "")
                        ?: continue
                oldMergedConfig = configMerger.mergeJsonResponses(prefsConfig, oldMergedConfig)
            }
        }
        // If nothing was stored, or convertFeatures returns null, the previous merged config is
        // kept.
        mergedConfig = configMerger.convertFeatures(oldMergedConfig) ?: mergedConfig
        log.json("merged Config :", mergedConfig)
    }

    /**
     * @throws SncException
     * */
    @Throws(SncException::class)
    fun parseSncConfig(stream: InputStream): SncConfig {
        // XmlPullParserException becomes SncException "err_generic" and IOException becomes
        // "err_io". The finally block closes the stream in every case and ignores close errors, so
        // callers must not reuse the stream.
        try {
            val configParser = xmlConfigParserFactory.newParser(stream)
            return configParser.parseConfig()
        } catch (e: XmlPullParserException) {
            log.e("SncConfigStore", "parseSncConfig: XmlPullParserException found", e)
            throw SncException("err_generic", e.message, e)
        } catch (e: IOException) {
            log.e("SncConfigStore", "parseSncConfig: IOException found", e)
            throw SncException("err_io", e.message, e)
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
            }
        }
    }

    fun getConfigPref(key: String, def: String?): String? {
        val prefs = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
        return prefs.getString(key, def)
    }

    fun removeConfigPref(key: String?) {
        log.d("SncConfigStore", "removeConfigPref(%s)", key)
        val prefs = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
        prefs.edit().remove(key).apply()
    }

    /**
     * clear the version of the current config data
     * @param baseUrl base url
     * @param fileName file name of the config file
     */
    fun resetConfigVersion(baseUrl: String, fileName: String) {
        // An absent key is not added to the map. The map is still written back, and
        // "current_snc_version" is set to "0" either way.
        var jsonVal: String

        log.d("SncConfigStore", "resetConfigVersion for $fileName");
        val map = getSncConfigVersionMap() as MutableMap<String, String>

        val key = sncConfigUtils.getCacheKey(baseUrl, fileName);

        if (map.containsKey(key)) {
            log.d("SncConfigStore", "resetConfigVersion sncConfigVersionMap containsKey $key, reset version to 0");
            map[key] = 0.toString()
        }
        jsonVal = gson.toJson(map)
        saveConfigPref("snc_config_versions", jsonVal)
        saveConfigPref("current_snc_version", 0.toString())
    }

    /**
     * updates the version of the current config data
     * @param version current version
     * @param baseUrl base url of config
     * @param configFileName file name of config
     */
    fun setConfigVersion(baseUrl: String, configFileName: String?, version: Int) {
        var jsonVal: String
        // Adds or overwrites the entry for this config. The same version is also stored as
        // "current_snc_version", so that value follows the last call whichever config it was for.
        val map = getSncConfigVersionMap() as MutableMap<String, String>
        map[sncConfigUtils.getCacheKey(baseUrl, configFileName)] = version.toString()
        jsonVal = gson.toJson(map)
        saveConfigPref("snc_config_versions", jsonVal)
        saveConfigPref("current_snc_version", version.toString())
    }

}
