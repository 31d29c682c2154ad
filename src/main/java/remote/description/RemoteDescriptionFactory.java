/*
 * Builds the display-side description items (pictures, videos, songs, documents, folders, albums,
 * playlists) from three kinds of input: repository file nodes, remote playlist list items and
 * playlist definitions. Node input goes through createDescriptionItem, which picks a type by MIME
 * type or extension and hands off to per-type builders that share populateFromNode and
 * applyNodeMetadata; list-item builders share populateFromRemoteItem and applyItemMetadata
 * instead. Each playable item gets a link item built from its content token plus the current
 * thumbnail width and height. Those two sizes are read from the config manager at construction and
 * refreshed by onConfigChanged2, because the factory registers itself as a config listener. Own
 * content is addressed by user uid, repository, parent path and file name, while shared content is
 * addressed by its server, id and URI.
 */
package remote.description;

import android.media.ExifInterface;
import android.text.TextUtils;

import app.download.DownloadTransport;
import app.features.FileNodeService;
import app.query.QueryTranslator;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import auth2.AuthSession;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.IdUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SharePlaylistDownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedAudioLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedImageLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedVideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Link;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.salt.LinkBuilder;

import app.clientsync.nodes.FolderNode;

import media.query.MediaItemQuery;

import playlistapi.model.ListItem;
import playlistapi.model.PlaylistDefinition2;

import app.cloud.items.ItemCursor;

import java.util.Collections;
import java.util.Map;

public final class RemoteDescriptionFactory implements SncConfigManager.ConfigListener {
    /**
     * Derives a group key for group items and applies stored group state to them; used only
     * through applyGroupKey.
     */
    private final GroupDescriptionItemManager groupHelper;
    private final SncConfigManager settings;
    private final Logger logger;
    private final DataConverter urlEncoder;
    /**
     * Used only by formatDimensions to join a width and a height string.
     */
    private final MediaItemQuery sizeFormatter;
    private final AuthSession userSession;
    /**
     * Classifies MIME types and extensions for type dispatch, and resolves a MIME type from an
     * extension for local files.
     */
    private final FileCache mimeTypeChecker;
    /**
     * Builds content permissions for playlist paths and looks up smart album ids for remote
     * videos.
     */
    private final QueryTranslator albumHelper;
    private final FileNodeService fileNodeRepository;
    /**
     * Resolved on each createFolderItem call, so the "showMyPrefix" flag is read fresh every time.
     */
    private final javax.inject.Provider<FeatureChecker> stringsProvider;
    /**
     * Thumbnail width passed into every link item; rewritten by onConfigChanged2 whenever the
     * config manager reports a change.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;
    /**
     * Link builder used by all list-item builders, the create*Link helpers and the *Default
     * variants.
     */
    private LinkBuilder defaultLinkBuilder;
    /**
     * Turns a node's local file path into a Path carrying both a file path and a URI.
     */
    private DownloadTransport localPathResolver;

    public RemoteDescriptionFactory(GroupDescriptionItemManager groupHelper,
                                    SncConfigManager settings,
                                    Logger logger,
                                    DataConverter urlEncoder,
                                    MediaItemQuery sizeFormatter,
                                    AuthSession userSession,
                                    FileCache mimeTypeChecker,
                                    QueryTranslator albumHelper,
                                    FileNodeService fileNodeRepository,
                                    LinkBuilder defaultLinkBuilder,
                                    javax.inject.Provider<FeatureChecker> stringsProvider,
                                    DownloadTransport localPathResolver) {
        this.groupHelper = groupHelper;
        this.settings = settings;
        // Registering here is what routes later config changes to onConfigChanged2 so thumbnail
        // sizes stay current.
        this.settings.addConfigListener(this);
        this.logger = logger;
        this.urlEncoder = urlEncoder;
        this.sizeFormatter = sizeFormatter;
        this.userSession = userSession;
        this.mimeTypeChecker = mimeTypeChecker;
        this.albumHelper = albumHelper;
        this.fileNodeRepository = fileNodeRepository;
        this.defaultLinkBuilder = defaultLinkBuilder;
        this.stringsProvider = stringsProvider;
        this.localPathResolver = localPathResolver;
        // Same getters as onConfigChanged2, so the first link items already use the configured
        // size.
        thumbnailWidth = this.settings.getRecipeWidth();
        thumbnailHeight = this.settings.getRecipeHeight();
    }

