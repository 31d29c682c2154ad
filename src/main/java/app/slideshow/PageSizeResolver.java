/*
 * Chooses how many items to request per page for a list query. A positive page size set on the
 * query always wins. Otherwise the query's item-type string picks a count from ApiConfigManager;
 * the types fall into video, picture and gallery, music, document, recent and all-files groups.
 * One scan-path type gets a fixed 1000, and every other case falls back to 50.
 */
package app.slideshow;

import apiconfig.ApiConfigManager;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

public final class PageSizeResolver {
    private final ApiConfigManager config;

    public PageSizeResolver(ApiConfigManager config) {
        this.config = config;
    }

    /**
     * For example, a page size of 20 returns 20, while 0 or -5 falls through to the type lookup.
     */
    public final int resolvePageSize(ListQueryDto query) {
        boolean hasTypeOfItem;
        // A null query gets the default of 50 without reading config.
        if (query == null) {
            return 50;
        }

        if (query.getPageSize() > 0) {
            return query.getPageSize();
        }

        // A query with neither a positive size nor a type also gets 50.
        if (query.getTypeOfItem() == null) {
            return 50;
        }

        // Types are matched by exact, case-sensitive equals, so "movie" in lower case reaches the
        // final default.
        hasTypeOfItem = query.getTypeOfItem().equals("MOVIE") ||
                query.getTypeOfItem().equals("COLLECTIONS") ||
                query.getTypeOfItem().equals("MOVIES_WITH_SPECIFIC_COLLECTION") ||
                query.getTypeOfItem().equals("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED");

        if (hasTypeOfItem) {
            // The configured count is returned as is; nothing here bounds it, so a configured 0
            // gives 0.
            return config.getMyVideosCount();
        } else {
            hasTypeOfItem = query.getTypeOfItem().equals("PICTURE") ||
                    query.getTypeOfItem().equals("PICTURE_ITEM") ||
                    query.getTypeOfItem().equals("PICTURE_ALBUMS") ||
                    query.getTypeOfItem().equals("PICTURES_WITH_SPECIFIC_ALBUM") ||
                    query.getTypeOfItem().equals("PICTURE_ITEM_FROM_PLAYLIST") ||
                    query.getTypeOfItem().equals("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED");

            if (hasTypeOfItem) {
                return config.getMyPicturesCount();
            } else {
                hasTypeOfItem = query.getTypeOfItem().equals("GALLERY") ||
                        query.getTypeOfItem().equals("GALLERY_ALBUMS") ||
                        query.getTypeOfItem().equals("GALLERY_WITH_SPECIFIC_ALBUM");
                if (hasTypeOfItem) {
                    // Gallery types share the configured picture count with the picture types
                    // above.
                    return config.getMyPicturesCount();
                } else {
                    hasTypeOfItem = query.getTypeOfItem().equals("SONG") ||
                            query.getTypeOfItem().equals("SONG_WITH_SPECIFIC_ALBUM") ||
                            query.getTypeOfItem().equals("SONG_WITH_SPECIFIC_ARTIST") ||
                            query.getTypeOfItem().equals("SONG_WITH_SPECIFIC_GENRE") ||
                            query.getTypeOfItem().equals("SONG_WITH_SPECIFIC_PLAYLIST") ||
                            query.getTypeOfItem().equals("ALBUMS") ||
                            query.getTypeOfItem().equals("ARTISTS") ||
                            query.getTypeOfItem().equals("GENRES") ||
                            query.getTypeOfItem().equals("PLAYLISTS") ||
                            query.getTypeOfItem().equals("PLAY_NOW_ITEM") ||
                            query.getTypeOfItem().equals("SONG_WITH_SPECIFIC_PLAYLIST_SELECTED");
                    if (hasTypeOfItem) {
                        // Song queries and the album, artist, genre and playlist lists all use the
                        // configured music count.
                        return config.getMyMusicCount();
                    } else if (query.getTypeOfItem().equals("DOCUMENT")) {
                        return config.getMyDocumentsCount();
                    } else if (query.getTypeOfItem().equals("RECENT")) {
                        return config.getRecentlyUploadedCount();
                    } else if (query.getTypeOfItem().equals("ALL")) {
                        return config.getBrowseAllFiles2();
                    } else if (query.getTypeOfItem().equals("SCAN_PATH_ALBUMS_LIST")) {
                        // Scan-path album lists always get 1000, which no config value changes.
                        return 1000;
                    } else {
                        // GALLERY_MAP and any unmatched type, such as "UNKNOWN", both end at 50.
                        if (query.getTypeOfItem().equals("GALLERY_MAP")) {
                            return 50;
                        }
                        return 50;
                    }
                }
            }
        }
    }
}
