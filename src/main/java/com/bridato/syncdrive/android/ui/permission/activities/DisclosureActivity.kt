/*
 * Shows the permission disclosure screen and moves the user on to the system permission requests
 * or to the app's permission screens. routeToScreen runs from onCreate and again from onNewIntent.
 * It may forward the intent straight to ActivityLauncher, resolves the screen number, and decides
 * whether the action bar shows. whichScreen is the shared state: the text link sets it to 1, a
 * denied permission result sets it to 2, and onStart reads it to close the screen. The Continue
 * button writes the permission_disclaimer_accepted preference, which feeds
 * isPermissionDisclaimerAccepted throughout.
 */
package com.bridato.syncdrive.android.ui.permission.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.analytics5.AnalyticsService
import app.analytics5.AnalyticsSessionManager
import app.background.BackgroundActionHandler
import app.ui.LinkTextHelper
import accessibility.AccessibilityAnnouncer
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import clock.TextComparator
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import permission.PermissionManager
import preferences.PreferenceStore
import javax.inject.Provider

class DisclosureActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * A value of -1 means the screen is not yet resolved; routeToScreen reads the intent only
     * while it still holds -1.
     */
    private var whichScreen = -1
    /**
     * These fields are filled by AndroidInjection.inject in onCreate, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var placeholderHelper: AppLabelReplacer
    lateinit var accessibilityFeatureManager: AccessibilityAnnouncer
    lateinit var preferencesEndPoint: PreferenceStore
    lateinit var featureManagerProvider: Provider<FeatureChecker>
    lateinit var apiConfigManager: SncConfigManager
    lateinit var nabUiUtils: NabUiUtils
    lateinit var permissionManager: PermissionManager
    lateinit var spanTokensHelper: LinkTextHelper
    lateinit var log: Logger
    lateinit var activityLauncher: ActivityLauncher
    lateinit var textUtils: TextComparator
    lateinit var nabUtil: NabUtil
    lateinit var analyticsSessionManager: AnalyticsSessionManager
    lateinit var analyticsService: AnalyticsService
    lateinit var pushNotificationClickHandler: BackgroundActionHandler

    private fun routeToScreen() {
        // fails early when textUtils has not been injected
        textUtils
        // An intent that carries any action skips the disclosure once every required permission is
        // held: the intent is forwarded and this screen closes.
        if (!TextUtils.isEmpty(intent.action)) {
            if (permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions())) {
                activityLauncher.launchActivity(this, intent)
                finish()
                return
            }
        }

        // The default screen is 2 when provisioned and 1 otherwise, unless the intent supplies
        // WHICH_SCREEN. Because of the -1 guard, a later intent from onNewIntent cannot change a
        // screen that is already resolved.
        if (whichScreen == -1) {
            if (nabUtil.isStateProvisioned) {
                whichScreen = intent
                        .getIntExtra("WHICH_SCREEN", 2)
            } else {
                whichScreen = intent
                        .getIntExtra("WHICH_SCREEN", 1)
            }
        }

        // Screen 1 is promoted to 2 once the disclaimer is accepted, so the launch below also runs
        // in that case.
        if (1 == whichScreen) {
            if (isPermissionDisclaimerAccepted) {
                whichScreen = 2
            }
        }
        // For example, with the disclaimer accepted and media location not granted, the bar is
        // hidden and nothing launches. Otherwise the bar shows, and screen 2 opens the permission
        // activity.
        if (isPermissionDisclaimerAccepted && !permissionManager.checkMediaLocation(this)) {
            val actionbar = supportActionBar
            actionbar?.hide()
        } else {
            val actionbar = supportActionBar
            actionbar?.show()
            if (2 == whichScreen) {
                activityLauncher.launchPermissionActivity(this, 4, 2, true)
            }
        }
    }

    private val isPermissionDisclaimerAccepted: Boolean
        get() = if (featureManagerProvider.get().isFeatureEnabled("showPermissionsDisclaimer")) {
            preferencesEndPoint.getBoolean("permission_disclaimer_accepted")
        } else true

    private fun setActionBarTitle(title: String) {
        val actionBar = supportActionBar
        actionBar?.let {
            it.setSubtitle(null)
            // 16 shows the custom view in the action bar
            it.setDisplayOptions(16)
            it.setCustomView(R.layout.action_bar_custom_layout)

            // The custom view's root is cast to TextView, so the layout's root must be a TextView
            // or this line throws.
            val actionBarTitleView = it.customView
            (actionBarTitleView as TextView).text = title
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.continueButton -> {
                if (featureManagerProvider.get().isLocalyticsFunnelEnabled) {
                    val map = ArrayMap<String, String>()
                    map["Option"] = "Continue Button Clicked"
                    analyticsService.tagEvent("Permission Flow-Preamble Screen", map)
                }
                val intent = intent
                intent?.let {
                    val bundle = it.extras
                    bundle?.let { b ->
                        if (b.containsKey("action")) {
                            pushNotificationClickHandler.handleDataClassEnable(this, it.getStringExtra("action"), true)
                            return
                        }
                    }
                }
                // The flag is stored before the request, so later routing and onStart treat the
                // disclaimer as accepted even if the user denies.
                preferencesEndPoint.putBoolean("permission_disclaimer_accepted", true)
                // A tablet with telephony gets group 10, a tablet without it gets 11, and any
                // non-tablet gets 1.
                val permissionGroup: Int = if (apiConfigManager.isTablet) {
                    if (permissionManager.hasTelephony()) {
                        10
                    } else {
                        11
                    }
                } else {
                    1
                }
                // A false result closes the screen. On true the screen stays open, and
                // onRequestPermissionsResult decides what follows.
                if (!permissionManager.requestPermissionsForGroup(this, permissionGroup)) {
                    finish()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the custom title view so it picks up resources for the new configuration.
        setActionBarTitle(resources.getString(R.string.screen_title_permissions))
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the analytics call on the next line and before any other
        // field use.
        AndroidInjection.inject(this)
        analyticsService.tagScreen(R.string.permissions_preamble_screen)
        // Pre-granted permissions are tagged only for an app in system space with the funnel
        // enabled, and each granted permission yields one event.
        if (nabUiUtils.isAppInSystemSpace(this)) {
            val appsPackage = this.packageName
            if (featureManagerProvider.get().isLocalyticsFunnelEnabled) {
                try {
                    val app = packageManager.getPackageInfo(appsPackage,
                            PackageManager.GET_PERMISSIONS)
                    val permissions = app.requestedPermissions
                    for (i in permissions.indices) {
                        // The flags array runs in step with requestedPermissions. Infix and binds
                        // tighter than !=, so this tests the masked granted bit.
                        if (app.requestedPermissionsFlags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) {
                            val tagvalue = ArrayMap<String, String>()
                            tagvalue["Pre granted-Permission"] = permissions[i]
                            analyticsService.tagEvent("Permissions Pre granted-List", tagvalue)
                        }
                    }
                } catch (e: Exception) {
                    // A failure is only logged, and onCreate goes on to set the layout.
                    log.e("DisclosureActivity", "Exception during tagPreGrantedPermissions() method : ", e)
                }

            }
        }
        setContentView(R.layout.disclosure_layout)
        routeToScreen()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that routeToScreen and a later onClick read the new intent
        // instead of the original one.
        setIntent(intent)
        routeToScreen()
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics session started in onResume, which keeps one start and one end per
        // foreground period.
        analyticsSessionManager.endSession()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (featureManagerProvider.get().isLocalyticsFunnelEnabled) {
            // Assumes grantResults has one entry for each permission; each permission is recorded
            // as Accepted or Denied.
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    analyticsService.setAttribute("Permission-" + permissions[i], "Accepted")
                } else {
                    analyticsService.setAttribute("Permission-" + permissions[i], "Denied")
                }
            }
        }

        // The manager receives the results before the check. A full grant closes the screen;
        // anything less sets screen 2 and reopens the permission activity with the same arguments
        // routeToScreen uses.
        permissionManager.onRequestPermissionsResult(requestCode, grantResults, true)
        if (permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions())) {
            finish()
        } else {
            whichScreen = 2
            activityLauncher.launchPermissionActivity(this, 4, 2, true)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        log.d("DisclosureActivity", "analyticsSessionStart(), class name: %s", this.javaClass.name)
        analyticsSessionManager.startSession()
        val intent = intent
        setActionBarTitle(getString(R.string.screen_title_permissions))

        val text = findViewById<View>(R.id.disclosureTitle) as TextView
        var localElementString = resources.getString(R.string.disclosure_title_text)
        // The app label is substituted before spans are applied, so the link helper works on the
        // final text.
        localElementString = placeholderHelper.replaceApplicationLabel(localElementString)
        val spannableString = spanTokensHelper.applySpans(localElementString,
                ForegroundColorSpan(resources.getColor(R.color.commonux_link_color, null)),
                LinkSpan())
        text.text = spannableString
        // Without LinkMovementMethod the LinkSpan would draw but would not receive taps.
        val method = LinkMovementMethod.getInstance()
        text.movementMethod = method

        if (accessibilityFeatureManager.isScreenReaderEnabled()) {
            accessibilityFeatureManager.setAnnouncingClickListener(text)
        }

        val textView = findViewById<View>(R.id.textDisclaimerContinue) as TextView
        localElementString = resources.getString(R.string.permission_disclaimer_text)
        localElementString = placeholderHelper.replaceApplicationLabel(localElementString)
        textView.text = localElementString

        findViewById<View>(R.id.continueButton).setOnClickListener(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        // On screen 1, coming back to the foreground closes the activity once the base permissions
        // are held and the disclaimer is accepted.
        if (1 == whichScreen) {
            if (permissionManager.checkSelfPermissions2(this, permissionManager.getBasePermissions())) {
                if (isPermissionDisclaimerAccepted) {
                    finish()
                }
            }
        }
    }

    /**
     * The URL is empty and onClick is overridden, so no URL is ever opened; the span is used only
     * for its click handling.
     */
    inner class LinkSpan : URLSpan("") {
        override fun onClick(widget: View) {
            // Setting screen 1 first lets onStart close this activity on return when its
            // conditions hold.
            setWhichScreenToPermissions()
            activityLauncher.launchPermissionActivity(this@DisclosureActivity, 5, 1, true)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link styling from super but drops the underline; the colour comes from the
            // ForegroundColorSpan applied alongside this span.
            ds.isUnderlineText = false
        }
    }

    fun setWhichScreenToPermissions() {
        whichScreen = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code, including cancel, leaves the screen open.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    @SuppressLint("NewApi")
    override fun onBackPressed() {
        // Back closes this activity and the activities below it in the task that share its
        // affinity, instead of returning to an earlier screen.
        finishAffinity()
    }
}
