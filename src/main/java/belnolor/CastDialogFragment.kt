/*
 * Runs a non-cancelable dialog that lists cast devices reported by a CastSessionController and
 * connects to the one the user taps. The fragment registers as the controller's listener in
 * onResume and unregisters in onPause. Between those calls, the TV-status, error and app-status
 * callbacks switch between the device list, the scanning/connecting layout and a no-TV message.
 * The connectionPending flag is set by a click and cleared by an error or any app-status change.
 * While it is set, further clicks are ignored. A successful connection starts the notification
 * service, releases the nearby-TV adapter, notifies the shared ConnectionListener and dismisses
 * the dialog.
 */
package belnolor

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.event.ErrorCode
import app.producers.IntentFactory
import app.toast.ToastHelper
import com.bridato.syncdrive.android.ui.cast.CastControllerListener
import com.bridato.syncdrive.android.ui.cast.CastNotificationService
import com.bridato.syncdrive.android.ui.cast.CastSessionController
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.common.injection.Injector
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.pcloud.android.syncdrive.R
import com.pelvatix.smartview.event.MediaEvent
import com.pelvatix.smartview.model.Device

open class CastDialogFragment: DialogFragment(), CastControllerListener, View.OnClickListener {

    /**
     * None of these lateinit fields is assigned in this class, yet onViewCreated, onResume and the
     * callbacks read them. They must be set before the view is created, or access throws.
     */
    lateinit var castController: CastSessionController
    lateinit var castSessionManager: AnalyticsTracker
    internal lateinit var resources: Resources
    lateinit var logger: Logger
    lateinit var fontApplier: AppLabelReplacer
    lateinit var serviceHelper: ServiceHelper
    lateinit var nearbyTvAdapter: CastDeviceAdapter

    /**
     * Set from the tapped row's tag in onClick and read again when the app reports APP_CONNECTED.
     */
    var selectedDevice: Device? = null
    /**
     * True from a click until the next error or app-status callback, so only one connect attempt
     * runs at a time.
     */
    var connectionPending = false

    protected var deviceAdapter: DeviceListAdapter? = null
    protected var deviceList: RecyclerView? = null
    protected lateinit var nearbyTvList: RecyclerView
    protected var noDeviceMessage: FontTextView? = null
    protected var titleText: FontTextView? = null
    protected lateinit var statusText: FontTextView
    protected var cancelButton: FontButtonView? = null
    protected lateinit var scanningLayout: LinearLayout
    protected lateinit var toaster: ToastHelper
    protected lateinit var notificationHelper: IntentFactory

    companion object {
        val TAG = CastDialogFragment::class.java.simpleName

        /**
         * Held in the companion, so all instances share it. Each newInstance call replaces the
         * previous listener.
         */
        protected var connectionListener: ConnectionListener? = null

        fun newInstance(listener: ConnectionListener): DialogFragment {
            connectionListener = listener
            return CastDialogFragment()
        }
    }

    interface ConnectionListener {
        fun onConnectionChanged(connected: Boolean)
    }

