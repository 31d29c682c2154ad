/*
 * Sourced item whose visibility can be read and set.
 */
package listitems

interface VisibilityItem: SourcedItem {
	val isVisible: Boolean
	fun setVisible(visible: Boolean)
}
