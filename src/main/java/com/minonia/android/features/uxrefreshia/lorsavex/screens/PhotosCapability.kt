/*
 * Supplies the photos tab of the bottom navigation, built the same way as the albums tab but with
 * the photos container layout and its own icon, colour and label. Its content hands the hosted
 * fragment and the current navigation arguments to the shared helper.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.Fragment
import com.bridato.syncdrive.android.ui.databinding.PhotosFragmentContainerBinding
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.composables.navigation.LocalNavArguments
import com.minonia.pcloud.android.syncdrive.R
import listitems.TitleStyle

class PhotosCapability(
    private val photosAndVideosCapabilityHelper: PhotosAndVideosCapabilityHelper,
) : BottomNavigationCapability {

    private val navItem = TitleStyle(
        R.drawable.asset_nav_photos,
        R.color.asset_nav_photos_selected,
        R.string.navigation_menu_photos
    )

    @Composable
    override fun RenderContent() {
        // Read during composition, because the update block below is not composable and cannot
        // read composition locals itself.
        val localNavArguments = LocalNavArguments.current
        AndroidViewBinding<PhotosFragmentContainerBinding>(
            factory = PhotosFragmentContainerBinding::inflate,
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

    /**
     * The {page} and {key} placeholders match the arguments that openPage reads from the bundle.
     */
    override val title: String
        get() {
            return "photos?page={page}&key={key}"
        }
}
