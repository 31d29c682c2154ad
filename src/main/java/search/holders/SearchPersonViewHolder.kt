/*
 * Search item holder for a person entry that exposes only the person's image view.
 */
package search.holders

import android.view.View
import android.widget.ImageView
import com.minonia.pcloud.android.syncdrive.R

class SearchPersonViewHolder(view: View) : SearchItemViewHolder(view) {

    val personImageView: ImageView = view.findViewById(R.id.search_ui_person_list_item_image_view)
}
