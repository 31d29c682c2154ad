/*
 * Holds a grid cell and its image view, found once by R.id.image_item, the same view whose tag
 * PickerTouchListener checks for -1.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
  public final ImageView imageView;

  public ThumbnailViewHolder(View itemView) {
    super(itemView);
    imageView = itemView.findViewById(R.id.image_item);
  }
}
