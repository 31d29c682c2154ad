/*
 * Starts the album, favourite-album and playlist picker screens for a fragment, then turns what a
 * picker returns into either a finished activity result or a follow-up call on an
 * AlbumIntentFactory. The start methods choose the picker from the query's item type.
 * handlePickerResult reads the returned Intent and does one of three things: it finishes with a
 * newly named group through finishWithGroup, forwards music results back to the fragment, or hands
 * album creation to the factory. Every method takes the activity from the fragment it is given,
 * and each factory is created per call from the provider, so no state is kept between calls.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.auth5.ActivityActions;
import androidx.fragment.app.FragmentActivity;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment;
import com.minonia.android.obtazo.sdk.SelectionSource;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.pcloud.android.syncdrive.R;
import remote.description.GroupDescriptionItemManager;
import app.producers.IntentFactory;
import app.query3.QueryLogicHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only collaborators set once by the constructor; the activity and fragment always arrive as
 * method arguments.
 */
public final class GroupPickerHelper {
    private final QueryLogicHelper queryLogicHelper;
    private final Logger logger;
    private final ObtaZoActionHandler obtaZoActionHandler;
    private final AlbumIntentFactoryProvider albumIntentFactoryProvider;
    private final IntentFactory intentFactory;
    private final PrivateFolderActions privateFolderActions;
    /**
     * Used only by finishWithGroup, to load the full details of a group that already has a UID.
     */
    private final GroupDescriptionItemManager groupProvider;
    private final ActivityActions activityActions;

    public GroupPickerHelper(GroupDescriptionItemManager groupDescriptionItemManager, Logger logger, QueryLogicHelper queryLogicHelper, AlbumIntentFactoryProvider albumIntentFactoryProvider, IntentFactory intentFactory, PrivateFolderActions privateFolderActions, ActivityActions activityActions, ObtaZoActionHandler obtaZoActionHandler) {
        this.groupProvider = groupDescriptionItemManager;
        this.logger = logger;
        this.queryLogicHelper = queryLogicHelper;
        this.albumIntentFactoryProvider = albumIntentFactoryProvider;
        this.intentFactory = intentFactory;
        this.privateFolderActions = privateFolderActions;
        this.activityActions = activityActions;
        this.obtaZoActionHandler = obtaZoActionHandler;
    }

    /**
     * Chooses the picker by item type: picture, movie and gallery types and
     * TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES open the albums picker, as does "ALL" when the item
     * is a picture or movie. Anything else opens the playlist picker. For example "ALL" with a
     * MovieDescriptionItem opens the albums picker, while "ALL" with a null item fails both
     * instanceof tests and opens the playlist picker.
     */
    public final void startPicker(ListQueryDto listQueryDto, DescriptionItem descriptionItem, String pickerType, AbstractDataFragment abstractDataFragment) {
        String typeOfItem = listQueryDto.getTypeOfItem();
        FragmentActivity activity = abstractDataFragment.getActivity();
        // The negated tests let every picture, movie or gallery type fall through to the albums
        // picker at the end of the method; only the remaining types reach the inner checks.
        if (!this.queryLogicHelper.isPictureType(typeOfItem) && !this.queryLogicHelper.isMovieType(typeOfItem) && !this.queryLogicHelper.isGalleryType(typeOfItem)) {
            if (!"TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(typeOfItem)) {
                if ("ALL".equals(typeOfItem) && ((descriptionItem instanceof PictureDescriptionItem) || (descriptionItem instanceof MovieDescriptionItem))) {
                    PickerGridActivity.startAlbumsPicker(this.intentFactory, activity, pickerType);
                    return;
                } else {
                    // Unlike the album pickers, this one is given the fragment as well as its
                    // activity.
                    PickerSongsActivity.startPlaylistPickerForFragment(this.intentFactory, activity, abstractDataFragment, pickerType);
                    return;
                }
            }
        }
        PickerGridActivity.startAlbumsPicker(this.intentFactory, activity, pickerType);
    }

    /**
     * Opens the albums picker whatever the grid's query type is.
     */
    public final void startGridPicker(String pickerType, StoriesGridFragment storiesGridFragment) {
        PickerGridActivity.startAlbumsPicker(this.intentFactory, storiesGridFragment.getActivity(), pickerType);
    }

