/*
 * Receives the outcome of a permission request as one integer.
 */
package app.permission2

interface PermissionListener {
    fun onPermissionResults(result: Int)
}
