/*
 * Hosts the bottom-bar home screen: it obtains the screen's view models, inflates the layout and
 * then, in onCreate, builds a NavHostController that drives both tab bars and reports every
 * destination change back to this activity. Each destination route is matched to a capability in
 * the registry. That match decides which top bar shows, whether the tip and waiting-for-wifi views
 * show, whether the private folder observer is attached, and whether the backup description is
 * enabled. Deep links in the "extraRoute" extra are handled once after the first global layout,
 * then on later new intents, gated by globalLayoutDone. Activity and permission results are turned
 * into named events on the private folder event bus or forwarded to the hosted fragments.
 */
package com.minonia.android.features.uxrefreshia.lorsavex

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.navOptions

import com.bridato.syncdrive.android.ui.application.ActivityCallback
import com.bridato.syncdrive.android.ui.gui.fragments.AlbumsFragment
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment
import com.bridato.syncdrive.android.ui.gui.fragments.ListFragment
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosFragment
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.features.uxrefreshia.lorsavex.models.MessageCenterViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.AlbumsCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.HomeScreenCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.PrivateFolderLibraryIndexCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreIndexViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.SettingsCapability
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionCapabilitiesHelper
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TabbedViewComposable
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TabbedViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TopBarViewComposable
import com.minonia.android.features.uxrefreshia.privatefolder.lifecycleobserver.PrivateFolderLifecycleObserver
import com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderEventBus
import com.minonia.android.search.ui.viewmodels.SearchViewModel
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.composables.bottombar.navigateToTab
import com.minonia.mobilecomponents.android.common.service.CapabilityError.ServiceNotFound
import com.minonia.mobilecomponents.android.common.ux.components.backup.backUpStatusCapability
import com.minonia.mobilecomponents.android.common.ux.components.backup.backUpStatusDescriptionCapability
import com.minonia.mobilecomponents.android.common.ux.components.backup.backUpStatusProfile
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R

import app.capability.Capability
import app.capability.CapabilityRegistry
import lookup.CapabilityLookup
import listitems.BaseItem
import listitems.SourcedItem
import listitems.TextItem
import listitems.ToggleItem
import preferences.PreferenceStore
import search.NavigatorProvider
import search.SearchNavigator
import search.SearchNavigatorImpl
import app.session.ActivityLifecycleTracker
import smartscan.SmartScanApi
import app.tagging.ui.TaggingScreen
import app.tagging.ui.TaggingScreenImpl
import app.tagging.ui.TaggingScreenProvider

import javax.inject.Inject
import javax.inject.Provider

