/*
 * Runs deletions through a service from ObtaZoServiceFactory and passes the outcome to an
 * ObtaZoDeleteResult. onResult packs the items and the result handler into a Bundle and hands it
 * to the created service, with this object as its TaskHandler. When a task comes back, canExecute
 * calls onDeleteSuccess and containsTask calls onDeleteError, both on the main dispatcher.
 */
package com.minonia.android.features.obtazo

import android.os.Bundle
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.obtazo.PairCallback
import app.feature.BundleFactory
import app.concurrency.DispatcherProvider
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable

class ObtaZoDeleteManager(
    private val removeFileContentFileActionFactory: ObtaZoServiceFactory,
    val ixvaVioProvider: javax.inject.Provider<IxvaVio>,
    val bundleFactory: BundleFactory,
    val contextPool: DispatcherProvider
) : PairCallback, TaskHandler {

    override fun onResult(items: Serializable, resultHandler: Serializable) {
        GlobalScope.launch(contextPool.mainDispatcher) {
            // The bundle is built and the service invoked on the default dispatcher, not on the
            // main one.
            withContext(contextPool.defaultDispatcher) {
                val itemList =
                    Bundle().apply {
                        putSerializable("description_item", items)
                        putSerializable("result_handler", resultHandler)
                    }

                // This object is passed as the TaskHandler that the service reports back to.
                removeFileContentFileActionFactory.create(ixvaVioProvider).accept(itemList, this@ObtaZoDeleteManager)
            }
        }
    }

    override fun canExecute(bundleTask: BundleTask?): Boolean {
        GlobalScope.launch(contextPool.mainDispatcher) {
            val bundle = bundleTask?.bundle
            // Requires the bundle to hold a ObtaZoDeleteResult under "result_handler", the
            // key written in onResult.
            val callback = bundle?.getSerializable("result_handler")
            (callback as ObtaZoDeleteResult).onDeleteSuccess()
        }
        // Returns true at once, without waiting for the callback coroutine.
        return true
    }

    override fun onTaskEnded(bundleTask: BundleTask?) { }

    override fun containsTask(bundleTask: BundleTask?): Boolean {
        GlobalScope.launch(contextPool.mainDispatcher) {
            val bundle = bundleTask?.bundle
            val callback = bundle?.getSerializable("result_handler")
            (callback as ObtaZoDeleteResult).onDeleteError()
        }
        return true
    }
}
