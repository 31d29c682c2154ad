/*
 * Group item for video collections that binds through the visitor's video-collection method,
 * reports a fixed data class type and the video playlist group type, and shows its collection name
 * as its title. Equality depends only on the group UID.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import viewholder.ItemViewHolder;
import thumbnails.validation.ThumbnailItemBinder;

public class VideoCollectionsDescriptionItem extends GroupDescriptionItem {

    private static final long serialVersionUID = 1L;

    public VideoCollectionsDescriptionItem() {
        super();
    }

    @Override
    public boolean equals(Object item) {
        if ((item instanceof VideoCollectionsDescriptionItem)) {
            VideoCollectionsDescriptionItem groupContentObj = (VideoCollectionsDescriptionItem) item;
            // Only the group UID is compared. mGroupUid is dereferenced directly, so it must be
            // set through setGroupUID before equals is called on this item.
            return mGroupUid.equals(groupContentObj.getGroupUID());
        }

        // Other types and null are never equal.
        return false;
    }

    @Override
    public void acceptVisitor(ThumbnailItemBinder visitor, ItemViewHolder viewHolder) {
        visitor.bindVideoCollections(this, viewHolder);
    }

    @Override
    public long getDataClassType() {
        return 64L;
    }

    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }

    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.VIDEO_PLAYLIST;
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return "video";
    }

    @Override
    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    @Override
    public void setGroupUID(String groupUid) {
        mGroupUid = groupUid;
    }

    @Override
    public void setNumberOfElements(int size) {
        mNumberOfElements = size;
    }

}
