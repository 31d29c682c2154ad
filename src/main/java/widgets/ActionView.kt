package widgets

/**
 * A view that carries out its own action when one of its controls is clicked.
 */
interface ActionView {
    fun performAction()
}
