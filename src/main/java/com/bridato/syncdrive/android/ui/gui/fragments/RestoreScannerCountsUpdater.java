/*
 * Runnable that fills the six category labels of the fragment's scannerView (photos, videos,
 * music, documents, messages, calls) with the plural text for a count of zero, and logs the
 * messages text.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

final class RestoreScannerCountsUpdater implements Runnable {
    final RestoreScannerFragment fragment;

    @Override
    public final void run() {
        // The fragment may lose its host between posting and running, so the labels are set only
        // while it is attached.
        if(fragment.getActivity() != null) {
            Resources resources = fragment.getActivity().getResources();
            // The first 0 picks the locale's plural form for zero; the second fills the count
            // placeholder in that text.
            fragment.scannerView.setPhotoDetails(resources.getQuantityString(R.plurals.restore_scanner_found_photos, 0, 0));
            fragment.scannerView.setVideoDetails(resources.getQuantityString(R.plurals.restore_scanner_found_videos, 0, 0));
            fragment.scannerView.setMusicDetails(resources.getQuantityString(R.plurals.restore_scanner_found_music, 0, 0));
            fragment.scannerView.setDocumentsDetails(resources.getQuantityString(R.plurals.restore_scanner_found_documents, 0, 0));
            String messagesCountText = resources.getQuantityString(R.plurals.restore_scanner_found_messages, 0, 0);
            fragment.scannerView.setMessagesDetails(messagesCountText);
            fragment.mLog.d("RestoreScannerFragment", "smsCount+mmsCount: %d; messagesCountText: %s", Integer.valueOf(0), messagesCountText);
            fragment.scannerView.setCallsDetails(resources.getQuantityString(R.plurals.restore_scanner_found_calls, 0, 0));
        }
    }

    RestoreScannerCountsUpdater(RestoreScannerFragment restoreScannerFragment) {
        this.fragment = restoreScannerFragment;
    }
}
