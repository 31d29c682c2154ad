/*
 * Adds local receivers to the sync-condition receiver setup it extends. listen() registers the
 * audio-becoming-noisy receiver and gives the SD card receiver to the media-scanner receiver, then
 * runs the base listen(). registerBroadcastReceivers() registers a logout receiver on the
 * in-process LocalBroadcastManager before the base registration runs. Most constructor arguments
 * go straight to SyncConditionReceiver, and only five are kept as fields here.
 */
package app.injection.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import app.events2.SimStateChangeListener
import app.events2.SimStateReceiver
import app.events2.SyncConditionReceiver
import app.feature.VersionChecks
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiver
import com.minonia.android.features.music.AudioBecomingNoisyReceiver
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import intentfilter.IntentFilterFactory
import mediascanner.ContextInjectable

/**
 * Parameters without val, such as log, context and mediaScannerFinishedReceiver, are only
 * forwarded to the base constructor, so the members below reach them through what
 * SyncConditionReceiver exposes.
 */
class StorageReceiverRegistrar constructor(
  log: Logger,
  simState: SimStateReceiver,
  batteryState: BatteryState,
  telephonyState: TelephonyState,
  simStateChangeListener: SimStateChangeListener,
  syncConfigurationPrefHelper: SyncSettingsManager,
  handsetStorageOtherReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
  context: Context,
  mediaScannerFinishedReceiver: ContextInjectable,
  private val intentFilterFactory: IntentFilterFactory,
  private val audioBecomingNoisyReceiver: AudioBecomingNoisyReceiver,
  private val logoutReceiver: LogoutReceiver,
  private val packageNameHelper: AppInfoProvider,
  build: VersionChecks,
  private val sdCardBroadcastReceiver: SdCardBroadcastReceiver
) : SyncConditionReceiver(
    log,
    context,
    simState,
    batteryState,
    telephonyState,
    simStateChangeListener,
    syncConfigurationPrefHelper,
    mediaScannerFinishedReceiver,
    handsetStorageOtherReceiver,
    intentFilterFactory,
    build) {

  /**
   * The two local registrations run before super.listen(), so they are already in place when the
   * base class starts its own listening.
   */
  override fun listen() {
    log.d("a", "listen()")
    audioBecomingNoisyReceiver.register()
    // mediaScannerFinishedReceiver resolves to the inherited member, because the constructor
    // parameter of that name is not a property of this class.
    mediaScannerFinishedReceiver.register(sdCardBroadcastReceiver)
    super.listen()
  }

  /**
   * The lint suppression covers the whole method, including the base registration it calls at the
   * end.
   */
  @SuppressLint("NewApi")
  override fun registerBroadcastReceivers() {
    log.d("a", "registerBroadcastReceivers()")
    // The action is the app's package name combined with the ".LOGOUT" suffix, so the logout
    // broadcast is tied to this app's package.
    val action = packageNameHelper.appendToPackageName(".LOGOUT")
    // If the action comes back empty, no logout receiver is registered, but the base receivers are
    // still registered below.
    if(!TextUtils.isEmpty(action)) {
      // LocalBroadcastManager delivers only broadcasts sent through the same manager in this
      // process, so system-wide broadcasts never reach logoutReceiver.
      val manager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
      manager.registerReceiver(logoutReceiver, IntentFilter(action))
    }
    super.registerBroadcastReceivers()
  }
}