    /**
     * Copies the common fields of a playlist list item into a description item. Non-shared items
     * get id, URI and download builders from the session uid, repository, parent path and file
     * name; shared items get their raw id path or URI and a share-playlist download builder keyed
     * by the item's server. It ends by looking up the stored file node to carry over its favorite
     * flag. Declared to throw ModelException.
     */
    private void populateFromRemoteItem(DescriptionItem dest, ListItem listItem) throws ModelException {
        if (!listItem.isShared()) {
            dest.setIdUrlBuilder(new IdUrlBuilder(settings.getUploadUrl(),
                    settings.getUserPathPrefix(), settings.getRepositoryPathSuffix(), settings.getRepositoryNameAlias(),
                    userSession.getUserUid(), listItem.getRepository(), listItem.getParentPath(), listItem.getFileName()));
        } else {
            // With an empty or null id path the id becomes "uri=" plus the URI, so a URI of
            // x/y.jpg yields "uri=x/y.jpg".
            dest.setIdPathFile(TextUtils.isEmpty(listItem.getIdPath()) ? "uri=" + listItem.getUri() : listItem.getIdPath());
        }
        if (!listItem.isShared()) {
            dest.setUriBuilder(new UriBuilder(listItem.getGroupUid(),
                    listItem.getFileName(),
                    UriBuilder.UriType.PLAYLIST_ITEM));
        } else {
            dest.setUri(listItem.getUri());
        }
        dest.setContentType(new ContentType(listItem.getContentType(), listItem.getSize()));
        dest.setExtension(listItem.getExtension());
        dest.setSize(listItem.getSize());
        dest.setContentToken(listItem.getContentToken());
        dest.setRepoName(listItem.getRepository());
        dest.setFileName(listItem.getFileName());
        dest.setCiComplete(listItem.getCiComplete());
        dest.setGroupUID(listItem.getGroupUid());
        dest.setParentFolderPath(listItem.getParentPath());
        dest.setShareUid(listItem.getShareUid());
        dest.setShareMediaServer(listItem.getShareMediaServer());
        dest.setServer(listItem.getServer());
        dest.setDvServer(listItem.getDvServer());
        dest.setChecksum(listItem.getChecksum());
        dest.setRepoName(listItem.getRepository());
        if (!listItem.isShared()) {
            dest.setDownloadUrlBuilder(new DownloadUrlBuilder(userSession.getUserUid(), listItem.getRepository(),
                    listItem.getParentPath(), listItem.getFileName()));
        } else {
            // Any slash left after encodePath is replaced by %2F, so the whole share URI travels
            // as a single path segment of the download URL.
            dest.setDownloadUrlBuilder(new SharePlaylistDownloadUrlBuilder(listItem.getServer(), urlEncoder.encodePath(listItem.getUri()).replaceAll("/", "%2F")));
        }
        // Only carries the repository name into the findNode lookup below.
        RepositoryQuery queryparameter = new RepositoryQuery();
        queryparameter.setRepositoryName(listItem.getRepository());
        String path = listItem.getParentPath();
        QueryParameters qparams = new FileDetailQueryParameters();
        // Look up the stored node to carry over its favorite flag
        if (listItem.getParentPath() != null) {
            // Ensures exactly one separator when joining: parent "/Pictures" with file "a.jpg"
            // gives "/Pictures/a.jpg", while parent "/" gives "/a.jpg".
            if (!listItem.getParentPath().endsWith("/")) {
                path = path + "/";
            }
            final String itemPath = path + listItem.getFileName();
            qparams.getListOfBranches().add(new Path(itemPath));
            // Looks the node up by repository name, the transaction header of the detail query
            // parameters and the single branch path; when no node is found the favorite flag stays
            // as it was.
            final FileNode node = fileNodeRepository.findNode(queryparameter.getRepositoryName(), qparams.getHeaderXTrans(),
                    qparams.getListOfBranches());
            if (node != null) {
                dest.setFavorite(node.isFavorite());
            }
        }
    }

    /**
     * Uses the node's file name as title only when the title is null or empty. It must run after
     * applyNodeMetadata, because that method overwrites the title unconditionally.
     */
    private void fallbackTitleFromNode(DescriptionItem dest, FileNode node) {
        if (dest.getTitle() == null || dest.getTitle().isEmpty()) {
            dest.setTitle(node.getName());
        }
    }

    /**
     * List-item counterpart of fallbackTitleFromNode; must run after applyItemMetadata for the
     * same reason.
     */
    private void fallbackTitleFromItem(DescriptionItem dest, ListItem listItem) {
        if (dest.getTitle() == null || dest.getTitle().isEmpty()) {
            dest.setTitle(listItem.getFileName());
        }
    }

    /**
     * Parses a decimal string into the picture height and returns true only when it was set. Null
     * returns false silently; non-numeric text such as "1080px" is caught, logged at debug level
     * and returns false, leaving the height unchanged. "1080" sets 1080.
     */
    private boolean applyHeight(PictureDescriptionItem dest, String rawHeight) {
        if (rawHeight != null) {
            try {
                dest.setHeight(Integer.parseInt(rawHeight));
                return true;
            } catch (Exception e) {
                logger.d("RemoteDescriptionFactory", "invalid width field, height: %s", rawHeight);
            }
        }
        return false;
    }

    /**
     * Width twin of applyHeight: same parsing, same return rule and the same handling of null or
     * unparsable text.
     */
    private boolean applyWidth(PictureDescriptionItem dest, String rawWidth) {
        if (rawWidth != null) {
            try {
                dest.setWidth(Integer.parseInt(rawWidth));
                return true;
            } catch (Exception e) {
                logger.d("RemoteDescriptionFactory", "invalid width field, width: %s", rawWidth);
            }
        }
        return false;
    }

    /**
     * Copies node metadata: author, title, permissions, MIME type, last-modified time as creation
     * date, favorite flag and EXIF orientation. It replaces the title with the node title even
     * when that is null, and replaces the creation date that populateFromNode chose from the
     * capture date, so callers restore the title afterwards.
     */
    private void applyNodeMetadata(DescriptionItem dest, FileNode node) {
        String author = node.getArtist();
        dest.setAuthor(author);
        dest.setTitle(node.getTitle());
        String mimeType = node.getMimeType();
        // With no MIME type on the node, the content type's type string becomes the literal
        // "Mime-Type".
        if (mimeType == null) {
            mimeType = "Mime-Type";
        }
        dest.setContentPermission(buildContentPermission(node));
        // Relies on populateFromNode having already created the ContentType (with a null type);
        // calling this first leaves no content type to update.
        dest.getContentType().setType(mimeType);
        dest.setCreationDate(node.getLastModified());
        dest.setFavorite(node.isFavorite());
        dest.setExifOrientation(node.getOrientation());
    }

    /**
     * List-item counterpart of applyNodeMetadata; the permission and detail strings are parsed by
     * ContentPermission, which gets the logger.
     */
    private void applyItemMetadata(DescriptionItem dest, ListItem listItem) {
        dest.setAuthor(listItem.getAuthor());
        dest.setTitle(listItem.getTitle());
        ContentPermission permission = new ContentPermission();
        permission.setPermission(listItem.getPermission(), logger);
        permission.setDetail(listItem.getPermissionDetail(), logger);
        dest.setContentPermission(permission);
    }

    /**
     * Group state is applied only when a key is derived and the helper already knows that key;
     * otherwise the item is left untouched.
     */
    private void applyGroupKey(GroupDescriptionItem item) {
        final String groupKey = groupHelper.getGroupKey(item);
        if (groupKey != null && groupHelper.containsGroup(groupKey)) {
            groupHelper.applyGroup(groupKey, item);
        }
    }

