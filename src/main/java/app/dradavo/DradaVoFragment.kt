/*
 * Hosts the space saver screen and serves as the view its presenter calls back into. onCreate
 * injects the fields and attaches this fragment to the presenter, and onDestroy detaches it. The
 * button starts a run and the help link asks for help, and each also sends an analytics event. The
 * presenter then calls dismissDialog to mark a run as started and show progress, and
 * startIntentSender to ask for the delete permission, whose answer returns through
 * onActivityResult. It ends the run through showError or showItem, and both of these clear the
 * progress state.
 */
package app.dradavo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics5.AnalyticsService
import app.dialog.DradaVoAlertDialog
import app.dialog.DradaVoProgressDialog
import com.minonia.android.common.injection.Injector
import com.minonia.android.dradavo.model.DradaVoResults
import com.minonia.android.dradavo.ui.presenters.DradaVoErrorType
import com.minonia.android.dradavo.ui.presenters.DradaVoPresenter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import obbevo.DradaVoView

/**
 * Space saver screen. The presenter drives it through DradaVoView callbacks, and this fragment
 * shows progress and errors and then hands off to the result screen.
 */
class DradaVoFragment : Fragment(), DradaVoView {

    /**
     * Filled by Injector.inject in onCreate, like the two fields below; as lateinit fields they
     * throw if read before that.
     */
    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var dradaVoPresenter: DradaVoPresenter

    @Inject
    lateinit var appHelper: AnalyticsService

    /**
     * Points to the newest progress dialog so dismissDradaVoDialog can close it; it is replaced on
     * each show and not cleared on dismiss.
     */
    private var dradaVoDialog: DradaVoProgressDialog? = null

    /**
     * True from dismissDialog until showError or showItem; onResume uses it to show the progress
     * dialog again after onPause closed it.
     */
    private var isSavingInProgress = false

