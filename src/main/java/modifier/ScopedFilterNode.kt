package modifier

import androidx.compose.ui.Modifier.Element as ModifierElement
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal

/**
 * Links to the node of the same key found in the enclosing scope. [matches] asks the
 * exclude predicates from the outermost node inwards first, then the include predicates
 * from this node outwards.
 */
class ScopedFilterNode<T : ModifierElement>(
    private val includePredicate: Function1<ModifierElement, Boolean>?,
    override val key: ProvidableModifierLocal<ScopedFilterNode<T>>
) : ModifierLocalConsumer, ModifierLocalProvider<ScopedFilterNode<T>> {
    private val excludePredicate: Function1<ModifierElement, Boolean>? = null
    private var parentNode: ScopedFilterNode<T>? = null

    override val value: ScopedFilterNode<T>
        get() = this@ScopedFilterNode

    /**
     * parentNode becomes whatever the scope holds under this node's own key.
     */
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        parentNode = with(scope) { key.current }
    }

    /**
     * The exclude side runs first and short-circuits, so include predicates run only when it is
     * false.
     */
    fun matches(modifier: T): Boolean =
        matchesExclude(modifier) || matchesInclude(modifier)


    /**
     * A null predicate counts as no match. This node is asked before its parent.
     */
    private fun matchesInclude(modifier: T): Boolean =
        includePredicate?.invoke(modifier) ?: false
        || parentNode?.matchesInclude(modifier) ?: false

    private fun matchesExclude(modifier: T): Boolean =
        parentNode?.matchesExclude(modifier) ?: false
        || excludePredicate?.invoke(modifier) ?: false
}
