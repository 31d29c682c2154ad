/*
 * Supplies the file-manager entry of the library screen by configuring the shared base row with
 * its icon, color and title resources. It disables the row in contacts-only mode and sends clicks
 * through the nav controller to the "file_manager" route. Its screen content hosts a ListFragment
 * inside a ListContainer view binding and gives it a repository-mode argument bundle on each
 * binding update.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feature.BundleFactory
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import ui.containers.ListContainer
import com.bridato.syncdrive.android.ui.gui.fragments.ListFragment
import com.minonia.pcloud.android.syncdrive.R
import listitems.TitleStyle

/**
 *  Files library index item, which is based on abstraction
 *  defined in [LibraryIndexCapabilityImpl].
 *
 *  It shows the [ListContainer], which is giving the view(integration point between View and Compose)
 *  for [ListFragment].
 */
class FileManagerLibraryIndexCapability(
    private val libraryScreenViewModelFactory: LibraryScreenViewModelFactory,
    fontFamily: FontFamily,
    util: GridSizeResolver,
    private val bundleFactory: BundleFactory,
) : LibraryIndexCapabilityImpl(
    libraryScreenViewModelFactory = libraryScreenViewModelFactory,
    fontFamily = fontFamily,
    util = util,
    alwaysOpen = false,
    navigationIcon = TitleStyle(
        R.drawable.asset_nav_files,
        R.color.asset_nav_files,
        R.string.library_file_manager,
    ),
    descriptionConfig = LibraryIndexModel(
        displayDescription = R.bool.library_description_file_manager,
        useNavController = true,
    ),
) {

    /**
     * This string is also the navigation route, because the base onItemClick passes it to
     * navController.navigate, so changing it changes which destination opens.
     */
    override val title: String get() {
        return "file_manager"
    }

    override fun getCount(model: LibraryScreenViewModel): Int? {
        // Reads the current value of the view model's file-manager count holder; a null result
        // makes the base row leave out the count line.
        return model.getFileManagerCount().value
    }

    // Not relevant for this place,
    // as we will always have the screen to show.
    override fun launchFallback(activity: Activity) {
        // The base class calls this only when descriptionConfig.useNavController is false; here it
        // is true, so a row click navigates and never reaches this throw.
        throw UnsupportedOperationException()
    }

    @SuppressLint("ComposableNaming")
    @Composable
    override fun RenderContent() {
        // Uses the same factory and class as the base row, so within one ViewModelStoreOwner this
        // returns the same LibraryScreenViewModel instance.
        val viewModel = viewModel<LibraryScreenViewModel>(
            factory = libraryScreenViewModelFactory,
        )

        val context = LocalContext.current
        // ListContainer is inflated once, but the update block runs after inflation and can run
        // again on later recompositions, so bindFragment may run several times and rewrites the
        // arguments each time.
        AndroidViewBinding(
            ListContainer::inflate,
            update = {
                bindFragment(this, context, viewModel)
            },
        )
    }

    fun bindFragment(
        listFragmentContainerBinding: ListContainer,
        context: Context,
        viewModel: LibraryScreenViewModel,
    ) {
        // The arguments are replaced before initialize() is called, so that call sees this bundle
        // rather than an earlier one.
        listFragmentContainerBinding.container.getFragment<ListFragment>().apply {
            arguments = Bundle().apply {
                // REPOSITORY sets the list's adapter type, and the name is the same localized
                // file-manager string used for the row title.
                putString("adapter_type", "REPOSITORY")
                putString("name", context.getString(R.string.library_file_manager))
                putBoolean("is_stand_alone_version", viewModel.isContactsOnlyVersion())
                putInt("options_menu_res_id", R.menu.repos_options_menu)
            }
            initialize()
        }
    }
}
