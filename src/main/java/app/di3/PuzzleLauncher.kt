/*
 * launch stores the activity and item, shows a cancelable progress dialog, and asks the puzzle
 * controller to start with the item's checksum, token, path and URI, with this launcher as the
 * listener. The controller's outcome arrives through onComplete, which only closes the dialog, or
 * onFailure, which closes it and shows an error alert. Canceling the dialog cancels the injected
 * resize task. A PRINT response opens the print shop for the stored item, and onPuzzleClosed
 * clears the activity and dialog and resets the controller.
 */
package app.di3

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import app.callbacks2.PermissionCallback
import app.tallavio.PuzzleController
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams
import com.minonia.android.tallavio.model.PostPuzzleAction
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.di.factory2.PrintServiceUtil
import app.search.session.SearchSession
import puzzle2.PuzzleResponse
import javax.inject.Provider

/**
 * Launches a puzzle for a selected item behind a cancelable progress dialog
 * and handles the puzzle's response, errors and print requests.
 */
class PuzzleLauncher(
    private val puzzleLaunchable: PuzzleController,
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val dialogFactory: DialogFactory,
    private val log: Logger,
    private val puzzleImageResizeTask: PuzzleImageResizeTask,
    private val printServiceUtil: PrintServiceUtil,
    private val reachability: SearchSession
    ): PuzzleHost, PermissionCallback, DialogInterface.OnCancelListener {

    /**
     * lateinit and public; requestPermission throws if launch has not set it yet.
     */
    lateinit var descriptionItem: DescriptionItem
    /**
     * Set by launch and cleared by onPuzzleClosed; while it is null, onFailure and
     * onPuzzleResponse only log.
     */
    private var activity: Activity? = null
    private var progressDialog: Dialog? = null
    private val logTag = PuzzleLauncher::class.java.canonicalName
    /**
     * Sent as the print shop header on every request.
     */
    private val puzzleUrlPath = "mailorder/puzzles"

    /**
     * Opens the print shop for a one-item list holding the current item, under a PICTURE query.
     * The subtitle depends on type: 6 gives Puzzle Congrats, 3 gives Puzzle settings, and 5 or any
     * other value gives Puzzle game. onPuzzleResponse passes 0, so it gets Puzzle game.
     */
    override fun requestPermission(activity: Activity, type: Int) {
        val items = mutableListOf(descriptionItem)
        val builder = PrintShopParams.Builder()
            .setActivity(activity)
            .setListQuery(ListQueryDto("PICTURE"))
            .setItems(items)
            .setSubtitle(when (type) {
                    5 -> "Puzzle game"
                    6 -> "Puzzle Congrats"
                    3 -> "Puzzle settings"
                    else -> "Puzzle game"
            })
            .setHeader(puzzleUrlPath)
        printServiceUtil.startPrintShop(builder.build())
    }

    /**
     * Granted exactly when the search session accepts the literal "Any".
     */
    override fun isGranted() = reachability.accepts("Any")

    /**
     * True only when both the print-service flag and the print-puzzle flag are on; the provider is
     * asked once for each flag.
     */
    override fun shouldShowRationale(): Boolean {
        return featureManagerProvider.get().isPrintServiceEnabled &&
                featureManagerProvider.get().isPrintPuzzleEnabled()
    }

    /**
     * Denied exactly when the config reports a tablet.
     */
    override fun isDenied(): Boolean {
        return apiConfigManager.isTablet
    }

    /**
     * Drops the activity and dialog references without dismissing the dialog, then resets the
     * controller; the next launch sets them again.
     */
    override fun onPuzzleClosed() {
        activity = null
        progressDialog = null
        puzzleLaunchable.reset()
    }

    override fun onPuzzleResponse(data: Intent) {
        var response: PuzzleResponse? = data.getParcelableExtra("puzzle_response")
        // A missing extra counts as a NONE action, so only an explicit PRINT response leads
        // anywhere.
        if (response == null) {
            response = PuzzleResponse(PostPuzzleAction.NONE)
        }
        log.d(logTag, " onPuzzleResponse %s ", response)
        if (response.action == PostPuzzleAction.PRINT) {
            // Needs the activity still set; a PRINT response that arrives after onPuzzleClosed is
            // only logged.
            activity?.let { requestPermission(it, 0) }
        }
    }

    override fun onFailure(exception: Exception) {
        log.e(logTag, " puzzle error: ", exception)
        activity?.let {
            // The progress dialog is dismissed before the error alert is built.
            dialogFactory.dismissOnUiThread(activity, progressDialog)
            dialogFactory.createPositiveAlertDialog(
                it,
                it.getString(R.string.puzzle_error_dialog_title),
                it.getString(R.string.puzzle_error_dialog_message),
                null
            ).let {
                // The alert is shown against its own ownerActivity, as set up by the factory.
                dialogFactory.showOnUiThread(it.ownerActivity, it)
            }
        }
    }

    /**
     * Closes the progress dialog but keeps activity, because later PRINT responses and failures
     * still need it.
     */
    override fun onComplete() {
        dialogFactory.dismissOnUiThread(activity, progressDialog)
        log.d(logTag, " puzzle launched ")
    }

    /**
     * Runs when the progress dialog is canceled, since launch registers this launcher as its
     * cancel listener; only the resize task is canceled, and the controller is not reset.
     */
    override fun onCancel(dialog: DialogInterface?) {
        log.d(logTag, " puzzle onCancel ")
        puzzleImageResizeTask.cancel()
    }

    override fun launch(descriptionItem: DescriptionItem,
                        context: Activity,
                        backStackTag: String?, source: Int){
        // Replaces any activity and item from an earlier launch.
        this.activity = context
        this.descriptionItem = descriptionItem
        // Registers this launcher as the dialog's cancel listener, which routes cancellation to
        // onCancel.
        progressDialog = dialogFactory.createCancelableProgressDialog(
            context,
            true,
            null,
            this
        )
        progressDialog?.show()
        // backStackTag becomes the origin and source becomes the request code; the item's fields
        // are copied into a PuzzleImageInfo whose content id is the local file path.
        puzzleLaunchable.start(
            puzzleContent = PuzzleImageInfo(descriptionItem.checksum,
                descriptionItem.contentToken,
                descriptionItem.localFilePath,
                descriptionItem.uri),
            activity = context,
            listener = this,
            origin = backStackTag,
            requestCode = source
        )
    }
}
