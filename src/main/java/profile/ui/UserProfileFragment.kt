/*
 * Profile create-and-edit screen that binds the first-name, last-name and avatar views, hands them
 * to the UserProfileActions presenter and turns menu choices into create or edit requests. The
 * presenter receives the view in onViewCreated through setup, and supplies text watchers, validity
 * flags and avatar requests. The fragment reports entered names through message and getDialogTag,
 * and shows dialogs through DialogFactory. The lateinit view fields are assigned only in
 * attachButtons, so it must run before attachView, showDialog or any menu handling reads them.
 */
package profile.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.profile.model.UserProfileData
import app.ui.KeyboardHelper
import com.minonia.android.userprofileux.customview.CircleImageView
import com.minonia.android.userprofileux.interfaces.OnUserProfileActionListener
import com.minonia.android.userprofilesdk.presenter.UserProfileActions
import com.minonia.pcloud.android.syncdrive.R
import dialog.DialogHost
import dialogs2.DialogFactory

class UserProfileFragment : InjectableFragment(), DialogHost {

     lateinit var userProfilePresentable: UserProfileActions

    lateinit var userProfileUxConfigurable: DialogFactory
    lateinit var keyboardHelper: KeyboardHelper

    lateinit var profileImage: CircleImageView
    lateinit var firstName: EditText
    lateinit var lastName: EditText

    /**
     * Hash from the last loaded profile, sent with edit requests. It stays empty when no profile
     * was loaded or the profile's hash was null.
     */
    private var profileHashCode = ""

    /**
     * Supplies the last-name field's current text; onOptionsItemSelected trims it and sends it as
     * the last name.
     */
    override fun getDialogTag(): String = lastName.text.toString()

    /**
     * Current first-name text, which onOptionsItemSelected trims and sends as the first name.
     */
    override val message: String
        get() = firstName.text.toString()

    override val hostActivity: FragmentActivity?
        get() = activity


    /**
     * Fills both name fields and the avatar from a loaded profile, and keeps its hash for a later
     * save. A null hash becomes an empty string.
     */
    override fun showDialog(userProfileDataModel: UserProfileData) {

        firstName.setText(userProfileDataModel.getProfileFirstName())
        lastName.setText(userProfileDataModel.getProfileLastName())

        profileImage.setUserProfile(
            userProfilePresentable.buildRequest(
                userProfileDataModel.getProfileFirstName(),
                userProfileDataModel.getProfileLastName()
            )
        )

        profileHashCode = userProfileDataModel.getProfileHashCode() ?: ""

    }

    /**
     * Each read builds a new dialog from the factory. It needs an attached activity, otherwise
     * requireActivity throws.
     */
    override val dialog: Dialog
        get() = userProfileUxConfigurable.createDialog(requireActivity())


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_view, container, false)
    }

    /**
     * Sets the enrollment hint and an avatar built from empty names. profileImage must already
     * have been assigned by attachButtons, or the lateinit access throws.
     */
    override fun attachView(view: View) {
        //add the hint that describes the control
        val view1 = view.findViewById<TextView>(R.id.id_profile_enroll_text)
        view1.setText(R.string.create_profile_enroll_info)

        profileImage.setUserProfile(
            userProfilePresentable.buildRequest(
                "", ""
            )
        )
    }

    /**
     * Resolves the views, enables the options menu and attaches presenter text watchers to both
     * name fields. Each name field gets the watcher from its own createTextWatcher call.
     */
    override fun attachButtons(view: View) {
        setHasOptionsMenu(true)
        profileImage = view.findViewById(R.id.id_profile_image)
        firstName = view.findViewById(R.id.id_first_name_edit)
        lastName = view.findViewById(R.id.id_last_name_edit)
        userProfilePresentable.setErrorTextView(view.findViewById(R.id.error_text))
        firstName.addTextChangedListener(userProfilePresentable.createTextWatcher())
        lastName.addTextChangedListener(userProfilePresentable.createTextWatcher())
    }

    override fun showAlert(title: String, message: String, listener: DialogInterface.OnClickListener) {
        userProfileUxConfigurable.showDialog(requireContext(), title,
            message, getString(R.string.ok), listener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.prifile_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Requests are sent only when validateInput returns false. Save sends an edit request with
        // the stored hash, and continue sends a create request.
        if (!userProfilePresentable.validateInput()) {
            if (item.itemId == R.id.id_menu_save) {
                userProfilePresentable.requestEditProfile(message.trim(),
                    getDialogTag().trim(), profileHashCode)
            } else if (item.itemId == R.id.id_menu_continue) {
                userProfilePresentable.requestCreateProfile(
                    message.trim(),
                    getDialogTag().trim())
            }
        }
        //Close the keyboard
        val activity = requireActivity()
        // hideKeyboard needs a View, so a throwaway View is used when nothing has focus.
        var focus = activity.currentFocus
        if (focus == null) {
            focus = View(activity)
        }
        keyboardHelper.hideKeyboard(focus!!)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows save only in edit mode and continue only in create mode, each enabled according to the
     * presenter's validity flag. Items missing from the menu are skipped.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        var item = menu.findItem(R.id.id_menu_save)
        if (item != null) {
            item.isVisible = userProfilePresentable.getEditProfile()
            item.isEnabled = userProfilePresentable.getEditProfileValid()
        }
        item = menu.findItem(R.id.id_menu_continue)
        if (item != null) {
            item.isVisible = userProfilePresentable.getCreateProfile()
            item.isEnabled = userProfilePresentable.getCreateProfileValid()
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Passes the presenter's action to the host activity, which must implement
     * OnUserProfileActionListener. Otherwise the cast throws, and it also throws when the fragment
     * is detached and activity is null.
     */
    override fun dismissDialog() {
        (activity as OnUserProfileActionListener).showMessage(userProfilePresentable.getUserProfileViewAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userProfilePresentable.setup(arguments, view)
    }
}
