/*
 * Exposes a list of TextItem values as capabilities and nothing more.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.settings

import listitems.TextItem

interface SettingsCapabilityInitializer {
    val capabilities: List<TextItem>
}
