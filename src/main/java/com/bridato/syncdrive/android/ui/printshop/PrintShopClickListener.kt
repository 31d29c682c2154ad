/*
 * Routes a view click by type. Type 0 exits the print shop, type 1 notifies the SelteVex presenter
 * of a header press, and any other value publishes a SearchAdapter's items.
 */
package com.bridato.syncdrive.android.ui.printshop

import android.view.View
import com.minonia.android.seltevex.ui.SelteVexActivity
import com.minonia.android.seltevex.ui.fragments.HeaderFragment
import app.clicklistener.SearchAdapter

/**
 * View click listener that dispatches to one of several handlers selected by [type].
 **/
class PrintShopClickListener (val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(param: View) {
        when (type) {
            0 -> PrintShopCloudActivity.exitPrintShop(target as PrintShopCloudActivity)
            1 -> {
                val fragment = target as HeaderFragment
                // If the fragment has no activity, or its activity is not a SelteVexActivity, the
                // click does nothing.
                val activity = fragment.activity as? SelteVexActivity
                if (activity != null) {
                    activity.getPresenter().onHeaderButtonClicked()
                }
            }
            else -> SearchAdapter.publishItems(target as SearchAdapter<*>)
        }
    }
}
