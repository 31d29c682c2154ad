/*
 * Shows account settings as a Compose list and reacts to the row whose id is 401. Tapping it logs
 * an analytics event and opens a two-button dialog. The dialog's text is chosen from whether a
 * delete URL or a support phone number is configured, or from a boolean resource. The
 * negative-label argument gets a DialogClickListener that reaches goBack. openDeleteMyAccountPage
 * hands a web-view bundle to a FragmentReplacer activity, and makeACall2 opens the dialer. Both
 * fall back to the same string resource when the server value is empty.
 */
package com.minonia.android.myaccount.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.settings.SettingsViewModel
import app.settings.SettingsViewModelFactory
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentReplacer
import com.bridato.syncdrive.android.ui.nab.util.MultiActionClickListener
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.analytics5.AnalyticsService
import javax.inject.Inject

class MyAccountFragment : BaseFragment2() {

    companion object {
        /**
         * Action code given to DialogClickListener, which matches it to call goBack on this
         * fragment.
         */
        const val CLICK_GO_BACK = 0
        private const val LOG_TAG = "MyAccountFragment"
    }

    /**
     * The default view model is scoped to this fragment as its store owner, so recompositions get
     * the same instance back instead of a new one from the factory.
     */
    @Composable
    fun MyAccountScreen(
        viewModel: SettingsViewModel =
            viewModel<SettingsViewModel>(
                viewModelStoreOwner = this@MyAccountFragment,
                factory = SettingsViewModelFactory(resources, featureManagerProvider)
            )
    ) {
        val vm = viewModel
        // Runs before getSettingsRows so that the rows read next include whatever this adds.
        vm.addDeleteAccountRow()

        // The callback receives the id of the tapped row.
        val list = MyAccountListComposable(vm.getSettingsRows())
        list.SettingsList { key ->
            when(key) {
                // Only id 401 reacts; every other key falls through the when and does nothing.
                401 -> {
                    analyticsService.logEvent(
                      R.string.event_account_deletion,
                      mapOf(Pair("Step", "Delete My Account"))
                    )

                    val deleteUrl = mApiConfigManager.getDeleteMyAccountUrl()
                    val phone = mApiConfigManager.getCustomerSupportPhoneNumber()

                    // These are declared without values, so every branch below must assign all
                    // three before the dialog is built.
                    val bodyText: String
                    val btnPositive: String
                    val btnNegative: String

                    // Branches are tried in order: a non-empty delete URL wins, then a non-empty
                    // phone, then the resource flag, then the web fallback; for example, an empty
                    // URL and phone "123" give the call message with "123".
                    when {
                        deleteUrl.isNotEmpty() -> {
                            bodyText = SpannableString(placeholderHelper.getStringWithLabel(R.string.delete_my_account_by_web_message)).toString()
                            btnNegative = getString(R.string.go_back)
                            btnPositive = getString(R.string.delete_my_account)
                        }

                        phone.isNotEmpty() -> {
                            bodyText = getString(R.string.delete_my_account_by_call_message, phone)
                            btnNegative = getString(R.string.delete_my_account_cancel)
                            btnPositive = getString(R.string.delete_my_account_by_call)
                        }

                        // Reached only when both server values are empty; the local phone shadows
                        // the outer one and takes its number from the delete_my_account_action
                        // string.
                        resources.getBoolean(R.bool.delete_my_account_via_call) -> {
                            val phone = getString(R.string.delete_my_account_action)
                            bodyText = getString(R.string.delete_my_account_by_call_message, phone)
                            btnNegative = getString(R.string.delete_my_account_cancel)
                            btnPositive = getString(R.string.delete_my_account_by_call)
                        }

                        else -> {
                            // Same texts as the delete-URL branch, so an empty configuration with
                            // the flag false still shows the web message.
                            bodyText = SpannableString(placeholderHelper.getStringWithLabel(R.string.delete_my_account_by_web_message)).toString()
                            btnNegative = getString(R.string.go_back)
                            btnPositive = getString(R.string.delete_my_account)
                        }
                    }

                    // DialogClickListener follows the negative label, and MultiActionClickListener
                    // with code 3 follows the positive label.
                    val dialog = dialogFactory.createTwoButtonDialog(
                        context,
                        getString(R.string.delete_my_account),
                        bodyText,
                        btnNegative,
                        btnPositive,
                        DialogClickListener(this@MyAccountFragment, CLICK_GO_BACK),
                        MultiActionClickListener(
                            this@MyAccountFragment,
                            3
                        )
                    )

                    dialog.show()
                }
            }
        }
    }

    /**
     * These must be injected before MyAccountScreen runs; reading a lateinit field earlier throws.
     */
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var analyticsService: AnalyticsService

    /**
     * The "web_view_url" key matches the one WebViewFragment reads, and index 401 matches the
     * delete row's id.
     */
    fun openDeleteMyAccountPage() {
        mLog.d(LOG_TAG, "deleteMyAccount()")
        var url = mApiConfigManager.getDeleteMyAccountUrl()
        if (url.isEmpty()) {
            url = getString(R.string.delete_my_account_action)
        }

        val name = getString(R.string.settings_my_account)

        mLog.d(LOG_TAG, "AboutFragment name ::%s & url :: %s", name, url)
        val arg = Bundle()
        arg.putString("web_view_url", url)
        arg.putString("name", name)
        arg.putInt("index", 401)

        // When the fragment is detached this is null, the is-check fails, and nothing is replaced.
        val activity = activity

        if (activity is FragmentReplacer) {
            (activity as FragmentReplacer).replaceFragment(arg)
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer rather than placing the call; a SecurityException is
     * logged instead of propagating.
     */
    fun makeACall2() {
        mLog.d(LOG_TAG, "makeACall()")
        val phoneNumber = mApiConfigManager.getCustomerSupportPhoneNumber()
        val myuri = Uri.parse(
            "tel:"
                    + if (phoneNumber.isEmpty()) getString(R.string.delete_my_account_action) else phoneNumber
        )
        val intent = Intent(Intent.ACTION_DIAL, myuri)

        try {
            startActivity(intent)
        } catch (securityException: SecurityException) {
            mLog.e(LOG_TAG, "Security Exception : $securityException")
        }
    }

    /**
     * Only writes a log entry.
     */
    fun goBack() {
        mLog.d(LOG_TAG, "goBack()")
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a parent container no view is created.
        if (container == null) {
            return null
        }

        return ComposeView(requireContext()).apply {
            setContent {
                MyAccountScreen()
            }
        }
    }

}
