/*
 * Base activity that requests a fresh SncConfig as soon as it is created and reacts when the
 * request completes. The fetch receives an observer that holds the activity only weakly. On
 * success the observer calls the subclass's configurationUpdated; on an exception it shows a
 * non-cancelable warning dialog after hideProgress. onDestroy unregisters that same observer
 * instance before the base teardown runs.
 */
package com.bridato.syncdrive.android.ui.nab

import android.os.Bundle
import app.concurrency.DispatcherProvider
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.pcloud.android.syncdrive.R
import config.update.ConfigurationListener
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

abstract class AbstractSncConfigActivity : NabBaseActivity() {

    /**
     * Lazy, so it is built on first use, which happens inside onCreate after super.onCreate; the
     * fetch and the unregister call both receive this single instance.
     */
    val sncConfigUpdateObserverImpl: SncConfigUpdateObserverImpl by lazy {
        SncConfigUpdateObserverImpl(
            this, mLog)
    }

    @Inject
    lateinit var sncConfigRequest: SncConfigRequest

    @Inject
    lateinit var contextPool: DispatcherProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // Base activity setup runs before the config fetch starts.
        superOnCreateAbstractSncConfigActivity(savedInstanceState)
        sncConfigRequest.fetchSncConfig(true, sncConfigUpdateObserverImpl)
    }

    fun superOnCreateAbstractSncConfigActivity(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        sncConfigRequest.unregisterObserver(false, sncConfigUpdateObserverImpl)
        super.onDestroy()
    }

    abstract fun configurationUpdated()

    abstract fun hideProgress()

    open fun showConfigurationErrorDialog() {
        // The destroyed/finishing check is made once, before launching; the dialog work itself
        // runs on contextPool's main dispatcher.
        if (!isDestroyed && !isFinishing) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                hideProgress()
                val details = DialogDetails(
                    this@AbstractSncConfigActivity,
                    DialogDetails.MessageType.WARNING,
                    getString(R.string.error_dialog_title),
                    getString(R.string.dialog_error_downloading_configuration),
                    getString(R.string.ok),
                    DialogFinishListener(this@AbstractSncConfigActivity)
                )
                val dialogInstance = mDialogFactory.createCommonAlertDialog(details)
                dialogInstance.ownerActivity = this@AbstractSncConfigActivity
                // The back key and outside touches cannot dismiss it, so closing goes through the
                // OK button and its DialogFinishListener.
                dialogInstance.setCancelable(false)
                mDialogFactory.showOnUiThread(this@AbstractSncConfigActivity, dialogInstance)
            }
        }
    }

    class SncConfigUpdateObserverImpl (abstractSncConfigActivity: AbstractSncConfigActivity, private val log: Logger?): ConfigurationListener {

        /**
         * Weak so a pending request does not keep the activity alive; once the activity is
         * collected, results are dropped without any action.
         */
        private val abstractSncConfigActivityWeakReference = WeakReference<AbstractSncConfigActivity>(abstractSncConfigActivity)


        override fun configurationUpdated(isForeground: Boolean, sncException: SncException?) {
            // A null log only skips logging; isForeground is logged and never changes the outcome.
            log?.d(LOG_TAG, "configurationUpdated(%b, %s)", isForeground, sncException)
            abstractSncConfigActivityWeakReference.get()?.run {
                /** SncConfig was successfully updated because there is no exception */
                if (sncException == null) {
                    configurationUpdated()
                } else {
                    log?.e(LOG_TAG, "configurationUpdated(), sncException: %s: %s", sncException.message, sncException )
                    /** having sncException, show error dialog */
                    showConfigurationErrorDialog()
                }
            }
        }

        companion object {
            val LOG_TAG: String = SncConfigUpdateObserverImpl::class.java.simpleName
        }
    }
}
