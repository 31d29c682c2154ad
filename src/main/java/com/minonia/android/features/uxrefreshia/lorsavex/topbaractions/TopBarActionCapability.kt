/*
 * Lists the top bar actions that can be toggled, each pairing a title string resource with the
 * class that TopBarActionCapabilitiesHelper uses to find the registered item.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions

import com.minonia.pcloud.android.syncdrive.R

/**
 * capabilityClass must equal the exact runtime class of the registered item for findCapabilities
 * to match it.
 */
enum class TopBarActionCapability(val titleResId: Int, val capabilityClass: Class<*>) {
  MessageCenter(R.string.screen_message_center, MessageCenterCapability::class.java),
  Settings(R.string.settings, SettingsCapability::class.java),
  Back(R.string.back, BackActionCapability::class.java),
  ContextualMenu(R.string.context_menu_open, ContextualMenuCapability::class.java)
}
