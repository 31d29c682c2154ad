/*
 * Builds DescriptionItem DTOs for movies, pictures, songs, documents or plain media rows, either
 * from a CloudItem or from a MediaStore Cursor. Most builders copy the id, the item URI string as
 * the local path, the name and the creation date, and read named String attributes from the item's
 * attribute list. They then call applyCommonFields for content type and size. Every movie and
 * picture DTO is then handed to the ScanPathSourceTagger with its local path, and detailed
 * pictures go through the screenshot classifier first. Paths for storage-backed items depend on
 * MediaFileHelper's scoped-storage flag and on MediaStore content URIs.
 */
package app.description.factory2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.features.lornetro.ScreenshotFileClassifier;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.cloud.items.CloudItem;
import app.download.MediaFileHelper;
import apiconfig.ApiConfigManager;
import app.providers.FileFactory;
import media.query.MediaItemQuery;
import remote.description.FileCache;
import scanpath.ScanPathSourceTagger;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class DescriptionItemFactory {

    private final Logger logger;

    private final FileFactory pathProvider;

    /**
     * Used only by createPictureItemWithDetails, on the DTO's local path, before scan-path
     * tagging.
     */
    private final ScreenshotFileClassifier screenshotAlbumHelper;

    /**
     * Receives every movie and picture DTO with its local file path once the path is set; song,
     * document and cursor DTOs are never passed to it.
     */
    private final ScanPathSourceTagger itemCache;

    private final ApiConfigManager fileSystemHelper;

    /**
     * Builds per-item video URIs and relative display paths from cursors.
     */
    private MediaFileHelper mediaStoreHelper;

    /**
     * Consulted only by createDocumentItem, with a lowercased extension, when the item has no
     * mimeType attribute.
     */
    private final FileCache mimeTypeMap;

    /**
     * Handed to the album-art query in createSongItemWithAlbum.
     */
    private final Context context;

    private final ThumbnailLoader thumbnailsManager;

    public DescriptionItemFactory(Logger pLog, FileFactory pathProvider,
                                  ScreenshotFileClassifier pScreenshotAlbumHelper,
                                  ScanPathSourceTagger cache, MediaFileHelper mediaStoreHelper,
                                  ApiConfigManager fileSystemHelper, ThumbnailLoader thumbnailsManager,
                                  Context context, FileCache mimeTypeMap) {
        super();
        this.logger = pLog;
        this.context = context;
        this.pathProvider = pathProvider;
        this.mediaStoreHelper = mediaStoreHelper;
        this.mimeTypeMap = mimeTypeMap;
        this.screenshotAlbumHelper = pScreenshotAlbumHelper;
        this.itemCache = cache;
        this.fileSystemHelper = fileSystemHelper;
        this.thumbnailsManager = thumbnailsManager;
    }

    /**
     * Returns the first attribute with a matching name whose value is a String. A match holding
     * another type is skipped and the search goes on, so [title=5, title="A"] yields "A". An empty
     * list or no match gives null, and attributeName must be non-null because equals is called on
     * it.
     */
    private String getAttributeValue(List<Attribute> attributes, String attributeName) {
        for (Attribute attribute : attributes) {
            if (attributeName.equals(attribute.getName()) && attribute.getValue() instanceof String) {
                return (String) attribute.getValue();
            }
        }
        return null;
    }

    /**
     * Only a Long identifier is kept. Any other type, or null, becomes -1, which
     * createMovieItemFromStorage reads as "no MediaStore id".
     */
    private long getItemId(CloudItem item) {
        return item.getIdentifier() instanceof Long ? (Long) item.getIdentifier() : -1L;
    }

    /**
     * A null URI or an empty URI string maps to null.
     */
    private String getLocalPath(CloudItem item) {
        Uri uri = item.getUri();
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            // The path is the URI's full string form, scheme included, not a decoded file path.
            return uri.toString();
        } else {
            return null;
        }
    }

    private String getCursorString(Cursor cursor, String column) {
        int colIdx = cursor.getColumnIndex(column);
        // getColumnIndex returns -1 when the column is not in the projection. Returning null here
        // avoids the exception getString would throw for that index.
        if (colIdx < 0) {
            logger.e("a",
                        "Either cursor is null or column is missing from projection");
            return null;
        }
        return cursor.getString(colIdx);
    }

    private void applyCommonFields(DescriptionItem dto, CloudItem item) {
        // The mimeType attribute may be absent, so ContentType can receive a null type. The size
        // is also stored on its own in the next step.
        dto.setContentType(new ContentType(getAttributeValue(item.getAttributes(), "mimeType"), item.getSize()));
        dto.setSize(item.getSize());
    }

    /* Media Items methods */

    public DescriptionItem createMovieItem(CloudItem item) {
        // This is the minimal movie DTO: id, local path, content type and size only, with no
        // title, file name or date.
        DescriptionItem dto = new MovieDescriptionItem();
        dto.setId(getItemId(item));

        String localPath = getLocalPath(item);
        dto.setLocalFilePath(localPath);

        applyCommonFields(dto, item);
        // The tagger reads the path back from the DTO, so this call must come after
        // setLocalFilePath.
        itemCache.tagScanPathSource(dto.getLocalFilePath(), dto);
        return dto;
    }

    public DescriptionItem createPictureItem(CloudItem item) {
        // Same fields as createMovieItem. The common fields go first here, which is harmless
        // because applyCommonFields does not touch the path.
        DescriptionItem dto = new PictureDescriptionItem();
        dto.setId(getItemId(item));
        applyCommonFields(dto, item);
        dto.setLocalFilePath(getLocalPath(item));
        itemCache.tagScanPathSource(dto.getLocalFilePath(), dto);
        return dto;
    }

    public DescriptionItem createSongItem(CloudItem item) {
        // Song DTOs built here get no local path and are not tagged.
        DescriptionItem dto = new SongDescriptionItem();
        dto.setId(getItemId(item));
        applyCommonFields(dto, item);
        return dto;
    }

    public DescriptionItem  createMovieItemFromStorage(CloudItem item, StorageHandler storageHelper) {
        MovieDescriptionItem dto = new MovieDescriptionItem();

        long itemId = getItemId(item);
        String displayName = item.getName();

        // Without a title attribute, the display name is used as the title.
        String title = getAttributeValue(item.getAttributes(), "title");
        if (title != null) {
            dto.setTitle(title);
        } else {
            dto.setTitle(displayName);
        }

        dto.setLocalFilePath(getLocalPath(item));

        dto.setId(itemId);
        // A negative id, for example -1 from a String identifier, skips the MediaStore URI, and
        // idPathFile stays unset.
        if (0 <= itemId) {
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri storageUri = storageHelper.getContentUri(MediaStore.Video.Media.class);
            Uri itemUri = mediaStoreHelper.buildMediaUri(baseUri, storageUri, itemId, true);
            // buildMediaUri may return null, in which case idPathFile is also left unset.
            if (null != itemUri) {
                dto.setIdPathFile(itemUri.toString());
            }
        }

        dto.setFileName(displayName);

        dto.setCreationDate(item.getDateCreated());

        applyCommonFields(dto, item);
        itemCache.tagScanPathSource(dto.getLocalFilePath(), dto);
        return dto;
    }

    public DescriptionItem createPictureItemWithDetails(CloudItem item) {
        PictureDescriptionItem dto = new PictureDescriptionItem();
        // Orientation, idPathFile and title come from attributes and are null when missing.
        dto.setOrientation(getAttributeValue(item.getAttributes(), "orientation"));
        dto.setId(getItemId(item));
        dto.setLocalFilePath(getLocalPath(item));
        dto.setIdPathFile(getAttributeValue(item.getAttributes(), "idPathFile"));
        dto.setTitle(getAttributeValue(item.getAttributes(), "title"));
        dto.setFileName(item.getName());
        dto.setCreationDate(item.getDateCreated());
        applyCommonFields(dto, item);
        // Classification and tagging both use the same local path, with classification first.
        screenshotAlbumHelper.classify(dto.getLocalFilePath(), dto);
        itemCache.tagScanPathSource(dto.getLocalFilePath(), dto);
        return dto;
    }

    public DescriptionItem createSongItemWithAlbum(CloudItem item, MediaItemQuery mediaItemQuery) {
        SongDescriptionItem dto = new SongDescriptionItem();
        dto.setTitle(getAttributeValue(item.getAttributes(), "title"));
        dto.setAuthor(getAttributeValue(item.getAttributes(), "artistName"));
        dto.setLenghtTime(getAttributeValue(item.getAttributes(), "duration"));
        dto.setLocalFilePath(getLocalPath(item));
        dto.setFileName(item.getName());
        // The extension comes from the display name, not from the URI.
        dto.setExtension(Path.retrieveExtension(item.getName()));
        dto.setCreationDate(item.getDateCreated());
        dto.setIdPathFile(getAttributeValue(item.getAttributes(), "idPathFile"));
        String albumId = getAttributeValue(item.getAttributes(), "albumId");
        if (albumId != null) {
            String artPath = mediaItemQuery.getAlbumArt(context,
                    getAttributeValue(item.getAttributes(), "idPathFile") != null && getAttributeValue(item.getAttributes(), "idPathFile").contains(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()),
                    albumId);
            dto.setAlbumArtPath(artPath);
        }
        applyCommonFields(dto, item);
        return dto;
    }

    public DescriptionItem createMovieItemSkippingDirectories(CloudItem item) {
        DescriptionItem dto = new MovieDescriptionItem();
        Uri uri = item.getUri();
        // The URI string is checked as a plain filesystem path. A null URI becomes "", which
        // isDirectory2 treats as not a directory. Callers must handle the null returned for
        // directories.
        if (isDirectory2(null != uri ? uri.toString() : "")) {
            return null;
        }
        dto.setLocalFilePath(getLocalPath(item));
        dto.setFileName(item.getName());
        applyCommonFields(dto, item);
        itemCache.tagScanPathSource(dto.getLocalFilePath(), dto);
        return dto;
    }

    public DescriptionItem createPictureItemSkippingDirectories(CloudItem item) {
        DescriptionItem dto = new PictureDescriptionItem();
        Uri uri = item.getUri();
        if (isDirectory2(null != uri ? uri.toString() : "")) {
            return null;
        }
        dto.setLocalFilePath(getLocalPath(item));
        dto.setFileName(item.getName());
        applyCommonFields(dto, item);
        itemCache.tagScanPathSource(dto.getLocalFilePath(), dto);
        return dto;
    }

    public DescriptionItem createSongItemBasic(CloudItem item) {
        // Only path, name, content type and size are set here; there is no id and no tagging.
        DescriptionItem dto = new SongDescriptionItem();
        dto.setLocalFilePath(getLocalPath(item));
        dto.setFileName(item.getName());
        applyCommonFields(dto, item);
        return dto;
    }

    public DescriptionItem createItemFromCursor(Cursor cursor, Uri contentUri) {
        DescriptionItem dto = new DescriptionItem();
        // Under scoped storage the path comes from RELATIVE_PATH through the helper. When that
        // column is empty or missing, the path is "/" plus the content URI's encoded path plus
        // DISPLAY_NAME, joined as is. Otherwise the legacy DATA column is used.
        if (MediaFileHelper.Companion.isScopedStorageEnabled()) {
            if (TextUtils.isEmpty(getCursorString(cursor, MediaStore.MediaColumns.RELATIVE_PATH))) {
                dto.setLocalFilePath(new StringBuilder("/").append(contentUri.getEncodedPath())
                        .append(getCursorString(cursor, MediaStore.MediaColumns.DISPLAY_NAME)).toString());
            } else {
                dto.setLocalFilePath(mediaStoreHelper.getRelativeDisplayPath(cursor));
            }
        } else {
            dto.setLocalFilePath(getCursorString(cursor, MediaStore.MediaColumns.DATA));
        }
        // Fall back to the date added when no modification date is stored
        long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
        if (0 == dateModified) {
            dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
        }
        // MediaStore stores these dates in seconds, so a stored 90 becomes 90000 ms. If both
        // columns are 0, the date is the epoch itself.
        final Date date = new Date(dateModified * 1000L);
        dto.setCreationDate(date);
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        // The size is read once and used for both the content type and the size field.
        dto.setContentType(new ContentType(getCursorString(cursor, MediaStore.MediaColumns.MIME_TYPE), size));
        dto.setSize(size);
        dto.setFileName(getCursorString(cursor, MediaStore.MediaColumns.DISPLAY_NAME));
        dto.setTitle(getCursorString(cursor, MediaStore.MediaColumns.TITLE));
        return dto;
    }

    public DescriptionItem createDocumentItem(CloudItem item) {
        DocumentDescriptionItem dto = new DocumentDescriptionItem();
        // Both branches set name, idPathFile and an extension taken from the local path string.
        // Only the scoped-storage branch also sets the id.
        if (MediaFileHelper.Companion.isScopedStorageEnabled()) {
            dto.setFileName(item.getName());
            dto.setId(getItemId(item));
            dto.setIdPathFile(getAttributeValue(item.getAttributes(), "idPathFile"));
            dto.setExtension(Path.retrieveExtension(getLocalPath(item)));
        } else {
            dto.setFileName(item.getName());
            dto.setIdPathFile(getAttributeValue(item.getAttributes(), "idPathFile"));
            dto.setExtension(Path.retrieveExtension(getLocalPath(item)));
        }

        String mimeType = getAttributeValue(item.getAttributes(), "mimeType");
        // The MIME type is resolved in order: the mimeType attribute, then FileCache by lowercased
        // extension, then a ".txt" or ".html"/".htm" suffix on the lowercased name. So
        // "README.TXT" yields text/plain, and other names stay null.
        if (mimeType == null) {
            String fileName = item.getName().toLowerCase();
            String fileExtension = dto.getExtension().toLowerCase();
            logger.d("a",
                    "getMimeType called for fileExtension %s", fileExtension);
            mimeType = mimeTypeMap.getMimeType(fileExtension);
            if (mimeType == null) {
                if (fileName.endsWith(".txt")) {
                    mimeType = "text/plain";
                } else if (fileName.endsWith(".html") || fileName.endsWith(".htm")) {
                    mimeType = "text/html";
                }
            }
            dto.setContentType(new ContentType(mimeType, item.getSize()));
        } else {
            // Same value as the mimeType already read above.
            dto.setContentType(new ContentType(getAttributeValue(item.getAttributes(), "mimeType"), item.getSize()));
        }

        dto.setTitle(getAttributeValue(item.getAttributes(), "title"));

        dto.setLocalFilePath(getLocalPath(item));
        // Document DTOs skip applyCommonFields, so size and content type are set directly in this
        // method.
        dto.setSize(item.getSize());
        dto.setCreationDate(item.getDateCreated());
        return dto;
    }

    boolean isDirectory2(final String filePath) {
        boolean isDir = false;
        // TextUtils.isEmpty is true for both null and "". File.isDirectory is false for paths that
        // do not exist.
        if (!TextUtils.isEmpty(filePath)) {
            isDir = new File(filePath).isDirectory();
        }
        return isDir;
    }
}
