/*
 * Runnable that, while its TransferProgressView still has an activity, hides the cancel button
 * (GONE, taking no layout space) and the continue button, and otherwise does nothing.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

final class ProgressHider implements Runnable {
	final TransferProgressView view;

	ProgressHider(TransferProgressView progressView) {
		this.view = progressView;
	}

	@Override
	public final void run() {
		if (this.view.activity == null) {
			return;
		}
		this.view.cancelButton.setVisibility(View.GONE);
		this.view.hideContinueButton();
	}
}
