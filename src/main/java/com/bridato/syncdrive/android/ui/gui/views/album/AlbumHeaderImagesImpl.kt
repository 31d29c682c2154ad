/*
 * Switches a header cell between one large image and a grid of four image slots, and returns the
 * views the caller should fill. Each show method hides the other layout with INVISIBLE rather than
 * GONE, so the cell keeps its layout space while switching.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import app.model2.SectionItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.minonia.pcloud.android.syncdrive.R

class AlbumHeaderImagesImpl(private val rootView: View) : SectionItem {

	private val singleImageView: ImageView = rootView.findViewById(R.id.albums_header_item_single_image)

	private val multipleImagesContainer: ViewGroup = rootView.findViewById(R.id.albums_header_item_multiple_images_container)

	/**
	 * The four views are looked up only when showMultipleImages first runs, so a cell that only
	 * ever shows a single image never searches for them.
	 */
	private val multipleImages by lazy {
		listOf(
				multipleImagesContainer.findViewById<ImageView>(R.id.albums_header_item_multiple_image_1),
				multipleImagesContainer.findViewById(R.id.albums_header_item_multiple_image_2),
				multipleImagesContainer.findViewById(R.id.albums_header_item_multiple_image_3),
				multipleImagesContainer.findViewById(R.id.albums_header_item_multiple_image_4)
		)
	}

	fun showMultipleImages(): List<ImageView> {
		singleImageView.visibility = View.INVISIBLE
		multipleImagesContainer.visibility = View.VISIBLE
		return multipleImages
	}

	fun showSingleImage(): ImageView {
		multipleImagesContainer.visibility = View.INVISIBLE
		singleImageView.visibility = View.VISIBLE
		return singleImageView
	}
}
