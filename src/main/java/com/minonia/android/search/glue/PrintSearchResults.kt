/*
 * Sends a list of search results to the print shop, gated by the print-service feature flag read
 * at call time.
 */
package com.minonia.android.search.glue

import android.app.Activity
import apiconfig.FeatureChecker
import app.di.factory2.PrintServiceUtil
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams
import com.minonia.pcloud.android.syncdrive.R

class PrintSearchResults(private val printServiceUtil: PrintServiceUtil,
                         private val featureManagerProvider: javax.inject.Provider<FeatureChecker>) {
    fun isPrintEnabled() = featureManagerProvider.get().isPrintServiceEnabled

    fun printResults(activity: Activity, items: List<DescriptionItem>, query: String?) {
        // Builds print shop parameters from the activity, the query wrapped in a ListQueryDto, the
        // items and a search-results subtitle, then starts the print shop with them.
        printServiceUtil.startPrintShop(PrintShopParams.Builder().also {
            it.setActivity(activity)
            // The query may be null and is wrapped exactly as given.
            it.setListQuery(ListQueryDto(query))
            it.setItems(items)
            it.setSubtitle(activity.getString(R.string.screen_search_results))
        }.build())
    }
}
