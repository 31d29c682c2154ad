/*
 * Declares an item whose path can be set and whose readiness can be checked.
 */
package auth2

interface PathItem {
    fun setPath(path: String)

    fun isReady(): Boolean
}
