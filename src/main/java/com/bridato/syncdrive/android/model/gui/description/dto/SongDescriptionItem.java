/*
 * Description item for one song that adds track, length and album-art fields to the base item and
 * binds itself through the visitor's song method. Identity rests on the id path: equality compares
 * hash codes, and the hash code is the id path's string hash, cached after the first computation.
 * Album art comes from the link item, sized square to the configured album-art icon size, and
 * falls back to the stored path when there is no link item.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import apiconfig.SncConfigManager;
import viewholder.ItemViewHolder;
import thumbnails.validation.ThumbnailItemBinder;

public class SongDescriptionItem extends DescriptionItem {

    private String mTrack;
    private String mLenghtTime;
    private String mAlbumArtPath;
    private int mHashCode;

    private static final long serialVersionUID = 1L;

    public SongDescriptionItem() {
        super();
    }

    @Override
    public void acceptVisitor(ThumbnailItemBinder visitor, ItemViewHolder viewHolder) {
        // The two-argument form binds as a non-favourite grid item by passing false.
        visitor.bindSong(this, viewHolder, false);
    }

    @Override
    public boolean equals(Object item) {
        if ((item instanceof SongDescriptionItem)) {
            SongDescriptionItem songItem = (SongDescriptionItem) item;
            // Compares hash codes only, which for songs that have an id path means comparing the
            // string hashes of their id paths.
            return songItem.hashCode() == hashCode();
        }
        return super.equals(item);
    }

    public String getAlbumArtPath(SncConfigManager configManager) {
        if (linkItem != null) {
            return linkItem.getThumbnailLink(configManager.getAlbumArtIconSize(), configManager.getAlbumArtIconSize());
        }
        return mAlbumArtPath;
    }

    @Override
    public long getDataClassType() {
        return 16L;
    }

    @Override
    public String getDisplayedTitle() {
        return getTitle();
    }

    @Override
    public String getFileType() {
        return "SONG";
    }

    public String getLenghtTime() {
        return mLenghtTime;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    public String getTrack() {
        return mTrack;
    }

    public void setAlbumArtPath(String path) {
        mAlbumArtPath = path;
    }

    public void setLenghtTime(String length) {
        mLenghtTime = length;
    }

    public void setTrack(String track) {
        mTrack = track;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. Without an id path the parent hash is returned and nothing
        // is cached. An id path whose string hash is zero is recomputed on every call.
        if (mHashCode == 0) {
            if (TextUtils.isEmpty(getIdPathFile())) {
                return super.hashCode();
            } else {
                mHashCode = getIdPathFile().hashCode();
            }
        }
        return mHashCode;
    }

    @Override
    public void acceptVisitor(ThumbnailItemBinder visitor, ItemViewHolder viewHolder, boolean isFavGridItem) {
        visitor.bindSong(this, viewHolder, isFavGridItem);
    }
}
