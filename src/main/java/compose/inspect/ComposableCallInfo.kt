/*
 * Inspector node for one composable call that keeps its parameter list and passes every other
 * argument unchanged to InspectableNode.
 */
package compose.inspect

import androidx.compose.ui.unit.IntRect as Bounds

class ComposableCallInfo(
    identity: Any?,
    name: String?,
    box: Bounds,
    location: SourceLocation?,
    value: Any?,
    private val parameters: List<ParameterInformation>,
    data: Collection<Any>,
    children: Collection<InspectableNode>
) : InspectableNode(identity, name, location, value, box, data, children)
