package com.bridato.syncdrive.android.ui.gui.activities;

/**
 * Shows a text in the status view and hides the continue button, unless the activity is gone.
 */
    final class StatusTextUpdater implements Runnable {
        final TransferProgressView statusView;
        final String text;
        /**
         * @param text	the text to be shown
         */
        StatusTextUpdater(TransferProgressView statusView, final String text) {
            this.statusView = statusView;
            this.text = text;
        }

        @Override
        public void run() {
            // A null activity means onDestroy or the splash path detached the view.
            // fileContentText is then null too, so this check also guards the setText call.
            if(statusView.activity != null)
            {
            	statusView.fileContentText.setText(text);
            	statusView.hideContinueButton();
            }
        }

    }
