/*
 * Carries trash can requests from a presenter to TrashCanApi and sends the API's callbacks back to
 * that presenter. Each request first stores its TrashCanContract in one shared field and then
 * passes this object as the response listener. Completions therefore go to whichever presenter
 * made the latest call, even when an earlier request is still pending. The same object also
 * listens for usage changes and runs the storage usage check through FileUtils. It can ask for a
 * usage update through the request factory or through UsageHelper.
 */
package com.minonia.android.trash.ui.model

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.util.FileUtils
import com.minonia.android.model.usage.Usage
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse
import clientsync.ActionListener
import app.usage.UsageListener
import app.trash.presenter.TrashCanContract
import app.query.VaultSyncRequestFactory
import trashcan.TrashCanApi
import trashcan.TrashCanResponseListener

class TrashCanModelImpl(private val trashCanApi: TrashCanApi,
                        private val usageProvider: UsageHelper,
                        private val log: Logger,
                        private val storageUpgradeNotificationUtil: FileUtils,
                        private val requestFactory: VaultSyncRequestFactory) : TrashCanModel,
		TrashCanResponseListener, ActionListener, UsageListener {

	/**
	 * Holds the last presenter given to any request. It stays null until the first request, and
	 * until then the safe calls drop every callback.
	 */
	private var presentable: TrashCanContract? = null

	override fun onUsageChanged(usage: Usage) {
        // Not an upgrade flow, so no previously stored threshold applies.
        storageUpgradeNotificationUtil.checkStorageUsage(usage, false)
        // Observes this usage object, so later changes to it run the storage check again (once: adding
        // notifies every observer, this one too).
        if (!usage.items.contains(this)) usage.addObserver(this)
    }

    // TrashCanModel
	override fun restoreItems(trashCanItemsMap: HashMap<String, List<String>>?, presentable: TrashCanContract) {
        // The presenter is stored before the API call, so a completion that arrives synchronously
        // still finds it.
        this.presentable = presentable
        trashCanApi.restoreItems(trashCanItemsMap, this)
    }

	override fun loadTrashCan(presentable: TrashCanContract) {
        this.presentable = presentable
        trashCanApi.fetchTrashCan(this)
    }

	override fun purgeItems(trashCanItemsMap: HashMap<String, List<String>>?, presentable: TrashCanContract) {
        this.presentable = presentable
        trashCanApi.purgeItems(trashCanItemsMap, this)
    }

	override fun requestUsageUpdate() {
        // Builds a request with this object as its listener and 3000 as its second argument, and
        // starts it at once.
        requestFactory.create(this, 3000)
                .start()
    }

    override fun triggerUsageCall() {
        log.d("TrashCanModelImpl", "triggering usage call after items deleted")
        // This object is passed as the observer; a ModelException is only logged and reaches no
        // presenter.
        usageProvider.updateUsageWithObserver(
                this,
                { e: ModelException -> log.e("TrashCanModelImpl", "usage call Exception", e) })
    }

	/**
	 * These three overrides are empty, so this listener ignores those calls.
	 */
	override fun release() = Unit

	override fun refresh() = Unit

	override fun prepare() = Unit

	override fun trashCanOperationFailed() {
		log.d("TrashCanModelImpl", "trashCanOperationFailed")
		// TrashCanContract has no failure callback, so a failed call is only logged and the
		// screen keeps what it shows.
	}

	override fun trashCanPurgeCompleted() {
		log.d("TrashCanModelImpl", "trashCanPurgeCompleted")
		presentable?.onPurgeCompleted()
	}

	override fun trashCanRestoreCompleted() {
		log.d("TrashCanModelImpl", "trashCanRestoreCompleted")
		presentable?.onRestoreCompleted()
	}

	override fun trashCanResponseReceived(trashCanResponse: TrashCanResponse?) {
		// A null response is dropped, so the presenter's handleTrashResponse is only ever given a
		// non-null value.
		if (trashCanResponse != null) {
			presentable?.handleTrashResponse(trashCanResponse)
		}
	}
}
