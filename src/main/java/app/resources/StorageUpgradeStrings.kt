/*
 * Implements LabelProvider by reading each label from Android string resources when asked, so the
 * text follows the Resources configuration in use.
 */
package app.resources

import android.content.res.Resources
import com.minonia.pcloud.android.syncdrive.R

/**
 * Nothing is cached: every getter calls getString each time it is invoked, and a missing resource
 * would throw from getString.
 */
class StorageUpgradeStrings(private val resources: Resources) : LabelProvider {
    override fun getUpgradeTitle(): String {
        return resources.getString(R.string.storage_upgrade)
    }

    override fun getUpgradeScreenTitle(): String {
        return resources.getString(R.string.screen_title_upgrade)
    }

    override fun getContactOnlySettingsTitle(): String {
        return resources.getString(R.string.contact_only_settings_screen)
    }

    override fun getAddStorageLabel(): String {
        return resources.getString(R.string.storage_upgrade_add_storage)
    }

    /**
     * Shares R.string.storage_upgrade with getUpgradeTitle, so editing that resource changes both
     * labels.
     */
    override fun getStorageUpgradeText(): String {
        return resources.getString(R.string.storage_upgrade)
    }

    /**
     * Shares R.string.screen_title_upgrade with getUpgradeScreenTitle, so editing that resource
     * changes both labels.
     */
    override fun getUpgradeScreenHeading(): String {
        return resources.getString(R.string.screen_title_upgrade)
    }

    override fun getMoreStorageLabel(): String {
        return resources.getString(R.string.get_more_storage)
    }
}
