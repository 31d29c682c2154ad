/*
 * Shows an HTML in-app campaign as a dialog fragment in two stages. run() starts an
 * InAppDisplayTask only when a fragment manager is present, no "marketing_dialog" fragment exists
 * and the host's displayInProgress flag is clear, and sets that flag first. The task's background
 * step runs an InAppShowAction synchronously through the host's ConfigHolder to decide whether to
 * show. Its main-thread step logs the display, tags a viewed event and shows the dialog, reports
 * failures to the ConfigHolder by campaign id, and then clears the flag.
 */
package com.localytics.androidx;

import android.os.AsyncTask;

final class InAppDisplayRunnable implements Runnable {
    final EventCampaign campaign;
    final HtmlInAppMessage creative;
    final InAppContext host;

    final class InAppDisplayTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Campaign id narrowed to int in run(); passed both to InAppShowAction and to
         * handleDisplayFailure.
         */
        final int id;
        final InAppDisplayRunnable outer;

        /************************************************************************************************************************************
         * Called on a background thread to check whether the in-app can be shown
         ************************************************************************************************************************************/

        @Override
        protected final Boolean doInBackground(Void... unused) {
            try {
                ConfigHolder pipeline = outer.host.configHolder;
                return pipeline.runSync(new InAppShowAction(pipeline, id));
            } catch (Exception ex) {
                outer.host.logger.log(Logger.LogLevel.ERROR, "Exception while trying to display in-app", ex);
            }
            // Reached only after an exception; false makes onPostExecute skip the display and just
            // clear the flag.
            return Boolean.FALSE;
        }

        /************************************************************************************************************************************
         * Called on main thread to display Fragment over current Activity
         ************************************************************************************************************************************/

        @Override
        protected final void onPostExecute(Boolean shouldDisplay) {
            try {
                if (shouldDisplay) {
                    outer.host.logger.logDisplayed(outer.campaign, outer.creative);
                    // Checked again on the main thread; without a fragment manager the display is
                    // reported as failed for this id.
                    if (outer.host.fragmentManager != null) {
                        EventCampaign campaign = outer.campaign;
                        // The dialog shows whatever creative the router resolves from the campaign
                        // and the creative passed in, and the viewed event is tagged before the
                        // dialog is created.
                        HtmlInAppMessage message = InAppMessageRouter.getInstance().resolveCreative(campaign, outer.creative);
                        ((LocalyticsManager) outer.host.manager).tagEvent("Localytics In-App Viewed", campaign.getEventAttributes(null));
                        InAppDialogFragment dialog = InAppDialogFragment.newInstance(campaign, message);
                        dialog.setListener(new InAppDialogListener(this));
                        dialog.show(outer.host.fragmentManager, "marketing_dialog");
                        // Commits the show transaction at once, so the tag lookup in a later run()
                        // already finds the dialog.
                        outer.host.fragmentManager.executePendingTransactions();
                    } else {
                        outer.host.configHolder.handleDisplayFailure(this.id);
                    }
                }
            } catch (Exception ex) {
                outer.host.logger.log(Logger.LogLevel.ERROR, "Exception while trying to display in-app", ex);
                outer.host.configHolder.handleDisplayFailure(this.id);
            }
            // Cleared on every path, including a false result and failures, so a later run() can
            // start a new task.
            outer.host.displayInProgress = false;
        }

        InAppDisplayTask(InAppDisplayRunnable runnable, int id) {
            this.outer = runnable;
            this.id = id;
        }
    }

    @Override
    public final void run() {
        try {
            // Same tag the dialog is shown with, so no new task starts while such a dialog is
            // attached.
            if (this.host.fragmentManager != null && this.host.fragmentManager.findFragmentByTag("marketing_dialog") == null) {
                if (!this.host.displayInProgress) {
                    // Set before the task starts, so a second run() while one is pending does
                    // nothing.
                    this.host.displayInProgress = true;
                    new InAppDisplayTask(this, (int) this.campaign.getCampaignId()).execute(new Void[0]);
                }
            }
        } catch (Exception ex) {
            this.host.logger.log(Logger.LogLevel.ERROR, "Localytics library threw an uncaught exception", ex);
        }
    }

    InAppDisplayRunnable(InAppContext host, EventCampaign campaign, HtmlInAppMessage creative) {
        this.host = host;
        this.campaign = campaign;
        this.creative = creative;
    }
}
