/*
 * Marks search results as favorites by keeping only the items not already favorited and handing
 * them to a favorite-file request built by the provider's factory. The request is stored on the
 * download helper before accept is called on it, and FavoriteActionListener then handles the
 * follow-up sync. When no item remains, a toast is shown instead.
 */
package com.minonia.android.search.glue

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.bundle.DescriptionBundleBuilder
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.pcloud.android.syncdrive.R

class AddToFavoritesJob(private val descItems: List<DescriptionItem>,
                        private val provider: SearchItemActionProviderImpl,
                        private val activity: FragmentActivity) {

    @Suppress("UNCHECKED_CAST")
    fun execute() = provider.run {
        // Items already marked favorite are dropped, so a list of only favorites, or an empty
        // list, ends in the toast branch.
        val descrItems = ArrayList<DescriptionItem>()
        descItems.forEach {
            if (!it.isFavorite) {
                descrItems.add(it)
            }
        }
        if ((descrItems as? List<DescriptionItem?>)?.isNotEmpty() == true) {
            downloadHelper.setCurrentRequest(
                    favoriteFileActionFactory.create(
                            activity,
                            descrItems,
                            true,
                            authenticationManager,
                            converter,
                            requestBuilder,
                            apiConfigManager))
            downloadHelper.currentRequest.accept((bundleHelperProvider.get() as DescriptionBundleBuilder)
                    .createDismissBundle(false),
                    FavoriteActionListener(this))
        } else {
            toastFactory.makeToastFromResource(R.string.file_action_favorited, Toast.LENGTH_LONG).show()
        }
    }
}
