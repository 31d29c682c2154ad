/*
 * Routes share requests down one of two paths, chosen each time by the FeatureChecker share sheet
 * flag. On the share sheet path, sendWithTargets stores the activity, items and query in lateinit
 * fields and pushes them into ShareModelImpl. If any item is not a document, song or song group,
 * it warns about location first unless the user opted out. launchShareSheet then reads those
 * stored fields, so it may only run after sendWithTargets. On the other path the request goes to
 * ShareOptionsHelper. createIntent creates a private share on the server and returns its
 * authorized URLs, or null.
 */
package share2

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.description.factory.ShareService
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.android.share.sdk.model.ShareModelImpl
import com.minonia.android.share.sdk.util.ShareUtil
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider
import app.lifecycle2.ActivityCallback
import app.cloud2.SharedMediaMap
import preferences.PreferenceStore
import app.share.ShareProvider
import app.quaroza.api.QuaroZaRequestConfig
import app.toast.ToastHelper

class ShareLauncher(
    private val log: Logger,
    private val toastFactory: ToastHelper,
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val alertDialogBuilderFactory: UiUtils,
    private val preferenceEndPoint: PreferenceStore,
    private val shareModel: ShareModelImpl,
    private val shareOptionsHelper: ShareOptionsHelper,
    private val shareLaunchable: ActivityCallback,
    private val shareUtil: ShareUtil,
    private val quaroZaService: ShareService,
    private val shareConfiguration: QuaroZaRequestConfig
) : ShareProvider {

    /**
     * Kept in a field so that a repeated call while the warning is visible does not stack a second
     * dialog.
     */
    lateinit var shareLocationAlertDialog: AlertDialog
    /**
     * These fields are written by sendWithTargets and read by launchShareSheet; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listQueryDto: ListQueryDto
    lateinit var activity: Activity
    lateinit var descriptionItemList: List<*>

    /**
     * Uses the same flag as createShareData. In share sheet mode, the !! throws if the model holds
     * no description items.
     */
    override fun getTargets(): List<*> {
        return if (featureManagerProvider.get().isShareSheetEnabled()) {
            shareModel.descriptionItems!!
        } else {
            shareOptionsHelper.getSelectedItems()
        }
    }

    /**
     * Returns true when the request was handled here, including when it is waiting on the warning
     * dialog. Returns false on the options helper path, whether or not the helper was called.
     */
    override fun sendWithTargets(
        activity: Activity,
        descriptionItemList: List<*>?,
        queryDto: Any?,
        includeTimeOfDay: Boolean,
        preAuth: Boolean,
        sourceName: String?,
        shareItems: List<String>?
    ): Boolean {
        // A null item list throws here. A queryDto that is not a ListQueryDto throws a
        // ClassCastException two lines below.
        log.d("i", "createShare() for items ${descriptionItemList!!.size}")
        this.descriptionItemList = descriptionItemList
        this.activity = activity
        listQueryDto = queryDto as ListQueryDto
        shareModel.updateDescriptionItems(descriptionItemList, queryDto)
        shareModel.setItemIds(shareItems?.toMutableList<String?>())
        shareModel.apply {
            // The count is taken after the model update. With zero items, the user gets a toast
            // and the call returns true.
            if (getNumberOfItems() < 1) {
                log.d("i", "createShare : No items to share")
                toastFactory.makeToastFromResource(R.string.share_no_items, Toast.LENGTH_SHORT).show()
                return true
            }
        }
        if (featureManagerProvider.get().isShareSheetEnabled()) {
            shareOptionsHelper.sourceName = sourceName
            // Example: two SongDescriptionItems give false and launch directly. A single item of
            // any other type gives true and leads to the warning path.
            this.descriptionItemList.any { it !is DocumentDescriptionItem && it !is SongDescriptionItem && it !is SongGroupsDescriptionItem }.let { hasNonMediaType ->
                if (hasNonMediaType) {
                    if (preferenceEndPoint.getBoolean2("dont_warn_share_location")) {
                        launchShareSheet()
                    } else {
                        // Builds a dialog only when none exists or the last one is closed.
                        // Otherwise this call only updates the stored fields and returns true.
                        if (!::shareLocationAlertDialog.isInitialized || !shareLocationAlertDialog.isShowing) {
                            AlertDialog.Builder(activity, R.style.shareDialog).apply {
                                val dialogView = activity.layoutInflater.inflate(R.layout.share_location_notify_dialog, null)
                                // Not cancelable, so the user must pick one of the three buttons,
                                // and every path closes through dismissShareLocationDialog.
                                setCancelable(false)
                                setView(dialogView)
                                val cancelButton = dialogView.findViewById<View>(R.id.no_cancel_button) as FontButtonView
                                val okButton = dialogView.findViewById<View>(R.id.yes_remind_button) as FontButtonView
                                val okDoNotWarn = dialogView.findViewById<View>(R.id.yes_dnt_remind_button) as FontButtonView
                                // The field is assigned before the listeners are attached, so
                                // dismissShareLocationDialog always finds it initialized.
                                shareLocationAlertDialog = create().apply {
                                    show()
                                }
                                cancelButton.setOnClickListener { dismissShareLocationDialog() }
                                // Shares without storing the opt-out, so the warning appears again
                                // next time.
                                okButton.setOnClickListener {
                                    launchShareSheet()
                                    dismissShareLocationDialog()
                                }
                                okDoNotWarn.setOnClickListener {
                                    // Stores the opt-out, so later calls go straight to
                                    // launchShareSheet.
                                    preferenceEndPoint.putBoolean("dont_warn_share_location", true)
                                    launchShareSheet()
                                    dismissShareLocationDialog()
                                }
                            }
                        }
                    }
                } else {
                    launchShareSheet()
                }
            }
        } else {
            // When public share options are disabled, nothing is shared on this path.
            if (apiConfigManager.isPublicShareOptionsEnabled) {
                shareOptionsHelper.share(
                    activity,
                    descriptionItemList as MutableList<Any?>,
                    queryDto,
                    includeTimeOfDay,
                    preAuth,
                    sourceName,
                    shareItems
                )
            }
            return false
        }
        return true
    }

    override fun createIntent(shareItems: List<*>?): Any? {
        // A null list throws here, outside the try block. Failures in the server calls below are
        // caught and logged, and the method returns null.
        log.d("i", "createPrivateShareForPrintService :  ${shareItems!!.size}")
        val shareList = shareUtil.toShareItems(shareItems)
        try {
            val share = quaroZaService.sharePrivately(shareList.toMutableList(), shareConfiguration)
            val uid = share?.uid
            share?.let { shareFromServer ->
                val shareByUid = quaroZaService.fetchShare(uid!!, shareConfiguration)
                // Resources come from the created share, and the token comes from the share
                // fetched by uid.
                shareByUid?.let { shareResponse ->
                    return SharedMediaMap(shareUtil.buildAuthorizedUrls(shareFromServer.resources, shareResponse.shareToken))
                }
            }
        } catch (e: Exception) {
            log.e("i", "Exception while creating private share $e")
        }
        return null
    }

    override fun createShareData(): Any? {
        // Picks the model's query or the helper's query using the same flag as getTargets, so
        // targets and query come from the same component.
        return if (featureManagerProvider.get().isShareSheetEnabled()) {
            shareModel.queryDto
        } else {
            shareOptionsHelper.queryDto
        }
    }

    fun dismissShareLocationDialog() {
        if (shareLocationAlertDialog.isShowing) {
            shareLocationAlertDialog.dismiss()
        }
    }

    /**
     * Re-applies the most recently stored items and query to the model before handing the activity
     * to shareLaunchable.
     */
    fun launchShareSheet() {
        log.d("i", "launchShareSheet")
        shareModel.updateDescriptionItems(descriptionItemList, listQueryDto)
        shareLaunchable.onActivityReady(activity)
    }

    override fun launchShare(
        activity: Activity,
        selectedDescriptionItems: List<*>?,
        currentQuery: Any?,
        includeTimeOfDay: Boolean,
        shouldBeAuthenticated: Boolean,
        sourceName: String?
    ): Boolean {
        // Passes null share items, so the model's item ids are set to null.
        return sendWithTargets(
            activity,
            selectedDescriptionItems,
            currentQuery,
            includeTimeOfDay,
            shouldBeAuthenticated,
            sourceName,
            null
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
