package app.runtime.tasks

import android.app.Dialog
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory

/**
 * Обёртка `Runnable` по коду `action`:
 *  0 — запись нарушения StrictMode в лог и его выброс;
 *  1 — разрешение TaskCompletionSource результатом вызова (или исключением);
 *  иначе — показ диалога через `DialogFactory`.
 */
class ErrorTaskRunnable(
    private val first: Any?,
    private val second: Any?,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            // Нарушение StrictMode со штрафом PENALTY_DEATH: лог и выброс.
            0 -> {
                // A null tag is allowed and shows up as "null" in the log message.
                val tag = first as String?
                val violation = second as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $tag",
                    violation,
                )
                // The throw ends run() with the violation, so the log call must come before it or
                // nothing is recorded.
                throw violation
            }
            // Результат вызова уходит в TaskCompletionSource, исключение — как ошибка задачи.
            1 -> {
                val fn = first as Callable<Boolean?>
                val source = second as TaskCompletionSource<Boolean?>
                try {
                    // If fn.call() throws an Exception, setResult is never reached and the task fails
                    // with that exception instead.
                    source.setResult(fn.call())
                } catch (e: Exception) {
                    // Only Exception is caught. An Error from fn.call() propagates and leaves the
                    // source unresolved.
                    source.setException(e)
                }
            }
            // Показ диалога.
            else -> DialogFactory.showDialog(first as DialogFactory, second as Dialog)
        }
    }
}
