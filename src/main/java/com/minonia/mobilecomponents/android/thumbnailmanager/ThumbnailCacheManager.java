/*
 * Declares the contract of a thumbnail loader: callers pass a LoadRequest to load, and results
 * come back through a ThumbnailCallback as either an error or a string value. clear drops cached
 * data and onDestroy ends the loader. MediaEntry is a value holder for one media item, and
 * MediaType classifies it.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

public interface ThumbnailCacheManager {

    interface LoadRequest {
        Object getResult();
    }

    interface ThumbnailCallback {
        void    onLoadError( LoadRequest request );
        void    onLoadResponse( LoadRequest request, String value );
    }

    public void load(LoadRequest request);
    public void clear();

    public void onDestroy();

    final class MediaEntry {
        public ThumbnailCacheManager.MediaType      mediaType;
        public String                               name;
        public String                               path;
        public String                               previewPath;

        /**
         * Private and readable only through getSize, unlike the public fields above.
         */
        private long                                size;

        public MediaEntry(MediaType type, String name, String path, String previewPath, long size) {

            mediaType = type;

            this.name = name;
            this.path = path;
            this.previewPath = previewPath;

            this.size = size;
        }

        public MediaEntry(MediaType type, String name, String path, long lastModified,
                          boolean offline, String thumbPath, String previewPath, long size) {

            mediaType = type;

            this.name = name;
            this.path = path;
            this.previewPath = previewPath;

            this.size = size;
        }

        public final long    getSize() {
            return size;
        }
    }



    public static enum MediaType {
        PICTURE,
        VIDEO,
        SONG,
        DOC
    }
}
