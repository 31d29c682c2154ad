/*
 * Implemented by the empty-state fragment, whose initView wires button and action bar.
 */
package selvetro

interface EmptyStateView {
    fun initView()
}
