/*
 * Hands out a DefaultHomeScreenViewModel built with the stored logger, whatever class is
 * requested, cast unchecked to that class's type.
 */
package app.ui.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.minonia.android.util.Logger

class HomeScreenViewModelFactory (private val log: Logger) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DefaultHomeScreenViewModel(log) as T
    }
}
