/*
 * Keeps a list of transfer listeners and passes started, progress, completed and failed events for
 * a cloud item to each of them. Listeners join through addObserver and leave through
 * removeObserver. Each notify method launches a GlobalScope coroutine on the dispatcher from
 * getMainDispatcher, and that coroutine calls the matching callback on every listener in the list.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.callback

import app.concurrency.DispatcherProvider
import app.cloud.items.CloudItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import transfer2.TransferListener

class FolderItemTransferObserverStore(private val dispatcherProvider: DispatcherProvider) {

    /**
     * Registered listeners. Every method in this class locks on this list object before it reads
     * or changes it.
     */
    private val folderItemTransferObservers: MutableList<TransferListener> = com.elsadex.libs.spa.a_2.a()

    fun notifyTransferCompleted(folderItem: CloudItem) {
        synchronized(folderItemTransferObservers) {
            // The lock is held only while the coroutine is launched. The loop over the listeners
            // runs inside the coroutine on the main dispatcher.
            GlobalScope.launch(dispatcherProvider.getMainDispatcher()) {
                for (folderItemTransferObservable in folderItemTransferObservers) {
                    folderItemTransferObservable.onCompleted(folderItem)
                }
            }
        }
    }

    fun notifyTransferFailed(folderItem: CloudItem, exception: Exception) {
        synchronized(folderItemTransferObservers) {
            GlobalScope.launch(dispatcherProvider.getMainDispatcher()) {
                for (folderItemTransferObservable in folderItemTransferObservers) {
                    folderItemTransferObservable.onError(folderItem, exception)
                }
            }
        }
    }

    fun notifyTransferProgress(folderItem: CloudItem, progress: Float) {
        synchronized(folderItemTransferObservers) {
            GlobalScope.launch(dispatcherProvider.getMainDispatcher()) {
                for (folderItemTransferObservable in folderItemTransferObservers) {
                    // Progress events always carry the fixed state "IN_PROGRESS" together with the
                    // progress value from the caller.
                    folderItemTransferObservable.onProgress(folderItem, "IN_PROGRESS", progress)
                }
            }
        }
    }

    fun notifyTransferStarted(folderItem: CloudItem) {
        synchronized(folderItemTransferObservers) {
            GlobalScope.launch(dispatcherProvider.getMainDispatcher()) {
                for (folderItemTransferObservable in folderItemTransferObservers) {
                    folderItemTransferObservable.onStarted(folderItem)
                }
            }
        }
    }

    fun addObserver(folderItemTransferObservable: TransferListener) {
        synchronized(folderItemTransferObservers) {
            // The contains check, which uses the listener's equals, keeps a listener from being
            // added twice, so it gets each event once.
            if (!folderItemTransferObservers.contains(folderItemTransferObservable)) {
                folderItemTransferObservers.add(folderItemTransferObservable)
            }
        }
    }

    fun removeObserver(folderItemTransferObservable: TransferListener) {
        synchronized(folderItemTransferObservers) {
            // If the listener was never added, this does nothing.
            folderItemTransferObservers.remove(folderItemTransferObservable)
        }
    }
}
