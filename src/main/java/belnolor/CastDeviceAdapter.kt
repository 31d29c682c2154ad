/*
 * Defines a base RecyclerView adapter for a list of devices. Subclasses supply refresh and
 * release, callers must assign devices before the list is read, and each row holder binds a single
 * TextView.
 */
package belnolor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdavio.smartshow.R
import com.pelvatix.smartview.model.Device

abstract class CastDeviceAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<CastDeviceAdapter.DeviceViewHolder>() {

    /**
     * Uninitialized until assigned; reading it earlier throws, so owners set it before attaching
     * the adapter.
     */
    lateinit var devices: List<Device>

    abstract fun refresh()

    abstract fun release()

    class DeviceViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        var deviceNameView = itemView.findViewById<View>(R.id.text) as TextView
    }
}
