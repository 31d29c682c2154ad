/*
 * Background task that loads cached transfer stats for a BackupActionFragment and turns each set
 * into an item count with a formatted size. It writes the results into the fragment's photoSummary
 * and videoSummary fields, shows the fragment's progress bar before it starts and hides it once it
 * finishes. Only the photo summary is returned to onPostExecute; the video summary is left on the
 * fragment for other code to read.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

import app.description.factory2.CachedDescriptionLoader;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;
import app.feature.Placeholder;

final class CheckBackupFilesTask extends AsyncTask<Void, Void, BackupActionFragment.BackupSummary> {

    final BackupActionFragment owner;

    CheckBackupFilesTask(BackupActionFragment fragment, Logger logger, Placeholder placeholder) {
        super(logger, placeholder);
        owner = fragment;
    }

    @Override
    protected BackupActionFragment.BackupSummary doInBackground(Void... params) {
        // Both fields are cleared first, so a failed or empty load leaves null behind instead of a
        // summary from an earlier run.
        owner.photoSummary = null;
        owner.videoSummary = null;
        try {
            // The comparison ignores case, so "gallery" also matches, and a null adapterType falls
            // through to the else branch.
            if ("GALLERY".equalsIgnoreCase(owner.adapterType)) {
                CachedDescriptionLoader.TransferStats pictureStats = owner.accountHelper.load("PICTURE", false);
                if (pictureStats != null) {
                    owner.photoSummary =
                            new BackupActionFragment.BackupSummary(pictureStats.getPageCount(), owner.dataConverter.formatByteSize(pictureStats.getPageSize()));
                } else {
                    mLog.d(BackupActionFragment.TAG, "info is null, adapterType: %s", "PICTURE");
                }
                CachedDescriptionLoader.TransferStats movieStats = owner.accountHelper.load("MOVIE", false);
                if (movieStats != null) {
                    owner.videoSummary = new BackupActionFragment.BackupSummary(movieStats.getPageCount(), owner.dataConverter.formatByteSize(movieStats.getPageSize()));
                } else {
                    mLog.d(BackupActionFragment.TAG, "info is null, adapterType: %s", "MOVIE");
                }
            } else {
                CachedDescriptionLoader.TransferStats stats = owner.accountHelper.load(owner.adapterType, false);
                if (stats != null) {
                    owner.photoSummary = new BackupActionFragment.BackupSummary(stats.getPageCount(), owner.dataConverter.formatByteSize(stats.getPageSize()));
                } else {
                    mLog.d(BackupActionFragment.TAG, "info is null, adapterType: %s", owner.adapterType);
                }
            }
        } catch (Exception e) {
            mLog.w(BackupActionFragment.TAG, "checkBackupFiles, exc: %s", e, new Object[0]);
        }
        return owner.photoSummary;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(BackupActionFragment.BackupSummary backupSummary) {
        // In gallery mode with no picture stats but movie stats present, the returned summary is
        // null, so the fragment is not updated and only the progress bar is hidden.
        if (backupSummary != null) {
            owner.updateBackupSummary(backupSummary);
        }
        owner.progressBar.setVisibility(View.GONE);
    }
}
