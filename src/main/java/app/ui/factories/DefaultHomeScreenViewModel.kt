/*
 * Concrete subclass that builds a HomeScreenViewModel with the given logger and adds nothing to
 * it.
 */
package app.ui.factories

import com.minonia.android.features.uxrefreshia.lorsavex.homescreen.HomeScreenViewModel
import com.minonia.android.util.Logger

class DefaultHomeScreenViewModel(log: Logger) : HomeScreenViewModel(log)