    /**
     * Builds a movie item from a node: common fields, metadata, a cached local copy when a
     * checksum is known, title fallback, thumbnail name, transcoding eligibility, a shared or own
     * link item and the scan-path attribute. applyLocalFilePath runs last so a real local file
     * overrides the thumbnail-cache path set earlier.
     */
    private DescriptionItem createVideoItem(FileNode fileNode, boolean useNodeDimensions,
                                            LocalThumbnailSource source, LinkBuilder linkBuilder, String userUid) {
        final MovieDescriptionItem movieItem = new MovieDescriptionItem();
        populateFromNode(movieItem, fileNode, true, userUid);
        applyNodeMetadata(movieItem, fileNode);
        // Index prefix for the VIDEO value type; combined with the checksum it locates a locally
        // cached copy of this video.
        String keyForLocalFile = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
        if (fileNode.getChecksum() != null) {
            Path localPath = source.getLocalPath(keyForLocalFile, fileNode.getChecksum());
            movieItem.setLocalFilePath(localPath.getPath());
            movieItem.setUri(localPath.getUri());
        }
        fallbackTitleFromNode(movieItem, fileNode);
        // Without node dimensions, non-story videos are retitled to the file name; story videos
        // keep the node title.
        if (!useNodeDimensions && movieItem.getStoryIdentifier() == null) {
            movieItem.setTitle(fileNode.getName());
        }
        if (fileNode.getCid() != null) {
            // A cid of "abc123" gives the thumbnail file name "abc123.dat".
            movieItem.setThumbNailFileName(fileNode.getCid() + ".dat");
        }
        // Size in bytes is divided by 1024 with integer division: 5,000,000 bytes gives 4882 KB,
        // and the link counts as found only if that is strictly below the configured maximum.
        movieItem.setLinkFound((movieItem.getSize() / 1024L) < settings.getMaxTranscodeSizeKb2());
        VideoLinkItem videoLinkItem;
        if (fileNode.isShare()) {
            videoLinkItem = new SharedVideoLinkItem(fileNode.getMediaServer(), fileNode.getContentToken(), thumbnailWidth, thumbnailHeight, linkBuilder);
        } else {
            videoLinkItem = buildVideoLinkItem(fileNode.getContentToken(), linkBuilder);
        }
        movieItem.setLinkItem(videoLinkItem);
        // Attribute name comes from config; its value is the node's "Scan-Path-Source" system
        // attribute.
        movieItem.setSystemAttributes(settings.getScanPathSource(), fileNode.getSystemAttributesValue("Scan-Path-Source"));
        applyLocalFilePath(fileNode, movieItem);
        return movieItem;
    }

