/*
 * Routes a view click to a handler chosen by type. Types 0 to 3 cast target to a print-shop
 * activity, a date-range fragment, a help fragment or a SettingOption. Any other value passes the
 * clicked view to BottomMenuView.
 */
package com.bridato.syncdrive.android.ui.printshop

import android.view.View
import com.minonia.android.features.daterange.view.DateRangeFragment
import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomMenuView
import app.dradavo.DradaVoHelpFragment

/**
 * View click listener that dispatches to one of several handlers selected by [type].
 **/
class MenuClickListener (val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> PrintShopCloudActivity.continueCurrentSession(target as PrintShopCloudActivity)
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            1 -> (target as DateRangeFragment).run { showDatePicker(requireActivity().supportFragmentManager) }
            2 -> (target as DradaVoHelpFragment).dismiss()
            3 -> (target as SettingOption).onClick()
            else -> BottomMenuView.onItemClick(target as BottomMenuView, v)
        }
    }
}
