/*
 * Shows a two-option radio choice for the corner-style UI setting and acts as the view half of a
 * presenter. onCreateView attaches the presenter and records the stored setting, onViewCreated
 * binds the buttons and signals the listener that the view is ready, and the listener then pushes
 * a setting through showSetting. User taps are reported to the listener as a chosen setting. In
 * onDestroy the stored setting is read again and an analytics event is sent only if it differs
 * from the one recorded at creation.
 */
package fuji.touch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import app.di2.UiPreferencesAnalytics
import app.uipreferences.UiPreferencesSettingController
import app.uipreferences2.UiPreferencesPresenter
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class UiPreferencesFragment : BaseFragment2(), UiPreferencesView, CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var presenter: UiPreferencesPresenter

    @Inject
    lateinit var uiPreferencesModel: UiPreferencesSettingController

    @Inject
    lateinit var tagEventUiPreferencesSetting: UiPreferencesAnalytics

    /**
     * Snapshot of the stored setting taken in onCreateView, compared against the stored value in
     * onDestroy.
     */
    private var currentSetting = UiPreferencesSetting.NORMAL

    /**
     * Bound in onViewCreated, so any earlier access, including through showSetting, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var normalRadioButton: RadioButton
    private lateinit var roundedRadioButton: RadioButton
    private lateinit var normalRadioButtonContainer: ViewGroup
    private lateinit var roundedRadioButtonContainer: ViewGroup

    /**
     * Null until setListener is called, and while it is null every callback to it is skipped.
     */
    private var listener: UiPreferencesView.Listener? = null

    /**
     * Passing null detaches both buttons, and passing this reattaches them.
     */
    private fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        normalRadioButton.setOnCheckedChangeListener(listener)
        roundedRadioButton.setOnCheckedChangeListener(listener)
    }

    override fun showSetting(setting: UiPreferencesSetting) {
        // Detach the listener so that setting the buttons here does not report a selection.
        setCheckedChangeListener(null)
        // Any value other than NORMAL, not only ROUNDED, checks the rounded button.
        if (setting == UiPreferencesSetting.NORMAL) {
            normalRadioButton.isChecked = true
            roundedRadioButton.isChecked = false
        } else {
            roundedRadioButton.isChecked = true
            normalRadioButton.isChecked = false
        }
        setCheckedChangeListener(this)
    }

    override fun onAttach(context: Context) {
        // The injected presenter must already be set here, or the lateinit access throws; a
        // context that does not implement the callback leaves the presenter without one.
        super.onAttach(context)
        (context as? UiPreferencesPresenter.UiPreferencesCallback)?.let(presenter::setCallback)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Checking one button in code unchecks the other, which calls back here with false;
        // returning early keeps that uncheck from being reported as a second selection.
        if (!isChecked) {
            return
        }
        // Views with other ids are ignored. Unchecking the other button by hand keeps the two
        // independent radio buttons mutually exclusive.
        when (buttonView.id) {
            R.id.radio_normal -> {
                roundedRadioButton.isChecked = false
                listener?.onSettingSelected(UiPreferencesSetting.NORMAL)
            }
            R.id.radio_rounded -> {
                normalRadioButton.isChecked = false
                listener?.onSettingSelected(UiPreferencesSetting.ROUNDED)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is attached before the layout is inflated, so it can hold this view before
        // the buttons are bound.
        presenter.attachView(this)
        currentSetting = uiPreferencesModel.getSetting()
        return inflater.inflate(R.layout.setting_ui_preferences, container, false)
    }

    override fun onDestroy() {
        // For example, if NORMAL was stored at creation and ROUNDED is stored now,
        // trackCornerStyle(ROUNDED) is sent; an unchanged setting sends nothing.
        val newSetting = uiPreferencesModel.getSetting()
        if (currentSetting != newSetting) {
            tagEventUiPreferencesSetting.trackCornerStyle(newSetting)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        normalRadioButton = view.findViewById(R.id.radio_normal)
        roundedRadioButton = view.findViewById(R.id.radio_rounded)

        normalRadioButtonContainer = view.findViewById(R.id.normal_container)
        roundedRadioButtonContainer = view.findViewById(R.id.rounded_container)

        // Touches on a container are forwarded to its radio button.
        normalRadioButtonContainer.setOnTouchListener { _, event -> normalRadioButton.onTouchEvent(event) }
        roundedRadioButtonContainer.setOnTouchListener { _, event -> roundedRadioButton.onTouchEvent(event) }

        // Fired only after both buttons are bound, so the listener can safely call showSetting
        // from this callback.
        listener?.onViewReady()
    }

    override fun setListener(listener: UiPreferencesView.Listener?) {
        this.listener = listener
    }

    /**
     * Static forms of the container touch forwarding; they read the lateinit buttons, so they only
     * work after onViewCreated.
     */
    companion object {
        /**
         * Forwards a touch on the normal container to its radio button.
         */
        @JvmStatic
        fun onNormalContainerTouch(fragment: UiPreferencesFragment, event: MotionEvent): Boolean =
            fragment.normalRadioButton.onTouchEvent(event)

        /**
         * Forwards a touch on the rounded container to its radio button.
         */
        @JvmStatic
        fun onRoundedContainerTouch(fragment: UiPreferencesFragment, event: MotionEvent): Boolean =
            fragment.roundedRadioButton.onTouchEvent(event)
    }
}
