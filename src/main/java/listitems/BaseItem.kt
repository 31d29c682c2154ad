/*
 * Base for composable list items, with default capability values: no children, enabled, and a
 * string-derived identifier.
 */
package listitems

import androidx.compose.runtime.Composable
import app.capability.Capability
import app.capability.CapabilityIdentifier

interface BaseItem: Capability {

	@Composable
	fun RenderContent()

	/**
	 * Items whose toString results match share an identifier.
	 */
	override val identifier
		get() = CapabilityIdentifier(toString())

	override val children: List<Capability>
		get() = emptyList()

	val isEnabled: Boolean
		get() = true

	override fun setEnabled(enabled: Boolean) {}
}
