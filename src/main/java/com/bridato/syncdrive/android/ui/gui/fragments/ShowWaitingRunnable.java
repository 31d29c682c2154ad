/*
 * Runnable that logs and then shows the WaitingForWifiFragment content by passing 0, the value of
 * View.VISIBLE, to setContentVisibility.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

final class ShowWaitingRunnable implements Runnable
{
    final WaitingForWifiFragment fragment;

    ShowWaitingRunnable(WaitingForWifiFragment waitingForWifiFragment) {
        this.fragment = waitingForWifiFragment;
    }

    @Override
    public final void run() {
        ((BaseFragment2)this.fragment).mLog.d("WaitingForWifiFragment", "createHideRunnable:VISIBLE");
        this.fragment.setContentVisibility(0);
    }
}
