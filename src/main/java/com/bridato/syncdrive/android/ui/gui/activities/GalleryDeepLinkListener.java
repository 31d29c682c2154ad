package com.bridato.syncdrive.android.ui.gui.activities;

import app.print.gallery.DeepLinkHandler;

/**
 * Print shop deep links raised while GalleryViewActivity hosts the print shop panel; each one is
 * handed to the activity's print service with the activity as host.
 */
public final class GalleryDeepLinkListener implements DeepLinkHandler.DeepLinkListener {
    public final GalleryViewActivity activity;

    public GalleryDeepLinkListener(GalleryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeepLink(String deepLink, String deepLinkSource, int linkType) {
        this.activity.printShopHelper.handlePrintDeepLink(this.activity, deepLink, deepLinkSource);
    }
}
