package app.permission3

interface PermissionHandler {
    fun hasPermissions(permissions: Array<String>): Boolean

    /**
     * Returns the permissions associated with a given action.
     * @param action The action string.
     * @return An array of permissions for the action.
     */
    fun getPermissions(action: String): Array<String>

    fun shouldShowRationale(permissions: Array<String>): Boolean

    fun isRequestCodeHandled(requestCode: Int): Boolean

    /**
     * Returns the title resource ID for the permission screen.
     * @param action The action string.
     * @return The resource ID for the title.
     */
    fun getTitleResId(action: String): Int

    /**
     * Returns the message resource ID for the permission screen.
     * @param action The action string.
     * @return The resource ID for the message.
     */
    fun getMessageResId(action: String): Int

    /**
     * Returns an integer type code for the action. PermissionHandlerImpl returns 0 for
     * unrecognized actions and gives storage and phone the same code.
     */
    fun getPermissionType(action: String): Int

    /**
     * Returns the drawable resource ID for the empty state image if applicable.
     * @param action The action string.
     * @return The drawable resource ID, or 0 if not applicable.
     */
    fun getEmptyStateDrawable(action: String): Int

    /**
     * Returns the string resource shown when permissions for the action are blocked.
     */
    fun getBlockedMessageResId(action: String): Int
}
