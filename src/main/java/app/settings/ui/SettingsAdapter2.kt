/*
 * A RecyclerView adapter that renders a list of SettingOption rows, choosing the layout from each
 * option's type. getItemViewType returns that type's ordinal, which onCreateViewHolder and
 * onBindViewHolder map back to a basic row or a switch row. Switch rows reuse the basic binding
 * for texts and row click. A SwitchSettingOption is then shown as a switch that only displays its
 * state; any other option gets a SwitchCheckListener.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.options.SwitchSettingOption
import com.bridato.syncdrive.android.ui.printshop.MenuClickListener
import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption
import com.minonia.pcloud.android.syncdrive.R

class SettingsAdapter2(settingList: List<SettingOption>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as passed, so notifyDataSetChanged redraws from this same list instance.
     */
    private val settingOptions = settingList

    override fun getItemCount(): Int {
        return settingOptions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than BASIC or SWITCH throws IllegalArgumentException when its holder is
        // created.
        return when (viewType) {
            SettingOption.SettingType.BASIC.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_row_basic, parent, false)
                BasicViewHolder(view)
            }

            SettingOption.SettingType.SWITCH.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_row_switch, parent, false)
                SwitchViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid type")

        }
    }

    override fun getItemViewType(position: Int): Int {
        return settingOptions[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on RecyclerView handing back a holder that was created for the same view
        // type.
        when (getItemViewType(position)) {
            SettingOption.SettingType.BASIC.ordinal -> {
                (holder as BasicViewHolder).bind(settingOptions[position])
            }

            SettingOption.SettingType.SWITCH.ordinal -> {
                (holder as SwitchViewHolder).bind(settingOptions[position])
            }
        }
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    open class BasicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val primaryText: TextView = view.findViewById(R.id.primary_text)
        private val subText: TextView = view.findViewById(R.id.sub_text)

        open fun bind(settingOption: SettingOption) {
            primaryText.setText(settingOption.title)
            subText.setText(settingOption.description)
            // The whole row, not the switch, carries the click handler for every option type.
            itemView.setOnClickListener(
                MenuClickListener(
                    settingOption,
                    3
                )
            )
        }

        companion object {
            const val TYPE_BASIC = 0
        }
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    class SwitchViewHolder(view: View) : BasicViewHolder(view) {
        private val itemSwitch: Switch = view.findViewById(R.id.item_switch)
        override fun bind(settingOption: SettingOption) {
            // The parent bind sets the texts and the row click before the switch is configured.
            super.bind(settingOption)
            // Clears a recycled holder's old listener before isChecked is changed, so the previous
            // option is not notified.
            itemSwitch.setOnCheckedChangeListener(null)
            if(settingOption is SwitchSettingOption) {
                itemSwitch.apply {
                    isChecked = settingOption.isChecked
                    // The user cannot toggle this switch directly; it only mirrors the option's
                    // isChecked.
                    isClickable = false
                }
            } else {
                settingOption.onBindSwitch()

                // Reset to unchecked before the listener is attached, so the reset itself triggers
                // no callback.
                itemSwitch.isChecked = false
                itemSwitch.setOnCheckedChangeListener(
                    SwitchCheckListener(
                        settingOption
                    )
                )
            }

        }
    }
}
