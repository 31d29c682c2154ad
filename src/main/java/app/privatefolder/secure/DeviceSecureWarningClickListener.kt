/*
 * Finishes the wrapped activity on any dialog button press, whatever dialog or button it came
 * from.
 */
package app.privatefolder.secure

import android.content.DialogInterface
import com.minonia.mobilecomponents.android.privatefolder.view.DeviceSecureWarningActivity

class DeviceSecureWarningClickListener(val activity: DeviceSecureWarningActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
