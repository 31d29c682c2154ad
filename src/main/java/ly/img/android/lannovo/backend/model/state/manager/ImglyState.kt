package ly.img.android.lannovo.backend.model.state.manager

/**
 * Base of the session states that are no settings (history, load, show, save and UI states):
 * they live only in their [StateHandler] and are not handed to or from the editor.
 */
abstract class ImglyState : StateObservable<Enum<*>>()
