/*
 * Contract for creating an activity dialog or showing a titled one-button dialog.
 */
package dialogs2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

interface DialogFactory {

	fun createDialog(activity: Activity): Dialog

	fun showDialog(context: Context, title: String, message: String, buttonText: String,
		onClickListener: DialogInterface.OnClickListener)
}
