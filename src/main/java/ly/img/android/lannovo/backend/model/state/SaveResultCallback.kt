/*
 * Adapts a plain Kotlin function to ResultCallback2 by forwarding the three arguments unchanged.
 */
package ly.img.android.lannovo.backend.model.state

import android.net.Uri
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

class SaveResultCallback(
  private val callback: (StateHandler, Uri?, Uri?) -> Unit
) : EditorSaveState.ResultCallback2 {

  override fun onSaveResult(stateHandler: StateHandler, source: Uri?, result: Uri?) {
    callback(stateHandler, source, result)
  }

}
