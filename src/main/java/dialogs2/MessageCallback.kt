/*
 * Contract for displaying a plain text message to the user.
 */
package dialogs2

interface MessageCallback {
	fun showMessage(message: String)
}
