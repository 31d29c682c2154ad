/*
 * Builds the Intents and Bundles that open a chosen media item or collection. Pictures and movies
 * go to GalleryViewActivity with a detailed Bundle. Album and collection groups go to
 * GridActivity, and song groups go to SongsActivity or ArtistViewPager. A single song becomes an
 * action Intent aimed at MusicService. Picture Bundles come from one private builder shared by
 * pictureIntent and pictureBundle, while movieIntent fills a near-identical Bundle inline.
 * galleryAlbumsIntent also writes album repo paths into the shared PlaylistPathStore rather than
 * onto the Intent, so those paths travel outside the Intent.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.minonia.android.features.obtazo.ui.ObtaZoActivity;
import com.minonia.android.features.music.MusicService;
import com.minonia.android.features.uxrefreshia.lorsavex.HomeScreenActivity;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Objects;

import host.ActivityHost;
import listing.DataSetListener;
import app.feature.BundleFactory;
import clientsync.CommonUtils;
import apiconfig.SncConfigManager;
import app.producers.IntentFactory;
import clock.TextComparator;

/**
 * Holds only its five injected collaborators and keeps no per-call state of its own.
 */
public final class DescriptionIntents {

    /**
     * Every Intent builder here first passes this to Objects.requireNonNull, so a missing factory
     * throws NullPointerException before any Intent is built.
     */
    private final IntentFactory intentFactory;

    /**
     * Passed to SongGroupsDescriptionItem.getAlbumArtPath when songGroupsIntent fills the
     * album_art_path extra.
     */
    private final SncConfigManager albumArtSource;

    /**
     * Handed to the call that produces the starting Bundle in buildPictureBundle, movieIntent and
     * songIntent.
     */
    private final BundleFactory castHelper;

    /**
     * Only used in songIntent, where it must be non-null before the share extras are decided.
     */
    private final TextComparator shareHelper;

    /**
     * Receives a copy of the album repo paths in galleryAlbumsIntent; the Intent itself does not
     * carry that list.
     */
    private final PlaylistPathStore listHelper;

    public DescriptionIntents(final IntentFactory intentFactory,
                              final SncConfigManager albumArtSource,
                              final BundleFactory castHelper,
                              final TextComparator shareHelper,
                              final PlaylistPathStore listHelper) {
        this.intentFactory = intentFactory;
        this.albumArtSource = albumArtSource;
        this.castHelper = castHelper;
        this.shareHelper = shareHelper;
        this.listHelper = listHelper;
    }

