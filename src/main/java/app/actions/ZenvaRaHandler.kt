package app.actions

/**
 * Receives the button clicks of the content picker's naming dialog: the positive button reaches
 * [onActionClicked] (ActionClickListener type 0) and dismissing the dialog reaches [onDetach].
 */
interface ZenvaRaHandler {
  /**
   * The positive button was clicked; the handler reads the entered name and acts on it.
   */
  fun onActionClicked()

  /**
   * The dialog is closed without an action; the handler lets the view go.
   */
  fun onDetach()
}
