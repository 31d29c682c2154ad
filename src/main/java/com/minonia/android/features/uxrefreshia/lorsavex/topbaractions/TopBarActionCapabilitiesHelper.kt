/*
 * Controls which registered VisibilityItems appear in the top bar by showing only the ones
 * requested through TopBarActionCapability values. The registry is queried for every
 * VisibilityItem once, lazily, and that list is reused. Requested enum values are matched to items
 * by exact runtime class. Then every other item is hidden before the requested ones are shown.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions

import android.content.Context
import app.capability.CapabilityRegistry
import listitems.VisibilityItem
import java.util.Stack

class TopBarActionCapabilitiesHelper(
    context: Context,
    capabilityManager: CapabilityRegistry
) {
  private var capabilityStack: Stack<List<VisibilityItem>> = Stack()
  /**
   * Kotlin's default lazy is synchronized, so the registry is queried at most once and the same
   * list instance is returned afterwards.
   */
  private val allCapabilities: Lazy<List<VisibilityItem>> = lazy {
    capabilityManager.findAllOfType(VisibilityItem::class.java)
  }

  /**
   * Matching uses exact class equality, so subclasses don't match. Results follow the requested
   * order, and a class with several registered instances adds all of them. For example, [Back,
   * Settings] yields back items, then settings items.
   */
  fun findCapabilities(capabilities: List<TopBarActionCapability>): List<VisibilityItem> {
    if (capabilities.isEmpty()) {
      return emptyList()
    }
    val result = mutableListOf<VisibilityItem>()
    capabilities.forEach { capability ->
      getAllCapabilities().filter { it::class.java == capability.capabilityClass }.also {
        result.addAll(it)
      }
    }
    return result
  }

  fun showBackActions() {
    if (capabilityStack.size > 0) {
      setVisibleCapabilities(arrayOf(TopBarActionCapability.Back, TopBarActionCapability.ContextualMenu))
    }
  }

  fun showHomeActions() {
    if (capabilityStack.size > 0) {
      setVisibleCapabilities(arrayOf(TopBarActionCapability.MessageCenter, TopBarActionCapability.Settings))
    }
  }

  fun setVisibleCapabilities(capabilities: Array<TopBarActionCapability>) {
    // Locks on the cached list itself, so concurrent calls can't interleave their hide and show
    // passes.
    synchronized(getAllCapabilities()) {
      val visibleCapabilities = findCapabilities(capabilities.asList())
      val allCapabilities = getAllCapabilities()
      val allVisibleCapabilities = allCapabilities.filter { it.isVisible }
      // Holds every registered item not requested, including ones already hidden. For example,
      // requesting [MessageCenter, Settings] also hides a registered SearchActionCapability.
      val incorrectVisibleCapabilities = allCapabilities.toSet() subtract visibleCapabilities.toSet()
      incorrectVisibleCapabilities.forEach { it.setVisible(false) }
      // Runs after the hide pass, so the requested items end visible.
      visibleCapabilities.forEach { it.setVisible(true) }
    }
  }

  fun getAllCapabilities(): List<VisibilityItem> {
    return allCapabilities.value
  }
}
