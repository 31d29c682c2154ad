/*
 * Starts every listener that feeds sync decisions: SIM state, battery, telephony, sync settings
 * and media-scanner events. It also registers a receiver on the context for time and time-zone
 * changes. listen() is the only entry point, and it calls registerBroadcastReceivers() last, which
 * subclasses may override.
 */
package app.events2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.feature.VersionChecks
import clientsync.SyncSettingsManager
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import intentfilter.IntentFilterFactory
import java.util.Objects
import mediascanner.ContextInjectable
import receivers.TimeChangeReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager

open class SyncConditionReceiver constructor(
        protected val log: Logger,
        protected val context: Context,
        private val simState: SimStateReceiver,
        private val batteryState: BatteryState,
        private val telephonyState: TelephonyState,
        private val simStateChangeListener: SimStateChangeListener,
        private val syncConfigurationPrefHelper: SyncSettingsManager,
        protected val mediaScannerFinishedReceiver: ContextInjectable,
        private val handsetStorageOtherReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
        private val intentFilterFactory: IntentFilterFactory,
        build: VersionChecks) : SyncConditionListener {

    /**
     * Each source is started in turn. Calling this twice starts every source twice and registers a
     * second time-change receiver, because nothing here records that listening has already begun.
     */
    override fun listen() {
        log.d(TAG, "listen()")
        simState.listen()
        simStateChangeListener.startListening()
        batteryState.register()
        telephonyState.register()
        syncConfigurationPrefHelper.start()
        // The media-scanner receiver is registered before the storage receiver is attached to it.
        mediaScannerFinishedReceiver.register()
        mediaScannerFinishedReceiver.addReceiver(handsetStorageOtherReceiver)
        registerBroadcastReceivers()
    }

    /**
     * Builds one filter that matches both the clock-change and time-zone-change actions, and
     * registers a new TimeChangeReceiver with the context. The receiver is not kept in a field, so
     * this class has no handle for unregistering it later.
     */
    @SuppressLint("NewApi")

    open fun registerBroadcastReceivers() {
        log.d(TAG, "registerBroadcastReceivers()")
        // Throws NullPointerException if no intent filter factory was injected. The filter below
        // is still built directly and does not come from the factory.
        Objects.requireNonNull(intentFilterFactory)
        val filter = IntentFilter(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        val timeChangeReceiver = TimeChangeReceiver()
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        context.registerReceiver(timeChangeReceiver, filter)
    }

    companion object {
        private const val TAG = "c"
    }

}
