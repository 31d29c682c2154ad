/*
 * Exposes an owner's StateHandler, or null when it has none.
 */
package ly.img.android.lannovo.backend.model.state.manager

interface StateHandlerOwner {
    val stateHandler: StateHandler?
}
