/*
 * Describes the private folder entry of the library index. Its icon, colour and title resources
 * are fixed, and the navigation-controller flag is read from a boolean resource at construction.
 * Enablement and rendered content come from PrivateFolderCapability. The fallback launch goes
 * through PrivateFolderActions. The entry shows no count, only a fixed description string.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.minonia.android.features.privatefolder.PrivateFolderActions
import com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderCapability
import com.minonia.pcloud.android.syncdrive.R
import listitems.TitleStyle

internal class PrivateFolderLibraryIndexCapability(
    libraryScreenViewModelFactory: LibraryScreenViewModelFactory,
    fontFamily: FontFamily,
    util: GridSizeResolver,
    private val privateFolderManagerApi: PrivateFolderActions,
    private val privateFolderCapability: PrivateFolderCapability,
    context: Context
) : LibraryIndexCapabilityImpl(
    libraryScreenViewModelFactory,
    fontFamily,
    util,
    false,
    TitleStyle(
        R.drawable.asset_nav_privatefolder,
        R.color.asset_nav_private_folder,
        R.string.library_private_folder),
    LibraryIndexModel(R.bool.library_description_private_folder,
        context.resources.getBoolean(R.bool.use_nav_controller_private_folder))
) {

    /**
     * A constant key, independent of the localized title resource.
     */
    override val title: String
        get() {
            return "private_folder"
        }

    /**
     * Read from the capability on every access, so it always reflects the current state.
     */
    override val isEnabled: Boolean
        get() {
            return privateFolderCapability.isEnabled
        }

    /**
     * Intentionally empty: enablement is owned by privateFolderCapability and cannot be set here.
     */
    override fun setEnabled(isEnabled: Boolean) {

    }

    /**
     * The count is ignored, and the same description string is returned even when a count exists.
     */
    override fun getCountText(
        resources: Resources,
        count: Int?
    ): String {
        return resources.getString(R.string.library_private_folder_description)
    }

    /**
     * Always null, so this entry never shows a number.
     */
    override fun getCount(model: LibraryScreenViewModel): Int? {
        return null
    }

    /**
     * The screen is told the source is "Hamburger Menu", and this capability is passed along with
     * it.
     */
    override fun launchFallback(activity: Activity) {
        privateFolderManagerApi.showLibraryScreen(activity, hashMapOf("Source" to "Hamburger Menu"), this)
    }

    @Composable
    override fun RenderContent() {
        privateFolderCapability.RenderContent()
    }
}
