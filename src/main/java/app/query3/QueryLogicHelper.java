/*
 * Holds the rules that turn item-type strings into query settings for list screens. The is...Type
 * predicates report which family a type string belongs to. resolveTypeOfItem maps a query or a
 * selection to the group list type to open, and groupFromIntent builds a group item from intent
 * extras. copyQuery, buildSongGroupsQuery, applyDefaultSorting and setQuerySorting create or
 * change ListQueryDto objects. The only fields are the logger and table passed to the constructor,
 * and no method reassigns them. Types are compared with equals on string literals, so a null type
 * matches no literal.
 */
package app.query3;

import android.content.Intent;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable;

import java.util.List;
import java.util.Objects;

public final class QueryLogicHelper {

    /**
     * This field is only checked for null, in applyDefaultSorting code 9 and the
     * GALLERY_PRINT_FOLDER branch of setQuerySorting. Both throw NullPointerException when it is
     * null.
     */
    private final FileSelveTroTable provider;
    /**
     * Receives the lines that resolveTypeOfItem logs under the tag FragmentQueryLogicHelper: a
     * warning for a null query or an unsupported type, and a debug line for an unsupported
     * selection.
     */
    private final Logger util;

    public QueryLogicHelper(Logger logger, FileSelveTroTable selveTroTable) {
        this.util = logger;
        this.provider = selveTroTable;
    }

    /**
     * Replaces dto's sorting with a new SortInfoDto. applyDefaultSorting uses it for behaviour
     * codes 1 to 9.
     */
    private void applySorting(ListQueryDto dto, String field, String direction) {
        SortInfoDto sortInfoDto = new SortInfoDto();
        sortInfoDto.setField(field);
        sortInfoDto.setSortType(direction);
        dto.setSorting(sortInfoDto);
    }

    /**
     * A SearchQueryDto goes through its copy constructor. Any other input becomes a new plain
     * ListQueryDto, and only the fields listed below are set from the original. A null original
     * throws NullPointerException at the first getter.
     */
    public final ListQueryDto copyQuery(ListQueryDto original) {
        ListQueryDto queryDto;
        if ((original instanceof SearchQueryDto)) {
            queryDto = new SearchQueryDto((SearchQueryDto) original);
        } else {
            queryDto = new ListQueryDto();
        }
        queryDto.setTypeOfItem(original.getTypeOfItem());
        queryDto.setSorting(original.getSorting());
        queryDto.setCollectionName(original.getCollectionName());
        queryDto.setAlbumName(original.getAlbumName());
        queryDto.setArtistName(original.getArtistName());
        queryDto.setTitle(original.getTitle());
        // Paging restarts at item 1 while the end item and page size are kept. For example, an
        // original covering items 51 to 100 yields a copy covering 1 to 100.
        queryDto.setStartItem(1);
        queryDto.setEndItem(original.getEndItem());
        queryDto.setGenreName(original.getGenreName());
        queryDto.setRepoName(original.getRepoName());
        queryDto.setPageSize(original.getPageSize());
        return queryDto;
    }

    /**
     * Returns null for an unknown item_type, and then no other extra is read.
     */
    public final GroupDescriptionItem groupFromIntent(Intent intent) {
        GroupDescriptionItem groupDescriptionItem;
        String itemType = intent.getStringExtra("item_type");
        // A missing item_type fails here with NullPointerException rather than inside the switch.
        Objects.requireNonNull(itemType);
        switch (itemType) {
            case "image":
                groupDescriptionItem = new PictureAlbumsDescriptionItem();
                break;
            case "music":
                // Music groups are created for the PLAYLISTS type.
                groupDescriptionItem = new SongGroupsDescriptionItem("PLAYLISTS");
                break;
            case "video":
                groupDescriptionItem = new VideoCollectionsDescriptionItem();
                break;
            case "image-video":
                groupDescriptionItem = new GalleryAlbumsDescriptionItem();
                break;
            default:
                groupDescriptionItem = null;
                break;
        }
        if (groupDescriptionItem != null) {
            if (intent.hasExtra("repos_path")) {
                groupDescriptionItem.setReposPath(intent.getStringArrayListExtra("repos_path"));
            }
            // collection_name is set even when the extra is absent, in which case it becomes null.
            // The three extras guarded by hasExtra leave the item's own values untouched when
            // absent.
            groupDescriptionItem.setCollectionName(intent.getStringExtra("collection_name"));
            if (intent.hasExtra("group_number")) {
                groupDescriptionItem.setGroupUID(intent.getStringExtra("group_number"));
            }
            if (intent.hasExtra("Category")) {
                groupDescriptionItem.setCollectionCategory(intent.getIntExtra("Category", 0));
            }
        }
        return groupDescriptionItem;
    }

