/*
 * Turns synced folder items into media story entries, and maps an entry's id back to its item.
 * createStoryItem and createLocalStoryItem build an id from the item's repository, parent path and
 * name with buildMediaId, pick a PHOTO, VIDEO or NONE type from the data class, check the date
 * taken, copy the checksum and location, and attach a URI. That URI points at a local file or at a
 * remote thumbnail link that carries a short-lived token. findItemByMediaId splits such an id and
 * queries the sync manager for the matching item. A counter of items returned by createStoryItem
 * is read through getCount, and callers reset it before each run.
 */
package com.minonia.android.features.stories.builder;

import android.net.Uri;
import android.text.TextUtils;

import app.cloud.items.CloudItem;
import app.codec.UrlCodec;
import app.dialogs2.FileMenuCallback;
import app.download.MediaFileHelper;
import app.holder2.ObjectFactory;
import app.service2.StoriesFeatureFlag;
import app.singleton3.Product;
import auth2.AuthSession;
import apiconfig.FeatureChecker;
import features.StoryThumbnailLinks;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import javax.inject.Provider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaItemBuilder {

    /**
     * Chooses how createStoryItem filters. STORY_GENERATION rejects items in a smart album or with
     * a missing or negative date, and skips the thumbnail lookup. USER_DRIVEN and COLLAGE accept
     * any date and resolve a thumbnail URI.
     */
    public enum ItemType {
        STORY_GENERATION,
        USER_DRIVEN,
        COLLAGE
    }
    /**
     * Number of items createStoryItem has returned since the last resetCount. createLocalStoryItem
     * leaves it unchanged, and it has no synchronization.
     */
    private int count;

    private final StoryThumbnailLinks mediaLinkService;
    private final ObjectFactory uriSource;
    private final Logger logger;
    private final AuthSession tokenProvider;
    private final UrlCodec urlCodec;
    private final Product jsonHelper;
    private final StoriesFeatureFlag progressTracker;
    private final FileMenuCallback eventReporter;
    private final LocalThumbnailSource localPathResolver;
    private final Provider<FeatureChecker> featureFlags;


    public MediaItemBuilder(final StoryThumbnailLinks mediaLinkService,
                            final ObjectFactory uriSource,
                            final Logger logger,
                            final AuthSession tokenProvider,
                            final UrlCodec urlCodec,
                            final Product jsonHelper,
                            final StoriesFeatureFlag progressTracker,
                            final FileMenuCallback eventReporter,
                            final LocalThumbnailSource localPathResolver,
                            final Provider<FeatureChecker> featureFlags) {
        this.mediaLinkService = mediaLinkService;
        this.uriSource = uriSource;
        this.logger = logger;
        this.tokenProvider = tokenProvider;
        this.urlCodec = urlCodec;
        this.jsonHelper = jsonHelper;
        this.progressTracker = progressTracker;
        this.eventReporter = eventReporter;
        this.localPathResolver = localPathResolver;
        this.featureFlags = featureFlags;
    }

    /**
     * For story generation this records progress and always passes. Otherwise it passes only when
     * the source has a remote path. createStoryItem acts on a failure only in the story generation
     * case.
     */
    protected final boolean validateItem(final MediaStoryItem item, final ClientSyncFolderItem source,
                                         final boolean storyGen) {
        if (storyGen) {
            progressTracker.track();
            return true;
        } else {
            return source.getRemotePath() != null;

        }
    }

    /**
     * Copies the coordinates to the target, with a null latitude or longitude becoming 0. The
     * reverse-geo text is parsed as JSON only when it is present and not "{}". A malformed outer
     * or nested string is logged rather than thrown, so the item keeps its coordinates either way.
     */
    protected final void applyLocation(final ClientSyncFolderItem source, final MediaStoryItem target) {
        double latitude = source.getLatitude() == null ? 0 : source.getLatitude();
        double longitude = source.getLongitude() == null ? 0 : source.getLongitude();
        String locationString = source.getReverseGeo();
        target.setLocation(latitude, longitude);
        if (locationString != null && !"{}".equals(locationString)) {
            try {
                JSONObject locationJson = new JSONObject(locationString);
                String country = null;
                String city = null;
                String state = null;
                if (locationJson.has("country")) {
                    country = locationJson.getString("country");
                }
                String place = null;
                if (locationJson.has("geo_location")) {
                    String geoLocationJson = locationJson.getString("geo_location");
                    // The inner catch keeps a bad geo_location string from stopping the city and
                    // state reads that follow it.
                    try {
                        JSONObject geolocation = new JSONObject(geoLocationJson);
                        if (geolocation.has("rnpn")) {
                            place = geolocation.getString("rnpn");
                        }
                    } catch (JSONException ex) {
                        logger.e("MediaItemBuilder", "Json Exception while parsing the Place for Location", ex);
                    }
                }
                if (locationJson.has("city")) {
                    city = locationJson.getString("city");
                }
                if (locationJson.has("state")) {
                    state = locationJson.getString("state");
                }
            } catch (JSONException je) {
                logger.e("MediaItemBuilder", "Exception while parsing Location", je);
            }
        }
    }

    /**
     * Joins the encoded parts with colons. For example, repository r, parent /a and name b.jpg
     * give encode(r):encode(/a):encode(b.jpg). Returns null for anything that is not a
     * ClientSyncFolderItem, or when encoding fails, and both builders treat null as a skipped
     * item.
     */
    public final String buildMediaId(CloudItem cloudItem) {
        String id = null;
        if (cloudItem instanceof ClientSyncFolderItem) {
            ClientSyncFolderItem clientSyncFolderItem = (ClientSyncFolderItem) cloudItem;
            String repo = clientSyncFolderItem.getRepository();
            String parentPath = clientSyncFolderItem.getParentPath();
            String name = clientSyncFolderItem.getName();
            try {
                String encodedRepo = urlCodec.encode(repo);
                String encodedParentPath = urlCodec.encode(parentPath);
                String encodedName = urlCodec.encode(name);
                id = encodedRepo + ":" + encodedParentPath + ":" + encodedName;
            } catch (UnsupportedEncodingException e) {
                logger.e("MediaItemBuilder", "Encoding exception while encoding the Media Id", e);
            }
        }
        return id;
    }

    /**
     * Returns null when a story-generation item sits in a smart album, when no id can be built, or
     * when story generation meets a missing or pre-1970 date. The other types keep items with bad
     * dates. Each returned item increments count.
     */
    public final MediaStoryItem createStoryItem(final ClientSyncFolderItem source, final ItemType type) {
        if (ItemType.STORY_GENERATION == type && source.getSmartAlbumId() != null) {
            return null;
        }

        MediaStoryItem target;
        String mediaId = buildMediaId(source);
        if (mediaId == null) {
            return null;
        }
        long dataClass = source.getDataClassType();
        MediaStoryItem.MediaType mediaType = toMediaType(dataClass);
        target = new MediaStoryItem(mediaType, mediaId);
        if (ItemType.STORY_GENERATION == type) {
            // Story generation needs a valid creation date
            Date creationDate = source.getDateTaken();
            // A negative getTime means a moment before 1970, and story generation drops such
            // items.
            if (creationDate == null || 0 > creationDate.getTime()) {
                target = null;
            } else {
                target.setDate(creationDate);
                if (validateItem(target, source, true)) {
                    eventReporter.onItemAdded();
                } else {
                    target = null;
                }
            }
        } else {
            Date creationDate =source.getDateTaken();
            // Manual items keep a null or negative date; it is only reported through
            // trackInvalidDate and then set as is.
            if (creationDate == null || 0 > creationDate.getTime()) {
                progressTracker.trackInvalidDate();
            }
            logger.d("MediaItemBuilder", "The creation date For ManualDriven is " + creationDate);
            target.setDate(creationDate);
            // The result is ignored here, so a missing remote path does not drop a manual item.
            validateItem(target, source, false);
            eventReporter.onItemAdded();
        }
        if (target == null) {
            return null;
        }
        target.setChecksum(source.getChecksum());
        // True only for STORY_GENERATION, which therefore skips the block below and leaves the URI
        // unset.
        boolean isCollage = ItemType.STORY_GENERATION == type;

        Long dataClassType = dataClass;
        target.setChecksum(source.getChecksum());
        String contentToken = source.getContentToken();
        LinkItem.MediaType linkMediaType = null;
        // Applies the same class values as toMediaType, but yields the link service's type. Other
        // values pass null to the link lookup.
        if (dataClassType == 32L) {
            linkMediaType = LinkItem.MediaType.PHOTO;
        } else if (dataClassType == 64L) {
            linkMediaType = LinkItem.MediaType.VIDEO;
        }

        if (!isCollage) {
            // Looks first for a cached local thumbnail keyed by checksum and media type.
            Path localMediaPath = mediaLinkService.getThumbnailPath(target.getChecksum(), target.getMediaType());

            if (localMediaPath != null) {
                if (MediaFileHelper.Companion.isScopedStorageEnabled() && localMediaPath.getUri() != null
                        && Uri.EMPTY != localMediaPath.getUri()) {
                    target.setUri(localMediaPath.getUri());
                } else if (!TextUtils.isEmpty(localMediaPath.getPath())) {
                    StringBuilder sb = new StringBuilder("file://localhost");
                    sb.append(localMediaPath.getPath());
                    target.setUri(Uri.parse(sb.toString()));
                } else {
                    // With no usable local copy, this falls back to a remote link with the
                    // short-lived token appended as a query parameter. It uses & when the link
                    // already has a query and ? otherwise, so t?s=1 becomes t?s=1&NWB=<token>.
                    progressTracker.track();
                    String link = mediaLinkService.getThumbnailLink2(contentToken, linkMediaType);
                    String token = tokenProvider.getShortLivedToken();
                    if (link != null) {
                        if (link.contains("?")) {
                            link = link + "&NWB=" + token;
                        } else {
                            link = link + "?NWB=" + token;
                        }
                    }
                    if (link != null) {
                        target.setUri(Uri.parse(link));
                    }
                }
            } else {
                // Uses the same remote fallback when no local thumbnail path exists at all. A null
                // link leaves the URI unset.
                progressTracker.track();
                String link = mediaLinkService.getThumbnailLink2(contentToken, linkMediaType);
                String token = tokenProvider.getShortLivedToken();
                if (link != null) {
                    if (link.contains("?")) {
                        link = link + "&NWB=" + token;
                    } else {
                        link = link + "?NWB=" + token;
                    }
                }
                if (link != null) {
                    target.setUri(Uri.parse(link));
                }
            }

            String thumbNailUri = mediaLinkService.getMediaLink(contentToken, target.getMediaType());
            if (thumbNailUri != null) {
                Uri.parse(thumbNailUri);
            }
        }

        applyLocation(source, target);

        long size = source.getSize();

        // Counted only on this path, after every rejection has returned null.
        count++;
        return target;
    }

    /**
     * Builds an item for a file under localFolderPath. A null or negative date always drops it,
     * and count is not touched. A missing checksum or missing local file still returns the item,
     * logged and without a URI.
     */
    public final MediaStoryItem createLocalStoryItem(final ClientSyncFolderItem source, String localFolderPath) {
        String mediaId = buildMediaId(source);
        if (mediaId == null) {
            return null;
        }
        long dataClass = source.getDataClassType();
        MediaStoryItem.MediaType mediaType = toMediaType(dataClass);
        MediaStoryItem target = new MediaStoryItem(mediaType, mediaId);
        Date creationDate = source.getDateTaken();
        if (creationDate == null || 0 > creationDate.getTime()) {
            return null;
        } else {
            target.setDate(creationDate);
            target.setChecksum(source.getChecksum());
            applyLocation(source, target);
            progressTracker.track();
            if (!TextUtils.isEmpty(target.getChecksum())) {
                Path localPathObj = localPathResolver.getLocalPath(localFolderPath, target.getChecksum());
                // When the feature flag is on and the checksum has no native path, the URI comes
                // from the resolver's thumbnail path keyed by folder, checksum and size. Otherwise
                // the native URI or path is used.
                if (featureFlags.get().isFeatureEnabled("enableNativeLocalFilePathForStories")
                        && TextUtils.isEmpty(localPathObj.getPath())) {
                    long size = source.getSize();
                    target.setUri(Uri.parse(localPathResolver.getThumbnailPath(localFolderPath, target.getChecksum(), String.valueOf(size))));
                } else {
                    progressTracker.track();
                    if (!TextUtils.isEmpty(target.getChecksum())) {
                        localPathObj = localPathResolver.getLocalPath(localFolderPath, target.getChecksum());
                        // Scoped storage needs the content URI; without it the raw path string is
                        // parsed as the URI.
                        if (MediaFileHelper.Companion.isScopedStorageEnabled()) {
                            if (null != localPathObj.getUri()) {
                                target.setUri(localPathObj.getUri());
                                logger.d("MediaItemBuilder", "addLocalAsset(), local file is available added: %s", target.getKey());
                            } else {
                                logger.e("MediaItemBuilder", "addLocalAsset(), local file is not available, ignored: %s", target.getKey());
                            }
                        } else {
                            if (null != localPathObj.getPath()) {
                                target.setUri(Uri.parse(localPathObj.getPath()));
                                logger.d("MediaItemBuilder", "addLocalAsset(), local file is available added: %s", target.getKey());
                            } else {
                                logger.e("MediaItemBuilder", "addLocalAsset(), local file is not available, ignored: %s", target.getKey());
                            }
                        }
                    } else {
                        logger.e("MediaItemBuilder", "addLocalAsset(), checksum is not available, ignored: %s", target.getKey());
                    }
                }
            } else {
                logger.e("MediaItemBuilder", "handleLocalFilePath(), checksum is not available, ignored: %s", target.getKey());
            }
        }
        return target;
    }

    /**
     * Reverses buildMediaId by splitting on ':', decoding the first three parts and querying for
     * an item whose repository, parent path and name all match. Fewer than three parts or a decode
     * error gives null, and parts beyond the third are ignored.
     */
    public final CloudItem findItemByMediaId(ClientSyncManager clientSyncManager, String mediaId) {
        CloudItem ftsItem = null;
        String[] mediaIdArray = mediaId.split(":");
        if (mediaIdArray.length < 3) {
            return null;
        }
        try {
            String repo = mediaIdArray[0];
            repo = urlCodec.decode(repo);
            String parentPath = mediaIdArray[1];
            parentPath = urlCodec.decode(parentPath);
            String id = mediaIdArray[2];
            id = urlCodec.decode(id);
            StringFieldMatcher fieldMatcher = new StringFieldMatcher();
            List<Matcher> matchers = new ArrayList<>(3);
            matchers.add(new StringFieldMatcher(ItemField.REPOSITORY, repo));
            matchers.add(new StringFieldMatcher(ItemField.PARENT_PATH, parentPath));
            matchers.add(new StringFieldMatcher(ItemField.NAME, id));
            Matcher matcher = fieldMatcher.and(matchers);
            List<CloudItem> items = (ArrayList<CloudItem>) clientSyncManager.queryFileItems(Collections.emptySet(),
                    Limit.Companion.getUNLIMITED(), Collections.emptySet(), matcher);
            // When several items share these three fields, only the first returned is used.
            if (!items.isEmpty()) {
                ftsItem = items.get(0);
            }
        } catch (UnsupportedEncodingException e) {
            logger.e("MediaItemBuilder", "Exception while decoding repo Parent Path", e);
            return null;
        }
        return ftsItem;
    }

    /**
     * A class value of 32 maps to PHOTO, 64 to VIDEO and any other value to NONE. A null argument
     * throws on unboxing.
     */
    final MediaStoryItem.MediaType toMediaType(final Long dataClass) {
        MediaStoryItem.MediaType mediaType;
        if (dataClass.longValue() == 32L) {
            mediaType = MediaStoryItem.MediaType.PHOTO;
        } else if (dataClass.longValue() == 64L) {
            mediaType = MediaStoryItem.MediaType.VIDEO;
        } else {
            mediaType = MediaStoryItem.MediaType.NONE;
        }
        return mediaType;
    }

    /**
     * StoryBuilder calls this before each build so that getCount covers one story.
     */
    public final void resetCount() {
        count = 0;
    }

    public final int getCount() {
        return count;
    }
}
