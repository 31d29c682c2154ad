/*
 * Turns taps on listed description items into navigation: each bind method opens the screen,
 * player, service or dialog that fits the item's type. Group keys come from the group item through
 * the source resolver when one is set, otherwise from the stored group key, and travel inside the
 * launched intents. The picker flag is read from the host's extras, copied into each intent or
 * bundle, and chooses the request code. Pictures pass through a cache validator whose listener
 * starts the picture screen. Movies outside the media listings go through a thumbnail-cache value
 * load whose callbacks start an external player. Setters must run before binding, and onDestroy
 * ends all use that needs the cache or resolver.
 */
package app.thumbnails;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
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
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.music.MusicService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.minonia.syncdrive.android.image.util.ImageBitmapTarget;
import com.minonia.syncdrive.android.image.util.ThumbnailBitmapTarget;

import app.download.DownloadTransport;
import app.features.FeatureAvailability;
import app.gallery.DescriptionIntents;
import app.holder2.ObjectFactory;
import host.ActivityHost;
import listing.DataSetListener;
import app.image.ImageLoader;
import app.media.query.MediaStoreHelper;
import androidx.compose.foundation.FoundationUtils;
import javax.inject.Provider;
import app.toast.ToastHelper;
import viewholder.ItemViewHolder;
import apiconfig.SncConfigManager;
import remote.description.GroupDescriptionItemManager;
import thumbnails.validation.LocalCacheValidator;
import thumbnails.validation.LocalCacheValidatorFactory;
import thumbnails.validation.ThumbnailItemBinder;

import java.io.File;
import java.util.Objects;