    /**
     * Builds a picture item from a node. Width and height are parsed first, and populateFromNode
     * is told dimensions are preloaded only when both parsed, so a shared node lacking them can
     * take them from its "content" link instead. The rest mirrors createVideoItem, plus
     * orientation conversion and the screenshot attribute.
     */
    private DescriptionItem createPictureItem(FileNode fileNode, boolean useNodeDimensions,
                                              LocalThumbnailSource source, LinkBuilder linkBuilder, String userUid) {
        final PictureDescriptionItem pictureItem = new PictureDescriptionItem();
        String rawWidth = fileNode.getWidth();
        String rawHeight = fileNode.getHeight();
        boolean widthApplied = applyWidth(pictureItem, rawWidth);
        boolean heightApplied = applyHeight(pictureItem, rawHeight);
        // Example: width "4000" with a null height gives true and false, so false is passed and
        // the link dimensions are tried for shared nodes.
        populateFromNode(pictureItem, fileNode, widthApplied && heightApplied, userUid);
        applyNodeMetadata(pictureItem, fileNode);
        String localFileIndexPrefixKey = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
        if (fileNode.getChecksum() != null) {
            Path localPathsObject = source.getLocalPath(localFileIndexPrefixKey, fileNode.getChecksum());
            pictureItem.setLocalFilePath(localPathsObject.getPath());
            pictureItem.setUri(localPathsObject.getUri());
        }
        fallbackTitleFromNode(pictureItem, fileNode);
        // Unlike videos, the title is forced to the file name whenever node dimensions are not
        // used, story or not.
        if (!useNodeDimensions) {
            pictureItem.setTitle(fileNode.getName());
        }
        if (fileNode.getCid() != null) {
            pictureItem.setThumbNailFileName(fileNode.getCid() + ".dat");
        }
        // Pictures are always marked as found, with no size limit, unlike videos.
        boolean linkFound = true;
        pictureItem.setLinkFound(linkFound);
        ImageLinkItem imageLinkItem;
        if (fileNode.isShare()) {
            imageLinkItem = new SharedImageLinkItem(fileNode.getMediaServer(), fileNode.getContentToken(), thumbnailWidth, thumbnailHeight, linkBuilder);
        } else {
            imageLinkItem = buildImageLinkItem(fileNode.getContentToken(), linkBuilder);
        }
        pictureItem.setLinkItem(imageLinkItem);
        // The orientation set by applyNodeMetadata is an EXIF code; ExifInterface codes for
        // normal, 90, 180 and 270 become "0", "90", "180" and "270", and any other code, such as a
        // flip or undefined, keeps "0".
        int orientation = pictureItem.getExifOrientation();
        String exifOrientation = "0";
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                exifOrientation = "0";
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                exifOrientation = "90";
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                exifOrientation = "180";
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                exifOrientation = "270";
                break;
            default:
        }
        pictureItem.setOrientation(exifOrientation);
        // Two separate system attributes: the screenshot state under the configured screenshot
        // name, then the scan path source.
        pictureItem.setSystemAttributes(settings.getScreenshotName(), fileNode.getScreenshotState());
        pictureItem.setSystemAttributes(settings.getScanPathSource(), fileNode.getSystemAttributesValue("Scan-Path-Source"));
        applyLocalFilePath(fileNode, pictureItem);
        return pictureItem;
    }

    /**
     * Builds a song item from a node without any local-thumbnail lookup. When metadata gives no
     * title, the title becomes "-" and the author slot shows the file name; when node dimensions
     * are not used the title is then overwritten with the file name anyway.
     */
    private SongDescriptionItem createSongItem(FileNode fileNode, boolean useNodeDimensions, LinkBuilder linkBuilder, String userUid) {
        final SongDescriptionItem songItem = new SongDescriptionItem();
        populateFromNode(songItem, fileNode, true, userUid);
        applyNodeMetadata(songItem, fileNode);
        if (songItem.getTitle() == null || songItem.getTitle().isEmpty()) {
            songItem.setTitle("-");
            songItem.setAuthor(fileNode.getName());
        }
        // Duration, album and track are copied as the node provides them, with no parsing.
        songItem.setLenghtTime(fileNode.getDuration());
        songItem.setCollectionName(fileNode.getAlbum());
        songItem.setTrack(fileNode.getTrack());
        if (!useNodeDimensions) {
            songItem.setTitle(fileNode.getName());
        }
        // Songs are always marked as found, with no size check.
        songItem.setLinkFound(true);
        AudioLinkItem audioLinkItem;
        if (fileNode.isShare()) {
            audioLinkItem = new SharedAudioLinkItem(fileNode.getMediaServer(), fileNode.getContentToken(), thumbnailWidth, thumbnailHeight, linkBuilder);
        } else {
            audioLinkItem = buildAudioLinkItem(fileNode.getContentToken(), linkBuilder);
        }
        songItem.setLinkItem(audioLinkItem);
        return songItem;
    }

    /**
     * Central copier for node-based items; a null node leaves the item untouched. Own nodes get
     * id, URI (FOLDER type for FolderNode, FILE otherwise) and download builders plus the
     * repository name; the userUid argument, when non-null, replaces the session uid for the URI
     * and download builders but not for the id builder. Shared nodes get their id, raw URI,
     * repository name from the first link, and transcoded and download paths from their links.
     * usePreloadedDimensions false lets a picture take width and height from its content link.
     */
    private void populateFromNode(DescriptionItem dest, FileNode src, boolean usePreloadedDimensions, String userUid) {
        UriBuilder uriBuilder;
        if (src != null) {
            if (!src.isShare()) {
                String repoName = src.getRepository();
                // For own nodes the parent path is dereferenced directly, so such nodes must carry
                // one.
                String parentPath = src.getParentPath().getPath();
                String fileName = src.getName();
                dest.setIdUrlBuilder(new IdUrlBuilder(settings.getUploadUrl(),
                        settings.getUserPathPrefix(), settings.getRepositoryPathSuffix(), settings.getRepositoryNameAlias(),
                        userSession.getUserUid(), repoName, parentPath, fileName));
            } else {
                dest.setIdPathFile(src.getId());
            }
            if (!src.isShare()) {
                // A null userUid falls back to the signed-in session's uid.
                String uid = userUid != null ? userUid : userSession.getUserUid();
                uriBuilder = new UriBuilder(uid, src.getRepository(), src.getParentPath().getPath(), src.getName(),
                        src instanceof FolderNode ? UriBuilder.UriType.FOLDER : UriBuilder.UriType.FILE);
                dest.setUriBuilder(uriBuilder);
            } else {
                dest.setUri(src.getUri());
            }
            dest.setContentType(new ContentType(null, src.getSize()));
            dest.setExtension(src.getExtension());
            dest.setContentToken(src.getContentToken());
            dest.setFileName(src.getName());
            dest.setSize(src.getSize());
            dest.setChecksum(src.getChecksum());
            // Capture date is preferred and last-modified used otherwise; node builders then call
            // applyNodeMetadata, which sets last-modified again.
            java.util.Date dateJson = src.getCaptureDate() == null ? src.getLastModified() : src.getCaptureDate();
            dest.setCreationDate(dateJson);
            dest.setServer(src.getServer());
            dest.setShareMediaServer(src.getMediaServer());
            // Only smart-album nodes get a story identifier, and their title is taken from the
            // node at the same time.
            if (src.getmSmartAlbumIdentifier() != null) {
                dest.setStoryIdentifier(src.getmSmartAlbumIdentifier());
                dest.setTitle(src.getTitle());
            }
            dest.setCaptureDate(src.getCaptureDate());
            dest.setUploadDate(src.getLastModified());
            if (src.getParentPath() != null) {
                dest.setParentFolderPath(src.getParentPath().getPath());
            }
            if (src.isShare()) {
                if (src.getLinks() != null && !src.getLinks().isEmpty()) {
                    // For shared nodes the repository name is the path of the first link.
                    dest.setRepoName(src.getLinks().get(0).getPath());
                }
                // Shared nodes carry their transcoded and download locations as links; a node
                // without links has none.
                for (final Link item : src.getLinks() != null ? src.getLinks() : Collections.<Link>emptyList()) {
                    // Rel names are compared case-insensitively; "content.alternate" paths are
                    // kept only when they contain "alternateUid", and a later matching link
                    // overwrites an earlier one.
                    if (item.getRel().equalsIgnoreCase("content.alternate") && item.getPath() != null) {
                        if (item.getPath().contains("alternateUid")) {
                            dest.setTranscodedPath(item.getPath());
                        }
                    } else if (item.getRel().equalsIgnoreCase("content")) {
                        dest.setDownloadUrl(item.getPath());
                        // Link dimensions are consulted only for pictures, and only when the
                        // caller did not already have both dimensions.
                        if (!usePreloadedDimensions) {
                            if (dest instanceof PictureDescriptionItem) {
                                PictureDescriptionItem pictureDestItem = (PictureDescriptionItem) dest;
                                String rawWidth = item.getWidth();
                                String rawHeight = item.getHeight();
                                boolean widthApplied = applyWidth(pictureDestItem, rawWidth);
                                boolean heightApplied = applyHeight(pictureDestItem, rawHeight);
                                boolean dimensionsSet = widthApplied && heightApplied;
                                // Failure is only logged; a dimension that did parse stays set.
                                if (!dimensionsSet) {
                                    logger.w("RemoteDescriptionFactory", "can't set pictureDescriptionItem dimension");
                                }
                            }
                        }
                    }
                }
            } else {
                dest.setRepoName(src.getRepository());
                String uid = userUid == null ? userSession.getUserUid() : userUid;
                dest.setDownloadUrlBuilder(new DownloadUrlBuilder(uid, src.getRepository(), src.getParentPath().getPath(), src.getName()));
            }
        }
    }

    /**
     * Returns null when either dimension is missing; otherwise the output format is whatever
     * joinDimensions produces.
     */
    public final String formatDimensions(FileNode dataObj) {
        String widthText = dataObj.getWidth();
        String heightText = dataObj.getHeight();
        if (widthText == null || heightText == null) {
            return null;
        }
        return sizeFormatter.joinDimensions(widthText, heightText);
    }

    /**
     * Maps the "Category" system attribute case-insensitively: "SmartAlbum" gives 1, "StoryAlbum"
     * gives 2, and any other value, including a null one, gives 0. A null or empty map, or one
     * without the key, leaves the category unchanged.
     */
    protected final void applyCollectionCategory(PlaylistDefinition2 listItem, GroupDescriptionItem item) {
        Map<String, String> attrs = listItem.getSystemAttributes();
        if (attrs != null && !attrs.isEmpty()) {
            String categoryKey = "Category";
            if (attrs.containsKey(categoryKey)) {
                String categoryValue = attrs.get(categoryKey);
                if ("SmartAlbum".equalsIgnoreCase(categoryValue)) {
                    item.setCollectionCategory(1);
                } else if ("StoryAlbum".equalsIgnoreCase(categoryValue)) {
                    item.setCollectionCategory(2);
                } else {
                    item.setCollectionCategory(0);
                }
            }
        }
    }

    /**
     * Acts only when the node has a non-empty local path. The MIME type is resolved from the
     * extension alone, and a null result from the resolver leaves the item unchanged; otherwise
     * the local path and URI replace any set earlier.
     */
    protected final void applyLocalFilePath(FileNode f, DescriptionItem desc) {
        String path = f.getLocalFilePath();
        if (path == null || path.isEmpty()) {
            return;
        }
        String mimeType = mimeTypeChecker.resolveMimeType(null, f.getExtension());
        Path localPath = localPathResolver.resolveLocalPath(path, null, mimeType, true);
        if (localPath != null) {
            desc.setLocalFilePath(localPath.getPath());
            desc.setUri(localPath.getUri());
        }
    }

    /**
     * A null node yields a permission object with nothing set rather than null.
     */
    public final ContentPermission buildContentPermission(FileNode dataObj) {
        final ContentPermission permission = new ContentPermission();
        if (dataObj != null) {
            permission.setPermission(dataObj.getContentPermissions(), logger);
            permission.setDetail(dataObj.getContentPermissionsDetail(), logger);
        }
        return permission;
    }

    /**
     * Main node entry point. Dispatch order: audio (by MIME type or by extension) first, so an
     * audio extension wins over a different MIME type; then "image/" and "video/" prefixes; then
     * documents; anything else becomes a not-supported item. For example "image/heic" yields a
     * picture and "video/mp4" a movie. The node must be non-null, since its extension and user
     * details are read unconditionally.
     */
    public final DescriptionItem createDescriptionItem(FileNode fileNode, boolean useNodeDimensions, LocalThumbnailSource source,
                                                       LinkBuilder linkBuilder, String userUid) {
        String mimeType = getMimeType(fileNode);
        DescriptionItem item;
        // Logging only; dispatch below is not affected by this check.
        if (mimeType == null || "application/octet-stream".equals(mimeType)) {
            logger.d("RemoteDescriptionFactory", "0, fileNode.name: %s", fileNode.getName());
        }
        if (mimeTypeChecker.isAudioMimeType(mimeType) || mimeTypeChecker.isAudioExtension(fileNode.getExtension())) {
            item = createSongItem(fileNode, useNodeDimensions, linkBuilder, userUid);
        } else if (mimeType != null && mimeType.startsWith("image/")) {
            item = createPictureItem(fileNode, useNodeDimensions, source, linkBuilder, userUid);
        } else if (mimeType != null && mimeType.startsWith("video/")) {
            item = createVideoItem(fileNode, useNodeDimensions, source, linkBuilder, userUid);
        } else if (mimeTypeChecker.isDocumentMimeType(mimeType)) {
            item = createDocumentItem(fileNode, userUid);
        } else {
            // Not-supported items still receive common fields, metadata and a name fallback so
            // they can be listed like any other item.
            item = new NotSupportedDescriptionItem();
            populateFromNode(item, fileNode, true, userUid);
            applyNodeMetadata(item, fileNode);
            fallbackTitleFromNode(item, fileNode);
            logger.d("RemoteDescriptionFactory", "1, fileNode.name: %s mimeType: %s", fileNode.getName(), mimeType);
        }
        // Items loaded through the private-folder thumbnail loader are flagged private; a null
        // source is not flagged.
        if (source instanceof PrivateFolderThumbnailLoader) {
            item.setPrivateItem(true);
        }
        item.setUserDetails(fileNode.getUserDetails());
        return item;
    }

    /**
     * A null or "application/octet-stream" MIME type yields a not-supported item, anything else a
     * document item. The title preset to the file name is replaced by applyNodeMetadata, and the
     * null check restores the name; an empty title is kept. The document branch passes null as
     * uid, so it always uses the session uid, while the other branch passes userUid through.
     */
    public final DescriptionItem createDocumentItem(FileNode fileNode, String userUid) {
        String mimeType = getMimeType(fileNode);
        if (mimeType == null || "application/octet-stream".equals(mimeType)) {
            logger.d("NotSupportedDescriptionItem", fileNode.getName());
            final NotSupportedDescriptionItem docDescItem = new NotSupportedDescriptionItem();
            docDescItem.setTitle(fileNode.getName());
            populateFromNode(docDescItem, fileNode, true, userUid);
            applyNodeMetadata(docDescItem, fileNode);
            if (docDescItem.getTitle() == null) {
                docDescItem.setTitle(fileNode.getName());
            }
            return docDescItem;
        }
        final DocumentDescriptionItem docDescItem = new DocumentDescriptionItem();
        docDescItem.setTitle(fileNode.getName());
        populateFromNode(docDescItem, fileNode, true, null);
        applyNodeMetadata(docDescItem, fileNode);
        if (docDescItem.getTitle() == null) {
            docDescItem.setTitle(fileNode.getName());
        }
        return docDescItem;
    }

    /**
     * Builds a folder item; because the node is a FolderNode, populateFromNode gives it a FOLDER
     * URI. A missing parent path becomes "", and the subfolder link is the first link whose rel
     * equals "folder.list" exactly, matched case-sensitively, unlike the link scan in
     * populateFromNode.
     */
    public final DescriptionItem createFolderItem(FolderNode folderObj) {
        FolderDescriptionItem folderDescItem = new FolderDescriptionItem(1, stringsProvider.get().isFeatureEnabled("showMyPrefix"));
        populateFromNode(folderDescItem, folderObj, true, null);
        applyNodeMetadata(folderDescItem, folderObj);
        fallbackTitleFromNode(folderDescItem, folderObj);
        if (folderDescItem.getTitle() == null) {
            folderDescItem.setTitle(folderObj.getName());
        }
        if (folderObj.getParentPath() != null) {
            folderDescItem.setParentPath(folderObj.getParentPath().getPath());
        } else {
            folderDescItem.setParentPath("");
        }
        if (folderObj.getLinks() != null && !folderObj.getLinks().isEmpty()) {
            for (Link link : folderObj.getLinks()) {
                if ("folder.list".equals(link.getRel())) {
                    folderDescItem.setSubFolderLink(link.getPath());
                    break;
                }
            }
        }
        return folderDescItem;
    }

    /**
     * Builds a gallery album item from a playlist definition: permission derived from the playlist
     * path, a PLAYLIST URI by uid, and, unlike the other album builders, the client and system
     * attributes too. Group state is applied before the category.
     */
    public final DescriptionItem createGalleryAlbumsItem(PlaylistDefinition2 playlistItem) {
        GalleryAlbumsDescriptionItem albumItemDescription = new GalleryAlbumsDescriptionItem();
        albumItemDescription.setCollectionName(playlistItem.getName());
        albumItemDescription.setNumberOfElements(playlistItem.getCount());
        albumItemDescription.setGroupUID(playlistItem.getUid());
        albumItemDescription.setCreationDate(playlistItem.getCreationDate());
        albumItemDescription.setReposPath(playlistItem.getPath());
        albumItemDescription.setContentPermission(albumHelper.buildPermission(playlistItem.getPath()));
        albumItemDescription.setUriBuilder(new UriBuilder(playlistItem.getUid(), UriBuilder.UriType.PLAYLIST));
        albumItemDescription.setClientAttributes(playlistItem.getClientAttributes());
        albumItemDescription.setSystemAttribute(playlistItem.getSystemAttributes());
        applyGroupKey(albumItemDescription);
        applyCollectionCategory(playlistItem, albumItemDescription);
        return albumItemDescription;
    }

    /**
     * Minimal movie item with only id path, empty author, repository and title; no URI, content
     * type or link item is set.
     */
    public final DescriptionItem createMovieItemFromPath(Path path, String repo, String title) {
        MovieDescriptionItem movieDescription = new MovieDescriptionItem();
        movieDescription.setIdPathFile(path.getPath());
        movieDescription.setAuthor("");
        movieDescription.setRepoName(repo);
        movieDescription.setTitle(title);
        return movieDescription;
    }

    /**
     * List-item counterpart of createVideoItem using the default link builder; shared items link
     * through their share media server. The smart album id is looked up by repository, parent path
     * and file name, and the hero flag is only ever set to true.
     */
    public final DescriptionItem createRemoteVideoItem(ListItem listItem) throws ModelException {
        final MovieDescriptionItem movieItem = new MovieDescriptionItem();
        populateFromRemoteItem(movieItem, listItem);
        applyItemMetadata(movieItem, listItem);
        fallbackTitleFromItem(movieItem, listItem);
        if (listItem.getCid() != null) {
            movieItem.setThumbNailFileName(listItem.getCid() + ".dat");
        }
        // Same rule as for nodes: size in KB by integer division must be strictly below the
        // configured maximum.
        movieItem.setLinkFound((movieItem.getSize() / 1024L) < settings.getMaxTranscodeSizeKb2());
        final VideoLinkItem videoLinkItem;
        if (listItem.isShared()) {
            videoLinkItem = new SharedVideoLinkItem(listItem.getShareMediaServer(), listItem.getContentToken(), thumbnailWidth, thumbnailHeight, defaultLinkBuilder);
        } else {
            videoLinkItem = buildVideoLinkItem(listItem.getContentToken(), defaultLinkBuilder);
        }
        movieItem.setLinkItem(videoLinkItem);
        String smartAlbumIdentifier = albumHelper.getSmartAlbumId(listItem.getRepository(), listItem.getParentPath(), listItem.getFileName());
        if (smartAlbumIdentifier != null) {
            movieItem.setStoryIdentifier(smartAlbumIdentifier);
        }
        if (listItem.isAlbumHeroVideo()) {
            movieItem.setIsAlbumHeroVideo(true);
        }
        return movieItem;
    }

    /**
     * Same construction as the gallery album builder but without copying client or system
     * attributes.
     */
    public final DescriptionItem createPictureAlbumsItem(PlaylistDefinition2 playlistItem) {
        PictureAlbumsDescriptionItem pictureAlbumsItem = new PictureAlbumsDescriptionItem();
        pictureAlbumsItem.setCollectionName(playlistItem.getName());
        pictureAlbumsItem.setNumberOfElements(playlistItem.getCount());
        pictureAlbumsItem.setGroupUID(playlistItem.getUid());
        pictureAlbumsItem.setCreationDate(playlistItem.getCreationDate());
        pictureAlbumsItem.setReposPath(playlistItem.getPath());
        pictureAlbumsItem.setContentPermission(albumHelper.buildPermission(playlistItem.getPath()));
        pictureAlbumsItem.setUriBuilder(new UriBuilder(playlistItem.getUid(), UriBuilder.UriType.PLAYLIST));
        applyGroupKey(pictureAlbumsItem);
        applyCollectionCategory(playlistItem, pictureAlbumsItem);
        return pictureAlbumsItem;
    }

    /**
     * Minimal picture item with only id path, empty author, repository and title.
     */
    public final DescriptionItem createPictureItemFromPath(Path path, String repo, String title) {
        PictureDescriptionItem pictureItem = new PictureDescriptionItem();
        pictureItem.setIdPathFile(path.getPath());
        pictureItem.setAuthor("");
        pictureItem.setRepoName(repo);
        pictureItem.setTitle(title);
        return pictureItem;
    }

    /**
     * Synchronized on the factory; only the two thumbnail sizes are refreshed, so link items built
     * earlier keep their old size.
     */
    @Override
    public final synchronized void onConfigChanged2() {
        logger.d("RemoteDescriptionFactory", "onConfigChanged.called");
        thumbnailWidth = settings.getRecipeWidth();
        thumbnailHeight = settings.getRecipeHeight();
    }

    /**
     * List-item counterpart of createPictureItem. Width and height come from the "Width" and
     * "Height" attributes; a missing map skips them, and a missing or unparsable value just leaves
     * that dimension unset.
     */
    public final DescriptionItem createRemotePictureItem(ListItem listItem) throws ModelException {
        PictureDescriptionItem pictureItem = new PictureDescriptionItem();
        populateFromRemoteItem(pictureItem, listItem);
        applyItemMetadata(pictureItem, listItem);
        fallbackTitleFromItem(pictureItem, listItem);
        if (listItem.getCid() != null) {
            pictureItem.setThumbNailFileName(listItem.getCid() + ".dat");
        }
        pictureItem.setLinkFound(true);
        ImageLinkItem imageLinkItem;
        if (listItem.isShared()) {
            imageLinkItem = new SharedImageLinkItem(listItem.getShareMediaServer(), listItem.getContentToken(), thumbnailWidth, thumbnailHeight, defaultLinkBuilder);
        } else {
            imageLinkItem = buildImageLinkItem(listItem.getContentToken(), defaultLinkBuilder);
        }
        pictureItem.setLinkItem(imageLinkItem);
        if (listItem.isAlbumHeroImage()) {
            pictureItem.setIsAlbumHeroImage(true);
        }
        Map<String, String> dimensionMetaMap = listItem.getAttributes();
        if (dimensionMetaMap != null) {
            String widthField = "Width";
            String heightField = "Height";
            applyWidth(pictureItem, dimensionMetaMap.get(widthField));
            applyHeight(pictureItem, dimensionMetaMap.get(heightField));
        }
        return pictureItem;
    }

    /**
     * List-item song builder. The attributes map must be non-null here; a missing "Duration" key
     * passes null as the length.
     */
    public final SongDescriptionItem createRemoteSongItem(ListItem listItem) throws ModelException {
        SongDescriptionItem songItem = new SongDescriptionItem();
        populateFromRemoteItem(songItem, listItem);
        applyItemMetadata(songItem, listItem);
        fallbackTitleFromItem(songItem, listItem);
        String durationKey = "Duration";
        songItem.setLenghtTime(listItem.getAttributes().get(durationKey));
        songItem.setLinkFound(true);
        AudioLinkItem audioLinkItem;
        if (listItem.isShared()) {
            audioLinkItem = new SharedAudioLinkItem(listItem.getShareMediaServer(), listItem.getContentToken(), thumbnailWidth, thumbnailHeight, defaultLinkBuilder);
        } else {
            audioLinkItem = buildAudioLinkItem(listItem.getContentToken(), defaultLinkBuilder);
        }
        songItem.setLinkItem(audioLinkItem);
        return songItem;
    }

    /**
     * Playlist group item labelled "PLAYLISTS", built like the album items from the definition's
     * name, count, uid, date, path and permission.
     */
    public final DescriptionItem createPlaylistsItem(PlaylistDefinition2 playlistItem) {
        SongGroupsDescriptionItem songGrpsDescItem = new SongGroupsDescriptionItem("PLAYLISTS");
        songGrpsDescItem.setCollectionName(playlistItem.getName());
        songGrpsDescItem.setNumberOfElements(playlistItem.getCount());
        songGrpsDescItem.setGroupUID(playlistItem.getUid());
        songGrpsDescItem.setCreationDate(playlistItem.getCreationDate());
        songGrpsDescItem.setReposPath(playlistItem.getPath());
        songGrpsDescItem.setContentPermission(albumHelper.buildPermission(playlistItem.getPath()));
        songGrpsDescItem.setUriBuilder(new UriBuilder(playlistItem.getUid(), UriBuilder.UriType.PLAYLIST));
        applyGroupKey(songGrpsDescItem);
        applyCollectionCategory(playlistItem, songGrpsDescItem);
        return songGrpsDescItem;
    }

    /**
     * Builds a group item whose type comes from the query. Only a ClientSyncFolderItemSource
     * provides name, permission and audio link; any other cursor is logged as an error, but count,
     * found flag and group state are still applied.
     */
    public final DescriptionItem createClientSyncGroupItem(ItemCursor item, QueryDto query) {
        SongGroupsDescriptionItem songGrpsDescItem = new SongGroupsDescriptionItem(query.getTypeOfItem());
        if (item instanceof ClientSyncFolderItemSource) {
            ClientSyncFolderItemSource clientSyncItem = (ClientSyncFolderItemSource) item;
            songGrpsDescItem.setCollectionName(clientSyncItem.getTitle());
            String permission = clientSyncItem.getContentPermissions();
            String permissionDetail = clientSyncItem.getContentPermissionsDetail();
            ContentPermission contentPermission = new ContentPermission();
            contentPermission.setPermission(permission, logger);
            contentPermission.setDetail(permissionDetail, logger);
            songGrpsDescItem.setContentPermission(contentPermission);
            songGrpsDescItem.setLinkItem(buildAudioLinkItem(clientSyncItem.getContentToken(), defaultLinkBuilder));
        } else {
            logger.e("RemoteDescriptionFactory",
                    "The folder item is not an instance of ClientSyncFolderItemSource and therefore " +
                            "the fields 'collectionName', 'contentPermission' and 'linkItem' couldn't be populated. %s",
                    item);
        }
        songGrpsDescItem.setNumberOfElements(item.getCount());
        songGrpsDescItem.setLinkFound(true);
        applyGroupKey(songGrpsDescItem);
        return songGrpsDescItem;
    }

    /**
     * Video collection item built the same way as the picture album item.
     */
    public final DescriptionItem createVideoCollectionsItem(PlaylistDefinition2 playlistItem) {
        VideoCollectionsDescriptionItem vidCollectionsDescription = new VideoCollectionsDescriptionItem();
        vidCollectionsDescription.setCollectionName(playlistItem.getName());
        vidCollectionsDescription.setNumberOfElements(playlistItem.getCount());
        vidCollectionsDescription.setGroupUID(playlistItem.getUid());
        vidCollectionsDescription.setCreationDate(playlistItem.getCreationDate());
        vidCollectionsDescription.setReposPath(playlistItem.getPath());
        vidCollectionsDescription.setContentPermission(albumHelper.buildPermission(playlistItem.getPath()));
        vidCollectionsDescription.setUriBuilder(new UriBuilder(playlistItem.getUid(), UriBuilder.UriType.PLAYLIST));
        applyGroupKey(vidCollectionsDescription);
        applyCollectionCategory(playlistItem, vidCollectionsDescription);
        return vidCollectionsDescription;
    }

    /**
     * Returns null for a null node or a node without a MIME type, otherwise the node's MIME type.
     */
    public final String getMimeType(FileNode item) {
        String mimeType = null;
        if (item != null) {
            mimeType = item.getMimeType();
            if (mimeType == null) {
                return null;
            }
        }
        return mimeType;
    }

    /**
     * Uses the default builder; like the other link helpers it captures the thumbnail size current
     * at call time.
     */
    public final AudioLinkItem createAudioLink(String fileId) {
        return buildAudioLinkItem(fileId, defaultLinkBuilder);
    }

    public final AudioLinkItem buildAudioLinkItem(String fileId, LinkBuilder linkBuilder) {
        return new AudioLinkItem(fileId, thumbnailWidth, thumbnailHeight, linkBuilder);
    }

    public final ImageLinkItem createImageLink(String fileId) {
        return buildImageLinkItem(fileId, defaultLinkBuilder);
    }

    public final ImageLinkItem buildImageLinkItem(String fileId, LinkBuilder linkBuilder) {
        return new ImageLinkItem(fileId, thumbnailWidth, thumbnailHeight, linkBuilder);
    }

    public final VideoLinkItem createVideoLink(String fileId) {
        return buildVideoLinkItem(fileId, defaultLinkBuilder);
    }

    public final VideoLinkItem buildVideoLinkItem(String fileId, LinkBuilder linkBuilder) {
        return new VideoLinkItem(fileId, thumbnailWidth, thumbnailHeight, linkBuilder);
    }

    /**
     * Uses the default link builder and a null uid, so own content is addressed with the session
     * uid.
     */
    public final DescriptionItem createDescriptionWithDefaultBuilder(FileNode fileNode, boolean useNodeDimensions, LocalThumbnailSource source) {
        return createDescriptionItem(fileNode, useNodeDimensions, source, defaultLinkBuilder, null);
    }

    /**
     * These wrappers pass true for node dimensions, so the file-name title overrides in the
     * private builders never apply.
     */
    public final DescriptionItem createVideoItemDefault(FileNode fileNode, LocalThumbnailSource source) {
        return createVideoItem(fileNode, true, source, defaultLinkBuilder, null);
    }

    public final DescriptionItem createVideoItemWithBuilder(FileNode fileNode, LocalThumbnailSource source, LinkBuilder linkBuilder, String userUid) {
        return createVideoItem(fileNode, true, source, linkBuilder, userUid);
    }

    public final DescriptionItem createPictureItemDefault(FileNode fileNode, LocalThumbnailSource source) {
        return createPictureItem(fileNode, true, source, defaultLinkBuilder, null);
    }

    public final DescriptionItem createPictureItemWithBuilder(FileNode fileNode, LocalThumbnailSource source, LinkBuilder linkBuilder, String userUid) {
        return createPictureItem(fileNode, true, source, linkBuilder, userUid);
    }

    public final SongDescriptionItem createSongItemDefault(FileNode fileNode) {
        return createSongItem(fileNode, true, defaultLinkBuilder, null);
    }

    public final SongDescriptionItem createSongItemWithBuilder(FileNode fileNode, LinkBuilder linkBuilder, String userUid) {
        return createSongItem(fileNode, true, linkBuilder, userUid);
    }

    /**
     * Copies only the common fields, treating dimensions as preloaded and using the session uid;
     * no metadata or title fallback is applied.
     */
    public final void populateItemFromNode(DescriptionItem dest, FileNode src) {
        populateFromNode(dest, src, true, null);
    }
}
