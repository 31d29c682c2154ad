/*
 * Fills recycled list and grid rows with the data of each kind of description item: titles,
 * subtitles, badges, icons, thumbnails and accessibility text, all written into a MediaViewHolder
 * that each bind method casts from the given ItemViewHolder. Most bind methods first reset the
 * badges and visibility flags they touch, because a recycled holder still shows what its previous
 * item set, and then write the item's own values. Picture and movie thumbnails come from a fresh
 * loader per bind that returns an integer ticket, and the tickets kept in thumbnailIds are
 * cancelled together in onDestroy. Gallery albums take their own path: the first bind launches a
 * background action, and later binds ask the album art cache to refresh the image.
 */
package app.thumbnails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.ItemViewHolder;
import app.gallery.AlbumArtCache;
import apiconfig.DeviceMemoryInfo;
import apiconfig.SncConfigManager;
import app.holder.MediaViewHolder;
import app.bitmap.AppContextHolder;
import app.image.ImageLoader;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.widget.DecoratedRecyclingImageView;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.localcontent.upload.UploadStatusViewHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.salt.Thumbnail;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.util.ArrayList;

/**
 * Uses thumbnailSize and other state inherited from AbstractDescriptionBinder; thumbnailSize is
 * assigned in this constructor and used as both the width and the height of every thumbnail
 * request.
 */
public class DescriptionItemBinder extends AbstractDescriptionBinder {
    /**
     * Formats document creation dates for the subtitle in bindDocument.
     */
    private final DataConverter dateFormatter;
    /**
     * Album art cache that serves gallery album thumbnails, through refreshThumbnail on later
     * binds and setThumbnailForPlaylist in loadGalleryThumbnail.
     */
    private AlbumArtCache thumbnailLoader;

    /**
     * Raw list of Integer tickets from thumbnail requests; onDestroy cancels each one and then
     * empties the list.
     */
    public final ArrayList thumbnailIds;
    /**
     * The constructor's context, used for string and plural resources, URL image loads and hero
     * images.
     */
    private final Context context7;
    private final CoroutinesUtils coroutines;

    /**
     * Format string resolved once from resources and filled with a song group's element count in
     * bindSongGroups.
     */
    private final String trackCountFormat;
    private DeviceMemoryInfo settings;
    private final HeroImageLoader flashbacksHelper;
    /**
     * Read once at construction; when true, bindSong writes the song's author as the subtitle.
     */
    private boolean useAuthorSubtitle;

    /**
     * Package-private and set by the factory after construction, so it is still null while the
     * constructor runs; the picture and movie upload status bindings read it.
     */
    LocalContentManager localContentManager;

    /**
     * Resolves the thumbnail edge once from the grid resolver and the configured thumbnail size,
     * so every later bind requests square thumbnails of that size.
     */
    @SuppressWarnings("CPD-START")
    public DescriptionItemBinder(Context context, Logger logger,
                                 SncConfigManager apiConfig, javax.inject.Provider<ThumbnailCacheManager> thumbCache,
                                 GridSizeResolver gridResolver, ResourceHelper resHelper,
                                 ActivityHelper baseActivityUtils, DataConverter dateFormatter,
                                 HeroImageLoader flashbacksHelper,
                                 ImageLoader imageLoader, AlbumArtCache albumArtCache,
                                 FileContentMapper fileMapper, CoroutinesUtils coroutines,
                                 ThumbnailLoader thumbnailService, DeviceMemoryInfo settings,
                                 AppContextHolder appContextHolder) {
        super(context, logger, apiConfig, thumbCache, resHelper, baseActivityUtils, imageLoader, thumbnailService, appContextHolder);
        this.thumbnailIds = new ArrayList();
        this.context7 = context;
        this.dateFormatter = dateFormatter;
        this.flashbacksHelper = flashbacksHelper;
        this.useAuthorSubtitle = baseActivityUtils.isAuthorSubtitleEnabled();
        this.thumbnailSize = gridResolver.resolveGridSize(context,
                settings.getThumbnailSize());
        this.thumbnailLoader = albumArtCache;
        this.coroutines = coroutines;
        trackCountFormat = context.getString(R.string.no_of_tracks);
        this.settings = settings;
    }