@AutoFactory(allowSubclasses = true)
public final class DescriptionFilesVisitor implements ThumbnailItemBinder {
    private final DescriptionIntents intentFactory;
    private final ActivityHelper layoutDecider;
    private final AppFeedbackHandler analytics;
    private final ToastHelper toaster;
    /**
     * Forwarded only to the gallery-albums and song-groups intents.
     */
    private final int selectionMode;
    private final LocalThumbnailSource thumbnailOptions;
    /**
     * Turns group items into keys and stores items under those keys. The same key is then passed
     * into the launched intent.
     */
    GroupDescriptionItemManager sourceResolver;
    /**
     * Only ever switched on, never back off, and read only when building the song service intent.
     */
    protected boolean pickerRequested;
    /**
     * Forwarded with the display mode to the movie and picture intents.
     */
    protected String sourceTag;
    protected int displayMode;
    private final Logger logger;
    /**
     * Set to null by onDestroy, so movie binds that reach the cache must happen before that.
     */
    protected ThumbnailCacheManager thumbnailCache;
    private final SncConfigManager settings;
    private final DataConverter encoder;
    private final DialogFactory dialogFactory;
    private FileContentMapper fileContentMapper;
    private DownloadTransport pathResolver;
    private final AuthenticationStorage accountInfo;
    private FeatureAvailability featureConfig;
    private ObjectFactory contextProvider;
    private final ActivityHost fragmentHost;
    protected Activity activity;
    private ImageLoader previewLoader;
    /**
     * Handed to the movie and picture intents together with the tapped item.
     */
    private DataSetListener<? extends AbstractDescriptionItem> adapterSource;
    /**
     * When set, this takes precedence over groupKey. Its key is computed anew on every bind.
     */
    protected GroupDescriptionItem groupItem;
    /** Key of the group the opened items belong to when no group item is set, e.g. a story id. */
    protected String groupKey;
    /**
     * Used only before scoped storage, to map a plain file path to a uri.
     */
    private FileUriHelper uriMapper;
    private final LocalCacheValidatorFactory pictureViewerFactory;
    /**
     * Holds the validator for the picture being opened. The listener clears it on either outcome,
     * and every picture tap replaces it.
     */
    private LocalCacheValidator pictureViewer;
    /**
     * Both outcomes open the picture screen. A failed check passes no local path, so the screen
     * gets the item alone; a passed check passes the item's local file path.
     */
    private LocalCacheValidator.ValidationListener pictureListener = new LocalCacheValidator.ValidationListener() {
        @Override
        public final void onValidationFailed(int position, DescriptionItem descriptionItem, Object extra) {
            DescriptionFilesVisitor.startPictureIntent(DescriptionFilesVisitor.this, (PictureDescriptionItem) descriptionItem, null);
            DescriptionFilesVisitor.this.pictureViewer = null;
        }

        @Override
        public final void onValidationPassed(int position, DescriptionItem descriptionItem, Object extra) {
            DescriptionFilesVisitor.startPictureIntent(DescriptionFilesVisitor.this, (PictureDescriptionItem) descriptionItem, descriptionItem.getLocalFilePath());
            DescriptionFilesVisitor.this.pictureViewer = null;
        }
    };
    /**
     * Receives the results of the video value loads started by bindMovie and by
     * requestVideoThumbnail.
     */
    private ThumbnailCacheManager.ThumbnailCallback thumbnailListener = new ThumbnailCacheManager.ThumbnailCallback() {
        @Override
        public final void onLoadError(ThumbnailCacheManager.LoadRequest loadRequest) {
            // Only value requests whose attached result is a movie are handled. Anything else is
            // logged with its key and result and dropped.
            if (!(loadRequest instanceof ThumbnailCacheManagerImpl.ValueLoadRequest)
                    || !(((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).getResult() instanceof MovieDescriptionItem)) {
                DescriptionFilesVisitor.this.logger.d("DescriptionFilesVisitor", "onLoadError, r.key: %s, r.tag: %s",
                        ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).key,
                        ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).getResult());
                return;
            }
            ThumbnailCacheManagerImpl.ThumbnailRequest request = (ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest;
            requestVideoThumbnail((MovieDescriptionItem) request.getResult());
        }

        // Does nothing while settings report the network as ready. Otherwise it builds a title and
        // a resource link, opens the player, then issues a second value load in IGNORE mode with
        // this same callback.
        private void requestVideoThumbnail(MovieDescriptionItem movieDescriptionItem) {
            if (!DescriptionFilesVisitor.this.settings.isNetworkReady()) {
                // The title falls back to the file name. A name without a dot gets the extension
                // appended, e.g. "clip" with extension "mp4" becomes "clip.mp4". The result is
                // URL-encoded into the link's "title" parameter.
                String title = movieDescriptionItem.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = movieDescriptionItem.getFileName();
                }
                if (!TextUtils.isEmpty(title)) {
                    if (!title.contains(".")) {
                        title = title + "." + movieDescriptionItem.getExtension();
                    }
                    movieDescriptionItem.getLinkItem().getParameters().put("title", DescriptionFilesVisitor.this.encoder.encodeUrl(title, false));
                }
                // A token from the item's own media image factory is preferred; without one the
                // account's short-lived token is used.
                javax.inject.Provider<String> tokenProvider = movieDescriptionItem.getMediaImageFactory().getTokenProvider();
                String originalResourceLink = movieDescriptionItem.getLinkItem().getOriginalResourceLink(
                        tokenProvider == null ? DescriptionFilesVisitor.this.accountInfo.getShortLivedToken() : tokenProvider.get(),
                        DescriptionFilesVisitor.this.featureConfig.getFeatureCode());
                // When no resource link can be built, the path of the item's own uri is used
                // instead.
                if (originalResourceLink == null && movieDescriptionItem.getUri() != null) {
                    originalResourceLink = movieDescriptionItem.getUri().getPath();
                }
                // The link is run through resolveMediaUri first, so under scoped storage a bare
                // local path can become a repository uri.
                DescriptionFilesVisitor.this.openVideo(DescriptionFilesVisitor.this.resolveMediaUri(originalResourceLink, movieDescriptionItem), title);
                ThumbnailCacheManagerImpl.ValueLoadRequest valueLoadRequest = new ThumbnailCacheManagerImpl.ValueLoadRequest(movieDescriptionItem.getItemUid(),
                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO,
                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE, null, movieDescriptionItem.getSize(), this,
                        DescriptionFilesVisitor.this.thumbnailOptions);
                DescriptionFilesVisitor.this.thumbnailCache.load(valueLoadRequest);
            }
        }