    /**
     * Fills the extras shared by pictureIntent and pictureBundle. activity may be null, and
     * pictureBundle passes null for both it and dataSetListener. In that case content_type,
     * collection_name, query_dto_key and paging_links are left out. When activity is non-null,
     * dataSetListener is dereferenced as well, so it must then be non-null too.
     */
    private Bundle buildPictureBundle(ActivityHost activity,
                               DataSetListener dataSetListener,
                               PictureDescriptionItem item,
                               String sourceParentPath,
                               int totalCount,
                               String storyWithSpecificScene,
                               String groupUid) {
        final Bundle bundle = com.google.android.gms.cast.b_2.a(castHelper);
        //activity can be null, check before it is used
        if (activity != null) {
            bundle.putString("content_type", activity.getContentType());
            bundle.putString("collection_name", activity.getContentTitle());
        }
        // localPath is only written when a source path is given; an absent key means none was
        // passed.
        if (sourceParentPath != null) {
            bundle.putString("localPath", sourceParentPath);
        }
        bundle.putString("path", item.getIdPathFile());
        // position carries the item's content number, the same value later used to ask
        // dataSetListener for paging links.
        bundle.putInt("position", item.getContentNumber());
        bundle.putInt("Width", item.getWidth());
        bundle.putInt("Height", item.getHeight());
        bundle.putString("orientation", item.getOrientation());
        bundle.putString("item_type", "PICTURE");
        bundle.putString("title", item.getTitle());
        bundle.putString("name", item.getFileName());
        bundle.putLong("size", item.getContentType().getSize());
        bundle.putString("mime_type", item.getContentType().getType());
        // Folder and file name are joined as-is with no separator, e.g. "/thumbs/" + "a.jpg" gives
        // "/thumbs/a.jpg"; a null part becomes the text "null".
        bundle.putString("thumbnail_path",
                item.getThumbNailFolderPath() + item.getThumbNailFileName());
        // Sort field and direction are written only when the item has sort info; otherwise both
        // keys are absent.
        if (item.getSortInfo() != null) {
            bundle.putString("field", item.getSortInfo().getField());
            bundle.putString("direction", item.getSortInfo().getSortType());
        }
        bundle.putInt("total count", totalCount);
        bundle.putString("content_token", item.getContentToken());
        bundle.putString("itemUid", item.getItemUid());
        bundle.putString("parentView", item.getParentView());
        // content_permission and recently uploaded are always false here, while permission_detail
        // mirrors the item's pending flag.
        bundle.putBoolean("content_permission", false);
        bundle.putBoolean("permission_detail", item.getPending());
        bundle.putBoolean("recently uploaded", false);
        bundle.putString("adapter_type", item.getAdapterType());
        bundle.putString("share_uid", item.getShareUid());
        bundle.putBoolean("is_public_share", item.isPublicShare());
        bundle.putString("server", item.getServer());
        // story/flashback items use their own group key when present, otherwise the regular one
        if (("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(item.getAdapterType()) ||
                "GALLERY_FLASHBACKS".equals(item.getAdapterType())) && storyWithSpecificScene != null) {
            bundle.putString("group_description_item_key", storyWithSpecificScene);
        } else if (groupUid != null) {
            bundle.putString("group_description_item_key", groupUid);
        }
        bundle.putBoolean("is_favorite", item.isFavorite());

        // The item becomes the single entry of a DescriptionContainer result list, which is stored
        // as one serializable extra.
        ArrayList items = new ArrayList<>();
        items.add(item);

        DescriptionContainer itemContainer = new DescriptionContainer<>();
        itemContainer.setResultList(items);

        bundle.putSerializable("description_container", itemContainer);

        //activity can be null, check before it is used
        if (activity != null) {
            bundle.putSerializable("query_dto_key", activity.getQueryDto());
            String[] pagingLinks = dataSetListener.getRepoPaths(item.getContentNumber());
            bundle.putStringArray("paging_links", pagingLinks);
        }
        return bundle;
    }

    /**
     * Builds the GalleryViewActivity Intent for a movie with the picture keys, with these
     * differences: Width and Height are fixed at 0, and there is no orientation or localPath.
     * activity is used without a null check, so it must be non-null. dataSetListener may be null,
     * in which case paging_links is simply omitted.
     */
    public Intent movieIntent(ActivityHost activity,
                              DataSetListener dataSetListener,
                              MovieDescriptionItem item,
                              int totalCount,
                              String storyGroupKey,
                              String groupKey) {
        Bundle bundle = com.google.android.gms.cast.b_2.a(castHelper);

        bundle.putString("content_type", activity.getContentType());
        bundle.putString("collection_name", activity.getContentTitle());
        bundle.putString("path", item.getIdPathFile());
        bundle.putInt("position", item.getContentNumber());
        // Movies never report dimensions; both are stored as 0 rather than read from the item.
        bundle.putInt("Width", 0);
        bundle.putInt("Height", 0);
        bundle.putString("item_type", "MOVIE");
        bundle.putString("title", item.getTitle());
        bundle.putString("name", item.getFileName());
        bundle.putLong("size", item.getContentType().getSize());
        bundle.putString("mime_type", item.getContentType().getType());
        bundle.putString("parentView", item.getParentView());
        bundle.putString("thumbnail_path",
                item.getThumbNailFolderPath() + item.getThumbNailFileName());
        if (item.getSortInfo() != null) {
            bundle.putString("field", item.getSortInfo().getField());
            bundle.putString("direction", item.getSortInfo().getSortType());
        }
        bundle.putInt("total count", totalCount);
        bundle.putString("content_token", item.getContentToken());
        bundle.putString("itemUid", item.getItemUid());
        bundle.putBoolean("content_permission", false);
        bundle.putBoolean("permission_detail", item.getPending());
        bundle.putBoolean("recently uploaded", false);
        bundle.putString("adapter_type", item.getAdapterType());
        bundle.putString("share_uid", item.getShareUid());
        bundle.putBoolean("is_public_share", item.isPublicShare());
        bundle.putString("server", item.getServer());
        // story items always use the story key; flashbacks only when one is given
        if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(item.getAdapterType()) ||
                "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(item.getAdapterType()) ||
                ("GALLERY_FLASHBACKS".equals(item.getAdapterType()) && storyGroupKey != null)) {
            // Unlike the picture rule, the two story types store storyGroupKey even when it is
            // null, writing a null value under the key. E.g. a
            // TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES movie with a null story key never falls back
            // to groupKey.
            bundle.putString("group_description_item_key", storyGroupKey);
        } else if (groupKey != null) {
            bundle.putString("group_description_item_key", groupKey);
        }
        bundle.putBoolean("is_favorite", item.isFavorite());

