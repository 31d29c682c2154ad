/*
 * Supplies the albums tab of the bottom navigation. It inflates a fragment container layout, takes
 * the PhotosAndVideosFragment inside it and passes it, with the current navigation arguments, to
 * the shared helper that opens the requested page. The title is a route template whose page and
 * key slots fill those arguments.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.Fragment
import com.bridato.syncdrive.android.ui.databinding.AlbumsFragmentContainerBinding
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.composables.navigation.LocalNavArguments
import com.minonia.pcloud.android.syncdrive.R
import listitems.TitleStyle

class AlbumsCapability(
    private val photosAndVideosCapabilityHelper: PhotosAndVideosCapabilityHelper,
): BottomNavigationCapability {

    private val navItem = TitleStyle(
        R.drawable.asset_nav_albums,
        R.color.asset_nav_albums_selected,
        R.string.navigation_menu_albums
    )

    /* This will host Albums screen. It has the same implementation as PhotosCapability. */
    @Composable
    override fun RenderContent() {
        val localNavArguments = LocalNavArguments.current
        // The update block runs again on recomposition. The cast requires the container's fragment
        // to be a PhotosAndVideosFragment, otherwise it throws.
        AndroidViewBinding<AlbumsFragmentContainerBinding>(
            factory = AlbumsFragmentContainerBinding::inflate,
            update = {
                val fragment: PhotosAndVideosFragment =
                    this.container.getFragment<Fragment>() as PhotosAndVideosFragment
                photosAndVideosCapabilityHelper.openPage(fragment, localNavArguments)
            }
        )
    }

    override val titleStyle: TitleStyle
        get() {
            return navItem
        }

    override val title: String
        get() {
            return "albums?page={page}&key={key}"
        }
}