        // A non-null value for a movie is looked up as a local path. If a path is found, the video
        // plays from the repository uri. Otherwise the remote-link route in requestVideoThumbnail
        // is tried.
        @Override
        public final void onLoadResponse(ThumbnailCacheManager.LoadRequest loadRequest, String value) {
            if (value != null && (((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).getResult() instanceof MovieDescriptionItem)) {
                MovieDescriptionItem movieDescriptionItem = (MovieDescriptionItem) ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).getResult();
                Path path = DescriptionFilesVisitor.this.pathResolver.getPath(value, null, "MOVIE", false);
                if (path != null) {
                    // Under scoped storage the path's uri is used, otherwise a uri built from the
                    // value string.
                    Uri uri = DescriptionFilesVisitor.this.resolveRepoUri(path, value);
                    DescriptionFilesVisitor.this.openVideo(uri, movieDescriptionItem.getTitle());
                    DescriptionFilesVisitor.this.logger.d("DescriptionFilesVisitor", "onLoadResponse, native, %s", String.valueOf(uri));
                    return;
                }
                requestVideoThumbnail(movieDescriptionItem);
            } else {
                DescriptionFilesVisitor.this.logger.w("DescriptionFilesVisitor", "onLoadResponse, r.key:%s, value: %s", ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).key, value);
            }
        }
    };

    /**
     * The activity is captured once from the host here. Launches still ask the host for its
     * current activity at call time, while toasts, services and intent contexts use this captured
     * one.
     */
    public DescriptionFilesVisitor(@Provided Logger logger, @Provided GroupDescriptionItemManager groupDescriptionItemManager, @Provided ThumbnailCacheManager thumbnailCacheManager, @Provided LocalCacheValidatorFactory localCacheValidatorFactory, @Provided SncConfigManager sncConfigManager, @Provided DataConverter dataConverter, @Provided ToastHelper toaster, @Provided ActivityHelper galleryLayoutDecider, @Provided AppFeedbackHandler appFeedbackHandler, @Provided AuthenticationStorage authenticationStorage, @Provided FileUriHelper fileUriHelper, @Provided ImageLoader imageLoader, @Provided FileContentMapper fileContentMapper, @Provided FeatureAvailability featureAvailability, @Provided ObjectFactory objectFactory, @Provided DownloadTransport downloadTransport, @Provided DialogFactory dialogFactory, ActivityHost activityHost, int selectionMode, DataSetListener<? extends AbstractDescriptionItem> dataSetListener, DescriptionIntents galleryIntentsFactory, LocalThumbnailSource localThumbnailSource) {
        this.logger = logger;
        this.sourceResolver = groupDescriptionItemManager;
        this.thumbnailCache = thumbnailCacheManager;
        this.pictureViewerFactory = localCacheValidatorFactory;
        this.settings = sncConfigManager;
        this.encoder = dataConverter;
        this.toaster = toaster;
        this.layoutDecider = galleryLayoutDecider;
        this.thumbnailOptions = localThumbnailSource;
        this.analytics = appFeedbackHandler;
        this.fragmentHost = activityHost;
        this.activity = activityHost.getActivity();
        this.previewLoader = imageLoader;
        this.selectionMode = selectionMode;
        this.adapterSource = dataSetListener;
        this.intentFactory = galleryIntentsFactory;
        this.accountInfo = authenticationStorage;
        this.uriMapper = fileUriHelper;
        this.fileContentMapper = fileContentMapper;
        this.featureConfig = featureAvailability;
        this.contextProvider = objectFactory;
        this.pathResolver = downloadTransport;
        this.dialogFactory = dialogFactory;
    }

    /**
     * Must be called before binding to take effect; it overrides any key set by setGroupKey.
     */
    public final void setGroupItem(GroupDescriptionItem groupDescriptionItem) {
        this.groupItem = groupDescriptionItem;
    }

    public final void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * One-way: nothing in this class resets the flag.
     */
    public final void setPickerRequested() {
        this.pickerRequested = true;
    }

    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * After this, binds that use the source resolver or thumbnail cache cannot run, so the object
     * must not bind items any longer.
     */
    @Override
    public final void onDestroy() {
        this.thumbnailCache = null;
        this.sourceResolver = null;
    }

    @Override
    public final void reset() {
    }

    /**
     * Generic items only get a log line; nothing is opened.
     */
    @Override
    public final void bindDescription(DescriptionItem descriptionItem, ItemViewHolder itemViewHolder) {
        this.logger.d("DescriptionFilesVisitor", "visit(DescriptionItem)");
    }

    @Override
    public final void bindPicture(PictureDescriptionItem pictureDescriptionItem, ItemViewHolder itemViewHolder) {
        this.logger.d("DescriptionFilesVisitor", "visit(PictureDescriptionItem)");
        // The validator is created with position -1 and tagged with the view holder. Its outcome
        // reaches pictureListener, which opens the picture screen.
        this.pictureViewer = this.pictureViewerFactory.create(this.pictureListener, -1, this.thumbnailOptions);
        this.pictureViewer.setTag(itemViewHolder);
        this.pictureViewer.validate(pictureDescriptionItem);
        // Recorded right after validation starts, whatever the outcome.
        this.analytics.setMessage("VIEW_PICTURE");
    }

    @Override
    public final void bindMovie(MovieDescriptionItem movieDescriptionItem, ItemViewHolder itemViewHolder) {
        // Thirteen media query types open the in-app movie screen. A null query, or any other
        // type, falls through to the thumbnail-cache route below.
        QueryDto queryDto = this.fragmentHost.getQueryDto();
        if(queryDto != null && (
                "MOVIE".equals(queryDto.getTypeOfItem()) ||
                "MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem()) ||
                "VIDEO_FAVORITES".equals(queryDto.getTypeOfItem()) ||
                "GALLERY".equals(queryDto.getTypeOfItem()) ||
                "GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem()) ||
                "GALLERY_FAVORITES".equals(queryDto.getTypeOfItem()) ||
                "TYPE_STORY_WITH_SPECIFIC_SCENES".equals(queryDto.getTypeOfItem()) ||
                "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(queryDto.getTypeOfItem()) ||
                "GALLERY_FLASHBACKS".equals(queryDto.getTypeOfItem()) ||
                "ALL".equals(queryDto.getTypeOfItem()) ||
                "GALLERY_FAMILY_SHARE".equals(queryDto.getTypeOfItem()) ||
                "GALLERY_MAP".equals(queryDto.getTypeOfItem()) ||
                "GALLERY_SCAN_PATH_ALBUMS".equals(queryDto.getTypeOfItem()))) {
            // Without a group item the key set by setGroupKey is used (null when none was set),
            // and the same holds for songs and pictures.
            String groupKey;
            GroupDescriptionItem groupDescriptionItem = this.groupItem;
            if (groupDescriptionItem != null) {
                groupKey = this.sourceResolver.getKey(groupDescriptionItem);
            } else {
                groupKey = this.groupKey;
            }
            // The intent carries the data-set listener, display mode, source tag and group key, so
            // the movie screen knows the listing it came from.
            Intent movieIntent = this.intentFactory.movieIntent(this.fragmentHost, this.adapterSource, movieDescriptionItem, this.displayMode, this.sourceTag, groupKey);
            boolean markPickerIntent = markPickerIntent(movieIntent);
            // The request code is the picker code when the host was opened as a content picker,
            // otherwise 2.
            this.fragmentHost.getActivity().startActivityForResult(movieIntent, requestCodeFor(markPickerIntent));
            return;
        }

        // Outside of the media listings the video is resolved through the thumbnail cache first
        ThumbnailCacheManagerImpl.ThumbnailRequest valueLoadRequest = new ThumbnailCacheManagerImpl.ValueLoadRequest(movieDescriptionItem.getItemUid(),
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO,
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET, null, movieDescriptionItem.getSize(), this.thumbnailListener, this.thumbnailOptions);
        // Attaching the movie is what lets both callbacks recognise the request. Without it they
        // would only log.
        valueLoadRequest.setResult(movieDescriptionItem);
        this.thumbnailCache.load(valueLoadRequest);
    }

    @Override
    public final void bindSong(SongDescriptionItem songDescriptionItem, ItemViewHolder itemViewHolder, boolean selected) {
        // A null song is ignored silently.
        if (songDescriptionItem != null) {
            try {
                String groupKey;
                GroupDescriptionItem groupDescriptionItem = this.groupItem;
                if (groupDescriptionItem != null) {
                    groupKey = this.sourceResolver.getKey(groupDescriptionItem);
                } else {
                    groupKey = this.groupKey;
                }
                // The song is handed to a service rather than an activity, with the group key and
                // the picker flag.
                this.activity.startService(this.intentFactory.songIntent(this.activity, songDescriptionItem, groupKey, this.pickerRequested));
            } catch (ActivityNotFoundException e) {
                this.toaster.makeToastFromText(this.activity.getString(R.string.error_no_media_player), 0).show();
                this.logger.v("DescriptionFilesVisitor", "ActivityNotFoundException: %s", e.getMessage());
            }
        }
    }

    @Override
    public final void bindPictureAlbums(PictureAlbumsDescriptionItem pictureAlbumsDescriptionItem, ItemViewHolder itemViewHolder) {
        this.logger.d("DescriptionFilesVisitor", "visit(PictureAlbumsDescriptionItem)");
        // The album item is stored under its key before launch, and the same key goes into the
        // intent.
        String key = this.sourceResolver.getKey(pictureAlbumsDescriptionItem);
        this.sourceResolver.put(key, pictureAlbumsDescriptionItem);
        Intent pictureAlbumsIntent = this.intentFactory.pictureAlbumsIntent(this.activity, pictureAlbumsDescriptionItem, key);
        boolean markPickerIntent = markPickerIntent(pictureAlbumsIntent);
        this.fragmentHost.getActivity().startActivityForResult(pictureAlbumsIntent, requestCodeFor(markPickerIntent));
    }

    @Override
    public final void bindNotSupported(NotSupportedDescriptionItem notSupportedDescriptionItem, ItemViewHolder itemViewHolder) {
        // Unsupported items and documents both end in the same unsupported-file-type dialog.
        this.logger.d("DescriptionFilesVisitor", "visit(NotSupportedDescriptionItem)");
        FoundationUtils.showUnsupportedFileTypeDialog(this.dialogFactory, this.activity);
    }

    @Override
    public final void bindVideoCollections(VideoCollectionsDescriptionItem videoCollectionsDescriptionItem, ItemViewHolder itemViewHolder) {
        this.logger.d("DescriptionFilesVisitor", "visit(VideoCollectionsDescriptionItem)");
        // Same store-then-launch pattern as the picture albums, for video collections.
        String key = this.sourceResolver.getKey(videoCollectionsDescriptionItem);
        this.sourceResolver.put(key, videoCollectionsDescriptionItem);
        Intent videoCollectionsIntent = this.intentFactory.videoCollectionsIntent(this.activity, videoCollectionsDescriptionItem, key);
        boolean markPickerIntent = markPickerIntent(videoCollectionsIntent);
        this.fragmentHost.getActivity().startActivityForResult(videoCollectionsIntent, requestCodeFor(markPickerIntent));
    }

    @Override
    public final void bindRepository(RepositoryDescriptionItem repositoryDescriptionItem, ItemViewHolder itemViewHolder) {
        Intent intent;
        Bundle bundle = new Bundle();
        // A repository always opens at its root path "/" with the files options menu.
        bundle.putString("adapter_type", "ALL");
        bundle.putString("myfiles_path", "/");
        bundle.putInt("options_menu_res_id", R.menu.files_options_menu);
        // The picker flag is written into the bundle before the launcher check, so it is present
        // on both routes below.
        boolean markPickerBundle = markPickerBundle(bundle);
        String repoName = repositoryDescriptionItem.getRepoName();
        String deviceDisplayName = null;
        // Only desktop devices contribute a display name. For example, a desktop named "Office PC"
        // is shown as "Office PC", while any other device type shows the repo name and stores a
        // null displayName.
        if ("DESKTOP".equals(repositoryDescriptionItem.getDeviceType())) {
            deviceDisplayName = repositoryDescriptionItem.getDeviceDisplayName();
        }
        bundle.putString("repository", repoName);
        bundle.putString("name", !TextUtils.isEmpty(deviceDisplayName) ? deviceDisplayName : repoName);
        bundle.putString("displayName", deviceDisplayName);
        bundle.putString("deviceType", repositoryDescriptionItem.getDeviceType());
        Activity activity = this.activity;
        // A launcher activity swaps in a fragment with the bundle instead of starting a new
        // activity.
        if (activity instanceof AbstractLauncherActivity) {
            ((AbstractLauncherActivity) activity).replaceFragment(bundle);
            return;
        }
        // The user's grid or list preference picks the activity class.
        if (this.layoutDecider.isGridView()) {
            intent = new Intent(this.activity, GridActivity.class);
        } else {
            intent = new Intent(this.activity, ListActivity.class);
        }
        intent.putExtras(bundle);
        this.fragmentHost.getActivity().startActivityForResult(intent, requestCodeFor(markPickerBundle));
    }

    @Override
    public final void bindFolder(FolderDescriptionItem folderDescriptionItem, ItemViewHolder itemViewHolder) {
        this.logger.d("DescriptionFilesVisitor", "visit(FolderDescriptionItem)");
        // The parent path is normalised to end with a separator before being extended or
        // shortened.
        String parentPath = folderDescriptionItem.getParentPath();
        if (!parentPath.endsWith(File.separator)) {
            parentPath = parentPath + File.separator;
        }
        // Mode 1 descends into the tapped folder, e.g. parent "/photos" with title "trips" gives
        // "/photos/trips/". Mode 2 steps up unless the path is already the root.
        if (1 == folderDescriptionItem.getMode()) {
            parentPath = parentPath + folderDescriptionItem.getTitle() + File.separator;
        } else if (2 == folderDescriptionItem.getMode() && !File.separator.equals(parentPath)) {
            // Step up to the parent of the current folder
            while (parentPath.endsWith("/")) {
                // All trailing slashes are trimmed first, so "/photos/trips/" becomes
                // "/photos/trips" before the cut at the last separator.
                parentPath = parentPath.substring(0, parentPath.length() - 1);
            }
            int lastIndexOf = parentPath.lastIndexOf(47);
            if (-1 != lastIndexOf) {
                parentPath = parentPath.substring(0, lastIndexOf);
            }
            // Cutting a top-level folder can leave an empty string, which is replaced by the root.
            if (parentPath.isEmpty()) {
                parentPath = "/";
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("adapter_type", "ALL");
        bundle.putInt("options_menu_res_id", R.menu.files_options_menu);
        // The displayed title gets the handset folder prefix and the default repository names to
        // choose from.
        String displayedTitle = folderDescriptionItem.getDisplayedTitle(this.activity.getString(R.string.handset_folder_prefix), this.settings.getDefaultRepositoryNames());
        bundle.putString("name", displayedTitle);
        String deviceDisplayName = null;
        if ("DESKTOP".equals(folderDescriptionItem.getDeviceType())) {
            deviceDisplayName = folderDescriptionItem.getDeviceDisplayName();
        }
        int mode = folderDescriptionItem.getMode();
        // Only modes 1 and 2 set myfiles_path. Any other mode opens the listing without a path.
        if (mode != 1) {
            if (mode == 2) {
                if (File.separator.equals(parentPath)) {
                    // Stepping up to the root from the folder titled as the library file manager
                    // opens the repository list instead of a path.
                    if (folderDescriptionItem.getTitle().equals(this.activity.getString(R.string.library_file_manager))) {
                        bundle.putString("adapter_type", "REPOSITORY");
                        bundle.putInt("options_menu_res_id", R.menu.repos_options_menu);
                        bundle.putString("name", this.activity.getString(R.string.library_file_manager));
                    } else {
                        bundle.putString("myfiles_path", parentPath);
                    }
                } else {
                    bundle.putString("myfiles_path", parentPath);
                    // Inside a non-root path, a desktop display name replaces the folder title as
                    // the screen name.
                    bundle.putString("name", !TextUtils.isEmpty(deviceDisplayName) ? deviceDisplayName : displayedTitle);
                }
            }
        } else {
            bundle.putString("myfiles_path", parentPath);
        }
        bundle.putString("item_type", "ALL");
        bundle.putString("repository", folderDescriptionItem.getRepoName());
        // Listings opened from a folder are always sorted by creation version, newest first.
        bundle.putString("field", "versionCreated");
        bundle.putString("direction", "desc");
        bundle.putString("collection_name", folderDescriptionItem.getTitle());
        bundle.putString("displayName", deviceDisplayName);
        bundle.putString("deviceType", folderDescriptionItem.getDeviceType());
        // Captured on both routes, since the bundle is shared by the fragment swap and the intent.
        bundle.putBoolean("non_handset_root_folder", folderDescriptionItem.notHandsetRootFolder());
        boolean markPickerBundle = markPickerBundle(bundle);
        Activity activity = this.activity;
        if (activity instanceof AbstractLauncherActivity) {
            ((AbstractLauncherActivity) activity).replaceFragment(bundle);
            return;
        }
        Intent intent;
        if (this.layoutDecider.isGridView()) {
            intent = new Intent(this.activity, GridActivity.class);
        } else {
            intent = new Intent(this.activity, ListActivity.class);
        }
        intent.putExtras(bundle);
        // Unlike the other binds, a non-picker folder opens with startActivity on the captured
        // activity and expects no result.
        if (markPickerBundle) {
            this.fragmentHost.getActivity().startActivityForResult(intent, 49379);
        } else {
            this.activity.startActivity(intent);
        }
    }

    @Override
    public final void bindGalleryAlbums(GalleryAlbumsDescriptionItem galleryAlbumsDescriptionItem, ItemViewHolder itemViewHolder) {
        this.logger.d("DescriptionFilesVisitor", "visit(GalleryAlbumsDescriptionItem)");
        String key = this.sourceResolver.getKey(galleryAlbumsDescriptionItem);
        this.sourceResolver.put(key, galleryAlbumsDescriptionItem);
        Intent galleryAlbumsIntent = this.intentFactory.galleryAlbumsIntent(this.activity, galleryAlbumsDescriptionItem, key, this.selectionMode);
        boolean markPickerIntent = markPickerIntent(galleryAlbumsIntent);
        this.fragmentHost.getActivity().startActivityForResult(galleryAlbumsIntent, requestCodeFor(markPickerIntent));
    }

    @Override
    public final void bindSongGroups(SongGroupsDescriptionItem songGroupsDescriptionItem, ItemViewHolder itemViewHolder, boolean selected) {
        this.logger.d("DescriptionFilesVisitor", "visit(SongGroupsDescriptionItem)");
        String key = this.sourceResolver.getKey(songGroupsDescriptionItem);
        this.sourceResolver.put(key, songGroupsDescriptionItem);
        Intent songGroupsIntent = this.intentFactory.songGroupsIntent(songGroupsDescriptionItem, this.activity, this.selectionMode, key);
        boolean markPickerIntent = markPickerIntent(songGroupsIntent);
        this.fragmentHost.getActivity().startActivityForResult(songGroupsIntent, requestCodeFor(markPickerIntent));
    }

    @Override
    public final void bindDocument(DocumentDescriptionItem documentDescriptionItem, ItemViewHolder itemViewHolder) {
        this.logger.d("DescriptionFilesVisitor", "visit(DocumentDescriptionItem)");
        FoundationUtils.showUnsupportedFileTypeDialog(this.dialogFactory, this.activity);
    }

    /**
     * The two request codes used by every activity launched for a result here: one for picker
     * mode, 2 otherwise.
     */
    private int requestCodeFor(boolean picker) {
        if (picker) {
            return 49379;
        }
        return 2;
    }

    /**
     * Scoped storage uses the repository path's own uri; older storage maps the raw file path
     * through the uri helper.
     */
    protected final Uri resolveRepoUri(Path path, String filePath) {
        return MediaStoreHelper.versionHelper.isScopedStorage() ? path.getUri() : this.uriMapper.getUriForPath(filePath);
    }

    /**
     * Picker mode is on only when the host's extras exist and hold true under
     * "is_picker_for_get_content". The flag is then copied into the intent so the next screen
     * stays in picker mode.
     */
    private boolean markPickerIntent(Intent intent) {
        boolean picker = false;
        Bundle extras = this.fragmentHost.getExtras();
        if (extras != null && extras.getBoolean("is_picker_for_get_content", false)) {
            picker = true;
        }
        if (picker) {
            intent.putExtra("is_picker_for_get_content", true);
        }
        return picker;
    }

    /**
     * Same test as markPickerIntent, for launches that pass a bundle instead of an intent.
     */
    private boolean markPickerBundle(Bundle bundle) {
        boolean picker = false;
        Bundle extras = this.fragmentHost.getExtras();
        if (extras != null && extras.getBoolean("is_picker_for_get_content", false)) {
            picker = true;
        }
        if (picker) {
            bundle.putBoolean("is_picker_for_get_content", true);
        }
        return picker;
    }

    /**
     * Opens the uri in an external player with the video MIME type from settings, passing the
     * title under two extra keys.
     */
    protected final void openVideo(Uri uri, String title) {
        PackageManager packageManager = this.activity.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, this.settings.getVideoMimeType2());
        intent.putExtra("android.intent.extra.TITLE", title);
        intent.putExtra("title", title);
        intent.putExtra("treat-up-as-back", true);
        try {
            // With no activity able to handle the intent, a toast is posted and nothing is
            // launched. runOnUiThread makes sure the toast is shown on the UI thread, whichever
            // thread calls this.
            if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        DescriptionFilesVisitor.this.toaster.makeToastFromText(DescriptionFilesVisitor.this.activity.getString(R.string.error_no_media_player), 0).show();
                    }
                });
                return;
            }
            // setFlags replaces any flags already on the intent.
            intent.setFlags(8388609);
            // Pause the music player before the video starts
            this.activity.startService(new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE").setClass(this.activity, MusicService.class));
            this.activity.startActivity(intent);
            // Recorded only after the player activity has been started.
            this.analytics.setMessage("VIDEO_PLAYBACK");
        } catch (ActivityNotFoundException e) {
            // A launch that still fails ends in the same toast as having no player.
            this.logger.v("DescriptionFilesVisitor", "ActivityNotFoundException: %s", e.getMessage());
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    DescriptionFilesVisitor.this.toaster.makeToastFromText(DescriptionFilesVisitor.this.activity.getString(R.string.error_no_media_player), 0).show();
                }
            });
        }
    }

    /**
     * Static so the anonymous validation listener can call it with the visitor. The local file
     * path is null after a failed validation. The group key is resolved the same way as in
     * bindMovie.
     */
    static void startPictureIntent(DescriptionFilesVisitor descriptionFilesVisitor, PictureDescriptionItem pictureDescriptionItem, String localFilePath) {
        String groupKey;
        GroupDescriptionItem groupDescriptionItem = descriptionFilesVisitor.groupItem;
        if (groupDescriptionItem != null) {
            groupKey = descriptionFilesVisitor.sourceResolver.getKey(groupDescriptionItem);
        } else {
            groupKey = descriptionFilesVisitor.groupKey;
        }
        Intent pictureIntent = descriptionFilesVisitor.intentFactory.pictureIntent(descriptionFilesVisitor.fragmentHost, descriptionFilesVisitor.adapterSource, pictureDescriptionItem, localFilePath, descriptionFilesVisitor.displayMode, descriptionFilesVisitor.sourceTag, groupKey);
        boolean markPickerIntent = descriptionFilesVisitor.markPickerIntent(pictureIntent);
        descriptionFilesVisitor.fragmentHost.getActivity().startActivityForResult(pictureIntent, descriptionFilesVisitor.requestCodeFor(markPickerIntent));
    }

    /**
     * The item is converted into a cloud preview photo through the file content mapper. Any
     * exception from that conversion or from the loader is logged, and nothing is loaded.
     */
    public final void showPhotoPreview(Context context, DescriptionItem descriptionItem, int width, int height, ZoomableImageView zoomableImageView, ThumbnailBitmapTarget thumbnailBitmapTarget) {
        try {
            this.previewLoader.loadInto(context, width, height, descriptionItem.toCloudPreviewPhoto(context, this.fileContentMapper), zoomableImageView, thumbnailBitmapTarget);
        } catch (Exception e) {
            this.logger.e("DescriptionFilesVisitor", "The DescriptionItem could not be parsed to MediaImage.", e, new Object[0]);
        }
    }

    /**
     * Delegates straight to the image loader's remote load with the given target.
     */
    public final void showImage(Context context, String str, Uri uri, int width, int height, ZoomableImageView zoomableImageView, ImageBitmapTarget imageBitmapTarget) {
        this.previewLoader.loadRemote(context, str, uri, width, height, zoomableImageView, imageBitmapTarget);
    }

    /**
     * A link with a scheme such as https is returned as parsed. A bare absolute path under scoped
     * storage is replaced by the repository uri of the movie's local file, if one exists.
     * Otherwise the parsed path stays.
     */
    protected final Uri resolveMediaUri(String link, MovieDescriptionItem movieDescriptionItem) {
        // The only use of the object factory here is this null check.
        Objects.requireNonNull(this.contextProvider);
        Uri uri = Uri.parse(link);
        // A bare local path is replaced by the repository's uri for the local file when available
        if (MediaStoreHelper.versionHelper.isScopedStorage() && uri.getScheme() == null && uri.getPath() != null && uri.getPath().startsWith("/")) {
            Path path = this.pathResolver.getPath(movieDescriptionItem.getLocalFilePath(), null, "MOVIE", false);
            if (path != null) {
                uri = path.getUri();
            }
        }
        return uri;
    }
}
