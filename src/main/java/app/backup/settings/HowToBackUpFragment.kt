package app.backup.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import app.settings.backup.BackupSettingsPresenter
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.android.features.settings.backup.model.HowToBackUpSetting
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

/**
 * Shows the two backup network choices and keeps them mutually exclusive in code. Only user-driven
 * checks reach the listener; setSetting updates the buttons silently.
 */
internal class HowToBackUpFragment : BaseFragment2(), HowToBackUpView,
    CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var presenter: BackupSettingsPresenter

    private lateinit var wifiRadioButton: RadioButton
    private lateinit var wifiAndMobileRadioButton: RadioButton
    private lateinit var wifiRadioButtonContainer: ViewGroup
    private lateinit var wifiAndMobileRadioButtonContainer: ViewGroup

    private var listener: HowToBackUpView.Listener? = null

    /**
     * Nullify the radio button listeners before calling [RadioButton.setChecked] to
     * prevent it from calling the listener.
     */
    private fun setRadioListeners(listener: CompoundButton.OnCheckedChangeListener?) {
        wifiRadioButton.setOnCheckedChangeListener(listener)
        wifiAndMobileRadioButton.setOnCheckedChangeListener(listener)
    }

    override fun setSetting(setting: HowToBackUpSetting) {
        // Detach first, so pushing the presenter's value into the buttons is not reported back as
        // a user change.
        setRadioListeners(null)
        if (setting === HowToBackUpSetting.WIFI) {
            wifiRadioButton.isChecked = true
            wifiAndMobileRadioButton.isChecked = false
        } else {
            wifiAndMobileRadioButton.isChecked = true
            wifiRadioButton.isChecked = false
        }
        setRadioListeners(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter's callback is set only when the host implements SettingsChangedListener;
        // otherwise it is left untouched.
        if (context is BackupSettingsPresenter.SettingsChangedListener) {
            this.presenter.setCallback(context as BackupSettingsPresenter.SettingsChangedListener)
        }
    }

    /**
     * Only reacts to a button becoming checked
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Clearing the other button at 67 or 71 re-enters this method with isChecked false.
        // Returning here keeps each tap to a single onSettingChanged call.
        if (!isChecked) {
            return
        }
        when (buttonView.id) {
            R.id.radio_wifi -> {
                wifiAndMobileRadioButton.isChecked = false
                listener?.onSettingChanged(HowToBackUpSetting.WIFI)
            }
            R.id.radio_wifi_and_mobile -> {
                wifiRadioButton.isChecked = false
                listener?.onSettingChanged(HowToBackUpSetting.WIFI_AND_MOBILE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The buttons are assigned in onViewCreated, so setSetting must not run before then.
        // onReady at the end of onViewCreated marks that point.
        presenter.attachView(this)
        return inflater.inflate(R.layout.setting_how_to_back_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wifiRadioButton = view.findViewById<RadioButton>(R.id.radio_wifi)
        wifiAndMobileRadioButton = view.findViewById<RadioButton>(R.id.radio_wifi_and_mobile)
        wifiRadioButtonContainer = view.findViewById<ViewGroup>(R.id.wifi_container)
        wifiAndMobileRadioButtonContainer = view.findViewById<ViewGroup>(R.id.wifi_and_mobile_container)

        // Touches on a container are forwarded to its radio button
        wifiRadioButtonContainer.setOnTouchListener { _, event -> wifiRadioButton.onTouchEvent(event) }
        wifiAndMobileRadioButtonContainer.setOnTouchListener { _, event -> wifiAndMobileRadioButton.onTouchEvent(event) }

        listener?.onReady()
    }

    /**
     * Set the listener that [.onCheckedChanged] will use to inform when the setting has changed.
     *
     * @param listener the listener to be set
     */
    override fun setListener(listener: HowToBackUpView.Listener?) {
        // With a null listener, taps still switch the buttons, but no change is reported.
        this.listener = listener
    }

    companion object {
        /**
         * A touch on the Wi-Fi row goes to its radio button, as the container's touch listener set
         * in onViewCreated forwards it; the button's answer decides whether it is consumed.
         */
        @JvmStatic
        fun onWifiTouch(host: HowToBackUpFragment, event: MotionEvent): Boolean =
            host.wifiRadioButton.onTouchEvent(event)

        /**
         * As onWifiTouch, for the Wi-Fi and mobile row.
         */
        @JvmStatic
        fun onWifiAndMobileTouch(host: HowToBackUpFragment, event: MotionEvent): Boolean =
            host.wifiAndMobileRadioButton.onTouchEvent(event)
    }
}
