/*
 * On click, finds the switch with id tagging_switch inside switchView and sends its current
 * checked state to the fragment's presenter; if there is no such switch, it does nothing.
 */
package com.minonia.android.tagging.spm.ui.fragments

import android.view.View
import android.widget.Switch
import com.minonia.pcloud.android.syncdrive.R

class TaggingSwitchClickListener(val switchView: View?, val fragment: TaggingSettingsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val toggle = switchView?.findViewById<Switch?>(R.id.tagging_switch)
        toggle?.let { fragment.presenter.onTagSwitchChanged(toggle.isChecked) }
    }
}