        ArrayList items = new ArrayList<>();
        items.add(item);

        DescriptionContainer itemContainer =
                new DescriptionContainer<>();
        itemContainer.setResultList(items);

        bundle.putSerializable("description_container", itemContainer);
        // Unlike the picture builder, query_dto_key is always set here, taken from the activity.
        bundle.putSerializable("query_dto_key", activity.getQueryDto());

        if (dataSetListener != null) {
            String[] pagingLinks = dataSetListener.getRepoPaths(item.getContentNumber());
            bundle.putStringArray("paging_links", pagingLinks);
        }
        Activity sourceActivity = activity.getActivity();
        // Only checks that the factory was injected; the Intent itself is built directly below.
        Objects.requireNonNull(intentFactory);
        final Intent intent =
                new Intent(sourceActivity, GalleryViewActivity.class);
        // private_folder is only added when true, so non-private items carry no such key.
        if (item.isPrivateItem()) {
            intent.putExtra("private_folder", item.isPrivateItem());
        }
        intent.putExtra("repo_name", item.getRepoName());
        // The Bundle's keys are merged after private_folder and repo_name, so a same-named key in
        // the Bundle would replace them.
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Opens an album in GridActivity. The adapter type and options menu depend on whether the
     * item's adapter type is exactly PICTURE_ALBUMS_SELECTED. Any other value, null included, gets
     * PICTURES_WITH_SPECIFIC_ALBUM and the gallery album menu.
     */
    public Intent pictureAlbumsIntent(Activity sourceActivity,
                                      PictureAlbumsDescriptionItem item,
                                      String groupKey) {
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(sourceActivity, GridActivity.class);
        intent.putExtra("group_description_item_key", groupKey);
        if ("PICTURE_ALBUMS_SELECTED".equals(item.getAdapterType())) {
            intent.putExtra("adapter_type",
                    "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED");
            intent.putExtra("options_menu_res_id",
                    R.menu.edit_share_photos_options_menu);
        } else {
            intent.putExtra("adapter_type",
                    "PICTURES_WITH_SPECIFIC_ALBUM");
            intent.putExtra("options_menu_res_id",
                    R.menu.gallery_with_specific_album_options_menu);
        }
        // name and playlist_name both carry the collection name, while collection_name carries the
        // group UID.
        intent.putExtra("name", item.getCollectionName());
        intent.putExtra("collection_name", item.getGroupUID());
        intent.putExtra("playlist_name", item.getCollectionName());
        intent.putExtra("is_action_bar_without_spinner", true);
        return intent;
    }

