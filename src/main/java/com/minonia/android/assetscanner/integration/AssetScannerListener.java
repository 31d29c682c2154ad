package com.minonia.android.assetscanner.integration;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;

/**
 * Told about each pending media item that an asset scan finds, so the local media counts can
 * follow it.
 */
public interface AssetScannerListener {

    void onMediaInsert(LatestMediaLoader.MediaType mediaType, DescriptionItem item);
}
