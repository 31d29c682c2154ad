/*
 * Hosts settings screens in a Compose activity. onCreate sets its content to a scaffold whose top
 * bar comes from the injected TopAppBarData and whose body is a NavHost with one route per
 * injected capability. The nav controller and the top-bar data reach those screens through
 * composition locals. The activity also acts as its own permission status notifier, passing
 * permission results to a single registered listener. It also supplies data classes data that is
 * built lazily from the injected factory.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImpl
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier
import com.minonia.composables.LocalNavController
import com.minonia.mobilecomponents.android.common.ux.topbar.GenericTopBar
import com.minonia.mobilecomponents.android.common.ux.topbar.LocalTopAppBarData
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData
import com.minonia.salt.util.Log
import javax.inject.Inject
import listitems.TextItem
import app.permission2.PermissionListener

open class SettingsComposableActivity : BaseActivity(), DataClassesInterfaces, PermissionStatusNotifier {
    @Inject
    lateinit var logger: Log
    @Inject
    lateinit var settingsCapabilityInitializer: SettingsCapabilityInitializer
    @Inject
    lateinit var vzNabUtil: VzNabUtil
    @Inject
    lateinit var dataclassesDataImplFactory: DataClassesDataImplFactory
    @Inject
    lateinit var topAppBarData: TopAppBarData

    private var permissionResultListener: PermissionListener? = null
    private var pendingPermissionResult: Boolean = false // last result had request code 8; delivered again in onResume

    /**
     * Built on the first read of dataClassesData, so the lateinit factory and vzNabUtil must be
     * injected by then; later reads reuse the same instance.
     */
    private val dataClasses : Lazy<DataClassesDataImpl> = lazy {
        dataclassesDataImplFactory.create(this, vzNabUtil.signUpObject, false)
    }

    @Composable
    fun SetUpActivity(navController: NavHostController) {
        log.d(TAG, "setUpActivity()")
        // The first capability's title is the start route; an empty list makes this index throw
        // IndexOutOfBoundsException.
        val startDestination: String = settingsCapabilityInitializer.capabilities[0].title
        NavHost(navController, startDestination = startDestination) {
            settingsCapabilityInitializer.capabilities.forEach { textItem ->
                if (textItem is TextItem) {
                    // Item titles serve as route names, so navigating to an item's title shows
                    // that item's RenderContent.
                    composable(textItem.title) {
                        textItem.RenderContent()
                    }
                }
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log.d(TAG,"onCreate")
        setContent {
            val navController = rememberNavController()
            // Everything composed below, including screens reached through the NavHost, can read
            // this nav controller and top-bar data.
            CompositionLocalProvider(
                LocalNavController provides navController,
                LocalTopAppBarData provides topAppBarData
            ) {
                Scaffold(
                    topBar = {
                        GenericTopBar(topAppBarData)
                    },
                    content = {
                        SetUpActivity(navController)
                    }
                )
            }
        }
    }

    /**
     * No view controller is offered, so callers always get null here.
     */
    final override val dataClassesViewController: DataClassesViewController?
        get() = null

    final override val dataClassesData: DataClassesData
        get() = dataClasses.value

    /**
     * Every request code goes to the listener at once; then only whether this latest code was 8 is
     * recorded, so a later result with another code clears the flag.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        log.d(TAG, "onRequestPermissionsResult requestCode $requestCode")
        permissionResultListener?.onPermissionResults(requestCode)
        pendingPermissionResult = requestCode == 8
    }

    /**
     * While the flag is set, each resume redelivers code 8. For example, a result with code 8
     * reaches the listener once in onRequestPermissionsResult and again on every onResume until a
     * result with another code arrives.
     */
    final override fun onResume() {
        super.onResume()
        if (pendingPermissionResult) {
            permissionResultListener?.onPermissionResults(8)
        }
    }

    /**
     * The activity answers as its own notifier, so listeners register through
     * registerPermissionStatusListener here.
     */
    final override val permissionStatusNotifier: PermissionStatusNotifier
        get() = this

    /**
     * Only one listener is held: registering replaces the earlier one, and results that arrive
     * before any registration reach no one.
     */
    final override fun registerPermissionStatusListener(listener: PermissionListener) {
        permissionResultListener = listener
    }

    final override fun releaseDataClasses() {
    }

    companion object {
        private const val TAG: String = "SettingsComposableActivity"
    }
}
