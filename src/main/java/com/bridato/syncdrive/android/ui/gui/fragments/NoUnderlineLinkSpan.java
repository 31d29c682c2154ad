/*
 * URL span drawn without an underline and coloured from the owner fragment's resources.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.text.TextPaint;
import android.text.style.URLSpan;

import com.minonia.pcloud.android.syncdrive.R;

final class NoUnderlineLinkSpan extends URLSpan {
    final BackupActionFragment owner;

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The two settings below overwrite what super set, so they must come after it. The owner
        // has to be attached when text is drawn, because getResources on a detached fragment
        // throws.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(owner.getResources().getColor(R.color.commonux_link_color));
    }

    NoUnderlineLinkSpan(BackupActionFragment fragment, String url) {
        super(url);
        this.owner = fragment;
    }
}
