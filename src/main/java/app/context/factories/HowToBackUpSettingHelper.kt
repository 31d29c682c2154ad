/*
 * Maps HowToBackUpSetting to the integer setting "is.wifi.on" through SettingsHelper. A stored 1
 * reads as WIFI, and any other value, or none, reads as WIFI_AND_MOBILE. Writing stores 1 for WIFI
 * and 0 otherwise, as a name/value row.
 */
package app.context.factories

import android.content.ContentValues
import android.content.Context

import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

import app.settings2.SettingsHelper

class HowToBackUpSettingHelper(private val context: Context) {

    fun readSetting(): HowToBackUpSetting {
        val value = SettingsHelper.getIntValue("is.wifi.on", context)
        return if (value?.toInt() == 1) HowToBackUpSetting.WIFI else HowToBackUpSetting.WIFI_AND_MOBILE
    }

    fun writeSetting(setting: HowToBackUpSetting) {
        val value = if (setting === HowToBackUpSetting.WIFI) 1 else 0
        val values = ContentValues()
        values.put("name", "is.wifi.on")
        values.put("value", value)
        SettingsHelper.updateSettings("is.wifi.on", values, context)
    }
}
