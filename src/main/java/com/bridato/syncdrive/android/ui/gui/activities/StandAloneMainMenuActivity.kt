/*
 * Hosts the stand-alone home screen. onCreate may first launch a stored deep-link screen, then
 * records the authenticated flag, starts lifecycle tracking, sets up the drawer layout, places a
 * HomeFragment and may start a first-use sync. A StandAloneNabCallback is passed to the
 * sync-service handler, and onActivityResult later drives that handler with the service code
 * returned by the Wi-Fi login screen. A local broadcast receiver closes the screen on the
 * send-finish action; it is registered in onResume and removed in onDestroy. The search action
 * item is set up whenever the menu is inflated and again on each resume.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bridato.syncdrive.android.model.configuration.ApplicationState
import com.bridato.syncdrive.android.model.datalayer.api.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
import com.bridato.syncdrive.android.model.util.sync.SyncManager
import com.bridato.syncdrive.android.model.util.sync.SyncSettings
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkHandler
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkNavigator
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.ActivityLifecycleHelper
import com.minonia.android.home.ui.HomeFragment
import com.minonia.pcloud.android.syncdrive.R
import mobile.components.cloud.android.ui.navigation.callback.NavigationCallback
import mobile.components.cloud.android.ui.navigation.search.SearchMenuHelper
import javax.inject.Inject

open class StandAloneMainMenuActivity :
    AnalyticsActivity(),
    ActivityLifecycleHelper.ActivityLifecycleListener,
    NavigationCallback {

    @Inject
    lateinit var appStateManager: ActivityLifecycleHelper
    @Inject
    lateinit var uiUtils: NabUiUtils
    @Inject
    lateinit var syncManager: SyncManager
    @Inject
    lateinit var syncSettings: SyncSettings
    @Inject
    lateinit var syncServiceHandlerFactory: NabSyncServiceHandlerFactory
    @Inject
    lateinit var deepLinkNavigator: DeepLinkNavigator
    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler
    @Inject
    lateinit var accountStateManager: PreferencesEndPoint
    @Inject
    lateinit var searchMenuHelper: SearchMenuHelper

    /**
     * Holds either the fragment created on a fresh start or the one restored by the fragment
     * manager. It stays null when the container view is missing or the restored fragment is
     * another type, and onResume then skips the refresh.
     */
    private var homeFragment: HomeFragment? = null
    /**
     * Declared with the base type but always created as StandAloneNabCallback, which onCreate
     * casts back when it builds the service handler.
     */
    private var nabCallback: NabCallback? = null
    /**
     * Exposed as a Java field. It is null until onCreateOptionsMenu finds the search item, so
     * onResume only configures it once the menu exists.
     */
    @JvmField
    var searchMenuItem: MenuItem? = null

    // Closes this screen when the send-finish broadcast arrives
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // equals is called on a nullable action, so an intent with no action yields false and
            // is ignored.
            if (intent.action.equals("com.vcast.mediamanager.SendFinishAction")) {
                finish()
            }
        }
    }

    /**
     * Holds the incoming saved-instance bundle only for the length of onCreate; it is cleared at
     * the end.
     */
    private var savedState: Bundle? = null
    private var nabSyncServiceHandler: NabSyncServiceHandler? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log.d(TAG, "onCreate start")
        // When the exited flag is set, the rest of onCreate is skipped, including setContentView
        // and handler creation.
        if (exited) {
            return
        } else if (mNabUtil.nabPreferences.contains("display_screen") &&
            mNabUtil.nabPreferences.getString("display_screen", "")!!.isNotEmpty()
        ) {
            // A non-empty stored display_screen value is turned into a deep-link intent and
            // launched, and the setup below still runs afterwards.
            startActivity(
                deepLinkNavigator.createIntent(
                    this, mNabUtil.nabPreferences.getString(
                        "display_screen", ""
                    ), false
                )
            )
        }
        mIsStandAloneVersion = true
        savedState = savedInstanceState
        accountStateManager.putBoolean("authenticated_once", true)
        appStateManager.addListener(this)
        appStateManager.start()
        this.setContentView(R.layout.main_menu_activity)
        setActionBarTitle(R.string.screen_title_home)
        enableNavigationDrawer(R.string.home_btn_home)
        nabCallback = StandAloneNabCallback(this)
        // The handler created here is the one onActivityResult uses; it stays null if onCreate
        // returned early.
        nabSyncServiceHandler = syncServiceHandlerFactory.create(nabCallback as StandAloneNabCallback)
        val homeFragmentContainer = findViewById<View>(R.id.fragment_container)
        if (homeFragmentContainer != null) {
            // Only a fresh start creates a HomeFragment. After recreation the fragment manager has
            // already restored the previous fragment into the container, so adding another would
            // stack a second copy; the existing one is only looked up instead.
            if (savedState == null) {
                homeFragment = HomeFragment()
                val arguments = Bundle()
                homeFragment!!.arguments = arguments
                homeFragment!!.setHasOptionsMenu(true)
                val fragmentTransaction = supportFragmentManager.i()
                fragmentTransaction.o(R.id.fragment_container, homeFragment!!, null)
                fragmentTransaction.h()
            } else {
                val existingFragment =
                    supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (existingFragment is HomeFragment) {
                    homeFragment = existingFragment
                    log.d(TAG, "fragment: %s", homeFragment)
                }
            }
        }
        // Clears any pending-sync flag before handleFirstUse may start a new sync.
        syncSettings.setSyncPending(false)
        handleFirstUse()
        if (mBaseActivityUtils.isStaticBuild) {
            val mNabPer = mNabUtil.nabPreferences
            // In static builds, a stored logout flag is cleared through setLoggedOutFalse and
            // handleFirstUse then runs a second time.
            if (mNabPer.getBoolean(
                    "logout",
                    false
                )
            ) {
                mNabUtil.setLoggedOutFalse()
                handleFirstUse()
            }
        }
        savedState = null
        log.d(
            TAG,
            "onCreate :setting DisplayWhatsNew to false in case of SFO block and Govt account."
        )
        preferenceManager.setDisplayWhatsNew(false)
        initiateBackUpFragment()
    }

    override fun onNavigationReady() {}

    override fun launchWifiLogin() {
        runOnUiThread(object : Runnable {
            override fun run() {
            }
        })
        // The action string is the package name with .wifilogin appended.
        val intent = Intent(mPackageNameHelper.prefixPackageName(".wifilogin"))
        // 37 is the request code answered in onActivityResult
        startActivityForResult(intent, 37)
    }

    /**
     * Acts only on the home screen's first use. It marks the screen as shown, and if the sync
     * manager reports that a sync is required, it sets FULL_SYNC and starts a sync, passing 8.
     */
    fun handleFirstUse() {
        if (uiUtils.isHomeScrFirstUse()) {
            mNabUtil.nabPreferences.edit().putBoolean("home_screen_ever_shown", true).apply()
            if (syncManager!!.isSyncRequired()) {
                mNabUtil.nabPreferences.edit().putBoolean("FULL_SYNC", true).apply()
                syncManager.startSync(this, 8)
            }
        }
    }

    /**
     * Accepts every state except CRASHED, and sets mResetAppStateToRunning on every call whatever
     * the state.
     */
    override fun isApplicationStateValidForActivity(state: ApplicationState): Boolean {
        mResetAppStateToRunning = true
        return (ApplicationState.CRASHED != state)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.d(
            TAG, " requestCode :: %d resultCode :: %d", requestCode,
            resultCode
        )
        // Only a successful result for request 37 is acted on. data is asserted non-null, and a
        // missing service_call extra sends 0 to the handler.
        if (37 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                val bundle = data!!.getIntExtra(
                    "service_call",
                    0
                )
                nabSyncServiceHandler!!.makeServiceCall(bundle, null)
            }
        }
    }

    public override fun onDestroy() {
        // destroy pairs with start in onCreate. The receiver is unregistered here because onPause
        // leaves it registered.
        appStateManager.destroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        log.d(TAG, "onDestroy.called")
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // The analytics session started here is stopped in onPause.
        analyticsSessionStart()
        if (homeFragment != null) {
            homeFragment!!.refresh()
        }
        val filterFinish = IntentFilter("com.vcast.mediamanager.SendFinishAction")
        // Unregistering first keeps a repeated resume from registering the same receiver twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filterFinish)
        analytics.trackScreen(R.string.screen_home)

        // On the first resume searchMenuItem can still be null; in that case onCreateOptionsMenu
        // does the setup.
        searchMenuItem?.let { searchMenuHelper.setupSearchItem(it, false, "stand alone home screen") }
    }

    override fun onPause() {
        super.onPause()
        analyticsSessionStop()
    }

    // Inflate the menu; this adds items to the action bar if it is present.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportMenuInflater.inflate(R.menu.standalone_main_menu_option, menu)
        this.searchMenuItem = menu.findItem(R.id.search)
        searchMenuItem?.let { searchMenuHelper.setupSearchItem(it, false, "stand alone home screen") }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.search -> {
                searchMenuHelper.launchSearch(this, "stand alone home screen", false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val TAG = "gui.activities.StandAloneMainMenuActivity"
    }
}