    /**
     * Loads the first thumbnail of a gallery album and keeps its ticket for later release.
     */
    public static void loadGalleryThumbnail(DescriptionItemBinder binder, PlaylistItemState state,
                                            GalleryAlbumsDescriptionItem playlist, com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader fetcher) {
        // A ticket of -1 or lower is not recorded, so onDestroy never tries to cancel it.
        int ticketId = binder.thumbnailLoader.setThumbnailForPlaylist(state, playlist, fetcher, R.id.tag_thumbnail_placeholder);
        if (ticketId > -1) {
            binder.thumbnailIds.add(Integer.valueOf(ticketId));
        }
    }

    /**
     * Cancels every recorded ticket and then clears the list, so a second call cancels nothing
     * twice.
     */
    @SuppressWarnings("CPD-END")
    @Override
    public final void onDestroy() {
        // The raw list gives Objects, so each entry is cast back to Integer and unboxed for
        // releaseThumbnail.
        for (int i = 0; i < thumbnailIds.size(); i++) {
            releaseThumbnail((Integer) thumbnailIds.get(i));
        }
        thumbnailIds.clear();

    }

    @Override
    public final void reset() {
    }

    /**
     * Does nothing unless the holder's background image is a DecoratedRecyclingImageView; other
     * image views have no favorite indicator.
     */
    final void setFavoriteBadge(ItemViewHolder holder, boolean show) {
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            if (mvh.getBackgroundImage() instanceof DecoratedRecyclingImageView) {
                DecoratedRecyclingImageView img = (DecoratedRecyclingImageView) mvh.getBackgroundImage();
                img.setFavoriteIndicatorVisible(show);
            }
        }
    }

    /**
     * Shows the collection indicator only when the group's collection category equals 2 and hides
     * it otherwise, so a recycled view never keeps the previous item's indicator.
     */
    final void setCollectionBadge(ItemViewHolder holder, GroupDescriptionItem group) {
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            if (mvh.getBackgroundImage() instanceof DecoratedRecyclingImageView) {
                DecoratedRecyclingImageView img = (DecoratedRecyclingImageView) mvh.getBackgroundImage();
                if (group.getCollectionCategory() == 2) {
                    img.setCollectionIndicatorVisible(true);
                } else {
                    img.setCollectionIndicatorVisible(false);
                }
            }
        }
    }

    /**
     * Sets both the highlight and the highlight badge from the same flag, so they always appear
     * and disappear together.
     */
    final void setHighlighted(ItemViewHolder holder, boolean isHighlighted) {
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            if (mvh.getBackgroundImage() instanceof DecoratedRecyclingImageView) {
                DecoratedRecyclingImageView img = (DecoratedRecyclingImageView) mvh.getBackgroundImage();
                img.setHighlightVisible(isHighlighted);
                img.setHighlightBadgeVisible(isHighlighted);
            }
        }
    }

    /**
     * Shows the view, or hides it without keeping its space; does nothing for a missing view.
     */
    private static void setVisible(android.view.View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * Does nothing when the holder has no title view.
     */
    private static void setTitle(MediaViewHolder mvh, CharSequence title) {
        if (mvh.getTitleText() != null) {
            mvh.getTitleText().setText(title);
        }
    }

    /**
     * Does nothing when the holder has no subtitle view.
     */
    private static void setSubtitle(MediaViewHolder mvh, CharSequence subtitle) {
        if (mvh.getSubtitleText() != null) {
            mvh.getSubtitleText().setText(subtitle);
        }
    }

    final void setTitleVisible(ItemViewHolder holder, boolean show) {
        MediaViewHolder mvh = (MediaViewHolder) holder;
        setVisible(mvh.getTitleText(), show);
    }
    final void setTextVisible(ItemViewHolder holder, boolean show) {
        MediaViewHolder mvh = (MediaViewHolder) holder;
        setVisible(mvh.getSubtitleText(), show);
    }
    final void setMetaVisible(ItemViewHolder holder, boolean show) {
        MediaViewHolder mvh = (MediaViewHolder) holder;
        setVisible(mvh.getInfoContainer(), show);
    }


    /**
     * Negative tickets are skipped; any other ticket is passed to the thumbnail service for
     * cancellation.
     */
    final void releaseThumbnail(int ticket) {
        if (ticket > -1) {
            thumbnailService.cancelThumbnail(ticket);
        }
    }

    /**
     * The title is written only when the holder has a background image, and the title view is
     * hidden at the end anyway. Album art has three cases: an http or https path is wrapped in a
     * linked description item and loaded as a thumbnail, any other non-empty path is loaded
     * directly by URL, and an empty or null path shows the song placeholder.
     */
    @Override
    public final void bindSongGroups(SongGroupsDescriptionItem songItemGroups, ItemViewHolder holder, boolean useGrid) {
        setFavoriteBadge(holder, false);
        setMetaVisible(holder, false);
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            setTitle(mvh, songItemGroups.getDisplayedTitle());
        }
        if (mvh.getSubtitleText() != null) {
            // For example, a group with 12 elements fills the track count format with 12.
            setSubtitle(mvh, String.format(trackCountFormat, songItemGroups.getNumberOfElements()));
        }
        if (mvh.getThumbnailImage() != null) {
            String path = songItemGroups.getAlbumArtPath(apiConfigManager, false);
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("http:") || path.startsWith("https:")) {
                    // A missing content token is copied from the link item before the linked
                    // description item is built, so the thumbnail request carries a token.
                    if (TextUtils.isEmpty(songItemGroups.getContentToken())) {
                        songItemGroups.setContentToken(songItemGroups.getLinkItem().getContentToken());
                    }
                    DescriptionItem linkedItem = createDescriptionItem(songItemGroups.getContentToken(), path,
                            songItemGroups.getLinkItem());
                    bindThumbnail(linkedItem, thumbnailSize, thumbnailSize,
                            R.drawable.asset_placeholder_song_overlay, mvh.getThumbnailImage(), holder);
                } else {
                    imageManager.loadUrl(context7, songItemGroups.getAlbumArtPath(apiConfigManager, false), mvh.getThumbnailImage());
                }
            } else {
                bindImageResource(holder, R.drawable.asset_placeholder_song_overlay);
            }
        }

        bindFavoriteState(holder, songItemGroups.isSelected());
        setTitleVisible(holder, false);
        // The badge was cleared at the top, so only items of the favorites type end up showing it.
        if (songItemGroups.isFavItemType) {
            setFavoriteBadge(holder, true);
        }
    }

    @Override
    public final void bindDescription(DescriptionItem description, ItemViewHolder holder) {
        setFavoriteBadge(holder, false);
        setMetaVisible(holder, false);
        setTitleVisible(holder, false);
    }

    @Override
    public void bindDocument(DocumentDescriptionItem document, ItemViewHolder holder) {
        setFavoriteBadge(holder, false);
        setMetaVisible(holder, false);
        setTextVisible(holder, false);

        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            setTitle(mvh, document.getDisplayedTitle());
        }
        if (mvh.getSubtitleText() != null) {
            setSubtitle(mvh, document.getFormattedCreationDate(dateFormatter));
        }
        // The default file-type drawable is the fallback icon for the document.
        bindIcon(holder, document, R.drawable.asset_filetype_default);
        bindFavoriteState(holder, document.isSelected());
        bindFavorite(document, holder);
        setTitleVisible(holder, false);
        // A fixed accessibility label, the same for every document.
        bindContentDescription(holder, "Document");
    }

    @Override
    public void bindFolder(FolderDescriptionItem folder, ItemViewHolder holder) {
        setFavoriteBadge(holder, false);
        setMetaVisible(holder, false);
        setTextVisible(holder, false);

        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            // The displayed title is derived with the handset folder prefix text and the default
            // repository names, so those folders can show labels that differ from their raw names.
            setTitle(mvh, folder.getDisplayedTitle(resourcesHelper.getTextResource(R.string.handset_folder_prefix).toString(), apiConfigManager.getDefaultRepositoryNames()));
        }
        if (mvh.getSubtitleText() != null) {
            // A single space instead of an empty string keeps the subtitle text set, though the
            // subtitle view itself is hidden above.
            setSubtitle(mvh, " ");
        }
        bindImageResource(mvh, R.drawable.asset_filetype_folder);
        mvh.setSelectionState(folder.isSelected());
        setTitleVisible(mvh, false);
    }

    @Override
    public void bindPicture(PictureDescriptionItem picture, ItemViewHolder holder) {
        setMetaVisible(holder, false);

        // The position-based label is overwritten below for items of the favorites type.
        bindContentDescription(holder, "photoIndex_" + ((RecyclerView.ViewHolder) holder).getPosition());
        if (picture.isfavItemType()) {
            String title = picture.getDisplayedTitle();
            String count = String.valueOf(picture.getNumberOfElements());
            // Favorites-type items always show the badge and carry a title and element count;
            // other pictures show the badge only when they are favorites.
            setFavoriteBadge(holder, true);
            MediaViewHolder mvh = (MediaViewHolder) holder;
            if (mvh.getBackgroundImage() != null) {
                setTitle(mvh, title);
            }
            if (mvh.getSubtitleText() != null) {
                setSubtitle(mvh, count);
            }
            bindContentDescription(holder, title + " : Count " + count);
        } else {
            setFavoriteBadge(holder, picture.isFavorite());
        }
        // Each bind gets its own loader, stored on the holder, so the holder keeps the loader of
        // the item it currently shows.
        com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader thumbnailLoader = createThumbnailLoader();
        MediaViewHolder mvh = (MediaViewHolder) holder;
        mvh.setThumbnailModel(thumbnailLoader);
        Thumbnail thumb = new Thumbnail(thumbnailSize, thumbnailSize);
        // The returned ticket is stored on the holder and in thumbnailIds, so onDestroy can cancel
        // the request.
        int ticketId = thumbnailLoader.loadWithPlaceholder(mvh.getBackgroundImage(), picture, thumb, R.drawable.asset_placeholder_photo);
        mvh.setLayoutMode(ticketId);
        thumbnailIds.add(ticketId);
        mvh.setActionListener(picture);
        // The hero image loads only into the first row, only for an album hero picture, and only
        // when the holder has a thumbnail view.
        if (mvh.getThumbnailImage() != null
                && picture.isAlbumHeroImage()
                && ((RecyclerView.ViewHolder) holder).getPosition() == 0) {
            flashbacksHelper.loadHeroImage(context7, picture, mvh.getThumbnailImage(),
                    mvh.getProgressBar());
        }

        bindFavoriteState(holder, picture.isSelected());
        setTitleVisible(holder, false);
        setTextVisible(holder, false);

        // Runs last, after the thumbnail and hero image have been bound.
        UploadStatusViewHelper.bindUploadStatus(holder, picture, localContentManager);
    }

    @Override
    public void bindVideoCollections(VideoCollectionsDescriptionItem playlist,
                                     ItemViewHolder holder) {
        setFavoriteBadge(holder, false);
        setMetaVisible(holder, false);
        setCollectionBadge(holder, playlist);
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            setTitle(mvh, playlist.getDisplayedTitle());
        }
        if (mvh.getSubtitleText() != null) {
            setSubtitle(mvh, String.valueOf(playlist.getNumberOfElements()));
        }

        // Albums with elements get a playlist thumbnail keyed by a URI from the group UID and the
        // repository path hash; empty albums show a scaled video placeholder.
        if (playlist.getNumberOfElements() > 0) {
            // A null repository path is replaced by an empty string before hashing, so hashCode is
            // never called on null.
            Object path = playlist.getReposPath() == null ? "" : playlist.getReposPath();
            String uriStr = createUriString("playlist://video/",
                    playlist.getGroupUID(), path.hashCode());
            DescriptionItem linkedItem = createDescriptionItem(uriStr, uriStr, playlist.getLinkItem());
            bindThumbnail(linkedItem, thumbnailSize, thumbnailSize, R.drawable.asset_filetype_default,
                    mvh.getThumbnailImage(), holder);
        } else {
            ImageView img = mvh.getThumbnailImage();
            loadScaledDrawable(img, R.drawable.asset_placeholder_video, thumbnailSize, thumbnailSize);
        }
        bindFavoriteState(holder, playlist.isSelected());
        setTitleVisible(holder, false);
    }

    @Override
    public void bindMovie(MovieDescriptionItem movie, ItemViewHolder holder) {
        // Meta is cleared first and shown again only for story items, which show the movie title
        // as subtitle instead of the title view.
        setMetaVisible(holder, false);
        if (!TextUtils.isEmpty(movie.getStoryIdentifier())) {
            setMetaVisible(holder, true);
            String title = movie.getTitle();
            MediaViewHolder mvh = (MediaViewHolder) holder;
            setSubtitle(mvh, title);
            setTextVisible(mvh, true);
            setTitleVisible(mvh, false);
            bindContentDescription(mvh, "Story : " + movie.getFileName());
        } else {
            setTextVisible(holder, false);
            setTitleVisible(holder, true);
            bindContentDescription(holder, "videoIndex_" + ((RecyclerView.ViewHolder) holder).getPosition());
        }
        // For favorites-type items the title, count subtitle and accessibility label replace
        // whatever the story branch above set, and the title view is hidden again.
        if (movie.isfavItemType()) {
            String title = movie.getDisplayedTitle();
            String count = String.valueOf(movie.getNumberOfElements());
            setFavoriteBadge(holder, true);
            setTitleVisible(holder, false);
            MediaViewHolder mvh = (MediaViewHolder) holder;
            if (mvh.getBackgroundImage() != null) {
                setTitle(mvh, title);
            }
            if (mvh.getSubtitleText() != null) {
                setSubtitle(mvh, count);
            }
            bindContentDescription(mvh, title + " : Count " + count);
        } else {
            setFavoriteBadge(holder, false);
        }
        com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader thumbnailLoader = createThumbnailLoader();
        MediaViewHolder mvh = (MediaViewHolder) holder;
        mvh.setThumbnailModel(thumbnailLoader);
        Thumbnail thumb = new Thumbnail(thumbnailSize, thumbnailSize);
        // Unlike bindPicture, this ticket is kept only on the holder and is not added to
        // thumbnailIds.
        int ticketId = thumbnailLoader.loadWithPlaceholder(mvh.getBackgroundImage(), movie, thumb, R.drawable.asset_placeholder_video);
        mvh.setLayoutMode(ticketId);
        mvh.setActionListener(movie);
        bindFavoriteState(holder, movie.isSelected());

        // Same hero rule as for pictures: first row, album hero video, and a thumbnail view
        // present.
        if (mvh.getThumbnailImage() != null
                && movie.isAlbumHeroVideo()
                && ((RecyclerView.ViewHolder) holder).getPosition() == 0) {
            flashbacksHelper.loadHeroImage(context7, movie, mvh.getThumbnailImage(),
                    mvh.getProgressBar());
        }

        UploadStatusViewHelper.bindUploadStatus(holder, movie, localContentManager);
    }

    @Override
    public void bindNotSupported(NotSupportedDescriptionItem document, ItemViewHolder holder) {
        setFavoriteBadge(holder, false);
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            setTitle(mvh, document.getDisplayedTitle());
        }
        if (mvh.getSubtitleText() != null) {
            setSubtitle(mvh, " ");
        }
        bindIcon(mvh, document, R.drawable.asset_filetype_default);
        bindFavorite(document, mvh);
        setTitleVisible(mvh, false);
    }

    @Override
    public void bindSong(SongDescriptionItem song, ItemViewHolder holder, boolean useGrid) {
        setMetaVisible(holder, false);

        String title;
        // With author subtitles on, a null title or author becomes a single space; otherwise only
        // the title is written, possibly as null.
        if (this.useAuthorSubtitle) {
            title = song.getDisplayedTitle();
            MediaViewHolder mvh = (MediaViewHolder) holder;
            setTitle(mvh, title == null ? " " : title);
            String author = song.getAuthor();
            if (mvh.getSubtitleText() != null) {
                setSubtitle(mvh, author != null ? author : " ");
            }
        } else {
            title = song.getDisplayedTitle();
            setTitle((MediaViewHolder) holder, title);
            song.getAuthor();
        }
        setFavoriteBadge(holder, false);
        MediaViewHolder mvh = (MediaViewHolder) holder;
        // The song itself is the thumbnail source, with the song placeholder shown until the image
        // arrives.
        bindThumbnail(song, thumbnailSize, thumbnailSize,
                R.drawable.asset_placeholder_song_overlay,
                mvh.getThumbnailImage(), mvh);
        mvh.setSelectionState(song.isSelected());
        bindFavorite(song, mvh);
        setTitleVisible(mvh, false);
        // The label uses the displayed title as is, so a null title appears as the text null.
        bindContentDescription(mvh, "Music : " + title);
    }

    @Override
    public void bindRepository(RepositoryDescriptionItem repository, ItemViewHolder holder) {
        setFavoriteBadge(holder, false);
        setTextVisible(holder, false);
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            String deviceName = null;
            // Only DESKTOP repositories use the device display name; every other type, or an empty
            // display name, falls back to the repository name.
            if ("DESKTOP".equals(repository.getDeviceType())) {
                deviceName = repository.getDeviceDisplayName();
            }
            if (!TextUtils.isEmpty(deviceName)) {
                setTitle(mvh, deviceName);
            } else {
                String repoName = repository.getRepoName();
                // The repository label from BaseApplication is used only when the inherited
                // context is that application; otherwise the raw repository name is shown.
                if (context instanceof BaseApplication) {
                    BaseApplication application = (BaseApplication) context;
                    setTitle(mvh, application.getRepositoryLabel(repoName));
                } else {
                    setTitle(mvh, repoName);
                }
            }
        }
        if (mvh.getSubtitleText() != null) {
            setSubtitle(mvh, " ");
        }
        bindImageResource(mvh, R.drawable.asset_filetype_folder);
        bindFavorite(repository, mvh);
        setTitleVisible(mvh, false);
    }

    @SuppressWarnings("boxing")
    @Override
    public void bindGalleryAlbums(GalleryAlbumsDescriptionItem playlist, ItemViewHolder holder) {
        String title = playlist.getDisplayedTitle();
        int count = playlist.getNumberOfElements();
        // Boxed once because the playlist parameter setters below take this Integer for both count
        // and start.
        Integer one = 1;
        String sAlbumItemCount = context7.getResources()
                .getQuantityString(R.plurals.albums_items_count, count, count);
        setFavoriteBadge(holder, false);
        setMetaVisible(holder, false);
        setCollectionBadge(holder, playlist);
        setTextVisible(holder, false);
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            if (title != null) {
                // Titles carrying an "(FB-...)" suffix are shown without it and highlighted
                if (title.matches("(.+)\\(FB-\\w+\\)")) {
                    // For example, Summer(FB-a1) is shown as Summer and highlighted; a title with
                    // nothing before the suffix does not match and is shown unchanged.
                    setTitle(mvh, title.replaceAll("(.+)\\(FB-\\w+\\)", "$1"));
                    setHighlighted(mvh, true);
                    log.d("zb.f", "Album Title: " + title);
                } else {
                    setTitle(mvh, title);
                    setHighlighted(mvh, false);
                }
            }
        }

        if (mvh.getSubtitleText() != null) {
            setSubtitle(mvh, sAlbumItemCount);
        }
        if (playlist.getNumberOfElements() > 0) {
            // A null repository path is hashed as an empty string instead, as in the other album
            // binders.
            final Object path = playlist.getReposPath() == null ? "" : playlist.getReposPath();
            String linkURIStr = createUriString("gallery://picture/",
                    playlist.getGroupUID(), path.hashCode());
            if (linkURIStr.startsWith("gallery://picture/")) {
                // Requests a single image or video item of this playlist, sorted by versionCreated
                // descending, so the album shows its newest entry.
                final PlaylistDefinitionParameters playlistParam = new PlaylistDefinitionParameters();
                playlistParam.setSpecificPlaylistUID(playlist.getGroupUID());
                playlistParam.setCount(one);
                playlistParam.setStart(one);
                SortInfoDto sortInfoDto = new SortInfoDto();
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
                playlistParam.setSort(sortInfoDto);
                playlistParam.setType("image-video");
                PlaylistItemState item = new PlaylistItemState();
                item.setPlaylistParameters(playlistParam);
                // The thumbnail size and placeholder drawable travel to the album art cache in the
                // item's position and count fields.
                item.setPosition(thumbnailSize);
                item.setCount(R.drawable.asset_placeholder_photo);
                item.setImageView(mvh.getThumbnailImage());
                final com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader fetcher = createThumbnailLoader();
                mvh.setThumbnailModel(fetcher);
                mvh.setActionListener(playlist);
                log.d("zb.f", "visit %s, loaded %b", playlist.getDisplayedTitle(), playlist.isLoaded());
                // The loaded flag is set before the background load starts, so later binds of the
                // same album call refresh instead of launching another load.
                if (playlist.isLoaded()) {
                    thumbnailLoader.refreshThumbnail(item, playlist, fetcher);
                } else {
                    playlist.setLoaded(true);
                    ImageView view = mvh.getThumbnailImage();
                    if (view != null) {
                        view.setImageResource(R.drawable.asset_placeholder_photo);
                        // The view is tagged with the playlist UID under the same tag key that
                        // loadGalleryThumbnail passes to setThumbnailForPlaylist.
                        view.setTag(R.id.tag_thumbnail_placeholder, playlistParam.getSpecificPlaylistUID());
                        // Launched only when the holder has a thumbnail view; the flag above is
                        // set either way.
                        coroutines.launchWithIO(new AlbumThumbnailAction(this, item, playlist, fetcher));
                    }
                }
            } else {
                DescriptionItem linkedItem = createDescriptionItem(linkURIStr, linkURIStr, playlist.getLinkItem());
                bindThumbnail(linkedItem, thumbnailSize, thumbnailSize, R.drawable.asset_placeholder_photo,
                        mvh.getThumbnailImage(), holder);
            }
        } else {
            bindImageResource(holder, R.drawable.asset_placeholder_photo);
        }

        bindFavoriteState(holder, playlist.isSelected());
        setTitleVisible(holder, false);
        // For example, an album Trip with 3 items gets the label Album Trip : Count followed by
        // the plural text for 3.
        bindContentDescription(holder, "Album " + title + " : " + "Count" + " " + sAlbumItemCount);
    }

    @SuppressLint("DefaultLocale")
    private String createUriString(String prefix, String uid, int path) {
        String linkURIStr = String.format("%s%d/%s", prefix, path, uid);
        log.d("zb.f", "createUriString returning: %s", linkURIStr);
        return linkURIStr;
    }

    @Override
    public void bindPictureAlbums(PictureAlbumsDescriptionItem playlist, ItemViewHolder holder) {
        setFavoriteBadge(holder, false);
        setMetaVisible(holder, false);
        setTextVisible(holder, false);
        MediaViewHolder mvh = (MediaViewHolder) holder;
        if (mvh.getBackgroundImage() != null) {
            setTitle(mvh, playlist.getDisplayedTitle());
        }
        if (mvh.getSubtitleText() != null) {
            setSubtitle(mvh, String.valueOf(playlist.getNumberOfElements()));
        }

        // Same thumbnail scheme as the video collections, with the picture playlist prefix and the
        // photo placeholder.
        if (playlist.getNumberOfElements() > 0) {
            Object path = playlist.getReposPath() == null ? "" : playlist.getReposPath();
            String uriStr = createUriString("playlist://picture/", playlist.getGroupUID(),
                    path.hashCode());
            DescriptionItem linkedItem = createDescriptionItem(uriStr, uriStr, playlist.getLinkItem());
            bindThumbnail(linkedItem, thumbnailSize, thumbnailSize, R.drawable.asset_placeholder_photo,
                    mvh.getThumbnailImage(), holder);
        } else {
            ImageView img = mvh.getThumbnailImage();
            loadScaledDrawable(img, R.drawable.asset_placeholder_photo, thumbnailSize, thumbnailSize);
        }
        bindFavoriteState(holder, playlist.isSelected());
        setTitleVisible(holder, false);
    }

    /**
     * Returns a new loader on each call, built from the inherited log and thumbnail service.
     */
    final com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader createThumbnailLoader() {
        return new com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader(log, thumbnailService);
    }
}
