/*
 * Observes UI preference changes and writes the corner style into the shared ThumbnailCornerStyle
 * state used for thumbnails.
 */
package app.di2

import android.content.Context
import app.typeface.ThumbnailCornerStyle
import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting
import com.minonia.pcloud.android.syncdrive.R
import settings.prefs.UiPreferenceObserver

class UiPreferencesCornerApplier(
    private val context: Context,
) : UiPreferenceObserver {
    override fun onSettingChanged(setting: UiPreferencesSetting) {
        // The radius is reloaded from resources on every change, even when rounding is being
        // turned off.
        ThumbnailCornerStyle.radius = context.resources.getDimension(R.dimen.default_thumbnail_round_radius)
        // Only ROUNDED enables rounding; any other setting disables it.
        ThumbnailCornerStyle.rounded = (setting == UiPreferencesSetting.ROUNDED)
    }
}
