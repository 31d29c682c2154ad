/*
 * Implements TaggingScreen with a FragmentManager and a Context. Each dialog method creates a new
 * DialogFragment, shows it under a fixed tag and returns it. The switch methods reach the
 * TaggingSettingsFragment in the settings container.
 */
package app.tagging.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.dialogs3.InformationDialogFragment
import app.dialogs3.OptInErrorDialogFragment
import app.dialogs3.OptOutErrorDialogFragment
import app.dialogs3.ProgressDialogFragment
import com.minonia.android.tagging.spm.ui.activities.DescriptionActivity
import com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment
import com.minonia.pcloud.android.syncdrive.R

class TaggingScreenImpl(override val context: Context, private val fragmentManager: FragmentManager) : TaggingScreen {

    override fun showOptOutErrorDialog(): OptOutErrorDialogFragment {
        // show commits a transaction on the FragmentManager, so calling it after the host state is
        // saved throws.
        return OptOutErrorDialogFragment().apply { show(this@TaggingScreenImpl.fragmentManager, "OptOutErrorDialogTag") }
    }

    override fun showOptOutInfoDialog(): OptInErrorDialogFragment {
        return OptInErrorDialogFragment().apply { show(this@TaggingScreenImpl.fragmentManager, "OptOutErrorDialogTag") }
    }

    /**
     * The safe cast makes this and setFragmentBusy do nothing when the container holds no
     * TaggingSettingsFragment.
     */
    override fun setFragmentEnabled(enabled: Boolean) {
        (fragmentManager.findFragmentById(R.id.fragment_container_spm_settings) as? TaggingSettingsFragment)?.setSwitchEnabled(enabled)
    }

    override fun setFragmentBusy(busy: Boolean) {
        (fragmentManager.findFragmentById(R.id.fragment_container_spm_settings) as? TaggingSettingsFragment)?.setSwitchChecked(busy)
    }

    override fun showProgress(): ProgressDialogFragment {
        return ProgressDialogFragment().apply { show(this@TaggingScreenImpl.fragmentManager, "main.progress") }
    }

    /**
     * Context must be an Activity here, because starting an activity from another Context without
     * FLAG_ACTIVITY_NEW_TASK fails.
     */
    override fun openDescription() {
        context.startActivity(Intent(context, DescriptionActivity::class.java))
    }

    override fun showOptOutDialog(optOutCallback: (Boolean) -> Unit): InformationDialogFragment {
        // The callback is set before show, so it is in place before the dialog can appear.
        return InformationDialogFragment().apply {
            setCallback(optOutCallback)
        }.apply { show(this@TaggingScreenImpl.fragmentManager, "OptOutDialogTag") }
    }
}
