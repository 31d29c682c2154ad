/*
 * Collects the printable items of a list adapter on a background thread, then either opens the
 * print shop with them or explains which items are unsupported. launchCreatePhotoBook shows a
 * progress dialog and awaits filterImages, which sends every adapter position through
 * getDescriptionItem and a classifier. When a position is not loaded yet, getDescriptionItem waits
 * on the shared rendezvous channel, which AdapterObserver signals from onChanged. When filtering
 * ends, the dialog is dismissed, one of the two outcomes is shown and the accepted count goes to
 * analytics.
 */
package com.bridato.syncdrive.android.ui.printshop

import app.analytics5.AnalyticsService
import android.app.Dialog
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import app.di.factory2.PrintServiceUtil
import kotlin.concurrent.thread

class PrintServicePhotoBookHelper (
    val printServiceUtil: PrintServiceUtil,
    val log: Logger,
    private val analyticsService: AnalyticsService
) {
    /**
     * With no buffer, a signal reaches only a coroutine already suspended in receive, and every
     * call on this helper shares the channel.
     */
    private val adapterUpdateChannel = Channel<Boolean>(Channel.RENDEZVOUS)

    fun <T : AbstractDescriptionItem> launchCreatePhotoBook(fragment: Fragment,
                                                                   adapter: AbstractDescriptionItemAdapter<T, *>,
                                                                   dto: ListQueryDto?,
                                                                   dialogFactory: DialogFactory) {
        val progressDialog: Dialog = dialogFactory.createProgressDialog(fragment.activity, false, null, null)
        launchThread {
            // runBlocking blocks only the thread started by launchThread, so the UI thread is
            // never held while the filtering is awaited.
            runBlocking {
                dialogFactory.showOnUiThread(fragment.activity, progressDialog)
                log.debug(TAG, "album size: " + adapter.itemCount)
                val classifier = PrintServiceUtil.PrintItemClassifier()
                val acceptedItems = filterImages(adapter, classifier).await()
                dialogFactory.dismissOnUiThread(fragment.activity, progressDialog)
                // The print shop opens only if at least one item was accepted and the classifier
                // reported nothing unsupported; otherwise the dialog explains the problem but is
                // still handed the accepted items.
                if (acceptedItems.isNotEmpty() && !classifier.hasUnsupportedItems()) {
                    val printShopParams = PrintShopParams.Builder()
                        .setActivity(fragment.activity)
                        .setFragment(fragment)
                        .setItems(acceptedItems)
                        .setListQuery(dto)
                        .setHeader(HEADER)
                        .build()
                    printServiceUtil.startPrintShop(printShopParams)
                } else {
                    // The total is set before buildMessage, so the message is built against all
                    // adapter positions and not just the accepted ones.
                    classifier.setTotalCount(adapter.itemCount)
                    val message = classifier.buildMessage(fragment.context)
                    printServiceUtil.showConfirmDialog(fragment.activity, fragment, R.string.print_svc_non_supported_items_title, message, R.string.print_svc_button_got_it, acceptedItems, null, false, HEADER, null, 0, null)
                }
                log.debug(TAG, "selected images count: ${acceptedItems.size}")
                // This runs on both branches, so a count of 0 is tracked when nothing was
                // accepted.
                trackPhotoBookCreated(acceptedItems.size)
            }
        }
    }

    private fun launchThread(block: () -> Unit) {
        thread { block() }
    }

    // Items not loaded yet are awaited until the adapter reports a change or the timeout elapses.
    suspend fun <T : AbstractDescriptionItem> getDescriptionItem(adapter: AbstractDescriptionItemAdapter<T,*>,
                                                               position: Int
    ) : T? {
        var adapterItem = adapter.getItemByPosition(position)
        if (adapterItem == null) {
            // withTimeoutOrNull returns null on timeout and the received true otherwise, so a
            // non-null result means onChanged fired within the limit.
            val isAdapterLoaded = withTimeoutOrNull(ADAPTER_UPDATE_TIMEOUT) {
                log.debug(TAG, "waiting for adapter update")
                adapterUpdateChannel.receive()
            }
            log.debug(TAG, "finish waiting for adapter update")
            if (isAdapterLoaded != null) {
                // The item is read once more, and if it is still null after the change, null is
                // returned without waiting again.
                adapterItem = adapter.getItemByPosition(position)
            } else {
                log.debug(TAG, "waiting for adapter update TIMEOUT")
            }
        }
        log.debug(TAG, "return descriptionItem")
        return adapterItem
    }

    fun <T : AbstractDescriptionItem> filterImages(adapter: AbstractDescriptionItemAdapter<T,*>,
                                                   supportedItems: PrintServiceUtil.PrintItemClassifier) : Deferred<List<DescriptionItem>> = GlobalScope.async {
        val acceptedItems = arrayListOf<DescriptionItem>()
        val adapterObserver = AdapterObserver(adapterUpdateChannel, log)
        // The observer is registered before the loop, so onChanged notifications during the walk
        // can wake getDescriptionItem.
        adapter.registerAdapterDataObserver(adapterObserver)
        for (position in 0 until adapter.itemCount) {
            val adapterItem = getDescriptionItem(adapter, position)
            // launchCreatePhotoBook later queries this same classifier instance, so each classify
            // call here feeds the message or the unsupported check; null items are skipped without
            // being classified.
            if (adapterItem != null && supportedItems.classify(adapterItem as DescriptionItem)) {
                acceptedItems.add(adapterItem)
                // The walk stops at the limit: with a limit of 3, for example, the third accepted
                // item ends the loop and later positions are never read or classified.
                if (acceptedItems.size >= printServiceUtil.maxPictureCount) {
                    break
                }
            }
        }
        adapter.unregisterAdapterDataObserver(adapterObserver)
        acceptedItems
    }

    fun trackPhotoBookCreated(count: Int) {
        val map = ArrayMap<String, String>().apply {
            put("Number of Photos", count.toString())
        }
        analyticsService.trackEvent(R.string.event_create_photo_book, map)
    }

    /**
     * Only onChanged is overridden, so range notifications such as item inserts use the base
     * class's empty methods and send no signal.
     */
    class AdapterObserver(val dataChangedChannel: Channel<Boolean>, val log: Logger) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // trySend does not suspend: the signal is handed over only if a receiver is waiting
            // at that moment, otherwise it is dropped.
            log.debug(TAG, "adapter updated")
            dataChangedChannel.trySend(true)
        }
    }

    companion object {
        private const val TAG = "PrintServicePhotoBookHelper"
        /**
         * The value is in milliseconds, so each unloaded position waits at most ten seconds.
         */
        private const val ADAPTER_UPDATE_TIMEOUT = 10000L
        private const val HEADER = "mailorder/photobooks/4x6layflatsoftcoverbook/builder"
    }
}
