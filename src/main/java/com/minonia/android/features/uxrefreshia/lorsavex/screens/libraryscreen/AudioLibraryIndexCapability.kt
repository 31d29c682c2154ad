/*
 * Supplies the audio entry of the library screen to the shared LibraryIndexCapabilityImpl base. It
 * provides a route with a page placeholder, a Compose body that hosts a MusicViewPagerFragment
 * through view binding, and the audio count. The route's page value reaches RenderContent through
 * LocalNavArguments and picks the starting tab once the container is inflated.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.gui.fragments.MusicViewPagerFragment
import com.minonia.composables.navigation.LocalNavArguments

import listitems.TitleStyle

import ui.containers.MusicPagerContainer

class AudioLibraryIndexCapability(
    libraryScreenViewModelFactory: LibraryScreenViewModelFactory,
    fontFamily: FontFamily,
    util: GridSizeResolver
) : LibraryIndexCapabilityImpl(
    libraryScreenViewModelFactory,
    fontFamily,
    util,
    false,
    TitleStyle(
        com.minonia.pcloud.android.syncdrive.R.drawable.asset_nav_audio,
        com.minonia.pcloud.android.syncdrive.R.color.asset_nav_audio,
        com.minonia.pcloud.android.syncdrive.R.string.library_audio,
    ),
    LibraryIndexModel(
        com.minonia.pcloud.android.syncdrive.R.bool.library_description_audio,
        true
    )
) {
    /**
     * The {page} placeholder is what arrives as the "page" key read in RenderContent.
     */
    override val title: String get() {
        return "audio?page={page}"
    }
    override fun launchFallback(activity: Activity) {
        throw UnsupportedOperationException()
    }

    @Composable
    override fun RenderContent() {
        val localNavArguments = LocalNavArguments.current
        AndroidViewBinding(MusicPagerContainer::inflate) {
            // Nullable lookup, so an empty container just skips the tab selection below.
            val fragment = container.getFragment<MusicViewPagerFragment?>()
            // Opens the tab named by the "page" navigation argument, if any
            val initialPage = localNavArguments?.getString("page", "")
            // The == true check treats a missing bundle and an empty page alike; "" selects
            // nothing, while any other text goes to selectTabByType.
            if (initialPage?.isNotEmpty() == true && fragment != null) fragment.selectTabByType(initialPage)
        }
    }

    override fun getCount(model: LibraryScreenViewModel): Int? {
        // The view model's current value is read once, and null passes through unchanged.
        return model.getAudioCount().value
    }
}
