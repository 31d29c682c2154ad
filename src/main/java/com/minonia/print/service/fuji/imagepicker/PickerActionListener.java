/*
 * Item click callback for the picker grid that keeps the owning fragment passed at construction.
 */
package com.minonia.print.service.fuji.imagepicker;

@SuppressWarnings({"unused"})
final class PickerActionListener implements PickerTouchListener.ItemClickCallback {
    PickerActionListener(ImagePickerFragment owner2) {
        super();
        this.owner = owner2;
    }

    final ImagePickerFragment owner;
}
