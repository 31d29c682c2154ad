package ly.img.android.lannovo.ui.activity

import android.app.Activity
import ly.img.android.lannovo.backend.model.state.manager.SettingsList

/**
 * Builds the intent that starts the photo editor ([PhotoEditorActivity]) with a settings list.
 */
open class PhotoEditorBuilder(activity: Activity) : c_2(activity) {

    /**
     * Puts the settings the editor starts with into the intent.
     */
    fun setSettingsList(settingsList: SettingsList): PhotoEditorBuilder {
        withSettings(settingsList)
        return this
    }

    /**
     * Starts the editor from [activity]; its result comes back to the activity under
     * [requestCode].
     */
    fun startActivityForResult(activity: Activity, requestCode: Int) {
        requestPermissionsAndStart(PermissionRequester(activity), requestCode, arrayOf())
    }
}