    /**
     * A null list launches nothing. allFavorites starts true and turns false at the first non-null
     * item that is not a favourite; null items are skipped and an empty list keeps it true. For
     * [favourite, null, not favourite] the loop stops at the third item with false. The last
     * picker argument is always false here.
     */
    public final void startAlbumsPickerForItems(List<DescriptionItem> list, String pickerType, AbstractDataFragment<DescriptionItem> abstractDataFragment) {
        if (list == null) {
            return;
        }
        FragmentActivity activity = abstractDataFragment.getActivity();
        boolean allFavorites = true;
        Iterator<DescriptionItem> it = list.iterator();
        while (it.hasNext()) {
            DescriptionItem descriptionItem = it.next();
            if (descriptionItem != null && !descriptionItem.isFavorite()) {
                allFavorites = false;
                break;
            }
        }
        PickerGridActivity.startFavoriteAlbumsPicker(this.intentFactory, activity, pickerType, allFavorites, false);
    }

    /**
     * Checks run in order: new picture-album, gallery-album and collection groups are finished at
     * once with the name from "playlist_name". Album, artist or genre types then take the music
     * branch whether or not the group is new. A new PLAYLISTS group is finished next, and
     * everything else goes to the album factory with a media type. The intent must not be null,
     * since every branch reads extras from it, and requestCode and resultCode are used only in the
     * music branch.
     */
    public final void handlePickerResult(int requestCode, int resultCode, Intent intent, boolean isNewGroup, String groupType, AbstractDataFragment<DescriptionItem> abstractDataFragment) {
        String intentType;
        FragmentActivity activity = abstractDataFragment.getActivity();
        // Stays 0 for "PLAYLISTS", which the first switch leaves untouched, and 0 maps to "music"
        // below.
        int groupQueryIndex = 0;
        if (isNewGroup && "PICTURE_ALBUMS".equals(groupType)) {
            PictureAlbumsDescriptionItem pictureAlbumsDescriptionItem = new PictureAlbumsDescriptionItem();
            pictureAlbumsDescriptionItem.setCollectionName(intent.getStringExtra("playlist_name"));
            finishWithGroup(pictureAlbumsDescriptionItem, activity);
            return;
        }
        if (isNewGroup && "GALLERY_ALBUMS".equals(groupType)) {
            GalleryAlbumsDescriptionItem galleryAlbumsDescriptionItem = new GalleryAlbumsDescriptionItem();
            galleryAlbumsDescriptionItem.setCollectionName(intent.getStringExtra("playlist_name"));
            finishWithGroup(galleryAlbumsDescriptionItem, activity);
            return;
        }
        if (isNewGroup && "COLLECTIONS".equals(groupType)) {
            VideoCollectionsDescriptionItem videoCollectionsDescriptionItem = new VideoCollectionsDescriptionItem();
            videoCollectionsDescriptionItem.setCollectionName(intent.getStringExtra("playlist_name"));
            finishWithGroup(videoCollectionsDescriptionItem, activity);
        } else if (this.queryLogicHelper.isAlbumArtistGenreType(groupType)) {
            // The intent is changed in place before being passed on, so the fragment receives the
            // picker's extras plus item_type and a collection_name copied from playlist_name.
            intent.putExtra("item_type", "music");
            intent.putExtra("collection_name", intent.getStringExtra("playlist_name"));
            abstractDataFragment.onActivityResultExtra(requestCode, resultCode, intent);
        } else {
            if (isNewGroup && "PLAYLISTS".equals(groupType)) {
                SongGroupsDescriptionItem songGroupsDescriptionItem = new SongGroupsDescriptionItem("PLAYLISTS");
                songGroupsDescriptionItem.setCollectionName(intent.getStringExtra("playlist_name"));
                finishWithGroup(songGroupsDescriptionItem, activity);
                return;
            }
            AlbumIntentFactory albumIntentFactory = this.albumIntentFactoryProvider.create(activity);
            // This extra must be present: a switch on a null String throws NullPointerException.
            String stringExtra = intent.getStringExtra("group_query_type");
            // Map the picked group query type to the media type of the album
            switch (stringExtra) {
                case "COLLECTIONS":
                    groupQueryIndex = 1;
                    break;
                case "PICTURE_ALBUMS":
                    groupQueryIndex = 2;
                    break;
                case "PLAYLISTS":
                    break;
                case "GALLERY_ALBUMS":
                    groupQueryIndex = 3;
                    break;
                default:
                    groupQueryIndex = -1;
                    break;
            }
            // Index to media type: 0 music, 1 video, 2 image, 3 image-video. For example
            // "GALLERY_ALBUMS" gives 3 and so "image-video"; an unknown value gives -1 and
            // handleAlbumCreated receives a null type.
            switch (groupQueryIndex) {
                case 0:
                    intentType = "music";
                    break;
                case 1:
                    intentType = "video";
                    break;
                case 2:
                    intentType = "image";
                    break;
                case 3:
                    intentType = "image-video";
                    break;
                default:
                    intentType = null;
                    break;
            }
            albumIntentFactory.handleAlbumCreated(intent, intentType, abstractDataFragment);
        }
    }

