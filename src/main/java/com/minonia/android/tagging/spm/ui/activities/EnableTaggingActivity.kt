/*
 * Hosts the tagging opt-in flow: it injects its logger and presenter, attaches itself to the
 * presenter, and on first creation puts TaggingOptInFragment in the fragment container under the
 * tag "main.fragment". The action bar starts hidden, and a back-stack listener hides it again
 * whenever the back stack empties. The two dialog helpers differ in what dismissal does: the
 * opt-in error closes the whole activity, while the description error only pops the back stack.
 * The home button pops one back-stack entry when there is one.
 */
package com.minonia.android.tagging.spm.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenterContract
import com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import app.dialogs3.InformationErrorDialogFragment
import app.dialogs3.OptInErrorDialogFragment
import javax.inject.Inject

/**
 * Activity that enables tagging when user consents to it.
 */
class EnableTaggingActivity : AppCompatActivity() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var presenter: EnableTaggingPresenterContract

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the log call below, since log and presenter are lateinit and
        // would throw if read first.
        AndroidInjection.inject(this)
        log.i(TAG, "onCreate() %s", this)

        supportActionBar?.hide()
        setContentView(R.layout.tagging_spm_enable_tagging_activity)

        presenter.attachView(this)
        // On recreation the FragmentManager restores the existing fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, TaggingOptInFragment(), "main.fragment")
            transaction.commit()
        }

        supportFragmentManager.addOnBackStackChangedListener(EnableTaggingActivityBackStackListener(this))
    }

    fun showOptInErrorDialog(): OptInErrorDialogFragment {
        val dialog = OptInErrorDialogFragment()
        dialog.setCallback {
            finish()
        }
        dialog.show(supportFragmentManager, "OptInErrorDialogTag")
        return dialog
    }

    fun showDescriptionErrorDialog(): InformationErrorDialogFragment {
        val dialog = InformationErrorDialogFragment()
        dialog.setCallback {
            supportFragmentManager.popBackStack()
        }
        dialog.show(supportFragmentManager, "DescriptionErrorDialogTag")
        return dialog
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            log.i(TAG, "onOptionsItemSelected() %s - count = %d", item, supportFragmentManager.backStackEntryCount)
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    companion object {
        private const val TAG = "EnableTaggingActivity"
    }
}
