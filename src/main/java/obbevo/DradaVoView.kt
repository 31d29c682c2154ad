/*
 * View contract a presenter drives: dismiss the dialog, show a possibly null result, launch an
 * intent sender, or show an error.
 */
package obbevo

import android.content.IntentSender
import com.minonia.android.dradavo.model.DradaVoResults
import com.minonia.android.dradavo.ui.presenters.DradaVoErrorType

interface DradaVoView {

	fun dismissDialog()

	fun showItem(item: DradaVoResults?)

	/**
	 * Implementations may let a send failure propagate to the caller.
	 */
	@Throws(IntentSender.SendIntentException::class)
	fun startIntentSender(intentSender: IntentSender)

	fun showError(errorType: DradaVoErrorType)
}
