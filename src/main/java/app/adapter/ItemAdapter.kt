/*
 * Stands in for a cast device adapter: it creates plain device holders but always reports zero
 * items, binds nothing, and does nothing on refresh or release.
 */
package app.adapter

import android.view.ViewGroup
import belnolor.CastDeviceAdapter
import belnolor.CastDeviceAdapter.DeviceViewHolder

class ItemAdapter : CastDeviceAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        DeviceViewHolder(parent)

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) = Unit
    override fun getItemCount(): Int = 0

    override fun refresh() {}

    override fun release() {}

}
