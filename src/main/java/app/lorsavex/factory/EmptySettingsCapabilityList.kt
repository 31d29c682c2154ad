/*
 * Satisfies SettingsCapabilityInitializer with capabilities that always read as the same empty
 * TextItem list.
 */
package app.lorsavex.factory

import com.minonia.android.features.uxrefreshia.lorsavex.screens.settings.SettingsCapabilityInitializer
import listitems.TextItem

class EmptySettingsCapabilityList : SettingsCapabilityInitializer {

    private val emptyCapabilities: List<TextItem> = emptyList()

    override val capabilities: List<TextItem>
        get() = emptyCapabilities
}
