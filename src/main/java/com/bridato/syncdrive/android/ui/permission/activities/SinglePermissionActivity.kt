/*
 * Shows a screen for one permission. The screen's icon, title, texts and button visibility are set
 * through the ViewHost methods, which the PermissionResultListener presenter can call. onCreate
 * binds the views, then reads an action name from the launching intent and passes it to the
 * presenter. Button clicks and permission results are also passed on to the presenter. The views
 * must be bound in onCreate before any ViewHost method touches them.
 */
package com.bridato.syncdrive.android.ui.permission.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import app.host.ViewHost
import push.permissions.PermissionResultListener

class SinglePermissionActivity : AppCompatActivity(), View.OnClickListener, ViewHost {

    lateinit var activityLauncher: ActivityLauncher
    lateinit var placeholderHelper: AppLabelReplacer

    private lateinit var goToCloud: Button
    private lateinit var grantPermission: Button
    private lateinit var goToSettings: Button
    private lateinit var permissionRequestText: TextView
    private lateinit var permissionSettingsText: TextView

    private lateinit var permissionIcon: ImageView

    /**
     * This is read in onCreate straight after AndroidInjection.inject, so it must be assigned by
     * then, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var permissionsPresenter: PermissionResultListener

    private lateinit var permissionActionName: String
    /**
     * Shows or removes the grant_permission button; GONE also frees the button's layout space.
     */
    final override fun setBarVisible(isVisible: Boolean) {
        if (isVisible) {
            grantPermission.visibility = View.VISIBLE
        } else {
            grantPermission.visibility = View.GONE
        }
    }

    /**
     * Does the same toggle for the go_to_settings button.
     */
    final override fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            goToSettings.visibility = View.VISIBLE
        } else {
            goToSettings.visibility = View.GONE
        }
    }

    /**
     * An unmatched view does nothing. For go_to_settings, this activity is handed to
     * activityLauncher first, and then finished.
     */
    final override fun onClick(clickedView: View) {
        when {
            clickedView.id == R.id.go_to_cloud -> finish()
            clickedView.id == R.id.grant_permission -> {
                permissionsPresenter.onPermissionsDenied()
            }
            clickedView.id == R.id.go_to_settings -> {
                activityLauncher.launchSettingsWithPackageUri(this)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the presenter is read. Views are looked up only after
        // setContentView, because findViewById finds nothing before the layout is set.
        AndroidInjection.inject(this)
        setContentView(R.layout.single_permission)

        goToCloud = findViewById(R.id.go_to_cloud)
        grantPermission = findViewById(R.id.grant_permission)
        goToSettings = findViewById(R.id.go_to_settings)
        permissionRequestText = findViewById(R.id.permissionRequestText)
        permissionSettingsText = findViewById(R.id.settings_permission_text)
        permissionIcon = findViewById(R.id.permission_icon)

        // A null intent or a missing extra gives an empty action name, which is still passed to
        // the presenter.
        permissionActionName = intent?.getStringExtra("ActionRequestPermission") ?: ""
        permissionsPresenter.onPermissionsRequested(permissionActionName)

        goToCloud.setOnClickListener(this)
        grantPermission.setOnClickListener(this)
        goToSettings.setOnClickListener(this)
    }

    /**
     * Forwards the permissions and their results to the presenter; requestCode is not passed on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionsPresenter.onRequestPermissionsResult(permissions, grantResults)
    }

    /**
     * Reports to the presenter through onPermissionsDenied each time the activity starts.
     */
    override fun onStart() {
        super.onStart()
        permissionsPresenter.onPermissionsDenied()
    }

    /**
     * Loads the title string and puts it in a custom action bar view, then sets the icon and both
     * texts through placeholderHelper.
     */
    final override fun setMargins(screenTitle: Int, requestTextId: Int, settingsTextId: Int, iconId: Int) {
        val activityLabel = resources.getString(screenTitle)
        // The cast assumes that the custom layout's root is a TextView. With no support action
        // bar, this whole block is skipped.
        supportActionBar?.apply {
            setSubtitle(null)
            setDisplayOptions(16)
            setCustomView(R.layout.action_bar_custom_layout)
            (customView as TextView).text = activityLabel
        }

        permissionIcon.setImageResource(iconId)
        permissionRequestText.text = placeholderHelper.getStringWithLabel(requestTextId)
        permissionSettingsText.text = placeholderHelper.getStringWithLabel(settingsTextId)
    }

    /**
     * Returns the current instance's Activity
     *
     * @return  The current Activity instance
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * Returns the current instance's intent
     *
     * @return  The current intent instance
     */
    override fun getIntent2(): Intent {
        return intent
    }

    /**
     * Finish the current activity hosted in this ViewHost.
     */
    override fun dismiss() {
        finish()
    }

    /**
     * Only reveals the settings text; nothing in this class hides it again.
     */
    final override fun reload() {
        permissionSettingsText.visibility = View.VISIBLE;
    }

}
