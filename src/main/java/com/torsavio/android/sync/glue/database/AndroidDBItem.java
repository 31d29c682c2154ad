/*
 * Mutable holder for one raw record item: ids, field list, group ids, CRC, version, modification
 * value, source account and photo data. Setters store the given values and lists by reference,
 * without checks.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.RecordItem;

import java.util.List;

public class AndroidDBItem implements RecordItem {
    private List<String> groupIds;
    private String fId;
    private String fSourceId;
    /**
     * Held by reference, so CrcCalculator.checkForPhotoItem removing the photo field through
     * getFields() shrinks this very list.
     */
    private List<DataField> fFields;
    /**
     * Zero means not yet computed; CrcCalculator calls its hash calculator only when this is 0.
     */
    private long fCrc;
    private int fVersion;
    /**
     * AndroidDBFullSyncEnum sets this to 1 on each raw item it processes; nextElement compares an
     * aggregate's value against 3.
     */
    private int fModification;
    private String sourceAccountName;
    private String fContentType;
    /**
     * Set together with photofield by CrcCalculator.checkForPhotoItem. AndroidDBFullSyncEnum
     * copies the photo binary only when this is true.
     */
    private boolean contactHasPhoto;
    private DataField photofield;
    private long photocrc;

    @Override
    public long getCrc() {
        return fCrc;
    }

    @Override
    public List<DataField> getFields() {
        return fFields;
    }

    @Override
    public List<String> getGroupIds() {
        return groupIds;
    }

    @Override
    public String getId() {
        return fId;
    }

    @Override
    public DataField getPhotoField() {
        return photofield;
    }

    @Override
    public String getSourceAccountName() {
        return sourceAccountName;
    }

    @Override
    public String getSourceId() {
        return fSourceId;
    }

    @Override
    public int getVersion() {
        return fVersion;
    }

    @Override
    public boolean isPhotoExists() {
        return contactHasPhoto;
    }

    @Override
    public int modification() {
        return fModification;
    }

    @Override
    public void setContentType(String pContentType) {
        fContentType = pContentType;
    }

    @Override
    public void setCrc(long pCrc) {
        fCrc = pCrc;

    }

    @Override
    public void setFields(List<DataField> pFields) {
        fFields = pFields;
    }

    @Override
    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    @Override
    public void setId(String pId) {
        fId = pId;
    }

    @Override
    public void setModification(int pModification) {
        fModification = pModification;

    }

    @Override
    public void setPhotoField(DataField pField) {
        photofield = pField;
    }

    @Override
    public void setPhotocrc(long pPhotocrc) {
        photocrc = pPhotocrc;

    }

    @Override
    public void setPhotoexistance(boolean pExists) {
        contactHasPhoto = pExists;
    }

    @Override
    public void setSourceAccountName(String pSource) {
        sourceAccountName = pSource;
    }

    @Override
    public void setSourceId(String pSourceId) {
        fSourceId = pSourceId;
    }

    @Override
    public void setVersion(int pVersion) {
        fVersion = pVersion;
    }

}
