/*
 * Clears click and long-click on the host whenever an accessibility event is initialized for it.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class NonClickableAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {

	NonClickableAccessibilityDelegate() {
	}

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
    {
	   super.onInitializeAccessibilityEvent(host, event);
	   // The view's own flags change, not only the event, and they stay off afterwards.
	   host.setClickable(false);
       host.setLongClickable(false);
    }
}
