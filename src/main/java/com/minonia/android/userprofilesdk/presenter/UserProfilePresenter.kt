/*
 * Drives the create/edit profile screen. setup restores the mode from saved state, then either
 * loads the current profile behind a progress dialog (edit) or attaches the input views (create).
 * A text watcher keeps the per-mode validity flags in step with the host's first- and last-name
 * values and refreshes the options menu. Create and edit requests show the progress dialog and
 * hand this presenter to the UserProfileInteractor; finishWithResult ends the activity with
 * RESULT_OK, while showError replaces the progress dialog with an alert. setErrorTextView must be
 * called before text watching or validation, because errorTextView is lateinit.
 */
package com.minonia.android.userprofilesdk.presenter

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.profile.callback.UserProfileInteractor
import app.profile.callback.UserProfileModel
import app.profile.model.UserProfileData
import com.bridato.syncdrive.android.ui.nab.NabDialogClickListener
import com.minonia.android.userprofilesdk.ProfileAnalytics
import com.minonia.pcloud.android.syncdrive.R
import dialog.DialogHost

class UserProfilePresenter constructor(
    private val controller: UserProfileInteractor,
    private val screen: DialogHost,
    private val notifier: ProfileAnalytics
) : UserProfileActions {

    /**
     * The view action the screen was opened for; empty when it was opened without one (a plain create or edit).
     */
    private var userProfileViewAction: String = ""
    /**
     * Mode flags restored by setup; if both are set, setup takes the edit branch, while the text
     * watcher checks create mode first.
     */
    private var createProfile: Boolean = false
    /**
     * Validity flags set by the text watcher; onProfileLoaded and onSaveResult reset
     * editProfileValid to false.
     */
    private var createProfileValid: Boolean = false
    private var editProfile: Boolean = false
    private var editProfileValid: Boolean = false
    private lateinit var errorTextView: TextView
    /**
     * Taken from the host on the first showProgressDialog call and reused after that; null until
     * then.
     */
    private var progressDialog: Dialog? = null

    override fun getUserProfileViewAction(): String {
        return userProfileViewAction
    }

    override fun getEditProfile(): Boolean {
        return editProfile
    }

    override fun getCreateProfile(): Boolean {
        return createProfile
    }

    override fun getCreateProfileValid(): Boolean {
        return createProfileValid
    }

    override fun getEditProfileValid(): Boolean {
        return editProfileValid
    }

    override fun setErrorTextView(errorTv: TextView) {
        errorTextView = errorTv
    }

    override fun setup(savedInstanceState: Bundle?, view: View) {
        // Restore the view action and the create/edit mode flags, then set up the views for that mode.
        savedInstanceState?.let { bundle ->
            bundle.getString(VIEW_ACTION)?.let {
                userProfileViewAction = it
            }
            createProfile = bundle.getBoolean(CREATE_PROFILE, false)
            editProfile = bundle.getBoolean(EDIT_PROFILE, false)
        }
        // With no saved state both flags stay false and no views are attached. In edit mode the
        // fetch's failure callback is onSaveResult, which ends in the error alert.
        if (editProfile) {
            screen.attachButtons(view)
            showProgressDialog()
            controller.fetchProfile({ profile -> onProfileLoaded(profile) },
                { onSaveResult(it) })
        } else if (createProfile) {
            screen.attachButtons(view)
            screen.attachView(view)
        }
    }

    override fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            /**
             * Each change hides the error text, recomputes validity for the active mode and asks
             * the activity to rebuild its options menu; if neither mode is set, only the error is
             * hidden.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                errorTextView.visibility = View.GONE
                when {
                    isCreateMode() -> {
                        setCreateProfileValid(isFormValid())
                    }
                    isEditMode() -> {
                        setEditProfileValid(isFormValid())
                    }
                }
                screen.getActivity()?.invalidateOptionsMenu()
            }
        }
    }

    private fun hasFirstName(): Boolean {
        // The first name is read from the host's message; whitespace-only counts as empty.
        return screen.message.trim().isNotEmpty()
    }

    private fun hasLastName(): Boolean {
        // The last name is read from the host's dialog tag, under the same trim rule as the first
        // name.
        return screen.getDialogTag().trim().isNotEmpty()
    }

    fun setCreateProfileValid(valid: Boolean) {
        createProfileValid = valid
    }

    fun setEditProfileValid(valid: Boolean) {
        editProfileValid = valid
    }

    /**
     * Both trimmed values must be non-empty, e.g. first " Ann " with last "  " gives false.
     */
    fun isFormValid(): Boolean {
        return hasFirstName() && hasLastName()
    }

    /**
     * A null profile is not shown, but the progress dialog still closes; edit validity is reset to
     * false until the text watcher recomputes it.
     */
    fun onProfileLoaded(profile: UserProfileData?) {
        profile?.let {
            screen.showDialog(it)
        }
        dismissDialogOnUiThread()
        editProfileValid = false
        screen.getActivity()?.invalidateOptionsMenu()
    }

    /**
     * Uses runOnUiThread so it can be called from any thread; if the host has no activity, the
     * dialog stays open.
     */
    fun dismissDialogOnUiThread() {
        screen.getActivity()?.runOnUiThread {
            progressDialog?.dismiss()
        }
    }

    /**
     * Failure path of the profile fetch: clears edit validity, refreshes the menu, then shows the
     * error alert.
     */
    fun onSaveResult(subc: Long?) {
        editProfileValid = false
        screen.getActivity()?.invalidateOptionsMenu()
        showError(subc)
    }

    fun isCreateMode(): Boolean {
        return createProfile
    }

    fun isEditMode(): Boolean {
        return editProfile
    }

    override fun validateInput(): Boolean {
        // The whole value must be ASCII letters and spaces, so "Ann Lee" passes but "Anne-Marie"
        // fails; an empty or blank field fails the has-check and cannot raise the error.
        val alphaOnlyPattern = "[ a-zA-Z ]+".toRegex()
        if ((hasFirstName() && !screen.message.matches(alphaOnlyPattern)) ||
            hasLastName() && !(screen.getDialogTag().matches(alphaOnlyPattern))) {
            errorTextView.visibility = View.VISIBLE
        } else {
            errorTextView.visibility = View.GONE
        }
        // True means the error is visible, i.e. validation failed; isShown is also false when the
        // view or an ancestor is hidden or detached.
        return errorTextView.isShown
    }

    override fun buildRequest(firstName: String, lastName: String): UserProfileModel {
        // useLargeFont is applied before the names are set on the new model.
        val request = UserProfileModel()
        request.useLargeFont()
        request.firstName = firstName
        request.lastName = lastName
        return request
    }

    /**
     * The progress dialog opens first; the names and this presenter then go to the controller.
     */
    override fun requestCreateProfile(firstName: String, lastName: String) {
        showProgressDialog()
        controller.createProfile(this, firstName, lastName)
    }

    fun showProgressDialog() {
        // The host's dialog is taken once, so every later call shows that same instance.
        if (progressDialog == null) {
            progressDialog = screen.dialog
        }
        progressDialog?.show()
    }

    /**
     * Same flow as create, with profileCode also passed to updateProfile.
     */
    override fun requestEditProfile(firstName: String, lastName: String, profileCode: String) {
        showProgressDialog()
        controller.updateProfile(this, firstName, lastName, profileCode)
    }

    /**
     * The dismissal goes through runOnUiThread; then the activity reports RESULT_OK and finishes,
     * and nothing happens without an activity.
     */
    override fun finishWithResult() {
        dismissDialogOnUiThread()
        screen.getActivity()?.setResult(Activity.RESULT_OK)
        screen.getActivity()?.finish()
    }

    override fun showError(subc: Long?) {
        // Without an activity, resources is null, both texts stay null and neither the log nor the
        // alert follows.
        val resource = screen.getActivity()?.resources
        var title = resource?.getString(R.string.create_edit_profile_failure_dialog_title)
        var message =
            resource?.getString(R.string.create_edit_profile_failure_dialog_message)
        // Error code 1 selects the no-connectivity texts.
        if (subc != null && subc == 1L) {
            title = resource?.getString(R.string.no_internet_connectivity)
            message = resource?.getString(R.string.no_internet_connectivity_message)
        }
        // The error is logged through the notifier first; the progress dialog dismissal and the
        // alert then run together on the UI thread.
        if (title != null && message != null) {
            notifier.logAppError(title, message)
            screen.getActivity()?.runOnUiThread {
                progressDialog?.dismiss()
                val activity = screen.requireActivity()
                val l = NabDialogClickListener(activity, 2)
                screen.showAlert(title, message, l)
            }
        }
    }

    /**
     * Closes both the progress dialog and the host's own dialog.
     */
    override fun cancel() {
        dismissDialogOnUiThread()
        screen.dismissDialog()
    }

    companion object {
        /**
         * Bundle keys that setup reads the view action and the mode flags from.
         */
        private const val VIEW_ACTION = "user_profile_view_action"
        private const val CREATE_PROFILE = "create_profile"
        private const val EDIT_PROFILE = "edit_profile"
    }

}
