/*
 * Wraps an Android Intent that starts the photo editor and carries its SettingsList and broadcast
 * extras, and is itself Parcelable. Subclasses inject settings with withSettings and launch
 * through requestPermissionsAndStart. That method filters requested permissions against the
 * manifest, then either starts the activity for a result at once or has a PermissionRequester
 * obtain permissions first. Parceling writes only the wrapped Intent, and CREATOR rebuilds it as a
 * ParcelledIntent.
 */
package ly.img.android.lannovo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import ly.img.android.lannovo.backend.model.EditorSDKResult
import ly.img.android.lannovo.backend.model.state.manager.SettingsList
import ly.img.android.lannovo.ui.utils.PermissionUtils

abstract class ImgLyIntent : Parcelable {

    /**
     * All state lives in this Intent's extras, so the getters and the parcel form both read from
     * it.
     */
    private var intent: Intent

    /**
     * Construct a new ImgLyIntent from an Activity.
     *
     * @param activity The Activity from which is started.
     */
    protected constructor(activity: Activity) {
        this.intent = Intent(activity, PhotoEditorActivity::class.java)
    }

    protected constructor(intent: Intent) {
        this.intent = intent
    }

    /**
     * Construct a ImgLyIntent from a Parcel.
     *
     * @param parcel A Parcel with the serialized ImgLyIntent.
     */
    protected constructor(parcel: Parcel) {
        // Reads back exactly what writeToParcel wrote; a null entry fails here with a
        // NullPointerException.
        this.intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)!!
    }

    val settingsHandler: SettingsList
        get() {
            // Settings sit in a Bundle extra named after the enum constant, under "BUNDLE" inside
            // it; a missing extra or entry ends in the RuntimeException below.
            var settingsList: SettingsList? = null
            val intentExtra = intent.getBundleExtra(Extra.SETTINGS_LIST.name)
            if (intentExtra != null) {
                val parcelable = intentExtra.getParcelable<SettingsList>("BUNDLE")
                if (parcelable != null) {
                    settingsList = parcelable
                }
            }
            return settingsList ?: throw RuntimeException("Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder")
        }

    /**
     * Inject settings into the ImgLyIntent.
     *
     * @param settings The settings for the photo editor as [SettingsList].
     * @return The ImgLyIntent for chaining purposes.
     */
    protected fun withSettings(settings: SettingsList): ImgLyIntent {
        // Removing first leaves a single settings extra when settings are injected more than once.
        intent.removeExtra(Extra.SETTINGS_LIST.name)
        val intent2 = intent
        val name = Extra.SETTINGS_LIST.name
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE", settings)
        intent2.putExtra(name, bundle)
        return this
    }

    /**
     * Request required permissions before starting an Intent.
     *
     * @param requester   The [PermissionRequester] to request permissions from.
     * @param requestCode The request code to indentify the activity.
     * @param permissions A array of permission strings to request.
     */
    protected fun requestPermissionsAndStart(requester: PermissionRequester, requestCode: Int, permissions: Array<String>) {
        val context = requester.getContext()

        // Only permissions that are declared in the app manifest are kept.
        val permissionsList = ArrayList<String>(permissions.size)
        for (permission in permissions) {
            val packageName = context.packageName
            var declared = false
            try {
                // The manifest is queried once per input permission; an unknown package counts as
                // not declared.
                val requestedPermissions = context.packageManager
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
                if (requestedPermissions != null) {
                    for (requested in requestedPermissions) {
                        if (requested == permission) {
                            declared = true
                            break
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (declared) {
                permissionsList.add(permission)
            }
        }

        val array = permissionsList.toTypedArray<String>()

        // Location permissions are not checked before starting.
        var hasPermissions = true
        // A permission blocks the start only if ungranted; e.g. with CAMERA and
        // ACCESS_FINE_LOCATION declared and only location ungranted, the editor starts directly,
        // as it does for an empty list.
        for (permission in array) {
            if ("android.permission.ACCESS_FINE_LOCATION" != permission
                && "android.permission.ACCESS_COARSE_LOCATION" != permission
                && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
            ) {
                hasPermissions = false
                break
            }
        }

        if (hasPermissions) {
            requester.startActivity(intent, requestCode)
        } else {
            // The request covers the whole filtered array, location included; on grant the same
            // Intent starts with the same request code, on denial only the callback is told.
            PermissionUtils.requestPermissions(requester, array, object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    requester.notifyGranted()
                    requester.startActivity(getIntent(), requestCode)
                }

                override fun onDenied() {
                    requester.notifyDenied()
                }
            })
        }
    }

    /**
     * Both broadcast extras are null unless they were put into the wrapped Intent.
     */
    val broadcastName: String?
        get() = intent.getStringExtra("BROADCAST_NAME")

    val broadcastPermission: String?
        get() = intent.getStringExtra("BROADCAST_PERMISSION")

    protected fun getIntent(): Intent {
        return intent
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(intent, flags)
    }

    protected enum class Extra {
        SETTINGS_LIST
        ;
    }

    /**
     * Concrete type for parcel reads, so a restored intent is a ParcelledIntent whatever subclass
     * wrote it.
     */
    internal class ParcelledIntent : ImgLyIntent {
        constructor(parcel: Parcel) : super(parcel)

        constructor(intent: Intent) : super(intent)

    }

    /**
     * Wraps an Activity for permission requests and starts that return a result; the Activity is
     * informed of grants and denials only if it implements PermissionCallback.
     */
    class PermissionRequester(private val activity: Activity) {

        private val callback: PermissionUtils.PermissionCallback? = activity as? PermissionUtils.PermissionCallback

        fun requestPermissions(permissions: Array<String>, requestCode: Int) {
            this.activity.requestPermissions(permissions, requestCode)
        }

        fun startActivity(intent: Intent, requestCode: Int) {
            this.activity.startActivityForResult(intent, requestCode)
        }

        fun getContext(): Context {
            return activity
        }

        /**
         * Returns null and does nothing when the Activity is not a PermissionCallback.
         */
        fun notifyDenied(): Unit? = this.callback?.onDenied()

        fun notifyGranted(): Unit? = this.callback?.onGranted()
    }

    companion object {

        val RESULT_URI_KEY: String
        val SOURCE_URI_KEY: String
        val SETTINGS_LIST_KEY: String

        /**
         * Used for creating a new ImgLyIntent instance from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImgLyIntent> = object : Parcelable.Creator<ImgLyIntent> {
            override fun createFromParcel(parcel: Parcel): ImgLyIntent {
                return ParcelledIntent(parcel)
            }

            override fun newArray(i: Int): Array<ImgLyIntent?> {
                return arrayOfNulls(i)
            }
        }

        /**
         * The public key constants mirror the extra keys of EditorSDKResult.
         */
        init {
            RESULT_URI_KEY = EditorSDKResult.ExtraKeys.resultUriKey
            SOURCE_URI_KEY = EditorSDKResult.ExtraKeys.sourceUriKey
            SETTINGS_LIST_KEY = EditorSDKResult.ExtraKeys.settingsListKey
        }

    }
}
