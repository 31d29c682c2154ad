/*
 * Keeps one SelteVexController in a ViewModel, so the value outlives configuration changes, and
 * callers read and replace it directly.
 */
package cleanup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.minonia.android.seltevex.model.SelteVexController

class CleanupViewModel : ViewModel() {
    private val cleanupResult: MutableLiveData<SelteVexController> = MutableLiveData()

    fun getCleanupResult(): SelteVexController? {
        return cleanupResult.value
    }

    fun setCleanupResult(selteVexController: SelteVexController?) {
        // setValue must run on the main thread, and passing null clears the stored value.
        cleanupResult.setValue(selteVexController)
    }
}
