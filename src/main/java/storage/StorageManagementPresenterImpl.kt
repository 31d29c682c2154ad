/*
 * Connects StorageWebActions to StorageManagementModel and listens for usage updates. requestUsage
 * hands this object to the model as its UsageListener. Open and close actions are forwarded to the
 * web view, and data getters are passed straight through to the model.
 */
package storage

import com.minonia.android.features.storage.model.StorageManagementModel
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.Logger
import app.storage2.StorageWebActions
import app.usage.UsageListener

class StorageManagementPresenterImpl(private val logger: Logger,
                                     private val view: StorageWebActions,
                                     private val model: StorageManagementModel) :
        StorageManagementPresenter, UsageListener {
    override fun onUsageChanged(usage: Usage) {
        logger.d("StorageManagementModelImpl", "storageMeterTask onSuccess()")
        // Registers this presenter as an observer on the usage object it receives.
        usage.addObserver(this)
    }

    override fun openManageStorage() {
        val webUrl = model.getUpdateStorageUrl2()
        logger.d("b", "loadManageStorageWebView with url: %s", webUrl)
        // Loads the manage-storage URL that the model supplies into the web view.
        view.loadUrl(webUrl)
    }

    override fun openStorageInfo() {
        logger.d("b", "loadStorageInfoView()")
        // Opening storage info does the same as closeView: it closes the view.
        view.closeView()
    }

    override fun closeView() {
        view.closeView()
    }

    override fun requestUsage() {
        model.refreshUsage2(this)
    }

    override fun getUsage() = model.getStorageInfo2()

    /**
     * Opening storage settings triggers the view's retry action.
     */
    override fun openStorageSettings() = view.retry()

    override fun getPackageName() = model.getPackageName()

    override fun getUserAgent() = model.getUserAgent()
}