    /**
     * Does nothing unless the fragment has an adapter and is in selection mode. With a non-empty
     * selection it builds a result Intent holding the selected paths as a String array under
     * "repos_path", then acts on the first true flag in the order privateFolder, activityAction,
     * obtaZo. With no flag set it returns the intent as RESULT_OK (-1) and finishes. Only that
     * last branch finishes the activity: the obtaZo branch sets the result but leaves the activity
     * open, and the first two set no result. The handlers receive the adapter's full item list
     * from getItems; only the obtaZo call also gets the selected paths.
     */
    public final void finishWithSelection(AbstractDataFragment<DescriptionItem> abstractDataFragment, boolean privateFolder, boolean activityAction, boolean obtaZo, SelectionSource selectionSource) {
        Activity activity = abstractDataFragment.getActivity();
        AbstractDescriptionItemAdapter<DescriptionItem, ?> abstractDescriptionItemAdapter = abstractDataFragment.descriptionItemAdapter;
        if (abstractDescriptionItemAdapter != null && abstractDataFragment.isSelectionMode()) {
            List<String> selectedPaths = abstractDescriptionItemAdapter.getSelectedPaths();
            List<DescriptionItem> items = abstractDescriptionItemAdapter.getItems();
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                this.logger.d("FragmentAlbumHelper", "Picked %d items", selectedPaths.size());
                Intent intent = new Intent();
                if (!selectedPaths.isEmpty()) {
                    intent.putExtra("repos_path", selectedPaths.toArray(new String[selectedPaths.size()]));
                }
                if (activity != null) {
                    if (privateFolder) {
                        this.privateFolderActions.showCopyDialog(items, activity);
                    } else if (activityAction) {
                        this.activityActions.handleItems(items, activity);
                    } else if (obtaZo) {
                        this.obtaZoActionHandler.shareItems(activity, items, selectedPaths, true, selectionSource);
                        activity.setResult(-1, intent);
                    } else {
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                }
                // The adapter is cleared after any non-empty selection, whichever branch ran and
                // even when the fragment has no activity.
                abstractDescriptionItemAdapter.clearItems();
                return;
            }
            // With nothing selected the activity just finishes, so the caller gets whatever result
            // was set before, RESULT_CANCELED by default.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Picture and gallery albums get the "create new album" title; any other resolved type, null
     * included, gets the playlist-name title.
     */
    public final int getTitleResId(ListQueryDto listQueryDto) {
        String typeOfItem = this.queryLogicHelper.resolveTypeOfItem(listQueryDto, null);
        return ("PICTURE_ALBUMS".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem)) ? R.string.create_new_album : R.string.playlist_name;
    }

    /**
     * Album, artist and genre lists are opened as a song-groups query built from the items, passed
     * with the count of their elements; other types go to openGroupList with the fragment's
     * selected count.
     */
    public final void openGroupsFromList(ListQueryDto listQueryDto, ArrayList<DescriptionItem> arrayList, GroupDescriptionItem groupDescriptionItem, AbstractDataFragment<DescriptionItem> abstractDataFragment) {
        FragmentActivity activity = abstractDataFragment.getActivity();
        if (this.queryLogicHelper.isAlbumArtistGenreType(listQueryDto.getTypeOfItem())) {
            ListQueryDto songGroupsQuery = this.queryLogicHelper.buildSongGroupsQuery(arrayList);
            int count = this.queryLogicHelper.countElements(arrayList);
            this.albumIntentFactoryProvider.create(activity).openQueryResults(songGroupsQuery, groupDescriptionItem, count, abstractDataFragment);
        } else {
            AlbumIntentFactory albumIntentFactory = this.albumIntentFactoryProvider.create(activity);
            albumIntentFactory.openGroupList(listQueryDto.getTypeOfItem(), arrayList, groupDescriptionItem, abstractDataFragment.getSelectedCount(), abstractDataFragment);
        }
    }

    /**
     * Same branching as openGroupsFromList, with the grid fragment supplying the activity and the
     * selected count.
     */
    public final void openGroupsFromGrid(ListQueryDto listQueryDto, ArrayList<DescriptionItem> arrayList, GroupDescriptionItem groupDescriptionItem, StoriesGridFragment storiesGridFragment) {
        FragmentActivity activity = storiesGridFragment.getActivity();
        if (this.queryLogicHelper.isAlbumArtistGenreType(listQueryDto.getTypeOfItem())) {
            ListQueryDto songGroupsQuery = this.queryLogicHelper.buildSongGroupsQuery(arrayList);
            int count = this.queryLogicHelper.countElements(arrayList);
            this.albumIntentFactoryProvider.create(activity).openQueryResults(songGroupsQuery, groupDescriptionItem, count, storiesGridFragment);
        } else {
            AlbumIntentFactory albumIntentFactory = this.albumIntentFactoryProvider.create(activity);
            albumIntentFactory.openGroupList(listQueryDto.getTypeOfItem(), arrayList, groupDescriptionItem, storiesGridFragment.getSelectedCount(), storiesGridFragment);
        }
    }

    /**
     * Acts only for album, artist and genre types; other types return without doing anything. The
     * query sorts by name ascending from start item 1 and adds the names in array order, so ["B",
     * "A"] adds "B" first. groupNames must not be null, as the for-each loop dereferences it. The
     * count passed on is always 0.
     */
    public final void openSongGroupsByName(ListQueryDto listQueryDto, String[] groupNames, GroupDescriptionItem groupDescriptionItem, AbstractDataFragment<DescriptionItem> abstractDataFragment) {
        FragmentActivity activity = abstractDataFragment.getActivity();
        if (this.queryLogicHelper.isAlbumArtistGenreType(listQueryDto.getTypeOfItem())) {
            SongGroupsQueryDto songGroupsQueryDto = new SongGroupsQueryDto();
            SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.setField("name");
            sortInfoDto.setSortType("asc");
            songGroupsQueryDto.setSorting(sortInfoDto);
            songGroupsQueryDto.setStartItem(1);
            for (String groupName : groupNames) {
                songGroupsQueryDto.addSongGroupName(groupName);
            }
            songGroupsQueryDto.setTypeOfItem(listQueryDto.getTypeOfItem());
            songGroupsQueryDto.setArtistName(listQueryDto.getArtistName());
            // Replaces the repos path on the caller's own group item with a new empty list.
            groupDescriptionItem.setReposPath(new ArrayList());
            this.albumIntentFactoryProvider.create(activity).openQueryResults(songGroupsQueryDto, groupDescriptionItem, 0, abstractDataFragment);
        }
    }

    /**
     * Handles only picture-album, gallery-album, video-collection and song-group items; any other
     * group does nothing. An item with no UID is treated as new and returns just item_type and
     * collection_name; TextUtils.isEmpty is true for both null and "". An item with a UID is
     * reloaded through the manager and returns its paths, type, name, UID and category. The result
     * is set as RESULT_OK (-1) and the activity finished; with a null activity the intent is still
     * built and any reload done, but nothing is delivered.
     */
    public final void finishWithGroup(GroupDescriptionItem groupDescriptionItem, Activity activity) {
        if ((groupDescriptionItem instanceof PictureAlbumsDescriptionItem) || (groupDescriptionItem instanceof GalleryAlbumsDescriptionItem) || (groupDescriptionItem instanceof VideoCollectionsDescriptionItem) || (groupDescriptionItem instanceof SongGroupsDescriptionItem)) {
            boolean isEmpty = TextUtils.isEmpty(groupDescriptionItem.getGroupUID());
            Intent intent = new Intent();
            if (!isEmpty) {
                GroupDescriptionItem loadedGroup = this.groupProvider.loadGroupDetails(groupDescriptionItem);
                // The repos path list is cast to ArrayList, so the reloaded group must hold an
                // ArrayList here or this throws ClassCastException.
                intent.putStringArrayListExtra("repos_path", (ArrayList) loadedGroup.getReposPath());
                intent.putExtra("item_type", loadedGroup.getKeyOfGroupDescriptionItemType());
                intent.putExtra("collection_name", loadedGroup.getCollectionName());
                intent.putExtra("group_number", loadedGroup.getGroupUID());
                intent.putExtra("Category", loadedGroup.getCollectionCategory());
            } else {
                intent.putExtra("item_type", groupDescriptionItem.getKeyOfGroupDescriptionItemType());
                intent.putExtra("collection_name", groupDescriptionItem.getCollectionName());
            }
            if (activity != null) {
                activity.setResult(-1, intent);
                activity.finish();
            }
        }
    }
}
