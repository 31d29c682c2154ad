/*
 * Builds Android Bundles that describe DescriptionItem objects: single items, batches, downloads,
 * album art, dismissal flags, details and changes to a group's repository paths. Most builders
 * start from the bundle returned by b_2.a(context), while the album-art and dismiss builders
 * create a plain Bundle after checking that context is not null. Folder items are addressed by the
 * path from buildFolderPath instead of their id path. The three group builders follow one pattern:
 * resolve the container through groupHelper, deduplicate its paths, apply removals and additions,
 * and store the result under "repos_path" with the group's identifiers.
 */
package app.bundle;

import app.feature.BundleFactory;

import android.os.Bundle;
import android.text.TextUtils;

import apiconfig.SncConfigManager;
import remote.description.GroupDescriptionItemManager;

import com.google.android.gms.cast.b_2;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.util.bundlehelper.DeleteFileMetaData;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.util.ObjectArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class DescriptionBundleBuilder {
    /**
     * Passed to b_2.a by most builders and only null-checked by the builders that create a plain
     * Bundle.
     */
    private final BundleFactory context;

    /**
     * Handed to items so they can compute thumbnail sizes and download URLs; the shown code uses
     * it for nothing else.
     */
    protected final SncConfigManager thumbnailHelper;
    /**
     * Maps the group passed to the group builders to the container whose paths are edited; a null
     * result leaves the bundle without any group keys.
     */
    protected final GroupDescriptionItemManager groupHelper;
    /**
     * Reports paths that cannot be found or added, and the final path arrays of the group
     * builders.
     */
    protected final Logger logger;

    public DescriptionBundleBuilder(final SncConfigManager thumbnailHelper, final GroupDescriptionItemManager groupHelper,
                                    final Logger logger, final BundleFactory context) {
        this.thumbnailHelper = thumbnailHelper;
        this.groupHelper = groupHelper;
        this.logger = logger;
        this.context = context;
    }

    /**
     * Folders get a built path, their file name and the type "BROWSE FOLDER"; other items get a
     * name, id path, extension, a type derived from itemType, thumbnail size, token and URL.
     * itemType must be non-null for non-folder items, because it is compared with equals and
     * switched on.
     */
    public final Bundle createItemBundle(final DescriptionItem currentDescriptionItem,
                               final String itemType, final int listItemCounter, final boolean isMultiItem) {
        final Bundle itemBundle = b_2.a(context);
        if (currentDescriptionItem instanceof FolderDescriptionItem) {
            itemBundle.putString("path", buildFolderPath(currentDescriptionItem));
            itemBundle.putString("name", currentDescriptionItem.getFileName());
            itemBundle.putString("item_type", "BROWSE FOLDER");
        } else {
            // For these movie and gallery types, an item with a story identifier is named by its
            // title and any other item by its raw file name.
            if (itemType.equals("MOVIE") || itemType.equals("MOVIES_WITH_SPECIFIC_COLLECTION")
                    || itemType.equals("GALLERY") || itemType.equals("GALLERY_WITH_SPECIFIC_ALBUM")
                    || itemType.equals("GALLERY_FAVORITES")
                    || itemType.equals("PICTURE_SCREENSHOTS_ALBUM")
                    || itemType.equals("GALLERY_SCAN_PATH_ALBUMS"))
                 {
                final String fileName = (currentDescriptionItem.getStoryIdentifier() != null ?
                        currentDescriptionItem.getTitle() : currentDescriptionItem.getFileName());
                itemBundle.putString("name", fileName);
            } else {
                // All other types use the displayed title.
                itemBundle.putString("name", currentDescriptionItem instanceof FolderDescriptionItem ?
                        currentDescriptionItem.getTitle()
                        : currentDescriptionItem.getDisplayedTitle());
            }
            itemBundle.putString("path", currentDescriptionItem.getIdPathFile());
            itemBundle.putString("extension", currentDescriptionItem.getExtension());
            // The three picture variants collapse to "PICTURE" and "RECENT" takes the item's own
            // file type. For example, "PICTURE_FAVORITES" stores "PICTURE", and "RECENT" with an
            // item whose file type is "SONG" stores "SONG"; every other value is stored unchanged.
            switch (itemType) {
                case "PICTURES_WITH_SPECIFIC_ALBUM":
                case "PICTURE_FAVORITES":
                case "PICTURE":
                    itemBundle.putString("item_type", "PICTURE");
                    break;
                case "ALL":
                    itemBundle.putString("item_type", itemType);
                    break;
                case "RECENT":
                    itemBundle.putString("item_type", currentDescriptionItem.getFileType());
                    break;
                default:
                    itemBundle.putString("item_type", itemType);
                    break;
            }

            itemBundle.putInt("thumbnail_height", currentDescriptionItem.getThumbnailHeight(thumbnailHelper));
            itemBundle.putInt("thumbnail_width", currentDescriptionItem.getThumbnailWidth(thumbnailHelper));
            itemBundle.putString("content_token", currentDescriptionItem.getContentToken());
            itemBundle.putString("thumbnail_url", currentDescriptionItem.getThumbnailUrl());
        }
        // Written for folders and files alike; the key contains spaces and readers must use it
        // exactly.
        itemBundle.putInt("list item count", listItemCounter);
        itemBundle.putBoolean("delayed_dismiss_dialog", isMultiItem);
        // A song is identified by its hashCode in a one-element list, the same key and list type
        // that createMultiItemBundle uses.
        if (currentDescriptionItem instanceof SongDescriptionItem) {
            final ArrayList<Integer> itemList = new ArrayList<>();
            itemList.add(currentDescriptionItem.hashCode());
            itemBundle.putIntegerArrayList("song_items_hashcodes", itemList);
        }
        return itemBundle;
    }

    /**
     * Each item becomes one DeleteFileMetaData in input order. Folders get their built path, the
     * type "BROWSE FOLDER" and no thumbnail; other items get their id path, a null type and their
     * thumbnail URL. itemType is stored once for the whole batch, and no count key is written
     * here.
     */
    public final Bundle createMultiItemBundle(final List<DescriptionItem> currentDescriptionItems,
                                 final String itemType, final boolean isMultiItem) {
        final Bundle itemBundle = b_2.a(context);
        final ArrayList<DeleteFileMetaData> itemList = new ArrayList<>();
        final ArrayList<Integer> songItemsList = new ArrayList<>();
        for (DescriptionItem currentDescriptionItem : currentDescriptionItems) {
            if (currentDescriptionItem instanceof FolderDescriptionItem) {
                itemList.add(new DeleteFileMetaData(buildFolderPath(currentDescriptionItem), "BROWSE FOLDER", null));
            } else {
                itemList.add(new DeleteFileMetaData(currentDescriptionItem.getIdPathFile(), null,
                        currentDescriptionItem.getThumbnailUrl()));
            }
            if (currentDescriptionItem instanceof SongDescriptionItem) {
                songItemsList.add(currentDescriptionItem.hashCode());
            }
        }
        // An empty input still stores an empty list under this key.
        itemBundle.putSerializable("myfiles_serializable", itemList);
        itemBundle.putString("item_type", itemType);
        itemBundle.putBoolean("delayed_dismiss_dialog", isMultiItem);
        // The song key is written only when at least one song is in the batch.
        if (!songItemsList.isEmpty()) {
            itemBundle.putIntegerArrayList("song_items_hashcodes", songItemsList);
        }
        return itemBundle;
    }

    /**
     * Requires getContentType() to be non-null, since both its type and size are read.
     */
    public final Bundle createDownloadBundle(final DescriptionItem currentDescriptionItem) {
        final Bundle downloadBundle = b_2.a(context);

        // The download URL from thumbnailHelper is preferred, and the id path is used when it is
        // null; getDownloadUrl is called twice.
        if (currentDescriptionItem.getDownloadUrl(thumbnailHelper) != null) {
            downloadBundle.putString("path", currentDescriptionItem.getDownloadUrl(thumbnailHelper));
        } else {
            downloadBundle.putString("path", currentDescriptionItem.getIdPathFile());
        }

        final String fileType = currentDescriptionItem.getFileType();
        downloadBundle.putString("path_transcoded", currentDescriptionItem.getTranscodedPath());
        downloadBundle.putString("mime_type", currentDescriptionItem.getContentType().getType());
        // The token is added only when the file type contains "MOVIE" or "PICTURE"; a null file
        // type adds no token and stores a null item_type.
        final boolean isVod = fileType != null &&
                (fileType.contains("MOVIE") || fileType.contains("PICTURE"));
        if (isVod) {
            downloadBundle.putString("content_token", currentDescriptionItem.getContentToken());
        }
        downloadBundle.putString("item_type", fileType);
        downloadBundle.putLong("size", currentDescriptionItem.getContentType().getSize());
        // title follows the same story-identifier rule as createItemBundle, while name below is
        // always the file name.
        if (currentDescriptionItem.getStoryIdentifier() != null) {
            downloadBundle.putString("title", currentDescriptionItem.getTitle());
        } else {
            downloadBundle.putString("title", currentDescriptionItem.getFileName());
        }
        downloadBundle.putString("name", currentDescriptionItem.getFileName());
        downloadBundle.putString("share_uid", currentDescriptionItem.getShareUid());
        downloadBundle.putString("server", currentDescriptionItem.getServer());
        downloadBundle.putString("itemUid", currentDescriptionItem.getItemUid());
        downloadBundle.putSerializable("connection_wrapper", currentDescriptionItem.getMediaImageFactory());
        return downloadBundle;
    }

    /**
     * Uses a fixed type and points path at the given URL, with a name derived from the item so
     * that different items get different names.
     */
    public final Bundle createAlbumArtBundle(final DescriptionItem descriptionItem, final String albumArtUrl) {
        Objects.requireNonNull(context);
        final Bundle albumArtBundle = new Bundle();
        albumArtBundle.putString("path", albumArtUrl);
        albumArtBundle.putString("item_type", "SONG_ALBUM_ART");
        // For example, file "a.mp3" with size 100 gives uid "a.mp3100", and the stored name is
        // String.valueOf of its hashCode, which can be negative. Song groups also append their
        // displayed title and element count, so groups built on the same file get different names.
        String uid = descriptionItem.getFileName() + descriptionItem.getFileSize();
        if (descriptionItem instanceof SongGroupsDescriptionItem) {
            final SongGroupsDescriptionItem songGroupsDescriptionItem = (SongGroupsDescriptionItem) descriptionItem;
            uid += songGroupsDescriptionItem.getDisplayedTitle() + songGroupsDescriptionItem.getNumberOfElements();
        }
        albumArtBundle.putString("name", String.valueOf(uid.hashCode()));
        albumArtBundle.putString("content_token", descriptionItem.getContentToken());
        albumArtBundle.putSerializable("connection_wrapper", descriptionItem.getMediaImageFactory());
        albumArtBundle.putBoolean("use_cache_folder", true);
        return albumArtBundle;
    }

    /**
     * Carries only the dismiss flag; no item data is included.
     */
    public final Bundle createDismissBundle(final boolean multiDeletion) {
        Objects.requireNonNull(context);
        final Bundle downloadBundle = new Bundle();
        downloadBundle.putBoolean("delayed_dismiss_dialog", multiDeletion);
        return downloadBundle;
    }

    /**
     * isInsideFolder chooses between the item's own id path with the caller's type, and its parent
     * path typed "BROWSE FOLDER" with a name and repository.
     */
    public final Bundle createDetailsBundle(final DescriptionItem currentDescriptionItem,
                                final boolean isInsideFolder, final String itemType) {
        final Bundle detailsBundle = b_2.a(context);

        if (!isInsideFolder) {
            detailsBundle.putString("path", currentDescriptionItem.getIdPathFile());
            detailsBundle.putString("item_type", itemType);
        } else {
            detailsBundle.putString("path", currentDescriptionItem.getParentPath());
            detailsBundle.putString("item_type", "BROWSE FOLDER");
            detailsBundle.putString("name", currentDescriptionItem instanceof FolderDescriptionItem ?
                    currentDescriptionItem.getTitle() : currentDescriptionItem.getDisplayedTitle());
            detailsBundle.putString("repository", currentDescriptionItem.getRepoName());
        }
        // The dv server is preferred; TextUtils.isEmpty treats null and "" alike, so either value
        // falls back to getServer().
        detailsBundle.putString("server", (TextUtils.isEmpty(currentDescriptionItem.getDvServer()) ?
                currentDescriptionItem.getServer() : currentDescriptionItem.getDvServer()));
        detailsBundle.putString("share_uid", currentDescriptionItem.getShareUid());
        detailsBundle.putString("mime_type", currentDescriptionItem.getContentType().getType());
        detailsBundle.putString("extension", currentDescriptionItem.getExtension());
        detailsBundle.putSerializable("connection_wrapper", currentDescriptionItem.getMediaImageFactory());
        return detailsBundle;
    }

    /**
     * Applies one item's add or delete to the resolved group's path list and describes the result
     * together with the item's display data.
     */
    public final Bundle createGroupUpdateBundle(final String adapterItemType, final DescriptionItem updatedDescriptionItem,
                                                final GroupDescriptionItem groupDescriptionItem,
                                                final int updateIndex, final int itemsCount, final boolean updateNeeded) {
        final Bundle updateBundle = b_2.a(context);
        final GroupDescriptionItem containerItem;
        final List<String> data;
        int existingItemCount = 0;

        containerItem = groupHelper.resolveGroupItem(groupDescriptionItem);
        final String currentPath = updatedDescriptionItem.getSingleDescriptionItemRepoPath();
        final String currentName = updatedDescriptionItem.getTitle();

        // With no container, the returned bundle keeps only what b_2.a supplied and has no
        // item_type or group keys.
        if (containerItem == null) {
            data = null;
        } else {
            data = containerItem.getReposPath();
            updateBundle.putString("item_type", containerItem.getKeyOfGroupDescriptionItemType());
        }

        if (data != null) {
            // The HashSet removes duplicate paths and drops their order; for example,
            // ["x","y","x"] becomes two entries in hash order.
            final ArrayList<String> newList = new ArrayList<>(new HashSet<>(data));
            if (updatedDescriptionItem.isDeleted()) {
                // List.remove removes one occurrence; a path that is missing is only logged as a
                // warning.
                final boolean removeResult = newList.remove(currentPath);
                if (!removeResult) {
                    logger.w("BundleHelper", "can't find path: %s, newList: %s", currentPath, new ObjectArray<>(newList));
                }
            } else {
                // A path already present is not added again and is reported as an
                // existing_item_count of 1. For example, with [p1,p2], adding p2 leaves the array
                // unchanged with a count of 1.
                if (newList.contains(currentPath)) {
                    existingItemCount = 1;
                } else {
                    newList.add(currentPath);
                }
            }
            final String[] updatedData = new String[newList.size()];
            int i = 0;
            for (final String currentString : newList) {
                updatedData[i++] = currentString;
            }
            logger.d("BundleHelper", "data.size: %d, containerItem: %s, dataToUpdate: %s", updatedData.length,
                    containerItem, new ObjectArray<>(updatedData));
            if (!TextUtils.isEmpty(adapterItemType)) {
                updateBundle.putString("adapter_type", adapterItemType);
            }
            updateBundle.putStringArray("repos_path", updatedData);
            // A movie titled "Unknown Title" is reported by its file name instead.
            updateBundle.putString("updated_item_name", (updatedDescriptionItem instanceof MovieDescriptionItem &&
                    "Unknown Title".equals(updatedDescriptionItem.getTitle()))? updatedDescriptionItem.getFileName() : currentName);
            // containerItem is non-null here because data came from it.
            updateBundle.putString("collection_name", containerItem.getCollectionName());
            updateBundle.putString("group_number", containerItem.getGroupUID());
            updateBundle.putInt("list item count", itemsCount);
            // updateIndex is stored under this key whether the item was deleted or added.
            updateBundle.putInt("deleted_items_index", updateIndex);
            updateBundle.putBoolean("delayed_dismiss_dialog", updateNeeded);
            updateBundle.putString("extension", updatedDescriptionItem.getExtension());
            updateBundle.putString("details_type", updatedDescriptionItem.getFileType());
            updateBundle.putInt("thumbnail_height", updatedDescriptionItem.getThumbnailHeight(thumbnailHelper));
            updateBundle.putInt("thumbnail_width", updatedDescriptionItem.getThumbnailWidth(thumbnailHelper));
            updateBundle.putString("content_token", updatedDescriptionItem.getContentToken());
            updateBundle.putString("thumbnail_url", updatedDescriptionItem.getThumbnailUrl());
            updateBundle.putInt("existing_item_count", existingItemCount);
        }
        return updateBundle;
    }

    /**
     * Same as createGroupUpdateBundle, but for a batch of items, with no per-item display fields.
     */
    public final Bundle createGroupMergeBundle(final String adapterItemType, final List<DescriptionItem> updatedDescriptionItems,
                                               final GroupDescriptionItem groupDescriptionItem,
                                               final int itemsCount, final boolean updateNeeded) {
        final Bundle updateBundle = b_2.a(context);
        final ArrayList<String> removeList = new ArrayList<>();
        final ArrayList<String> addList = new ArrayList<>();
        final GroupDescriptionItem containerItem;
        final List<String> data;
        int existingItemCount = 0;

        containerItem = groupHelper.resolveGroupItem(groupDescriptionItem);

        // Items are split by isDeleted into paths to remove and paths to add.
        for (final DescriptionItem currentDescriptionItem : updatedDescriptionItems) {
            final String currentPath = currentDescriptionItem.getSingleDescriptionItemRepoPath();
            if (currentDescriptionItem.isDeleted()) {
                removeList.add(currentPath);
            } else {
                addList.add(currentPath);
            }
        }

        if (containerItem == null) {
            data = null;
        } else {
            data = containerItem.getReposPath();
            updateBundle.putString("item_type", containerItem.getKeyOfGroupDescriptionItemType());
        }

        if (data != null) {
            final ArrayList<String> newList = new ArrayList<>(new HashSet<>(data));
            // Removals run before additions, so a path that is both removed and added in one batch
            // ends up present.
            for (final String removeString : removeList) {
                final boolean removeResult = newList.remove(removeString);
                if (!removeResult) {
                    logger.d("BundleHelper", "can't find path: %s, newList: %s", removeString, new ObjectArray<>(newList));
                }
            }
            for (final String addString : addList) {
                // Counts adds whose path is already present, including repeats within the batch;
                // for example, addList [a,a] with a absent adds a once and counts 1.
                if (!newList.contains(addString)) {
                    final boolean addResult = newList.add(addString);
                    if (!addResult) {
                        logger.w("BundleHelper", "can't add path: %s, newList: %s", addString, new ObjectArray<>(newList));
                    }
                } else {
                    existingItemCount++;
                }
            }
            // Because adds skip paths already present, this size equals newList.size(); the array
            // order follows the HashSet.
            final String[] updatedData = new String[new HashSet<>(newList).size()];
            int i = 0;
            for (final String currentString : new ArrayList<>(new HashSet<>(newList))) {
                updatedData[i++] = currentString;
            }
            logger.d("BundleHelper", "data.size: %d, dataToUpdate: %s", updatedData.length, new ObjectArray<>(updatedData));
            if (!TextUtils.isEmpty(adapterItemType)) {
                updateBundle.putString("adapter_type", adapterItemType);
            }
            updateBundle.putStringArray("repos_path", updatedData);
            updateBundle.putString("collection_name", containerItem.getCollectionName());
            updateBundle.putString("group_number", containerItem.getGroupUID());
            updateBundle.putInt("list item count", itemsCount);
            // The index is fixed at 0, and updated_item_count counts every input item, deleted
            // ones included.
            updateBundle.putInt("deleted_items_index", 0);
            updateBundle.putInt("updated_item_count", updatedDescriptionItems.size());
            updateBundle.putInt("existing_item_count", existingItemCount);
            updateBundle.putBoolean("delayed_dismiss_dialog", updateNeeded);
        }
        return updateBundle;
    }

    /**
     * Adds the given repository paths to the resolved group; addedRepository must be non-null.
     */
    public final Bundle createGroupRepoBundle(final String adapterItemType, final String[] addedRepository,
                              final GroupDescriptionItem groupDescriptionItem, final int itemsCount) {
        final Bundle updateBundle = b_2.a(context);
        final ArrayList<String> removeList = new ArrayList<>();
        final ArrayList<String> addList = new ArrayList<>();
        final GroupDescriptionItem containerItem;
        final List<String> data;
        int existingItemCount = 0;

        containerItem = groupHelper.resolveGroupItem(groupDescriptionItem);

        for (String path : addedRepository) {
            addList.add(path);
        }

        if (containerItem == null) {
            data = null;
        } else {
            data = containerItem.getReposPath();
            updateBundle.putString("item_type", containerItem.getKeyOfGroupDescriptionItemType());
        }

        if (data != null) {
            final ArrayList<String> newList = new ArrayList<>(new HashSet<>(data));
            for (final String removeString : removeList) {
                final boolean removeResult = newList.remove(removeString);
                if (!removeResult) {
                    logger.d("BundleHelper", "can't find path: %s, newList: %s", removeString, new ObjectArray<>(newList));
                }
            }
            // Paths already in the group, or repeated in the array, are counted instead of added.
            for (final String addString : addList) {
                if (!newList.contains(addString)) {
                    final boolean addResult = newList.add(addString);
                    if (!addResult) {
                        logger.w("BundleHelper", "can't add path: %s, newList: %s", addString, new ObjectArray<>(newList));
                    }
                } else {
                    existingItemCount++;
                }
            }
            final String[] updatedData = new String[new HashSet<>(newList).size()];
            int i = 0;
            for (final String currentString : new ArrayList<>(new HashSet<>(newList))) {
                updatedData[i++] = currentString;
            }
            logger.d("BundleHelper", "data.size: %d, dataToUpdate: %s", updatedData.length, new ObjectArray<>(updatedData));
            if (!TextUtils.isEmpty(adapterItemType)) {
                updateBundle.putString("adapter_type", adapterItemType);
            }
            updateBundle.putStringArray("repos_path", updatedData);
            updateBundle.putString("collection_name", containerItem.getCollectionName());
            updateBundle.putString("group_number", containerItem.getGroupUID());
            updateBundle.putInt("list item count", itemsCount);
            updateBundle.putInt("deleted_items_index", 0);
            // Counts the whole array, including paths that were already present.
            updateBundle.putInt("updated_item_count", addedRepository.length);
            updateBundle.putInt("existing_item_count", existingItemCount);
            updateBundle.putBoolean("delayed_dismiss_dialog", false);
        }
        return updateBundle;
    }

    /**
     * Builds " /repository/<repo>/path=<parent>/<title>", including the leading space. A slash is
     * inserted only when the builder does not end with one and the title does not start with one.
     * For example, repo "r", parent "/a" and title "b" give " /repository/r/path=/a/b"; an empty
     * parent leaves the builder ending in "path=", so a slash is still added.
     */
    final String buildFolderPath(final DescriptionItem currentDescriptionItem) {
        final StringBuilder folderPath = new StringBuilder(256);
        folderPath.append(" /repository/");
        folderPath.append(currentDescriptionItem.getRepoName());
        folderPath.append("/path=");
        folderPath.append(currentDescriptionItem.getParentPath());
        if (!folderPath.toString().endsWith("/") && !currentDescriptionItem.getTitle().startsWith("/")) {
            folderPath.append("/");
        }
        folderPath.append(currentDescriptionItem.getTitle());
        return folderPath.toString();
    }

    /**
     * Returns the b_2.a result with nothing added.
     */
    public final Bundle createEmptyBundle() {
        return b_2.a(context);
    }
}
