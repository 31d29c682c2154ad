/*
 * Builds image URLs for thumbnails and previews, preferring a local file path over a remote link.
 * Every link comes from an ImageLinkItem that wraps the shared LinkBuilder. The caller supplies
 * the id and optionally a size, and settings supply the default recipe size and the album-art
 * size. resolveThumbnailUrl asks the LocalThumbnailSource for a cached path first. It falls back
 * to a remote link carrying an AuthSession token only when that path is empty or the lookup is
 * skipped.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.text.TextUtils;

import apiconfig.ApiConfigManager;
import auth2.AuthSession;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.QueryParameters;
import app.media.query.MediaStoreHelper;

public final class ThumbnailLinkProvider {
    private final ApiConfigManager settings;
    private final LocalThumbnailSource tokenProvider;
    private final AuthSession tokenSource;
    private final LinkBuilder linkBuilder;

    public ThumbnailLinkProvider(LocalThumbnailSource tokenProvider, ApiConfigManager settings, AuthSession tokenSource, LinkBuilder linkBuilder) {
        this.tokenProvider = tokenProvider;
        this.settings = settings;
        this.tokenSource = tokenSource;
        this.linkBuilder = linkBuilder;
    }

    /**
     * The size is fixed at 1080 by 1080, whatever the caller wants.
     */
    public final String getPreviewUrl(String previewId) {
        ImageLinkItem item = new ImageLinkItem(previewId, 1080, 1080, linkBuilder);
        return item.getPreviewLink();
    }

    public final String getThumbnailUrl(String thumbnailId, int width, int height) {
        ImageLinkItem item = new ImageLinkItem(thumbnailId, width, height, linkBuilder);
        return item.getThumbnailLink();
    }

    /**
     * Returns null when path is null or the IMAGE index prefix is null. Example: path "a.jpg",
     * requestAlbumArt true, no scoped storage, and the lookup returns an empty path. The result is
     * a remote link with token and ignore-pivot parameters, sized albumArtIconSize on both sides.
     */
    public final String resolveThumbnailUrl(String path, String thumbnailId, boolean requestAlbumArt) {
        String resultUrl = null;
        if (path != null) {
            String typePrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
            // The item is built before the local lookup so the remote branch can add parameters to
            // it. Its default size is the recipe width and height from settings.
            LinkItem item = new ImageLinkItem(thumbnailId, this.settings.getRecipeWidth(), this.settings.getRecipeHeight(), this.linkBuilder);
            if (typePrefix != null) {
                // Under scoped storage the lookup is skipped and resultUrl stays null.
                // TextUtils.isEmpty(null) is true, so a remote link is always built in that case.
                if (!MediaStoreHelper.versionHelper.isScopedStorage()) {
                    Path contentUri = this.tokenProvider.getPath2(typePrefix, path, false);
                    resultUrl = contentUri.getPath();
                }
                // No local path: build a remote link carrying a short-lived access token
                if (TextUtils.isEmpty(resultUrl)) {
                    QueryParameters.addAccessToken(item.getParameters(), this.tokenSource.getShortLivedToken());
                    if (requestAlbumArt) {
                        // Album-art requests replace the recipe size with a square of
                        // getAlbumArtIconSize() on each side.
                        QueryParameters.addIgnorePivot(item.getParameters(), Boolean.TRUE);
                        resultUrl = item.getThumbnailLink(this.settings.getAlbumArtIconSize(), this.settings.getAlbumArtIconSize());
                    } else {
                        resultUrl = item.getThumbnailLink();
                    }
                }
            }
        }
        return resultUrl;
    }

    /**
     * Performs the same local lookup as resolveThumbnailUrl, but for the caller's value type and
     * without the scoped-storage check. A null path gives null.
     */
    public final Path getThumbnailPath(String path, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType) {
        if (path != null) {
            String typePrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(valueType);
            Path contentUri = this.tokenProvider.getPath2(typePrefix, path, false);
            return contentUri;
        }
        return null;
    }
}
