package ui.scroll;

import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;

/**
 * Posted by the scroller after a drag reaches the top of the list or the finger lifts: when the
 * list then shows its first item at the top, the sticky header is hidden, since the first section's
 * own header is on screen. Does nothing once the scroller is released.
 */
final class HideRunnable implements Runnable {
    final FastScroller scroller;

    HideRunnable(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        if (scroller.fragment == null) {
            return;
        }
        AllSectionFragment fragment = (AllSectionFragment) scroller.fragment;
        if (fragment.getFirstVisibleItemPosition() == 0) {
            fragment.hideStickyHeader();
        }
    }
}
