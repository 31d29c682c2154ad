package compose.inspect

import geometry.Bounds

/**
 * identity and value are private, so only this class reads them.
 */
sealed class InspectableNode(
    private val identity: Any?,
    val name: String?,
    val location: SourceLocation?,
    private val value: Any?,
    val box: Bounds,
    val data: Collection<Any>,
    val children: Collection<InspectableNode>,
)
