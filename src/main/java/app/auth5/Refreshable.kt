/*
 * Holds a single callback that implementers receive when a refresh is triggered.
 */
package app.auth5

interface Refreshable {

    fun onRefresh()

}
