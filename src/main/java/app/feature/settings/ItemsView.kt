/*
 * Contract for a screen that shows loading state and a CloudItem list.
 */
package app.feature.settings

import app.cloud.items.CloudItem

interface ItemsView {

    fun showLoading()

    fun hideLoading()

    fun setItems(items: List<CloudItem>)

    fun refresh()
}
