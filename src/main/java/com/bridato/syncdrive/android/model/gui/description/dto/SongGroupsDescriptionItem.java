/*
 * Group item for music collections such as albums, playlists or genres, tagged by a type string
 * fixed at construction. The type decides whether the binder shows an icon (only for ALBUMS) and
 * whether isPlaylists holds (PLAYLISTS or GENRES). Equality tries the group UID first, then the
 * collection name, then the parent. Album art comes from the link item when there is one, at full
 * or default size, and otherwise from the stored path.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import apiconfig.SncConfigManager;
import viewholder.ItemViewHolder;
import thumbnails.validation.ThumbnailItemBinder;

public class SongGroupsDescriptionItem extends GroupDescriptionItem {

    private static final long serialVersionUID = 1L;

    private String mAlbumArtPath;
    private final String mTypeOfItem;
    private final boolean mShowIcon;
    public boolean isFavItemType;

    public SongGroupsDescriptionItem(String typeOfItem) {
        super();
        mTypeOfItem = typeOfItem;
        // Computed once from the final type field, so the icon flag cannot drift from the type.
        mShowIcon = "ALBUMS".equals(typeOfItem);
    }

    @Override
    public boolean equals(Object item) {
        if ((item instanceof SongGroupsDescriptionItem)) {
            SongGroupsDescriptionItem groupItem = (SongGroupsDescriptionItem) item;
            // The UID is used only when both items have one. Otherwise the collection names are
            // compared when both are non-empty, and if not the parent decides. Example: an item
            // with a UID and one without, both named "Rock", are equal by name.
            if (!TextUtils.isEmpty(getGroupUID()) && !TextUtils.isEmpty(groupItem.getGroupUID())) {
                return getGroupUID().equals(groupItem.getGroupUID());
            } else if (!TextUtils.isEmpty(getCollectionName()) && !TextUtils.isEmpty(groupItem.getCollectionName())) {
                return getCollectionName().equals(groupItem.getCollectionName());
            } else {
                return super.equals(item);
            }
        }
        // Any other type, null included, is never equal.
        return false;
    }

    public String getAlbumArtPath(SncConfigManager configManager, boolean isFull) {
        if (linkItem != null) {
            // With isFull the square album-art icon size from the config is requested; otherwise
            // the link item's default thumbnail link is used.
            if (isFull) {
                return linkItem.getThumbnailLink(configManager.getAlbumArtIconSize(), configManager.getAlbumArtIconSize());
            }
            return linkItem.getThumbnailLink();
        }
        return mAlbumArtPath;
    }

    public boolean isPlaylists() {
        return "PLAYLISTS".equals(mTypeOfItem) || "GENRES".equals(mTypeOfItem);
    }

    @Override
    public void acceptVisitor(ThumbnailItemBinder visitor, ItemViewHolder viewHolder) {
        visitor.bindSongGroups(this, viewHolder, mShowIcon);
    }

    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }

    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.MUSIC_PLAYLIST;
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return "music";
    }

    @Override
    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    public void setAlbumArtPath(String path) {
        mAlbumArtPath = path;
    }

    public void setFavItemType(boolean favItemType) {
        this.isFavItemType = favItemType;
    }

    @Override
    public void setGroupUID(String guid) {
        mGroupUid = guid;
    }

    @Override
    public void setNumberOfElements(int numberOfAlbums) {
        mNumberOfElements = numberOfAlbums;
    }

}
