/*
 * Sealed base of the inspector tree; ComposableCallInfo and ModifierInfoNode extend it, and
 * children links form the tree.
 */
package compose.inspect

import androidx.compose.ui.unit.IntRect as Bounds

sealed class InspectableNode(
    private val identity: Any?,
    val name: String?,
    val location: SourceLocation?,
    private val value: Any?,
    val box: Bounds,
    val data: Collection<Any>,
    val children: Collection<InspectableNode>,
)
