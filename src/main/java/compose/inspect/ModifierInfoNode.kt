/*
 * Inspector node for modifier info; it passes null name, location and value to InspectableNode and
 * keeps its own nameOrTag instead.
 */
package compose.inspect

import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.unit.IntRect as Bounds

class ModifierInfoNode(
    identity: Any?,
    private val nameOrTag: Any?,
    box: Bounds,
    data: Collection<Any>,
    private val modifierInfo: List<ModifierInfo>,
    children: Collection<InspectableNode>,
) : InspectableNode(identity, null, null, null, box, data, children)