    /**
     * Both images are bound in onCreateView, and updateImageVisibility keeps exactly one of them
     * visible.
     */
    private lateinit var dradaVoPortraitImageView: ImageView
    private lateinit var dradaVoLandscapeImageView: ImageView

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before attachView, because dradaVoPresenter is a lateinit field filled by this
        // call.
        Injector.inject(this, activity)
        dradaVoPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.space_saver_fragment, container, false)
        dradaVoPortraitImageView = view.findViewById(R.id.space_saver_portrait_image)
        dradaVoLandscapeImageView = view.findViewById(R.id.space_saver_landscape_image)
        // Picks the starting image from the current orientation; later changes arrive through
        // onConfigurationChanged.
        updateImageVisibility(resources.configuration.orientation)
        view.findViewById<Button>(R.id.space_saver_button).setOnClickListener {
            appHelper.sendDradaVo(
                app.analytics.AnalyticsEvents.ACTION_DRADAVO_SAVE_SPACE,
                app.analytics.AnalyticsEvents.CATEGORY_DRADAVO
            )
            dradaVoPresenter.startDradaVo()
        }
        view.findViewById<TextView>(R.id.space_saver_help_link).setOnClickListener {
            dradaVoPresenter.onHelpRequested()
            appHelper.sendDradaVo(
                app.analytics.AnalyticsEvents.ACTION_DRADAVO_HELP,
                app.analytics.AnalyticsEvents.CATEGORY_DRADAVO
            )
        }
        // A null time from the presenter hides the label; INVISIBLE, unlike GONE, keeps its space
        // in the layout.
        val lastRun = view.findViewById<TextView>(R.id.space_saver_last_run)
        val time = dradaVoPresenter.getFormattedLastRunTime()
        if (time != null) {
            lastRun.visibility = View.VISIBLE
            lastRun.text = getString(R.string.space_saver_last_run, time)
        } else {
            lastRun.visibility = View.INVISIBLE
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        dradaVoPresenter.detachView()
    }

    override fun onPause() {
        // Closes the dialog but leaves isSavingInProgress set, so onResume can show it again if
        // the run is still going.
        dismissDradaVoDialog()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isSavingInProgress) {
            showDradaVoDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request started by startIntentSender is handled here: RESULT_OK becomes true,
        // and any other result, cancel included, becomes false; other request codes go to super.
        if (requestCode == SPACE_SAVER_REQUEST_CODE) {
            dradaVoPresenter.onPermissionResult(resultCode == Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showError(errorType: DradaVoErrorType) {
        log.d(TAG, "onDradaVoFailure()")
        // The flag is cleared first so a later onResume does not reopen the progress dialog.
        isSavingInProgress = false
        dismissDradaVoDialog()
        // When the fragment is detached, activity is null and no error dialog is shown.
        val parentFragmentManager = activity?.supportFragmentManager
        if (parentFragmentManager != null) {
            val transaction = parentFragmentManager.beginTransaction()
            // Each error type picks a title and description pair; GENERAL and BACK_UP_IN_PROGRESS
            // share a title but differ in description, and all of them add the dialog under the
            // same tag.
            when (errorType) {
                DradaVoErrorType.GENERAL -> {
                    val dialog = DradaVoAlertDialog(
                        R.string.space_saver_error_title,
                        R.string.space_saver_error_description
                    )
                    transaction.add(dialog, DradaVoAlertDialog.TAG)
                    transaction.commit()
                }
                DradaVoErrorType.PERMISSION -> {
                    val dialog = DradaVoAlertDialog(
                        R.string.space_saver_permissions_title,
                        R.string.space_saver_permissions_description
                    )
                    transaction.add(dialog, DradaVoAlertDialog.TAG)
                    transaction.commit()
                }
                DradaVoErrorType.BACK_UP_IN_PROGRESS -> {
                    val dialog = DradaVoAlertDialog(
                        R.string.space_saver_error_title,
                        R.string.space_saver_backup_in_progress_error_description
                    )
                    transaction.add(dialog, DradaVoAlertDialog.TAG)
                    transaction.commit()
                }
            }
        }
    }

    override fun showItem(data: DradaVoResults?) {
        log.d(TAG, "onDradaVoSuccess()")
        isSavingInProgress = false
        dismissDradaVoDialog()
        // A null result only ends the progress state; otherwise the saved byte count goes to
        // DradaVoResultFragment under "bytesSaved", the key that fragment reads.
        if (data != null) {
            val fragment = DradaVoResultFragment()
            val extras = Bundle()
            extras.putLong("bytesSaved", data.bytesSaved)
            fragment.arguments = extras
            val parentFragmentManager = activity?.supportFragmentManager
            if (parentFragmentManager != null) {
                val transaction = parentFragmentManager.beginTransaction()
                // Replaces whatever is in the container with the result screen.
                transaction.replace(R.id.space_saver_fragment_container, fragment, DradaVoResultFragment.getTag())
                transaction.commit()
            }
        }
    }

    override fun dismissDialog() {
        log.d(TAG, "onDradaVoStarted()")
        // Despite its name, this marks a run as started and shows the progress dialog.
        isSavingInProgress = true
        showDradaVoDialog()
    }

    override fun startIntentSender(deleteIntentSender: IntentSender) {
        // The request code links the result to onActivityResult; the null fill-in intent, the zero
        // flags and the null options launch the sender unchanged.
        startIntentSenderForResult(
            deleteIntentSender,
            SPACE_SAVER_REQUEST_CODE,
            null,
            0,
            0,
            0,
            null
        )
    }

    /**
     * Every orientation other than landscape, undefined included, shows the portrait image.
     */
    fun updateImageVisibility(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dradaVoPortraitImageView.visibility = View.GONE
            dradaVoLandscapeImageView.visibility = View.VISIBLE
        } else {
            dradaVoPortraitImageView.visibility = View.VISIBLE
            dradaVoLandscapeImageView.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageVisibility(newConfig.orientation)
    }

    /**
     * Skipped when detached; otherwise a new dialog is created on each call.
     */
    private fun showDradaVoDialog() {
        val parentFragmentManager = activity
        if (parentFragmentManager != null) {
            dradaVoDialog = DradaVoProgressDialog()
            dradaVoDialog?.show(parentFragmentManager.supportFragmentManager, DradaVoProgressDialog.TAG)
        }
    }

    private fun dismissDradaVoDialog() {
        // Does nothing if no dialog has been shown yet.
        dradaVoDialog?.dismiss()
    }

    companion object {
        val TAG = DradaVoFragment::class.java.simpleName

        // request code for the delete permission intent sender
        private const val SPACE_SAVER_REQUEST_CODE = 7777

        fun getTag(): String {
            return TAG
        }
    }
}
