/*
 * Single-method contract for objects that can be told to refresh.
 */
package screenshots.view

interface Refreshable {
    fun refresh()
}
