package share2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.collection.ArrayMap
import app.analytics5.AnalyticsService
import app.concurrency.DispatcherProvider
import app.lifecycle2.ActivityCallback
import app.share.ui.ShareErrorDialog
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.util.StringProvider
import com.minonia.android.share.sdk.model.ShareModelImpl
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The share options used while the share sheet is off (share opens the share screen with the
 * items, query and source kept here), and the steps the share link and share files presenters and
 * the share sheet have in common: the error dialog, copying the link, the chooser and the share
 * analytics.
 */
class ShareOptionsHelper(
    private val log: Logger,
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val dialogFactory: DialogFactory,
    private val stringProvider: StringProvider,
    private val shareModel: ShareModelImpl,
    private val shareLaunchable: ActivityCallback,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * The screen the share was started from; sent with the share analytics.
     */
    var sourceName: String? = null

    /**
     * The query of the items being shared, set by share; null before it and after dismissAndReset.
     */
    var queryDto: ListQueryDto? = null
        private set

    private var selectedItems: List<*> = emptyList<Any?>()

    /**
     * The items handed to the last share; empty before it and after dismissAndReset.
     */
    fun getSelectedItems(): List<*> = selectedItems

    /**
     * Keeps the items, their query and the source, hands them with the item ids to the share model
     * and opens the share screen on the activity. queryDto must be a ListQueryDto, or the cast
     * throws ClassCastException.
     */
    fun share(
        activity: Activity,
        descriptionItemList: MutableList<Any?>,
        queryDto: Any,
        includeTimeOfDay: Boolean,
        preAuth: Boolean,
        sourceName: String?,
        shareItems: List<String>?
    ) {
        log.d(TAG, "share() items: %d, includeTimeOfDay: %b, preAuth: %b", descriptionItemList.size, includeTimeOfDay, preAuth)
        val listQueryDto = queryDto as ListQueryDto
        selectedItems = descriptionItemList
        this.queryDto = listQueryDto
        this.sourceName = sourceName
        shareModel.updateDescriptionItems(descriptionItemList, listQueryDto)
        shareModel.setItemIds(shareItems?.toMutableList<String?>())
        shareLaunchable.onActivityReady(activity)
    }

    /**
     * Closes the share options: the kept items, query and source are dropped.
     */
    fun dismissAndReset() {
        log.d(TAG, "dismissAndReset()")
        selectedItems = emptyList<Any?>()
        queryDto = null
        sourceName = null
    }

    /**
     * Shows the warning dialog that matches the exception's code on the activity.
     */
    fun showErrorDialog(activity: Activity, e: ModelException) {
        log.d(TAG, "showErrorDialog(%s)", e.code)
        ShareErrorDialog(log, analyticsService, dialogFactory, activity, stringProvider).handleModelException(e)
    }

    /**
     * Reports whether the share ended with the items shared, with the source it was started from.
     */
    fun trackShareStatus(success: Boolean) {
        val attributes = ArrayMap<String, String>()
        attributes["Action"] = if (success) "Share Completed" else "Share Failed"
        attributes["Source"] = sourceName ?: ""
        analyticsService.trackEvent(R.string.event_share_sheet_action, attributes)
    }

    /**
     * Puts the share link on the clipboard; a null link leaves the clipboard as it was.
     */
    fun copyLinkToClipboard(shareLink: String?) {
        if (shareLink == null) {
            log.d(TAG, "copyLinkToClipboard: no link")
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.social_share_title), shareLink))
    }

    /**
     * Offers the link as plain text to the apps that can send it.
     */
    fun launchShareChooser(shareLink: String?, activity: Activity, queryDto: ListQueryDto) {
        log.d(TAG, "launchShareChooser for %s", queryDto.typeOfItem)
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.social_share_title)))
    }

    /**
     * Counts the shared items (stories apart from files) on the user profile, off the calling
     * thread. A group counts as one item.
     */
    fun runTrackingAsync(isStoryType: Boolean, descriptionItems: List<DescriptionItem?>?, itemIds: List<String?>?) {
        val count = (descriptionItems?.count { it != null } ?: 0).toLong()
        CoroutineScope(dispatcherProvider.getDefaultDispatcher()).launch {
            log.d(TAG, "runTrackingAsync story: %b, items: %d, ids: %d", isStoryType, count, itemIds?.size ?: 0)
            if (count > 0) {
                analyticsService.updateProfileAttribute(if (isStoryType) "Stories Shared" else "Files Shared", count, "increment")
            }
        }
    }

    /**
     * Whether the query type is one of the story lists (highlights, flashbacks, scenes and saved
     * stories).
     */
    fun isStoryType(typeOfItem: String?): Boolean =
        typeOfItem in STORY_TYPES

    companion object {
        private const val TAG = "ShareOptionsHelper"

        private val STORY_TYPES = setOf(
            "GALLERY_STORIES",
            "GALLERY_FLASHBACKS",
            "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK",
            "TYPE_STORY_WITH_SPECIFIC_SCENES",
            "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES"
        )

        /**
         * Click action of the share options' close control.
         */
        @JvmStatic
        fun dismissAndReset(helper: ShareOptionsHelper) {
            helper.dismissAndReset()
        }
    }
}
