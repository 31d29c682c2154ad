/*
 * Supplies the connections entry of the library screen: a route with a page placeholder, a Compose
 * body that inflates a ConnectionsPagerContainer, and the connections count. RenderContent gets
 * the LibraryScreenViewModel from the same factory passed to the base class. It then hands the
 * binding to bindFragment, which sets the fragment's arguments before calling initialize(). The
 * fragment therefore has the stand-alone flag and the origin page in place when setup runs.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.app.Activity
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.viewmodel.compose.viewModel

import app.feature.BundleFactory

import com.google.android.gms.cast.b_2
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment
import com.minonia.composables.navigation.LocalNavArguments

import listitems.TitleStyle

import ui.containers.ConnectionsPagerContainer

/**
 * The factory and bundleFactory are kept as properties because RenderContent and bindFragment
 * still use them after construction.
 */
class ConnectionsLibraryIndexCapability(
    private val libraryScreenViewModelFactory: LibraryScreenViewModelFactory,
    fontFamily: FontFamily,
    util: GridSizeResolver,
    private val bundleFactory: BundleFactory
) : LibraryIndexCapabilityImpl(
    libraryScreenViewModelFactory,
    fontFamily,
    util,
    true,
    TitleStyle(
        com.minonia.pcloud.android.syncdrive.R.drawable.asset_nav_contacts,
        com.minonia.pcloud.android.syncdrive.R.color.asset_nav_contacts,
        com.minonia.pcloud.android.syncdrive.R.string.library_connections,
    ),
    LibraryIndexModel(
        com.minonia.pcloud.android.syncdrive.R.bool.library_description_connections,
        true
    )
) {
    override val title: String get() {
        return "connections?page={page}"
    }

    override fun launchFallback(activity: Activity) {
        throw UnsupportedOperationException()
    }

    @Composable
    override fun RenderContent() {
        val localNavArguments = LocalNavArguments.current
        val libraryScreenViewModel: LibraryScreenViewModel = viewModel(factory = libraryScreenViewModelFactory)

        AndroidViewBinding(ConnectionsPagerContainer::inflate) {
            // The update block runs again on recomposition, so the arguments are reassigned and
            // initialize() is called each time.
            bindFragment(this, libraryScreenViewModel, localNavArguments)
        }
    }

    fun bindFragment(
        connectionsViewPagerFragmentContainerBinding: ConnectionsPagerContainer,
        libraryScreenViewModel: LibraryScreenViewModel,
        bundle: Bundle?
    ) {
        // The non-null type argument means the container is expected to already hold a
        // ConnectionsViewPagerFragment.
        connectionsViewPagerFragmentContainerBinding.container.getFragment<ConnectionsViewPagerFragment>().apply {
            arguments = b_2.a(bundleFactory).apply {
                putBoolean("is_stand_alone_version", libraryScreenViewModel.isContactsOnlyVersion())
                // This is null when there is no bundle or it has no "page" key.
                putString("navigation_from", bundle?.getString("page"))
            }

            // Runs only after the new arguments are assigned.
            initialize()
        }
    }

    override fun getCount(model: LibraryScreenViewModel): Int? {
        return model.getConnectionsCount().value
    }
}
