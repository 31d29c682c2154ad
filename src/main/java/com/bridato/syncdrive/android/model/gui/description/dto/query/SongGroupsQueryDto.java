/*
 * A ListQueryDto that also holds an ordered list of song group names. Names are added one by one,
 * and the list takes part in equality next to the superclass fields.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import java.util.ArrayList;

public class SongGroupsQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 7388792522776603938L;
    protected ArrayList<String> mSongGroupsNames;

    public SongGroupsQueryDto() {
        super();
        mSongGroupsNames = new ArrayList<String>();
    }

    /**
     * Builds a fresh list and appends each source name through addSongGroupName, so adding to one
     * object's list later does not change the other's.
     */
    public SongGroupsQueryDto(final SongGroupsQueryDto songQueryDto) {
        super(songQueryDto);
        mSongGroupsNames = new ArrayList<String>();
        for (String songGroupName : songQueryDto.mSongGroupsNames) {
            addSongGroupName(songGroupName);
        }
    }

    /**
     * Only another SongGroupsQueryDto can be equal. Its name list must pass compareObjects and the
     * superclass fields must pass super.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof SongGroupsQueryDto) {
            final SongGroupsQueryDto q = (SongGroupsQueryDto) o;
            return compareObjects(mSongGroupsNames, q.mSongGroupsNames) && super.equals(o);
        } else {
            return false;
        }
    }

    /**
     * ArrayList accepts duplicates and null, and keeps names in insertion order.
     */
    public void addSongGroupName(final String songGroupName) {
        mSongGroupsNames.add(songGroupName);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect equals.
     */
    public ArrayList<String> getSongGroupNames() {
        return mSongGroupsNames;
    }
}
