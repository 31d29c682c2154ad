/*
 * Mutable contract for one item inside a Record. It holds an id, a source id and a source account
 * name, a CRC, a version and a modification value. It also holds the item's DataField list, its
 * group ids and an optional photo field with its own existence flag.
 */
package com.torsavio.calnezo.sdk.database;

import java.util.List;

public interface RecordItem {
	public String getId();

	public String getSourceId();

	public DataField getPhotoField();

	public boolean isPhotoExists();

	public int modification();

	public List<String> getGroupIds();

	public long getCrc();

	public int getVersion();

	public List<DataField> getFields();

	public void setCrc(long crc);

	public void setVersion(int version);

	public void setId(String id);

	public void setSourceId(String id);

	public void setContentType(String adapterType);

	public void setModification(int modification);

	public void setFields(List<DataField> fields);

	public void setGroupIds(List<String> groups);

	public void setPhotoField(DataField dataField);

	public void setPhotoexistance(boolean b);

	public void setPhotocrc(long crc);

	public void setSourceAccountName(String crc);

	public String getSourceAccountName();

}