    /**
     * Returns true if any family predicate or any listed literal matches. Group types count
     * through the predicates: GALLERY_ALBUMS through isGalleryType, COLLECTIONS through
     * isMovieType and PICTURE_ALBUMS through isPictureType.
     */
    public final boolean isKnownQueryType(String typeOfItem) {
        return isPictureType(typeOfItem) || isGalleryType(typeOfItem) || isMovieType(typeOfItem) || isSongFilterType(typeOfItem) || isAlbumArtistGenreType(typeOfItem) || QueryDto.isShareSelectedRelatedQuery(typeOfItem) || "GALLERY_PRINT_FOLDER".equals(typeOfItem) || "PLAYLISTS".equals(typeOfItem) || "DOCUMENT".equals(typeOfItem) || "DOCUMENT_FAVORITES".equals(typeOfItem) || "ALL".equals(typeOfItem) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem) || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem) || "GALLERY_STORIES".equals(typeOfItem) || "TYPE_STORY_WITH_SPECIFIC_SCENES".equals(typeOfItem) || "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(typeOfItem) || "GALLERY_MAP".equals(typeOfItem);
    }

    /**
     * Returns PICTURE_ALBUMS, COLLECTIONS, GALLERY_ALBUMS, PLAYLISTS or null. A query of any type
     * other than ALL is mapped by its own type. For ALL, the kinds of the selected items decide
     * instead.
     */
    public final String resolveTypeOfItem(ListQueryDto mQueryDto, List<DescriptionItem> selectedItems) {
        // A null query also enters this branch, so the null is logged before returning.
        if (mQueryDto == null || !"ALL".equals(mQueryDto.getTypeOfItem())) {
            if (mQueryDto == null) {
                this.util.w("FragmentQueryLogicHelper", "mQueryDto is null ", new Object[0]);
                return null;
            }
            String typeOfItem = mQueryDto.getTypeOfItem();
            // Group list types map to themselves.
            if ("PICTURE_ALBUMS".equals(typeOfItem) || "COLLECTIONS".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem) || "PLAYLISTS".equals(typeOfItem)) {
                return typeOfItem;
            }
            if ("PICTURE".equals(typeOfItem) || "PICTURES_WITH_SPECIFIC_ALBUM".equals(typeOfItem)) {
                return "PICTURE_ALBUMS";
            }
            if ("MOVIE".equals(typeOfItem) || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(typeOfItem)) {
                return "COLLECTIONS";
            }
            if ("GALLERY".equals(typeOfItem) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(typeOfItem)) {
                return "GALLERY_ALBUMS";
            }
            // Music list types fall back to PLAYLISTS. For example, SONG_WITH_SPECIFIC_ARTIST
            // passes isSongFilterType and ARTISTS passes isAlbumArtistGenreType.
            if (isSongFilterType(typeOfItem) || isAlbumArtistGenreType(typeOfItem) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem)) {
                return "PLAYLISTS";
            }
            // Any other type, such as GALLERY_FAVORITES or DOCUMENT, is logged and yields null.
            this.util.w("FragmentQueryLogicHelper", "unsupported queryType: %s", typeOfItem);
            return null;
        } else if (selectedItems == null || selectedItems.isEmpty()) {
            return null;
        } else {
            // One bit per kind of selected item: 1 song, 2 movie, 4 picture, 8 anything else
            int checkValue = 0;
            for (DescriptionItem item : selectedItems) {
                if (item instanceof SongDescriptionItem) {
                    checkValue |= 1;
                } else if (item instanceof MovieDescriptionItem) {
                    checkValue |= 2;
                } else if (item instanceof PictureDescriptionItem) {
                    checkValue |= 4;
                } else {
                    checkValue |= 8;
                }
            }
            // A selection resolves only when all items are one kind, or pictures plus movies.
            // Pictures and movies give 4|2 = 6, which yields GALLERY_ALBUMS. A song plus a picture
            // give 5, and any item outside the three kinds sets bit 8; both end in null.
            if (1 == checkValue) {
                return "PLAYLISTS";
            }
            if (2 == checkValue) {
                return "COLLECTIONS";
            }
            if (4 == checkValue) {
                return "PICTURE_ALBUMS";
            }
            if (6 == checkValue) {
                return "GALLERY_ALBUMS";
            }
            this.util.d("FragmentQueryLogicHelper", "not a supported type or mixed selection, checkValue: %d", Integer.valueOf(checkValue));
            return null;
        }
    }

    /**
     * Adds up each item's getNumberOfElements. An empty list gives 0 and a null list throws
     * NullPointerException. A sum past Integer.MAX_VALUE wraps to a negative int.
     */
    public final int countElements(List<DescriptionItem> selectedItems) {
        int elements = 0;
        for (DescriptionItem item : selectedItems) {
            elements += item.getNumberOfElements();
        }
        return elements;
    }

    /**
     * Builds one query for the selected song groups, sorted by name ascending from item 1. Items
     * that are not SongGroupsDescriptionItem are skipped, and each group adds its collection name
     * in list order. With no group selected, the type keeps the new query's default.
     */
    public final ListQueryDto buildSongGroupsQuery(List<DescriptionItem> selectedItems) {
        SongGroupsQueryDto query = new SongGroupsQueryDto();
        SortInfoDto sort = new SortInfoDto();
        sort.setField("name");
        sort.setSortType("asc");
        query.setSorting(sort);
        query.setStartItem(1);
        for (DescriptionItem descriptionItem : selectedItems) {
            if (descriptionItem instanceof SongGroupsDescriptionItem) {
                SongGroupsDescriptionItem selectedSongsGroup = (SongGroupsDescriptionItem) descriptionItem;
                query.addSongGroupName(selectedSongsGroup.getCollectionName());
                // The type is overwritten for every group, so only the last group's type remains.
                query.setTypeOfItem(selectedSongsGroup.getTypeOfItem());
            }
        }
        return query;
    }

    /**
     * GALLERY_SCAN_PATH_ALBUMS counts as an album type here and also as a gallery type in
     * isGalleryType.
     */
    public final boolean isGalleryAlbumType(String typeOfItem) {
        return "GALLERY_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem) || "GALLERY_SCAN_PATH_ALBUMS".equals(typeOfItem);
    }

    public final boolean isDocumentType(String typeOfItem) {
        return "DOCUMENT".equals(typeOfItem) || "DOCUMENT_FAVORITES".equals(typeOfItem);
    }

    /**
     * Covers favorites of every media kind. isFavoritesOnlyType accepts only the gallery and song
     * favorites.
     */
    public final boolean isFavoritesType(String typeOfItem) {
        return "PICTURE_FAVORITES".equals(typeOfItem) || "VIDEO_FAVORITES".equals(typeOfItem) || "GALLERY_FAVORITES".equals(typeOfItem) || "DOCUMENT_FAVORITES".equals(typeOfItem) || "SONG_FAVORITES".equals(typeOfItem);
    }

    /**
     * Returns false whenever typeOfContent is false, whatever the type. Otherwise it is true only
     * for the five plain media list types.
     */
    public final boolean isMediaType(boolean typeOfContent, String typeOfItem) {
        return typeOfContent && ("PICTURE".equals(typeOfItem) || "MOVIE".equals(typeOfItem) || "GALLERY".equals(typeOfItem) || "SONG".equals(typeOfItem) || "DOCUMENT".equals(typeOfItem));
    }

    public final boolean isGalleryType(String typeOfItem) {
        // PICTURE also passes isPictureType, so a type can belong to more than one family.
        return "GALLERY".equals(typeOfItem) || "GALLERY_FAVORITES".equals(typeOfItem) || "PICTURE_SCREENSHOTS_ALBUM".equals(typeOfItem) || "GALLERY_SCAN_PATH_ALBUMS".equals(typeOfItem) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(typeOfItem) || "GALLERY_FLASHBACKS".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem) || "PICTURE".equals(typeOfItem) || "GALLERY_FAMILY_SHARE".equals(typeOfItem) || "GALLERY_MAP".equals(typeOfItem);
    }

    public final boolean isMusicBrowseType(String typeOfItem) {
        // Unlike isSongType, this leaves out SONG_FAVORITES, PLAYLISTS and the song lists filtered
        // by artist, album or genre.
        return "ARTISTS".equals(typeOfItem) || "ALBUMS".equals(typeOfItem) || "SONG".equals(typeOfItem) || "GENRES".equals(typeOfItem) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem);
    }

    public final boolean isPictureType(String typeOfItem) {
        return "PICTURE".equals(typeOfItem) || "PICTURE_FAVORITES".equals(typeOfItem) || "PICTURES_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "PICTURE_ALBUMS".equals(typeOfItem) || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(typeOfItem);
    }

    public final boolean isSongWithSpecificType(String typeOfItem) {
        // ALBUM_WITH_SPECIFIC_ARTIST matches here but in no other predicate of this class.
        return "SONG_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "ALBUM_WITH_SPECIFIC_ARTIST".equals(typeOfItem) || "SONG_WITH_SPECIFIC_ARTIST".equals(typeOfItem) || "SONG_WITH_SPECIFIC_GENRE".equals(typeOfItem) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem);
    }

    public final boolean isSongType(String typeOfItem) {
        return "SONG".equals(typeOfItem) || "ARTISTS".equals(typeOfItem) || "ALBUMS".equals(typeOfItem) || "SONG_WITH_SPECIFIC_ARTIST".equals(typeOfItem) || "SONG_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "GENRES".equals(typeOfItem) || "SONG_WITH_SPECIFIC_GENRE".equals(typeOfItem) || "PLAYLISTS".equals(typeOfItem) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem) || "SONG_FAVORITES".equals(typeOfItem);
    }

    public final boolean isAlbumArtistGenreType(String typeOfItem) {
        return "ALBUMS".equals(typeOfItem) || "ARTISTS".equals(typeOfItem) || "GENRES".equals(typeOfItem);
    }

    public final boolean isSongFilterType(String typeOfItem) {
        // Covers single-criterion song lists and song favorites. PLAYLISTS and
        // SONG_WITH_SPECIFIC_PLAYLIST are not included.
        return "SONG".equals(typeOfItem) || "SONG_FAVORITES".equals(typeOfItem) || "SONG_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "SONG_WITH_SPECIFIC_ARTIST".equals(typeOfItem) || "SONG_WITH_SPECIFIC_GENRE".equals(typeOfItem);
    }

    public final boolean isMovieType(String typeOfItem) {
        return "MOVIE".equals(typeOfItem) || "VIDEO_FAVORITES".equals(typeOfItem) || "COLLECTIONS".equals(typeOfItem) || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(typeOfItem) || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem);
    }

    /**
     * Codes 0 to 9 replace dto's sorting; any other code leaves dto unchanged. Codes 2 and 7 give
     * the same name-ascending order.
     */
    public final void applyDefaultSorting(int queryBehaviour, ListQueryDto dto) {
        switch (queryBehaviour) {
            case 0:
                SortInfoDto sortInfoDto = new SortInfoDto();
                String typeOfItem = dto.getTypeOfItem();
                // Only these types get the timelineDate field. Any other type still gets a
                // SortInfoDto with direction desc and no field set here. For example, DOCUMENT
                // under code 0 ends up that way.
                if ("PICTURE".equals(typeOfItem) || "PICTURES_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "GALLERY".equals(typeOfItem) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "GALLERY_FAVORITES".equals(typeOfItem) || "MOVIE".equals(typeOfItem) || "GALLERY_FAMILY_SHARE".equals(typeOfItem) || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(typeOfItem) || "GALLERY_PRINT_FOLDER".equals(typeOfItem) || "GALLERY_MAP".equals(typeOfItem)) {
                    sortInfoDto.setField("timelineDate");
                }
                sortInfoDto.setSortType("desc");
                dto.setSorting(sortInfoDto);
                return;
            case 1:
                applySorting(dto, "versionCreated", "desc");
                return;
            case 2:
                applySorting(dto, "name", "asc");
                return;
            case 3:
                applySorting(dto, "extension", "asc");
                return;
            case 4:
                applySorting(dto, "size", "asc");
                return;
            case 5:
                applySorting(dto, "lastModifiedDate", "desc");
                return;
            case 6:
                applySorting(dto, "lastModifiedDate", "asc");
                return;
            case 7:
                applySorting(dto, "name", "asc");
                return;
            case 8:
                applySorting(dto, "name", "desc");
                return;
            case 9:
                // Throws NullPointerException before dto is touched when the helper was built with
                // a null table.
                Objects.requireNonNull(this.provider);
                applySorting(dto, "b.print_folder_date", "desc");
                return;
            default:
                return;
        }
    }

    /**
     * Sets the type and replaces the sorting. A non-empty field wins and takes the given
     * direction, or desc when the direction is null or empty. Without a field, the type picks a
     * default, falling back to name ascending.
     */
    public final void setQuerySorting(ListQueryDto queryDto, String typeOfItem, String field, String direction) {
        queryDto.setTypeOfItem(typeOfItem);
        SortInfoDto sortInfoDto = new SortInfoDto();
        if (TextUtils.isEmpty(field)) {
            if ("RECENT".equals(typeOfItem)) {
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
            } else if ("ALL".equals(typeOfItem) && !(queryDto instanceof SearchQueryDto)) {
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
            } else if ("GALLERY".equals(typeOfItem) && !(queryDto instanceof SearchQueryDto)) {
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
            } else if ("SONG".equals(typeOfItem) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem) || "SONG_FAVORITES".equals(typeOfItem) || "SONG_WITH_SPECIFIC_GENRE".equals(typeOfItem) || "SONG_WITH_SPECIFIC_ARTIST".equals(typeOfItem)) {
                // Fields and directions are written as comma-separated lists with one direction
                // per field.
                sortInfoDto.setField("title,name");
                sortInfoDto.setSortType("asc,asc");
            } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(typeOfItem)) {
                sortInfoDto.setField("track,title,name");
                sortInfoDto.setSortType("asc,asc,asc");
            } else if ("PICTURE_ALBUMS".equals(typeOfItem) || "COLLECTIONS".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem)) {
                sortInfoDto.setField("name");
                sortInfoDto.setSortType("asc");
            } else if ("PICTURE".equals(typeOfItem) || "PICTURE_FAVORITES".equals(typeOfItem) || "GALLERY".equals(typeOfItem) || "GALLERY_FAVORITES".equals(typeOfItem) || "PICTURE_SCREENSHOTS_ALBUM".equals(typeOfItem) || "GALLERY_SCAN_PATH_ALBUMS".equals(typeOfItem) || "GALLERY_FAMILY_SHARE".equals(typeOfItem)) {
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
            } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(typeOfItem) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(typeOfItem)) {
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
            } else if ("MOVIE".equals(typeOfItem) || "VIDEO_FAVORITES".equals(typeOfItem)) {
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
            } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(typeOfItem)) {
                sortInfoDto.setField("versionCreated");
                sortInfoDto.setSortType("desc");
            } else if ("DOCUMENT".equals(typeOfItem) || "DOCUMENT_FAVORITES".equals(typeOfItem)) {
                sortInfoDto.setField("name");
                sortInfoDto.setSortType("asc");
            } else if ("GALLERY_PRINT_FOLDER".equals(typeOfItem)) {
                Objects.requireNonNull(this.provider);
                sortInfoDto.setField("b.print_folder_date");
                sortInfoDto.setSortType("desc");
            } else {
                sortInfoDto.setField("name");
                sortInfoDto.setSortType("asc");
            }
        } else {
            sortInfoDto.setField(field);
            // For example, field size with a null direction sorts by size desc.
            if (!TextUtils.isEmpty(direction)) {
                sortInfoDto.setSortType(direction);
            } else {
                sortInfoDto.setSortType("desc");
            }
        }
        queryDto.setSorting(sortInfoDto);
    }

    public final boolean isAllType(String className) {
        return "ALL".equals(className);
    }

    public final boolean isContactsType(String typeOfItem) {
        return "CONTACTS".equals(typeOfItem);
    }

    public final boolean isDocumentOnlyType(String typeOfItem) {
        return "DOCUMENT".equals(typeOfItem);
    }

    /**
     * This check is narrower than isFavoritesType: picture, video and document favorites give
     * false here.
     */
    public final boolean isFavoritesOnlyType(String typeOfItem) {
        return "GALLERY_FAVORITES".equals(typeOfItem) || "SONG_FAVORITES".equals(typeOfItem);
    }

    /**
     * Contacts, messages and call logs are not files, so no count of files left to back up is
     * shown for them.
     */
    public final boolean isBackupCountHidden(String typeOfItem) {
        return isContactsType(typeOfItem) || "MESSAGES".equals(typeOfItem) || "CALL_LOGS".equals(typeOfItem);
    }

    /**
     * Favorites screens take their options menu from the fragment (FavoritesIntents passes the
     * favorites menu as options_menu_res_id), so the hosting activity adds no menu of its own.
     */
    public final boolean hidesMenu(String typeOfItem) {
        return isFavoritesOnlyType(typeOfItem);
    }

    public final boolean isAlbumsOrPlaylistsType(String typeOfItem) {
        return "GALLERY_ALBUMS".equals(typeOfItem) || "PLAYLISTS".equals(typeOfItem);
    }
}
