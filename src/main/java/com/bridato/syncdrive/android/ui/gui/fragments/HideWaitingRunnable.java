/*
 * Runnable that logs and then hides the WaitingForWifiFragment content by passing 8, the value of
 * View.GONE, to setContentVisibility.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

final class HideWaitingRunnable implements Runnable
{
    final WaitingForWifiFragment fragment;

    HideWaitingRunnable(WaitingForWifiFragment waitingForWifiFragment) {
        this.fragment = waitingForWifiFragment;
    }

    @Override
    public final void run() {
        ((BaseFragment2)this.fragment).mLog.d("WaitingForWifiFragment", "createHideRunnable:GONE");
        this.fragment.setContentVisibility(8);
    }
}
