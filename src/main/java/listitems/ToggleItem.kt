/*
 * Item exposing an observable toggled state along with its setter.
 */
package listitems

import androidx.lifecycle.LiveData

interface ToggleItem: BaseItem {
	val toggled: LiveData<Boolean>
	fun setToggled(toggled: Boolean)
}
