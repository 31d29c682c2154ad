/*
 * Sends top bar clicks to analytics and activity launches, choosing the branch by the runtime type
 * of the clicked capability.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions

import android.content.Context
import app.capability.Capability
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusProfileView
import com.minonia.pcloud.android.syncdrive.R
import listitems.SourcedItem
import app.analytics5.AnalyticsService
import java.util.HashMap

class TopBarActionClickHandler(
    private val context: Context,
    private val activityLauncher: ActivityLauncher,
    private val analyticsService: AnalyticsService
) {
  fun handleCapabilityClick(capability: Capability) {
      when (capability) {
        is SettingsCapability, is BackUpStatusProfileView -> {
          if (capability is SourcedItem) {
            // The avatar icon selects the avatar event; any other icon, or a null source, selects
            // the settings icon event.
            val event = if (capability.source?.iconRes == R.drawable.asset_nav_avatar)
                R.string.event_avatar_clicked
            else
                R.string.event_settings_icon_clicked
            analyticsService.trackEvent(event, HashMap())
          }
          // Settings open whether or not an event was tracked, since this runs outside the
          // SourcedItem check.
          activityLauncher.launchSettingsWithFlag(context)
        }
        is MessageCenterCapability -> {
          analyticsService.trackEvent(R.string.event_notifications_icon_clicked, HashMap())
          // Tracking runs before the launch, so the event is recorded even if the launch fails.
          activityLauncher.launchMessageCenter(context)
        }
      }
  }
}
