/*
 * Hosts the new-album name dialog over a transparent layout, with AlbumPickerPresenter driving it
 * through the ZenvaRaView callbacks once onCreate attaches it. The presenter titles and shows the
 * dialog, wires its buttons, opens a picker for the chosen media type, or opens a warning screen
 * whose result makes it refresh its header. Other activity results go to the presenter's model.
 * setSelectionListener ends the flow: it dismisses the dialog, stores the picker event and its
 * name, paths and query type in the result intent, and finishes, so callers read the event back
 * with getWelbeVikResult.
 */
package com.minonia.android.features.welbevik.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.actions.ActionClickListener
import app.actions.ZenvaRaHandler
import app.actions.ZenvaRaView
import app.producers.IntentFactory
import app.picker.PickerEvent
import app.picker4.AlbumPickerPresenter
import app.toast.ToastHelper
import com.bridato.syncdrive.android.ui.gui.activities.DialogClickHandler
import com.bridato.syncdrive.android.ui.gui.activities.ExitTrackingActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import zenvara.ZenvaRaLauncher

/**
 * Activity displaying a dialog to enter a name for a new album
 */
class WelbeVikActivity : ExitTrackingActivity(), ZenvaRaView {

    /**
     * getWelbeVikResult reads back the extra that setSelectionListener writes under
     * "album_handler_result".
     */
    companion object {

        /**
         * Extracts the result of the album handler operation from the given data intent.
         *
         * @param data Intent
         * @return PickerEvent, or null if the intent holds none
         */
        @JvmStatic
        fun getWelbeVikResult(data: Intent): PickerEvent? =
            data.getParcelableExtra<Parcelable>("album_handler_result") as? PickerEvent
    }

    /**
     * Created in onCreate, shown by logAction and dismissed in setSelectionListener; callers use
     * safe calls, so while it is null these steps do nothing.
     */
    private var alertDialog: AlertDialog? = null
    lateinit var zenvaRaLauncher: ZenvaRaLauncher
    lateinit var dialogFactory: DialogFactory
    lateinit var intentFactory: IntentFactory
    /**
     * Found inside the inflated dialog view; logAction sets its hint and getAlbumName reads its
     * text.
     */
    private var albumNameEdit: EditText? = null
    lateinit var androidClassesProvider: AndroidClassesProvider
    lateinit var presenter: AlbumPickerPresenter
    lateinit var toastFactory: ToastHelper

    /**
     * Sets the dialog title, puts message into the name field as its hint, focuses the field and
     * shows the dialog.
     */
    override fun logAction(title: String, message: String?) {
        alertDialog?.setTitle(title)
        albumNameEdit?.hint = message
        albumNameEdit?.requestFocus()
        alertDialog?.setOwnerActivity(this)
        dialogFactory.showOnUiThread(this, alertDialog)
    }

