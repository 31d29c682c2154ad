package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Choice in one of the slideshow option dialogs: the picked option is saved under the dialog's
 * preference key, shown in the option's text view, and the dialog closes.
 */
final class SlideshowItemClickListener implements DialogInterface.OnClickListener {
    private final CreateSlideshowActivity activity;
    private final TextView textView;
    private final String[] options;
    private final String key;

    SlideshowItemClickListener(CreateSlideshowActivity activity, TextView textView, String[] options, String key) {
        this.activity = activity;
        this.textView = textView;
        this.options = options;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the index of the picked row, in the order of options.
        textView.setText(activity.slideshowPresenter.saveSetting(options[which], key));
        dialogInterface.dismiss();
    }
}
