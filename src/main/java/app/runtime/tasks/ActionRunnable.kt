package app.runtime.tasks

import android.app.Dialog
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.share.sdk.presenter.ShareFilesPresenter
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory

/**
 * Обёртка `Runnable`, выполняющая одно из действий по коду `action`:
 *  0 — уведомление слушателя политики StrictMode;
 *  1 — показ ошибки в `ShareFilesPresenter`;
 *  иначе — закрытие диалога через `DialogFactory`.
 */
class ActionRunnable(
    private val first: Any?,
    private val second: Any?,
    private val action: Int,
) : Runnable {
    override fun run() {
        // The casts throw ClassCastException if first or second does not match what the action
        // code expects. Any code other than 0 or 1 dismisses a dialog, so an unknown code never
        // falls through silently.
        when (action) {
            // Слушатель политики StrictMode.
            0 -> (first as FragmentStrictMode.Policy).b().a()
            // Показ ошибки в презентере.
            1 -> ShareFilesPresenter.showErrorOnMainThread(first as ShareFilesPresenter, second as ModelException)
            // DialogFactory: закрытие диалога.
            else -> DialogFactory.dismissDialog(first as DialogFactory, second as Dialog)
        }
    }
}
