/*
 * Hosts the profile create and edit screens and picks which one to show through the
 * SessionListener callbacks. onCreate sets the layout, then hands the intent to the injected
 * ProfileManagementContract. onSessionStart and onSessionStop each write flags into the one
 * injected Bundle and pass it to ProfileFragmentLauncher. showMessage runs after the profile is
 * shown and acts on the view action string. Back navigation from the family-share create flow
 * opens the ActivityIntentHandler's screen when nothing sits below this activity.
 */
package com.minonia.android.features.userprofile.view

import app.activity2.ActivityIntentHandler
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dialogs2.MessageCallback
import javax.inject.Inject
import app.profile.launcher.ProfileFragmentLauncher
import app.session3.SessionListener
import app.userprofile2.ProfileManagementContract

class ProfileManagementActivity : BaseActivity(), SessionListener, HasAndroidInjector, MessageCallback {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var profileNavigator: ProfileFragmentLauncher
    @Inject lateinit var appFeature: ActivityIntentHandler

    /**
     * The same Bundle instance is reused by both session callbacks, so keys from an earlier call
     * stay in it: after onSessionStart and then onSessionStop it holds both create_profile and
     * edit_profile as true.
     */
    @Inject lateinit var bundle: Bundle
    @Inject lateinit var profileManagementPresentable: ProfileManagementContract

    override fun onSessionStart() {
        setActionBarTitle(R.string.shared_folder)
        setHomeActionBar()
        setupActionBar()
        bundle.putBoolean("create_profile", true)
        // Forwards the launching intent's action extra; if the intent lacks it, a null string is
        // stored under the key.
        bundle.putString("user_profile_view_action", intent.getStringExtra("user_profile_view_action"))
        profileNavigator.launch(bundle)
    }

    @SuppressLint("WrongConstant")
    override fun onSessionStop() {
        setActionBarTitle(R.string.edit_profile)
        supportActionBar?.run {
            show()
            // show home, home as up and custom view
            setDisplayOptions(22)
            setHomeButtonEnabled(true)
        }
        bundle.putBoolean("edit_profile", true)
        profileNavigator.launch(bundle)
    }

    override fun onBackPressed() {
        // isTaskRoot means no activity is below this one, so a plain back press would leave the
        // app; instead the handler's screen is started and this activity finishes.
        if ("create_profile_from_family_share" == intent.getStringExtra("user_profile_view_action") &&
            isTaskRoot) {
            startActivity(appFeature.createIntent(this))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_management)
        // Runs after setContentView, so anything the contract triggers already has the layout in
        // place.
        profileManagementPresentable.handleIntent()
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * notifyProfileShown() always runs first. Only the two family-share actions do more; any other action stops
     * there.
     */
    override fun showMessage(userProfileViewAction: String) {
        profileManagementPresentable.notifyProfileShown()
        if ("create_profile_from_add_to_family_share" == userProfileViewAction) {
            // Reports success to an activity that started this one for a result, then closes.
            setResult(Activity.RESULT_OK)
            finish()
        } else if ("create_profile_from_family_share" == userProfileViewAction) {
            profileManagementPresentable.openProfileScreen()
        }
    }
}
