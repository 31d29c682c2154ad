/*
 * Implements TaggingScreen for the tagging settings presenter, which it attaches with a null
 * second argument before any content is set. It shows the action bar with a custom title view,
 * then on first creation adds TaggingSettingsFragment under the tag "main.fragment". The presenter
 * drives the screen through this class: the dialog helpers show a fragment and return it to the
 * caller, the fragment setters reach the settings switch through that tag, and openDescription
 * swaps in TaggingDescriptionFragment on the back stack. The home button goes through
 * onBackPressed, so it pops the description first and only then leaves the activity.
 */
package com.minonia.android.tagging.spm.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenterContract
import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment
import com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment
import app.tagging.ui.TaggingScreen
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import app.dialogs3.InformationDialogFragment
import app.dialogs3.OptInErrorDialogFragment
import app.dialogs3.OptOutErrorDialogFragment
import app.dialogs3.ProgressDialogFragment
import javax.inject.Inject
import search.ui.SearchFileActions

class SettingTaggingActivity : AppCompatActivity(), TaggingScreen {

    @Inject
    lateinit var presenter: TaggingSettingPresenterContract

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var searchItemActionProvider: SearchFileActions

    /**
     * Returns the activity itself as the Context the presenter works with.
     */
    override val context: Context
        get() = this

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)
        log.i(TAG, "onCreate() %s", this)

        presenter.attachView(this, null)

        supportActionBar?.run {
            show()
            val mydir = SpannableString(resources.getString(R.string.tagging_spm_settings_title))
            supportActionBar?.apply {
                // home, home-as-up and custom view
                setDisplayOptions(22)
                setCustomView(R.layout.action_bar_custom_layout)
                customView?.apply {
                    // Whatever `customView` returns must be a TextView, otherwise this cast throws
                    // ClassCastException.
                    val textView = this as TextView
                    textView.text = mydir
                }
            }
            // In selection mode the bar's shadow is removed by setting its elevation to zero.
            if (searchItemActionProvider.isSelectionMode()) {
                elevation = 0f
            }
        }
        setContentView(R.layout.tagging_spm_setting_tagging_activity)

        // Only on first creation; after recreation the FragmentManager restores the fragment
        // already under "main.fragment".
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, TaggingSettingsFragment(), "main.fragment")
            transaction.commit()
        }
    }

    override fun showOptOutErrorDialog(): OptOutErrorDialogFragment {
        val dialog = OptOutErrorDialogFragment()
        dialog.show(supportFragmentManager, "OptOutErrorDialogTag")
        return dialog
    }

    override fun showOptOutInfoDialog(): OptInErrorDialogFragment {
        val dialog = OptInErrorDialogFragment()
        dialog.show(supportFragmentManager, "OptOutErrorDialogTag")
        return dialog
    }

    /**
     * Both setters look up whatever fragment holds "main.fragment"; while openDescription has
     * replaced it with a TaggingDescriptionFragment, the type check fails and the call does
     * nothing.
     */
    override fun setFragmentEnabled(mode: Boolean) {
        val fragment =
            supportFragmentManager.findFragmentByTag("main.fragment")
        if (fragment is TaggingSettingsFragment) {
            fragment.setSwitchEnabled(mode)
        }
    }

    override fun setFragmentBusy(mode: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag("main.fragment")
        if (fragment is TaggingSettingsFragment) {
            fragment.setSwitchChecked(mode)
        }
    }

    override fun showProgress(): ProgressDialogFragment {
        val dialog = ProgressDialogFragment()
        dialog.show(supportFragmentManager, "main.progress")
        return dialog
    }

    override fun openDescription() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, TaggingDescriptionFragment(), "main.fragment")
        // Adding to the back stack lets back or home restore the settings fragment; the
        // description reuses the "main.fragment" tag while shown.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun showOptOutDialog(callback: (Boolean) -> Unit): InformationDialogFragment {
        val dialog = InformationDialogFragment()
        // The presenter's callback is passed straight to the dialog; this class adds no handling
        // of its own.
        dialog.setCallback(callback)
        dialog.show(supportFragmentManager, "OptOutDialogTag")
        return dialog
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "SettingTaggingActivity"
    }
}
