/*
 * Shows help in a bottom sheet that the close icon dismisses, and it forces the sheet fully open
 * in landscape, both on start and after a configuration change.
 */
package app.dradavo

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.minonia.pcloud.android.syncdrive.R

/**
 * Bottom sheet Dialog screen for Space Saver Help
 *
 * Displays help information on Space Saver usage
 */
class DradaVoHelpFragment : BottomSheetDialogFragment() {

    /**
     * Acts only in landscape, and portrait keeps the sheet's current state. The behavior comes
     * from the parent of this fragment's view, which is the sheet container, and requireView
     * throws if there is no view yet.
     */
    fun updateBottomSheetState() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val view = requireView()
            val parent = view.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomSheetState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.space_saver_help_fragment, container, false)

        view.findViewById<ImageView>(R.id.space_saver_help_close).setOnClickListener {
            dismiss()
        }
        return view
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        // Runs after super.onStart has shown the dialog, so the view already sits inside its
        // sheet.
        super.onStart()
        updateBottomSheetState()
    }

    companion object {
        private val TAG = DradaVoHelpFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }
}
