/*
 * Presenter that drives a permission screen through ViewHost and PermissionHandler.
 * onPermissionsRequested must run first. It looks up the scope's title, message, blocked message,
 * drawable, request code and permissions, and stores the permissions that onPermissionsDenied
 * reads later. When all permissions are held, the bar shows and progress hides; otherwise the view
 * switches to the denied state and reloads. After a system dialog result, an action found in the
 * launching intent's extras may be handed to BackgroundActionHandler before the view is dismissed.
 */
package push.permissions

import android.os.Bundle
import app.background.BackgroundActionHandler
import app.host.ViewHost
import app.permission3.PermissionHandler

class PushPermissionPresenter constructor(private val view: ViewHost,
                                          private val permissionChecker : PermissionHandler,
                                          private val pushNotificationClickHandler: BackgroundActionHandler) : PermissionResultListener {

    /**
     * Holds the scope's permission type, starting at 0 until a scope has been requested.
     */
    private var pendingRequestCode = 0
    /**
     * Calling onPermissionsDenied before onPermissionsRequested throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissions: Array<String>

    override fun onPermissionsRequested(permissionScope: String) {
        val titleRes: Int = permissionChecker.getTitleResId(permissionScope)
        val messageRes: Int = permissionChecker.getMessageResId(permissionScope)
        val permissions: Array<String> = permissionChecker.getPermissions(permissionScope)
        val messageBlockedRes: Int = permissionChecker.getBlockedMessageResId(permissionScope)
        pendingRequestCode = permissionChecker.getPermissionType(permissionScope)
        val resId: Int = permissionChecker.getEmptyStateDrawable(permissionScope)
        this.permissions = permissions
        view.setMargins(titleRes, messageRes, messageBlockedRes, resId)
        if (hasAllPermissions(permissions)) {
            view.setBarVisible(true)
            view.setProgressVisible(false)
        } else {
            showPermissionsDenied()
        }
    }

    override fun onPermissionsDenied() {
        if (hasAllPermissions(permissions)) {
            permissionChecker.isRequestCodeHandled(pendingRequestCode)
        } else {
            showPermissionsDenied()
        }
    }

    override fun onRequestPermissionsResult(permissions : Array<String>, grantResults : IntArray) {
        // On this branch the view is dismissed only when the extras carry an "action" key;
        // otherwise nothing changes.
        if (permissionChecker.shouldShowRationale(permissions)) {
            val bundle: Bundle? = view.getIntent2().getExtras()
            if (bundle != null && bundle.containsKey("action")) {
                pushNotificationClickHandler.handleDataClassEnable(view.getActivity(), bundle.getString("action"), true)
                view.dismiss()
            }
        } else if (!hasAllPermissions(permissions)) {
            showPermissionsDenied()
        } else {
            view.dismiss()
        }
    }

    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        return permissionChecker.hasPermissions(permissions)
    }

    private fun showPermissionsDenied() {
        view.setBarVisible(false)
        view.setProgressVisible(true)
        view.reload()
    }
}
