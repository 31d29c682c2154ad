/*
 * Maps a file extension to media categories by asking FileCache whether it is an image, audio,
 * document or video file. The two methods give two views: getMediaType, which has no document
 * category, and getThumbnailValueType for thumbnail loading. Checks run in a fixed order and the
 * first match wins.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import remote.description.FileCache;

/**
 * Classifies media items by their extension, both as {@link LatestMediaLoader.MediaType} and as a thumbnail
 * {@link ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType}.
 */
public final class MediaTypeClassifier {

    /**
     * Source of every extension test; the class holds no other state.
     */
    private final FileCache fileTypeChecker;

    public MediaTypeClassifier(FileCache fileTypeChecker) {
        this.fileTypeChecker = fileTypeChecker;
    }

    /**
     * Will classify media type based on the String extension.
     */
    public LatestMediaLoader.MediaType getMediaType(String extension) {
        // Order matters: an extension that FileCache reports as both image and video is classed as
        // PICTURE, and documents fall through to OTHER here.
        if (fileTypeChecker.isImage(extension)) {
            return LatestMediaLoader.MediaType.PICTURE;
        }
        if (fileTypeChecker.isAudio(extension)) {
            return LatestMediaLoader.MediaType.AUDIO;
        }
        if (fileTypeChecker.isVideo(extension)) {
            return LatestMediaLoader.MediaType.VIDEO;
        }
        return LatestMediaLoader.MediaType.OTHER;
    }

    /**
     * Will classify the thumbnail based on the String extension.
     */
    public ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType getThumbnailValueType(String extension) {
        // Starts at OTHER so an unmatched extension needs no extra branch; documents are checked
        // before video, so an extension matching both becomes DOCS.
        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.OTHER;
        if (fileTypeChecker.isImage(extension)) {
            type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE;
        } else if (fileTypeChecker.isAudio(extension)) {
            type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG;
        } else if (fileTypeChecker.isDocument(extension)) {
            type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS;
        } else if (fileTypeChecker.isVideo(extension)) {
            type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO;
        }
        return type;
    }
}
