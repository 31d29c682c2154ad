/*
 * A fragment that shows the settings list and serves as the SettingsView for a
 * SettingsPresentable. Dependencies are injected in onAttach, before onStart and onViewCreated
 * read them. onViewCreated builds the adapter over the presenter's settingOptions, and
 * refreshSettings redraws the list wholesale. Selecting a checked switch option creates a
 * non-cancelable warning dialog, while an unchecked one is passed straight to the presenter.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions2.ConfirmClickListener
import app.dialogs4.DialogClickListener
import app.settings.options.SwitchSettingOption
import app.settings.presenter.SettingsPresentable
import com.minonia.android.common.injection.Injector
import com.minonia.android.myaccount.view.CancelClickListener
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R

class SettingsFragment2 : Fragment(), SettingsView {

    /**
     * lateinit and never assigned in this class, so onStart and onViewCreated need it set during
     * injection; otherwise they throw.
     */
    lateinit var settingsPresentable: SettingsPresentable

    lateinit var dialogFactory: DialogFactory

    /**
     * Assigned in onViewCreated; calling refreshSettings before that throws.
     */
    lateinit var settingsListAdapter: SettingsAdapter2

    /**
     * Holds only the most recently created dialog; each dialog method replaces it.
     */
    lateinit var dialog: androidx.appcompat.app.AlertDialog

    companion object

    /**
     * Looked up on every access; requireView throws outside the fragment's view lifecycle.
     */
    private val settingsRecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.recycler_view_settings)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.inject(this, activity)
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        // When the fragment is detached, context is null and the presenter is not started.
        context?.let { settingsPresentable.onStart(it) }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        settingsRecyclerView.layoutManager = layoutManager

        // The adapter shares the presenter's list, so refreshSettings shows changes made to it.
        settingsListAdapter = SettingsAdapter2(settingsPresentable.settingOptions)
        settingsRecyclerView.adapter = settingsListAdapter

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshSettings() {
        settingsListAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onSettingSelected(settingOption: SwitchSettingOption) {

        // A checked option leads to a confirmation dialog rather than changing the setting
        // directly.
        if (settingOption.isChecked) {
            val dialogDetail = DialogDetails(
                this.activity,
                DialogDetails.MessageType.WARNING,
                this.getString(R.string.private_folder_settings_biometric_dialog_title),
                this.getString(R.string.private_folder_settings_biometric_dialog_message),
                this.getString(R.string.ok),
                DialogClickListener(this, 5),
                this.getString(R.string.cancel),
                CancelClickListener(this, 1)
            )
            dialog = dialogFactory.createDetailsDialog(dialogDetail)
            // With cancelable false, Back and outside touches do not dismiss the dialog; only its
            // buttons do.
            dialog.setCancelable(false)
        } else {
            // Skipped silently when there is no context.
            context?.let { settingsPresentable.onSettingDisabled(it) }
        }

    }

    override fun showEnableBiometricsDialog() {
        val dialogDetail = DialogDetails(
            this.activity,
            DialogDetails.MessageType.WARNING,
            this.getString(R.string.private_folder_enable_biometrics_dialog_title),
            this.getString(R.string.private_folder_enable_biometrics_dialog_message),
            this.getString(R.string.ok),
            ConfirmClickListener(this, 2),
            this.getString(R.string.no_thanks_button),
            CancelClickListener(this, 1)
        )
        dialog = dialogFactory.createDetailsDialog(dialogDetail)
        dialog.setCancelable(false)
    }

    /**
     * Null while the fragment is not attached.
     */
    override fun getHostContext(): Context? {
        return context
    }
}