    /**
     * Clears connectionPending for every status. Only APP_CONNECTED dismisses the dialog, and only
     * APP_CONNECTED with a selected device also starts the notification service, shows the toast
     * and notifies the listener.
     */
    override fun onAppConnectionStatusChanged(status: CastControllerListener.AppStatus) {
        if (CastControllerListener.AppStatus.APP_CONNECTED == status) {
            castSessionManager.trackDevice(castController.device)
            if (selectedDevice != null) {

                Intent(context, CastNotificationService::class.java).apply {
                    action = "CAST_SHOW_NOTIFICATION"
                    putExtra("cast_device_parcelable", selectedDevice)
                    serviceHelper.startService(CastNotificationService::class.java, this)
                }

                toaster.makeToastFromText(resources.getString(R.string.cast_connected, selectedDevice!!.name), 0).show()
                nearbyTvAdapter.release()
                connectionListener?.onConnectionChanged(true)
            }
            dismiss()
        }
        connectionPending = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this, activity)
    }

    /**
     * The row view's tag must hold a Device, or the cast throws. The scanning layout is reused to
     * show the connecting text while the list is hidden.
     */
    override fun onClick(view: View) {
        if (!connectionPending) {
            connectionPending = true
            selectedDevice = view.tag as Device
            val connectingText = resources.getString(R.string.cast_connecting, selectedDevice!!.name)
            statusText.text = connectingText
            deviceList!!.visibility = View.GONE
            scanningLayout.visibility = View.VISIBLE
            castController.connect(selectedDevice!!)
        }
    }

    /**
     * Only the nullable view references are cleared here. The lateinit views keep pointing at the
     * old layout until onViewCreated assigns new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        deviceAdapter = null
        noDeviceMessage = null
        cancelButton = null
        deviceList = null
        titleText = null
    }

    /**
     * The list is restored only if a connect was pending. The scanning layout stays visible when
     * the controller knows no devices. connectionPending is cleared in every case.
     */
    override fun onError(errorCode: ErrorCode) {
        if (connectionPending) {
            scanningLayout.visibility = if (castController.devices.isEmpty()) View.VISIBLE else View.GONE
            deviceList!!.visibility = View.VISIBLE
            deviceAdapter?.updateDevices(castController.devices)
        }
        connectionPending = false
        titleText!!.text = resources.getString(R.string.cast_connect_to)
        logger.d(TAG, "onError: " + errorCode.description)
    }

    override fun onMediaEvent(event: MediaEvent, device: Device) {

    }

    /**
     * Disconnects on every pause. A pending connection closes the dialog. Removing the listener
     * stops callbacks until onResume adds it again.
     */
    override fun onPause() {
        super.onPause()
        castController.disconnect()
        if (connectionPending) {
            dismiss()
        }
        castController.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The listener is added before the chooser starts, so no early callback is missed.
        castController.addListener(this)
        castController.showDeviceChooser(30000)
    }

    /**
     * TV_NOT_FOUND switches to the empty state and relabels the cancel button. Other statuses only
     * refresh the list while it is visible, which is not the case while a connection is pending.
     */
    override fun onTVStatusChanged(status: CastControllerListener.TVStatus) {
        if (CastControllerListener.TVStatus.TV_NOT_FOUND == status) {
            scanningLayout.visibility = View.GONE
            deviceList!!.visibility = View.GONE
            titleText!!.text = resources.getString(R.string.no_tv_found)
            noDeviceMessage!!.visibility = View.VISIBLE
            cancelButton!!.text = resources.getString(R.string.ok)
        } else {
            if (deviceList!!.visibility == View.VISIBLE) {
                // The scanning layout stays up only when a TV was lost and no devices remain. For
                // example, losing the last TV leaves it visible, while losing one of two hides it.
                scanningLayout.visibility =
                        if (castController.devices.isEmpty() && CastControllerListener.TVStatus.TV_LOST == status) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                if (deviceAdapter != null) {
                    deviceAdapter!!.updateDevices(castController.devices)
                }
            }
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        titleText = rootView.findViewById(R.id.cast_dialog_title)
        noDeviceMessage = rootView.findViewById(R.id.cast_dialog_no_device_message)
        fontApplier.applyLabelReplacement(noDeviceMessage)
        cancelButton = rootView.findViewById(R.id.cast_cancel_button)
        deviceList = rootView.findViewById(R.id.recycler_view)
        nearbyTvList = rootView.findViewById(R.id.nearby_tv_recycler_view)
        scanningLayout = rootView.findViewById(R.id.scanninglayout)
        statusText = rootView.findViewById(R.id.scan_or_connecting_text)
        titleText!!.text = resources.getString(R.string.cast_connect_to)
        cancelButton!!.setOnClickListener(SlideShowDismissListener(this))

        // The adapter starts empty, and this fragment handles its row clicks via onClick.
        deviceAdapter = DeviceListAdapter(activity!!.layoutInflater, ArrayList(), this)

        deviceList!!.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = deviceAdapter
            isNestedScrollingEnabled = false
        }

        // This must be assigned before the adapter is attached and refreshed, because devices is
        // lateinit.
        nearbyTvAdapter.devices = ArrayList<Device>()

        nearbyTvList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = nearbyTvAdapter
            isNestedScrollingEnabled = false
        }

        // With cancel disabled, the cancel button's listener, a successful connection or a pause
        // during a pending connection are the paths that close the dialog.
        isCancelable = false

        // Called last, after the adapter is attached to its RecyclerView.
        nearbyTvAdapter.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cast_dialog, container, false)
    }
}
