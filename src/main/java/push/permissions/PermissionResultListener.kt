package push.permissions

/**
 * Callers should call onPermissionsRequested first, because PushPermissionPresenter sets its
 * permissions there and the other callbacks read them.
 */
interface PermissionResultListener {
    /**
     * Callback for permissions requested
     * @param permissionScope the scope whose permissions are requested
     */
    fun onPermissionsRequested(permissionScope: String)

    /**
     * Callback notifying End user has not provided permissions required
     */
    fun onPermissionsDenied()

    /**
     * Callback notifying End user has responded to system dialog with permissions
     * @param permissions permissions as mapped by the system
     * @param grantResults permission grant results mapped by system
     */
    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)

}