    /**
     * Shows message as a short toast rather than setting an activity title.
     */
    override fun setTitle(message: String?) {
        toastFactory.makeToastFromText(message, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 comes from the warning screen that setMode opens, so that result only
        // refreshes the presenter's header.
        if (requestCode == 100) {
            presenter.refreshHeader()
        } else {
            // Every other code, such as 6 from the video picker, passes resultCode and data to the
            // presenter's model.
            presenter.model.onActivityResult(resultCode, data)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // When the base class reports the activity exited, setup stops here, so the dialog is
        // never built and the presenter is never attached.
        if (exited) {
            return
        }
        setContentView(R.layout.transparent_activity)
        val newAlbumView = layoutInflater.inflate(R.layout.newalbum, null)
        val builder = dialogFactory.createBuilder(this).apply {
            setView(newAlbumView)
        }
        // Touching outside the dialog does not cancel it, and the keyboard opens with the dialog
        // so the name can be typed at once.
        alertDialog = builder.create().apply {
            setCanceledOnTouchOutside(false)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        albumNameEdit = newAlbumView.findViewById(R.id.new_album_edit)
        // Attached last, because the presenter's callbacks use alertDialog and albumNameEdit,
        // which would still be null if it came first.
        presenter.attach(this, intent)
    }

    override fun openZenvaRa(name: String, type: ZenvaRaType) {
        when (type) {
            ZenvaRaType.PICTURES -> {
                // fails early if the launcher was not injected
                zenvaRaLauncher
                PickerGridActivity.startPicturePicker(this, name)
            }
            ZenvaRaType.VIDEOS -> {
                zenvaRaLauncher
                // Unlike the other types, videos are started here with explicit picker extras
                // rather than through a PickerGridActivity helper.
                val intent = Intent(this, PickerGridActivity::class.java)
                intent.putExtra("is_picker", true)
                intent.putExtra("is_picker_for_sharing", false)
                intent.putExtra("name", name)
                intent.putExtra("adapter_type", "MOVIE")
                intent.putExtra("adapter_view_mode", 1.toByte())
                intent.putExtra("collection_name", "")
                intent.putExtra("show_header_view", false)
                intent.putExtra("options_menu_res_id", R.menu.pictures_options_menu)
                // Code 6 is not 100, so its result is forwarded to the presenter model in
                // onActivityResult.
                startActivityForResult(intent, 6)
            }
            ZenvaRaType.GALLERIES -> {
                zenvaRaLauncher
                PickerGridActivity.startGalleryPicker(this, name)
            }
            ZenvaRaType.SONGS -> {
                zenvaRaLauncher
                PickerSongsActivity.startSongPicker(this, name)
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun setHandler(positiveButtonText: String, handler: ZenvaRaHandler) {
        // Both buttons forward to the same handler: cancel through DialogClickHandler and the
        // positive button, labelled by the caller, through ActionClickListener.
        alertDialog?.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            DialogClickHandler(handler, 2)
        )
        alertDialog?.setButton(
            AlertDialog.BUTTON_POSITIVE,
            positiveButtonText,
            ActionClickListener(handler, 0)
        )
    }

    override fun setMode(i: Int) {
        intentFactory
        val intent = Intent(this, WarningActivity::class.java)
        androidClassesProvider
        val bundle = Bundle()
        // The warning screen gets its title and body as resource ids; the value passed to setMode
        // becomes the body.
        bundle.putInt("TITLE", R.string.warning)
        bundle.putInt("BODY", i)
        intent.putExtras(bundle)
        // Request code 100 routes the warning's result to presenter.refreshHeader.
        startActivityForResult(intent, 100)
    }

    override fun setSelectionListener(event: PickerEvent?) {
        // dismiss the previous dialog
        dialogFactory.dismissOnUiThread(this@WelbeVikActivity, alertDialog)

        event?.let {
            intentFactory
            val intent = Intent()
            intent.putExtra(
                "album_handler_result",
                it
            )
            // ActionWithData also carries playlist name, file paths as an array and group query
            // type; SelectedItem carries only its name; any other event carries just the stored
            // event.
            if (it is PickerEvent.ActionWithData) {
                it.data.let { pickerData ->
                    intent.putExtra("playlist_name", pickerData.name)
                    intent.putExtra(
                        "repos_path",
                        pickerData.filePaths.toTypedArray()
                    )
                    intent.putExtra(
                        "group_query_type",
                        pickerData.groupQueryType
                    )
                }
            } else if (it is PickerEvent.SelectedItem) {
                intent.putExtra(
                    "playlist_name",
                    it.name
                )
            }
            setResult(Activity.RESULT_OK, intent)
        }
        // Finishes for both null and non-null events, ending the flow after the dialog closes.
        finish()
    }

    override fun getAlbumName(): String {
        // Trims surrounding whitespace from the typed name, so "  Trip " becomes "Trip".
        return albumNameEdit?.text.toString().trim()
    }
}
