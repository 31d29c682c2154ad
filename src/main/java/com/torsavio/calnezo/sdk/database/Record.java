/*
 * Contract for one stored record. It exposes an id, LUID, content type, modification value,
 * optional photo data and binary content. It also holds a list of RecordItem entries that can be
 * replaced as a whole or grown one entry at a time.
 */
package com.torsavio.calnezo.sdk.database;

import java.util.List;

public interface Record {

    public int getPhotoStatus();

    public byte[] getPhotoBinary();

    public void setPhotoStatus(int status);

    public void setPhotoBinary(byte binary[]);

    /**
     * Unlike setBinaryValue, this reads through a Record argument and may throw DatabaseException.
     */
    public byte[] getBinaryValue(Record rec) throws DatabaseException;

    public void setBinaryValue(byte[] data) throws DatabaseException;

    public String getId();

    public String getContentType();

    public List<RecordItem> getDataBaseItemList();

    public void addToDataBaseItemList(RecordItem rec);

    public void setDataBaseItemList(List<RecordItem> items);

    public String getLUID();

    public void setLUID(String luid);

    public int modification();

    public void setModification(int modification);

    public void setContentType(String contentType);

    public void setId(String id);

    public void setDeviceId(String deviceId);

    public void setSupportedAccountTypes(String totalSupportedAccouts);

    public String getSupportedAccountTypes();
}