    /**
     * Builds a MusicService Intent rather than an Activity Intent. isParticularItemToOpen true
     * picks the PLAY_THIS_SONG_ONLY action, and false picks ADD_TO_PLAY_NOW_QUEUE.
     */
    public Intent songIntent(Activity sourceActivity,
                             SongDescriptionItem item,
                             String mGroupUid,
                             boolean isParticularItemToOpen) {
        final Bundle bundle = com.google.android.gms.cast.b_2.a(castHelper);
        bundle.putString("adapter_type", item.getAdapterType());
        // The group key is written only when one is given, so a null mGroupUid leaves the key
        // absent.
        if (mGroupUid != null) {
            bundle.putString("group_description_item_key", mGroupUid);
        }
        Intent intent;
        if (!isParticularItemToOpen) {
            Objects.requireNonNull(intentFactory);
            intent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.ADD_TO_PLAY_NOW_QUEUE");
        } else {
            Objects.requireNonNull(intentFactory);
            intent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_THIS_SONG_ONLY");
        }
        // setClass keeps the action chosen above but makes the Intent explicit to MusicService.
        intent.setClass(sourceActivity, MusicService.class);
        intent.putExtras(bundle);
        intent.putExtra("songDescriptionItem", item);
        intent.putExtra("song_title", item.getTitle());
        String shareUid = item.getShareUid();
        Objects.requireNonNull(shareHelper);
        // TextUtils.isEmpty covers both null and "", so share_uid and is_public_share are added
        // together or not at all.
        if (!TextUtils.isEmpty(shareUid)) {
            intent.putExtra("share_uid", item.getShareUid());
            intent.putExtra("is_public_share", item.isPublicShare());
        }
        // Both flags come only from the runtime type of the source activity, e.g. a call from an
        // ObtaZoActivity sets family_share to true.
        intent.putExtra("family_share", sourceActivity instanceof ObtaZoActivity);
        intent.putExtra("home_screen_recent_favorite", sourceActivity instanceof HomeScreenActivity);
        return intent;
    }

    /**
     * Mirrors pictureAlbumsIntent for video collections. VIDEO_PLAYLIST_SELECTED selects
     * VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED with the edit_share_videos menu. Any other adapter
     * type, null included, gets MOVIES_WITH_SPECIFIC_COLLECTION with the gallery album menu.
     */
    public Intent videoCollectionsIntent(Activity sourceActivity,
                                         VideoCollectionsDescriptionItem item,
                                         String groupUid) {
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(sourceActivity, GridActivity.class);
        intent.putExtra("group_description_item_key", groupUid);
        intent.putExtra("name", item.getCollectionName());

        if ("VIDEO_PLAYLIST_SELECTED".equals(item.getAdapterType())) {
            intent.putExtra("adapter_type",
                    "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED");
            intent.putExtra("options_menu_res_id",
                    R.menu.edit_share_videos_options_menu);
        } else {
            intent.putExtra("adapter_type",
                    "MOVIES_WITH_SPECIFIC_COLLECTION");
            intent.putExtra("options_menu_res_id",
                    R.menu.gallery_with_specific_album_options_menu);
        }
        intent.putExtra("collection_name", item.getGroupUID());
        intent.putExtra("playlist_name", item.getCollectionName());
        intent.putExtra("is_action_bar_without_spinner", true);
        return intent;
    }

    /**
     * Opens a gallery album in GridActivity with a fixed GALLERY_WITH_SPECIFIC_ALBUM adapter. The
     * album's repo paths are copied into a new list and handed to listHelper rather than being put
     * on the Intent.
     */
    public Intent galleryAlbumsIntent(Activity sourceActivity,
                               GalleryAlbumsDescriptionItem item,
                               String mGroupUid,
                               int screenType) {
        final ArrayList<String> paths = new ArrayList<>();
        // ArrayList.addAll throws NullPointerException if getReposPath returns null; an empty list
        // is copied as empty.
        paths.addAll(item.getReposPath());
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(sourceActivity, GridActivity.class);
        intent.putExtra("group_description_item_key", mGroupUid);
        intent.putExtra("adapter_type",
                "GALLERY_WITH_SPECIFIC_ALBUM");
        // screenType is passed through unchanged under the type key.
        intent.putExtra("type", screenType);
        intent.putExtra("name", item.getCollectionName());
        intent.putExtra("collection_name", item.getGroupUID());
        intent.putExtra("playlist_name", item.getCollectionName());
        intent.putExtra("is_action_bar_without_spinner", true);
        // Stored as a byte, so a reader must use getByteExtra to get 1 back.
        intent.putExtra("adapter_view_mode", (byte) 1);
        intent.putExtra("options_menu_res_id",
                R.menu.gallery_with_specific_album_options_menu);
        // This runs before the Intent is returned, so the store is updated even if the caller
        // never starts the Intent.
        listHelper.setPlaylistPaths(paths);
        return intent;
    }

