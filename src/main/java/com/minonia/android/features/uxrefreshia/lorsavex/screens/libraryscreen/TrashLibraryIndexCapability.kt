/*
 * Describes the trash entry of the library index. It uses fixed trash icon, colour and title
 * resources, and a navigation-controller flag that is always true. FeatureChecker decides whether
 * the entry is enabled. Its count comes from the view model's trash count. Its content is rendered
 * by the injected IntentComposeHost.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.minonia.pcloud.android.syncdrive.R
import apiconfig.FeatureChecker
import app.api.session.IntentComposeHost
import listitems.TitleStyle

internal class TrashLibraryIndexCapability(
    libraryScreenViewModelFactory: LibraryScreenViewModelFactory,
    fontFamily: FontFamily,
    util: GridSizeResolver,
    private val trashCanLaunchable: IntentComposeHost,
    private val featureManager: FeatureChecker
) : LibraryIndexCapabilityImpl(
    libraryScreenViewModelFactory,
    fontFamily,
    util,
    false,
    TitleStyle(
        R.drawable.asset_nav_trash,
        R.color.asset_nav_trash,
        R.string.library_trash),
    LibraryIndexModel(R.bool.library_description_trash,
            true)
) {

    override val title: String get() {
        return "trash"
    }

    /**
     * Checked on every access, so a change to the feature flag takes effect without rebuilding the
     * entry.
     */
    override val isEnabled: Boolean get() {
        return featureManager.isTrashCanEnabled()
    }

    /**
     * Intentionally empty, since enablement comes only from featureManager.
     */
    override fun setEnabled(isEnabled: Boolean) {

    }

    /**
     * Null until the trash count is first set by loadCounts or TrashCanCallback.
     */
    override fun getCount(model: LibraryScreenViewModel): Int? {
        return model.getTrashCount().value
    }

    override fun launchFallback(activity: Activity) {
        // Always throws UnsupportedOperationException, so any caller must not rely on a fallback
        // for this entry.
        throw UnsupportedOperationException()
    }

    @Composable
    override fun RenderContent() {
        // Rendering is fully delegated to trashCanLaunchable.
        trashCanLaunchable.Content()
    }
}