class BottomBarActivity : HomeScreenActivity(),
NavigatorProvider, TaggingScreenProvider, NavController.OnDestinationChangedListener, ActivityCallback {

    /**
     * Registered with this activity as listener in onCreate and cleared in onDestroy, so the
     * registration spans the activity's lifetime.
     */
    @Inject
    lateinit var appLaunchEventHelper: ActivityLifecycleTracker

    @Inject
    lateinit var capabilityManager: CapabilityRegistry

    @Inject
    lateinit var mainViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navHostControllerFactory: NavHostControllerFactory

    @Inject
    lateinit var messageCenterViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var moreViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var smartScanApiProvider: Provider<SmartScanApi>

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Created in setMainMenuLayout and returned by getNavigator; as a lateinit property, reading
     * it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var searchBaseView: SearchNavigatorImpl

    /**
     * Assigned only through initTaggingSettingsView, so setMainMenuLayout and the screen getter
     * share one instance.
     */
    lateinit var taggingSettingsView: TaggingScreen

    @Inject
    lateinit var preferencesEndPoint: PreferenceStore

    @Inject
    lateinit var privateFolderComposeObserver: PrivateFolderEventBus

    @Inject
    lateinit var topBarActionCapabilitiesHelper: TopBarActionCapabilitiesHelper

    /** Private Folder */
    private fun isPrivateFolderDestination(capability: TextItem?, route: String?): Boolean {
        // A matched capability decides alone: when one is given, only a
        // PrivateFolderLibraryIndexCapability counts, even if the route also contains
        // "private_folder".
        if (capability != null) {
            return capability is PrivateFolderLibraryIndexCapability
        }
        // The route test is a substring match, so "private_foldermulti?page={page}" and
        // "private_folder_start" both count when no capability matched.
        if (route?.contains("private_folder") == true) {
            return true
        }
        return false
    }

    /**
     * These view models are nullable and every caller uses safe calls, so any call made before
     * setMainMenuLayout assigns them is skipped rather than failing.
     */
    private var mainViewModel: TabbedViewModel? = null
    private var searchViewModel: SearchViewModel? = null
    private var messageCenterViewModel: MessageCenterViewModel? = null
    /**
     * Used by handleDeepLinkIntent for routes containing "home_more".
     */
    lateinit var moreIndexViewModel: MoreIndexViewModel

    private var topBarView: TopBarViewComposable? = null
    /**
     * Assigned in onCreate; currentRoute, handleDeepLinkIntent and onSaveInstanceState all read
     * it.
     */
    lateinit var navHostController: NavHostController
    /**
     * Progress dialog created in onActivityResult for request codes 7, 9 or 10 with result 13;
     * onActivityReady dismisses it and resets this to null, and the null check there stops a
     * second dialog being created meanwhile.
     */
    private var dialog: Dialog? = null
    private var tipLayout: RelativeLayout? = null
    private var waitingForWifiContainer: FrameLayout? = null
    /**
     * Set by the one-shot global layout listener; onNewIntent handles deep links only after this
     * is true, because the launching intent's deep link is handled by that listener itself.
     */
    private var globalLayoutDone: Boolean = false

    private fun initTaggingSettingsView() {
        // The isInitialized check makes this idempotent, so both callers may run it in any order.
        if (!::taggingSettingsView.isInitialized) {
            taggingSettingsView = TaggingScreenImpl(this, supportFragmentManager)
        }
    }

    override fun setMainMenuLayout() {
        // View models are fetched before the layout is inflated and initialize() runs. The search
        // view model uses the default factory, while the others use their injected factories.
        super.initViewModels()

        mainViewModel = ViewModelProvider(this, mainViewModelFactory).get(TabbedViewModel::class.java)
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        messageCenterViewModel = ViewModelProvider(this, messageCenterViewModelFactory).get(MessageCenterViewModel::class.java)
        moreIndexViewModel = ViewModelProvider(this, moreViewModelFactory).get(MoreIndexViewModel::class.java)

        searchBaseView = SearchNavigatorImpl(intentFactory, this)
        initTaggingSettingsView()

        setContentView(R.layout.bottombar_activity)

        initialize()
    }

    override val screen: TaggingScreen
        get() {
            // Initializes on demand, so the screen is available even if requested before
            // setMainMenuLayout.
            initTaggingSettingsView()
            return taggingSettingsView
        }

    override fun onNewIntentExtra() {
        // Only search intents carrying a non-null query update the search query; any other intent
        // is ignored here.
        if (Intent.ACTION_SEARCH == intent.action) {
            intent.getStringExtra(SearchManager.QUERY)?.let { query ->
                searchViewModel?.searchQuery?.setValue(query)
            }
        }
    }

    /**
     * Left empty: the action bar is configured per destination in onDestinationChanged instead.
     */
    override fun setupActionBar() {
    }

    override fun onActivityReady(lastActivity: Activity) {
        // Sends the auth invalidation event with an empty payload, then dismisses any pending
        // progress dialog and drops the reference so a later result can create a new one.
        privateFolderComposeObserver.dispatch("invalidatePrivateFolderAuth", "")
        dialogFactory.dismissOnUiThread(this, dialog)
        dialog = null
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {

        log.d("BottomBarActivity", "onDestinationChanged(), destination: %s", destination.route)

        val route = destination.route
        // Looks up the capability whose route matches the destination, among the top level capabilities and their children.
        val navigableCapability: TextItem? = run {
            if (route != null) {
                for (capability in capabilityManager.capabilities) {
                    // A capability matches when the route equals its title or its title plus
                    // "_start"; for example, title "library" matches both "library" and
                    // "library_start". Only top-level capabilities and their direct children are
                    // searched, and the first match wins.
                    if (capability is TextItem &&
                        (route == capability.title || route == capability.title + "_start")
                    ) {
                        return@run capability
                    }
                    for (child in capability.children) {
                        if (child is TextItem &&
                            (route == child.title || route == child.title + "_start")
                        ) {
                            return@run child
                        }
                    }
                }
            }
            // Reached when the route is null or nothing matched; the branches below then fall back
            // to route checks only.
            null
        }

        log.d("BottomBarActivity", "onDestinationChanged(), navigableCapability: %s", navigableCapability)

        // Exact string comparison on the full route pattern: "trash" hides the tip and wifi views,
        // but a route that merely contains "trash" keeps them visible.
        val visibility = when (destination.route) {
            "explore?term={term}", "library_start",
            "connections?page={page}", "trash",
            "private_folder?page={page}", "private_foldermulti?page={page}", "private_folder_start",
            "home_more_start", "home_more_account_content_tools", "home_more_help_feedback" -> View.GONE

            else -> View.VISIBLE
        }

        tipLayout?.visibility = visibility
        waitingForWifiContainer?.visibility = visibility

        // Used directly without construction, so the same observer is shared by every branch
        // below.
        val privateFolderAuthorizationLifecycleObserver = PrivateFolderLifecycleObserver

        // Active state is computed from the same capability-or-route test that selects the private
        // folder branch below.
        privateFolderAuthorizationLifecycleObserver.setActive(isPrivateFolderDestination(navigableCapability, destination.route), this)

        // Defaults for every destination: the compose top bar is shown and the toolbar hidden;
        // only the last branch reverses this when a capability matched.
        topBarView?.visibility = View.VISIBLE
        mToolbar.visibility = View.GONE

        // Clears the previous destination's action mode and custom action bar view; a compose
        // custom view has its composition disposed before it is detached, and then the support
        // action bar is unset until a branch sets it again.
        actionMode?.finish()
        supportActionBar?.let {
            val customView = it.customView
            if (customView is AbstractComposeView) {
                customView.disposeComposition()
            }
            it.setCustomView(null)
        }
        setSupportActionBar(null)

        // Bottom navigation capabilities get the home actions and a title from the view model;
        // Photos and Albums are excluded so they reach the last branch and get the settings custom
        // view.
        if (navigableCapability is BottomNavigationCapability &&
            navigableCapability !is PhotosCapability &&
            navigableCapability !is AlbumsCapability
        ) {
            log.d("BottomBarActivity", "onBottomNavigationBarCapabilityDisplayed(%s)", navigableCapability)

            topBarActionCapabilitiesHelper.showHomeActions()

            // Flashback stories are reloaded only when the home capability is shown.
            if (navigableCapability is HomeScreenCapability) {
                flashbackViewModel?.loadFlashbackStories()
            }

            mainViewModel?.updateTitle(navigableCapability)
            privateFolderAuthorizationLifecycleObserver.detach(lifecycle)
        } else if (isPrivateFolderDestination(navigableCapability, destination.route)) {
            navigableCapability?.let {
                // The titleStyle.size value is passed to getString as a string resource id; with
                // no matched capability the title is left unchanged.
                mainViewModel?.setTitle(getString(it.titleStyle.size))
            }

            // Back actions are shown on private folder routes except those containing the
            // multi-select pattern or "new_folder".
            if (destination.route?.contains("private_foldermulti?page={page}") == false && destination.route?.contains("new_folder") == false) {
                topBarActionCapabilitiesHelper.showBackActions()
            }

            removeActionbarUnderLine(false)
            // The observer stays attached to the lifecycle only while a private folder destination
            // is shown; the other two branches detach it.
            privateFolderAuthorizationLifecycleObserver.attach(lifecycle, this)
        } else {
            // Runs only when a capability matched; an unmatched route keeps the compose top bar
            // and no support action bar.
            navigableCapability?.let {
                topBarView?.visibility = View.GONE
                mToolbar.visibility = View.VISIBLE
                setSupportActionBar(mToolbar)
                removeActionbarUnderLine(true)
                setActionBarTitle(it.titleStyle.size)

                supportActionBar?.let {
                    // Photos and albums replace the title and up arrow with a compose
                    // SettingsActionView; any other capability gets a titled toolbar with a back
                    // arrow.
                    if (navigableCapability.title == "photos?page={page}&key={key}" || navigableCapability.title == "albums?page={page}&key={key}") {
                        it.setDisplayShowTitleEnabled(false)
                        it.setDisplayHomeAsUpEnabled(false)
                        it.setDisplayShowCustomEnabled(true)

                        // The first registered SettingsCapability is preferred; when there is
                        // none, the backup status profile capability is rendered instead.
                        val settingsCapabilityList = capabilityManager.findAllOfType(SettingsCapability::class.java)
                        val settingsCapability = if (settingsCapabilityList.isEmpty()) {
                            capabilityManager.findByIdentifier(backUpStatusProfile) as BaseItem
                        } else {
                            settingsCapabilityList.first() as BaseItem
                        }

                        val actionView = SettingsActionView(this, settingsCapability)
                        it.setCustomView(actionView)
                    } else {
                        it.setDisplayShowTitleEnabled(true)
                        it.setDisplayHomeAsUpEnabled(true)
                        it.setDisplayShowCustomEnabled(false)

                        it.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back)
                        it.show()
                    }
                }
            }
            privateFolderAuthorizationLifecycleObserver.detach(lifecycle)
        }

        //Enabling and disabling backup description
        val backupStatusDescription = mutableListOf<Capability>()
        // The backup description children are enabled only on the home capability and disabled
        // everywhere else; if the lookup raises ServiceNotFound, this step is skipped and nothing
        // changes.
        try {
            val backupStatusItem = capabilityManager.findByIdentifier(backUpStatusCapability)
            backupStatusItem.children.forEach { child ->
                if (child.identifier == backUpStatusDescriptionCapability) {
                    backupStatusDescription.add(child)
                }
            }
            backupStatusDescription.forEach { item ->
                item.setEnabled(navigableCapability is HomeScreenCapability)
            }
        } catch (ignored: ServiceNotFound) {
        }
    }

    /**
     * Reads the "extraRoute" extra. Checks run in order, so "home_more" wins over later matches,
     * and any route matching none of them opens the library tab and then the route. For example,
     * "file_manager" gives navigateToTab("library") followed by navigate("file_manager");
     * launchSingleTop avoids stacking a copy if that route is already on top.
     */
    fun handleDeepLinkIntent() {
        log.d("BottomBarActivity", "handleDeepLinkIntent(), currentDestination: %s", currentRoute)

        if (intent.hasExtra("extraRoute")) {
            val extraDeepLink = intent.getStringExtra("extraRoute")
            log.d("BottomBarActivity", "handleDeepLinkIntent(), extraRoute: %s", extraDeepLink)

            if (extraDeepLink != null) {

                if (extraDeepLink.contains("home_more")){
                    moreIndexViewModel.launchDeepLink(this, navHostController, extraDeepLink)
                    // The "home_more" branch drops the URL extra, whereas the free-up-space branch
                    // forwards it to the launched activity.
                    if (intent.hasExtra("deepLinkUrl")){
                        intent.removeExtra("deepLinkUrl")
                    }
                } else if (extraDeepLink == "photos?page={page}&key={key}") {
                    navHostController.navigateToTab("photos?page={page}&key={key}", true)
                } else if (extraDeepLink.contains("FreeUpSpaceCapability")) {
                    val freeUpSpaceactivity = activityLauncher.getFreeUpSpaceActivity(this)
                    freeUpSpaceactivity.putExtra("deepLinkUrl", intent.getStringExtra("deepLinkUrl"))
                    startActivity(freeUpSpaceactivity)
                } else if (extraDeepLink.contains("explore")) {
                    // Explore deep links are followed only when the explore_tab boolean resource
                    // is true; otherwise they are dropped.
                    if (resources.getBoolean(R.bool.explore_tab)) {
                        navHostController.navigateToTab("explore?term={term}", true)
                        navHostController.navigate(extraDeepLink, navOptions { launchSingleTop = true })
                    }
                } else {
                    navHostController.navigateToTab("library", true)
                    navHostController.navigate(extraDeepLink, navOptions { launchSingleTop = true })
                }
            }

            // Removed in every case, including a null value, so a later call with the same intent
            // does nothing.
            intent.removeExtra("extraRoute")
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101) {
            if (Activity.RESULT_OK == resultCode) {
                privateFolderComposeObserver.dispatch("floatingActionNavigation", requestCode)
            } else if (Activity.RESULT_CANCELED == resultCode) {
                privateFolderComposeObserver.dispatch("actionSheetCancelled", requestCode)
            }
        } else if (requestCode == 102) {
            if (Activity.RESULT_OK == resultCode) {
                privateFolderComposeObserver.dispatch("floatingActionNavigation", requestCode)
            } else if (Activity.RESULT_CANCELED == resultCode) {
                privateFolderComposeObserver.dispatch("actionSheetCancelled", requestCode)
            }
        } else if (requestCode == 104) {
            privateFolderComposeObserver.dispatch("settingOptionMenuSelected", requestCode)
        } else if ((requestCode == 102 || requestCode == 101) && Activity.RESULT_CANCELED == resultCode) {
        } else if (requestCode == 103) {
            if(Activity.RESULT_OK == resultCode){
                privateFolderComposeObserver.dispatch("ottProfileComplete", data)
            } else {
                privateFolderComposeObserver.dispatch("ottProfileCancelled", data)
            }
        } else if ((7 == requestCode || 9 == requestCode || 10 == requestCode) && 13 == resultCode) {
            // The dialog is created on the UI thread, only when none is pending, and is not shown
            // if the activity is finishing.
            runOnUiThread {
                if (dialog == null) {
                    val alert = dialogFactory.createDefaultProgressDialog(this, "")
                    // The user cannot cancel the progress dialog.
                    alert.setCancelable(false)
                    dialog = alert
                    if (!alert.isShowing && !isFinishing) {
                        dialog?.let { it.show() }
                    }
                }
            }
            getGridListViewPagerFragment()?.onActivityResult(requestCode, resultCode, data)
        } else {
            getGridListViewPagerFragment()?.onActivityResult(requestCode, resultCode, data)

            // Prefix matches on the current route decide which route-specific fragment also
            // receives the result.
            if (currentRoute?.startsWith("photos?page={page}&key={key}") == true) {
                (supportFragmentManager.findFragmentById(R.id.photos_fragment_container) as? PhotosFragment)
                    ?.onActivityResult(requestCode, resultCode, data)
            }

            if (currentRoute?.startsWith("albums?page={page}&key={key}") == true) {
                (supportFragmentManager.findFragmentById(R.id.albums_fragment_container) as? AlbumsFragment)
                    ?.onActivityResult(requestCode, resultCode, data)
            }

            if (currentRoute?.startsWith("file_manager") == true) {
                getListFragment()?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        log.d("BottomBarActivity", "onCreate()")

        // The SmartScan API is initialized only when the feature manager reports it enabled.
        if (featureManagerProvider.get().isSmartScanEnabled()) {
            smartScanApiProvider.get().initialize(this, SmartScanListener())
        }

        val navHostController = navHostControllerFactory.run { NavHostController(this@BottomBarActivity) }
        // Compose and dialog navigators are registered before restoreState. The restored bundle is
        // the one onSaveInstanceState stores under "navControllerState".
        navHostController.navigatorProvider.addNavigator(androidx.navigation.compose.ComposeNavigator())
        navHostController.navigatorProvider.addNavigator(androidx.navigation.compose.DialogNavigator())
        this.navHostController = navHostController

        if (savedInstanceState != null) {
            this.navHostController.restoreState(savedInstanceState.getBundle("navControllerState"))
        }

        // From here on each destination change calls onDestinationChanged on this activity.
        this.navHostController.addOnDestinationChangedListener(this)

        topBarView = findViewById(R.id.top_tab_bar)

        // Top bar tabs are all SourcedItem capabilities; this is skipped if mainViewModel is still
        // null.
        mainViewModel?.topBarModel?.setTabs(capabilityManager.findAllOfType(SourcedItem::class.java))

        tipLayout = findViewById(R.id.tip_layout_id)
        waitingForWifiContainer = findViewById(R.id.waiting_for_wifi_fragment_container)

        // Both tab bars share the same controller, so tab taps and destination changes stay in
        // step.
        val bottomBarView: TabbedViewComposable? = findViewById(R.id.bottom_tab_bar)
        bottomBarView?.navHostController = this.navHostController

        val topBarView: TopBarViewComposable? = findViewById(R.id.top_tab_bar)
        topBarView?.setNavHostController(this.navHostController)

        // Registered here and unregistered in onDestroy; changes arrive in
        // onSharedPreferenceChanged.
        preferencesEndPoint.getPreferences().registerOnSharedPreferenceChangeListener(this)

        // One-shot listener: on the first layout pass it marks layout done, handles the launching
        // intent's deep link and removes itself, so it never runs twice.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                markGlobalLayoutDone()
                handleDeepLinkIntent()

                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        appLaunchEventHelper.setActivityListener(this)
    }

    fun markGlobalLayoutDone() {
        globalLayoutDone = true
    }

    override fun onDestroy() {
        super.onDestroy()

        appLaunchEventHelper.clearActivityListener()

        preferencesEndPoint.getPreferences().unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onNewIntent(intent: Intent) {
        log.d("BottomBarActivity", "onNewIntent()")

        super.onNewIntent(intent)

        // Before the first layout the call is skipped, since the layout listener will handle the
        // deep link.
        if (globalLayoutDone) {
            handleDeepLinkIntent()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 12 with a grant in the first slot dispatches the event; empty results
        // are ignored.
        if (12 == requestCode && grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            privateFolderComposeObserver.dispatch("cameraPermission", "")
        }
    }

    override fun onResume() {
        super.onResume()

        messageCenterViewModel?.unregister()

        // mWaitForAuth is inherited state; while it is set, each resume shows the progress dialog
        // again.
        if (mWaitForAuth) {
            displayProgressDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // saveState can return null, in which case nothing is stored and onCreate skips restoring.
        navHostController.saveState()?.let { state ->
            outState.putBundle("navControllerState", state)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if ("MiniMusicPlayerFragment" == key) {
            // The player is treated as launched by button only when the stored int equals 2; the
            // default 0 gives false.
            val isMiniPlayerLaunchingByButton: Boolean = 2 == preferencesEndPoint.getInt2("MiniMusicPlayerFragment", 0)

            val musicPlayerSwitchCapability = CapabilityLookup.findFirst(capabilityManager) as ToggleItem?
            musicPlayerSwitchCapability?.setToggled(isMiniPlayerLaunchingByButton)
        }

        // The superclass is notified for every key, after the music-player toggle is updated.
        super.onSharedPreferenceChanged(sharedPreferences, key)
    }

    override fun onSyncSucceed(topQuota: Boolean, msg: String?) {
        super.onSyncSucceed(topQuota, msg)

        log.d("BottomBarActivity", "onSyncSucceed")

        // A successful sync refreshes flashback stories and re-adds the storage meter bar.
        flashbackViewModel?.loadFlashbackStories()

        addStorageMeterBar()
    }

    override fun setDefaultActionBar() {
        // Hides both the support action bar, if any, and the toolbar.
        supportActionBar?.let {
            it.hide()
        }

        mToolbar.visibility = View.GONE
    }

    private val currentRoute: String?
        get() {
            // Null when the controller has no current destination; callers compare with safe
            // calls, so null matches no route.
            val currentDestination = navHostController.currentDestination
            return currentDestination?.route
        }

    override fun saveAuthState() {
    }

    override fun getNavigator(): SearchNavigator = searchBaseView

    fun getGridListViewPagerFragment(): GridListViewPagerFragment? {
        val viewPagerContainer = supportFragmentManager.findFragmentById(R.id.fragment_container_grid_list_viewPager)
        // Returns the fragment only when the container holds a GridListViewPagerFragment;
        // otherwise null.
        if (viewPagerContainer != null && viewPagerContainer is GridListViewPagerFragment) {
            return viewPagerContainer as GridListViewPagerFragment
        }
        return null
    }

    fun getListFragment(): ListFragment? {
        val listFragmentContainer = supportFragmentManager.findFragmentById(R.id.fragment_container_list)
        // Null when the list container is empty or holds another fragment type; dispatchKeyEvent,
        // replaceFragment and onActivityResult then skip the list fragment.
        if (listFragmentContainer is ListFragment) {
            return listFragmentContainer
        }
        return null
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // When a list fragment is present and handles the event, true is returned.
        // Otherwise, the event goes to super.
        return getListFragment()?.handleKeyEvent(event) == true || super.dispatchKeyEvent(event)
    }

    override fun replaceFragment(datafragmentArgs: Bundle) {
        // A no-op when no list fragment is present.
        getListFragment()?.replaceDataFragment(datafragmentArgs)
    }

    /**
     * Compose view used as the action bar custom view on photos and albums; it renders the given
     * capability, and its composition is disposed on the next destination change.
     */
    @SuppressLint("ViewConstructor")
    class SettingsActionView(context: Context, private val viewableCapability: BaseItem) : AbstractComposeView(context) {
        @Composable
        override fun Content() {
            viewableCapability.RenderContent()
        }
    }
}