    /**
     * Uses buildPictureBundle for the extras but calls activity.getActivity() with no null check.
     * Unlike pictureBundle, it therefore needs a non-null activity, and through the builder a
     * non-null dataSetListener.
     */
    public Intent pictureIntent(ActivityHost activity,
                                DataSetListener dataSetListener,
                                PictureDescriptionItem item,
                                String sourceParentPath,
                                int totalCount,
                                String storyWithSpecificScene,
                                String groupUid) {
        final Bundle bundle = buildPictureBundle(activity, dataSetListener, item, sourceParentPath, totalCount, storyWithSpecificScene, groupUid);
        Activity sourceActivity = activity.getActivity();
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(sourceActivity, GalleryViewActivity.class);
        if (item.isPrivateItem()) {
            intent.putExtra("private_folder", item.isPrivateItem());
        }
        intent.putExtra("repo_name", item.getRepoName());
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Opens a song group. Extras set before the switch go on a SongsActivity Intent. Case 1
     * replaces that Intent with a new ArtistViewPager one, so group_description_item_key,
     * number_of_elements, album_art_path and use_pagination are lost for artists. Extras set after
     * the switch land on whichever Intent is current.
     */
    public Intent songGroupsIntent(SongGroupsDescriptionItem item,
                                   Activity sourceActivity,
                                   int screenType,
                                   String mGroupUid) {
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(sourceActivity, SongsActivity.class);
        intent.putExtra("group_description_item_key", mGroupUid);
        intent.putExtra("number_of_elements", item.getNumberOfElements());
        intent.putExtra("album_art_path",
                item.getAlbumArtPath(albumArtSource, true));
        intent.putExtra("use_pagination", false);

        // 0: album, 1: artist, 2: genre, anything else: playlist
        switch (screenType) {
            // e.g. screenType 3 or -1 lands here and opens the group as a playlist.
            default:
                intent.putExtra("adapter_type",
                        "SONG_WITH_SPECIFIC_PLAYLIST");
            break;
            case 2:
                intent.putExtra("adapter_type",
                        "SONG_WITH_SPECIFIC_GENRE");
                intent.putExtra("genre_name", item.getCollectionName());
            break;
            case 0:
                intent.putExtra("adapter_type",
                        "SONG_WITH_SPECIFIC_ALBUM");
                intent.putExtra("artist_name", item.getAuthor());
                intent.putExtra("show_album_art_header_view", true);
            break;
            case 1:
                Objects.requireNonNull(intentFactory);
                // The earlier SongsActivity Intent is discarded here, along with every extra
                // already put on it.
                intent = new Intent(sourceActivity, ArtistViewPager.class);
                intent.putExtra("adapter_type",
                        "ALBUMS");
                intent.putExtra("artist_name", item.getCollectionName());
            break;
        }
        // Playlists are keyed by group UID and other groups by collection name; e.g. an artist
        // screen gets collection_name set to the item's collection name.
        if (item.isPlaylists()) {
            intent.putExtra("collection_name", item.getGroupUID());
        } else {
            intent.putExtra("collection_name", item.getCollectionName());
        }
        intent.putExtra("name", item.getCollectionName());
        intent.putExtra("playlist_name", item.getCollectionName());
        return intent;
    }

    /**
     * Returns a plain CreateSlideshowActivity Intent with no extras; CommonUtils.newIntent checks
     * intentFactory first.
     */
    public Intent slideshowIntent(Context ctx) {
        Intent intent = CommonUtils.newIntent(intentFactory, ctx,
                CreateSlideshowActivity.class);
        return intent;
    }

    /**
     * Builds a picture Bundle without a host screen. The total count is fixed at 1, and no group
     * key or paging links are set. The builder skips query_dto_key for a null activity, so a fresh
     * QueryDto typed PICTURE is supplied here instead.
     */
    public Bundle pictureBundle(PictureDescriptionItem item, String sourceParentPath) {
        Bundle bundle = buildPictureBundle(null, null, item, sourceParentPath, 1, null, null);
        QueryDto queryDto = new QueryDto();
        queryDto.setTypeOfItem("PICTURE");
        bundle.putSerializable("query_dto_key", queryDto);
        return bundle;
    }

}
