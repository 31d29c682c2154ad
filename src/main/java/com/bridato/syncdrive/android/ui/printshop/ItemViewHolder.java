/*
 * Looks up the image, title, upload bar, size and completion-text views of one row view once, in
 * the constructor, and keeps them in package-private fields for later use. A field is null when
 * the row layout has no view with that id.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

final class ItemViewHolder
{
	TextView completeText;
	TextView itemSize;
	ImageView thumbnail;
	TextView title;
	ProgressBar uploadBar;
	
	ItemViewHolder(View view)
	{
		this.thumbnail = view.findViewById(R.id.image_id);
		this.title = view.findViewById(com.evdavio.smartshow.R.id.title);
		this.uploadBar = view.findViewById(R.id.upload_bar);
		this.itemSize = view.findViewById(R.id.item_size);
		this.completeText = view.findViewById(R.id.complete_text);
	}
}
