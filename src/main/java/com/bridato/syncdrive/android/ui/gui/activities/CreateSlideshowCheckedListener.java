/*
 * Reacts to the music switch on the slideshow screen: it passes the new state to the presenter,
 * shows or hides the song row, then scrolls to the bottom.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.widget.CompoundButton;

final class CreateSlideshowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CreateSlideshowActivity activity;

    CreateSlideshowCheckedListener(CreateSlideshowActivity createSlideshowActivity) {
        this.activity = createSlideshowActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.slideshowPresenter.setMusicEnabled(z);
        if (this.activity.songRow != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.activity.songRow.setVisibility(z ? 0 : 8);
        }
        this.activity.scrollToBottom();
    }
}
