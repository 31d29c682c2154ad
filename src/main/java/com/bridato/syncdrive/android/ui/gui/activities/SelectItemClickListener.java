/*
 * Handles a choice in a slideshow option list. The chosen entry is saved through the presenter
 * together with the fixed selectedValue, then shown in the target TextView, and the dialog is
 * closed.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;
import android.widget.TextView;

final class SelectItemClickListener implements DialogInterface.OnClickListener {
    final CreateSlideshowActivity activity;
    final String[] items;
    final String selectedValue;
    final TextView view;

    SelectItemClickListener(CreateSlideshowActivity createSlideshowActivity, TextView textView, String[] strArr,
            String str) {
        this.activity = createSlideshowActivity;
        this.view = textView;
        this.items = strArr;
        this.selectedValue = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TextView textView = this.view;
        // i indexes items directly, so the dialog's list must be built from this same array.
        this.activity.slideshowPresenter.saveSetting(this.items[i], this.selectedValue);
        textView.setText(this.items[i]);
        dialogInterface.dismiss();
    }
}
