/*
 * Base fragment that runs injection against its host activity in onAttach. onAttach is final, so
 * subclasses cannot bypass it.
 */
package profile.ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.minonia.android.common.injection.Injector

abstract class InjectableFragment : Fragment() {
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this, activity)
    }
}
