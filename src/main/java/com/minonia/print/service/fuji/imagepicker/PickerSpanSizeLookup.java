/*
 * Grid span lookup that gives each date header the full row, using the span count from the
 * fragment's options, and every thumbnail a single span; it reads the fragment's adapter on each
 * call.
 */
package com.minonia.print.service.fuji.imagepicker;

import androidx.recyclerview.widget.GridLayoutManager;

@SuppressWarnings({"unused"})
final class PickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    PickerSpanSizeLookup(ImagePickerFragment owner2) {
        super();
        this.owner = owner2;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.owner.adapter.isHeader(position)) {
            return this.owner.options.getSpanCount();
        }
        return 1;
    }

    final ImagePickerFragment owner;
}
