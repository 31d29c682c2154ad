/*
 * Handles a click by action code: 0 resumes the model of the SmartGridAdapter it was given, and
 * any other value tracks the space-saver event on a DradaVoFragment and then starts that
 * fragment's presenter.
 */
package app.clicklistener

import android.view.View
import app.dradavo.DradaVoFragment
import com.minonia.pcloud.android.syncdrive.R

class ActionClickListener2(val adapter: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 needs a SmartGridAdapter; any other value needs a DradaVoFragment. A
        // mismatched adapter throws ClassCastException.
        when (action) {
            0 -> {
                var searchAdapter: SearchAdapter<*>
                searchAdapter = adapter as SmartGridAdapter<*>
                searchAdapter.model.onResume()
            }
            else -> {
                var dradaVoFragment: DradaVoFragment
                dradaVoFragment = adapter as DradaVoFragment
                // The event is recorded with an empty property map before startDradaVo is called.
                dradaVoFragment.appHelper.trackEvent(
                        R.string.event_run_space_saver,
                        emptyMap())
                dradaVoFragment.dradaVoPresenter.startDradaVo()
            }
        }
    }

}
