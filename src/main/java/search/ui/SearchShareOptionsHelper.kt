/*
 * Combines two jobs: starting share flows from an Activity with a request code, and binding file
 * and person imagery into ImageViews. The share calls report back through the activity result for
 * that request code. The binding calls only draw the given item into the given view.
 */
package search.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson

interface SearchShareOptionsHelper {

    fun shareFilesWithDetails(activity: Activity, requestCode: Int, files: ArrayList<SearchFile>,
                              title: String?, subject: String?, text: String?)

    /**
     * The list is untyped, so callers may pass any item kind. The flag tells the implementation
     * whether the call came from the search view.
     */
    fun openShareOptions(activity: Activity, requestCode: Int, files: ArrayList<*>, isSearchView: Boolean)

    fun shareSelectedFiles(activity: Activity, requestCode: Int, selectedFiles: ArrayList<*>)

    fun loadFileThumbnail(searchFile: SearchFile, imageViewCombined: ImageView)

    fun loadFilePreview(searchFile: SearchFile, imageView: ImageView)

    /**
     * The unmasked flag selects between showing the icon with or without a mask.
     */
    fun showFileIcon(searchFile: SearchFile, imageView: ImageView, unmasked: Boolean)

    /**
     * The masked view is the overlay drawn over the image for this file.
     */
    fun showFileOverlay(searchFile: SearchFile, imageView: ImageView, masked: View)

    fun loadPersonAvatar(searchPerson: SearchPerson, imageView: ImageView)

    fun bindFileView(searchFile: SearchFile, imageView: ImageView)

    fun bindPersonView(searchPerson: SearchPerson, imageView: ImageView)

    /**
     * Reports whether the share option with this id should be offered.
     */
    fun isShareOptionEnabled(optionId: Int): Boolean
}
