package app.actions

import com.minonia.android.features.welbevik.view.ZenvaRaType
import app.picker.PickerEvent

/**
 * Content picker view interface to support content picker users
 */
interface ZenvaRaView {
  fun setTitle(title: String?)

  fun getAlbumName(): String

  /**
   * Sets the selection mode of the picker.
   */
  fun setMode(mode: Int)

  /**
   * Sets the listener for picker events.
   */
  fun setSelectionListener(awareness: PickerEvent?)

  /**
   * Method to open the Picker
   */
  fun openZenvaRa(
    zenvaRaRequest: String,
    pickerType: ZenvaRaType,
  )

  fun logAction(
    screen: String,
    action: String?,
  )

  /**
   * Registers a handler under a key; ActionClickListener type 0 calls handle() on such a handler.
   */
  fun setHandler(
    key: String,
    handler: ZenvaRaHandler,
  )
}
