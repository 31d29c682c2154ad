/*
 * Mutable bean behind RecordItem. Its getters return exactly what the matching setters stored,
 * with no checks or copies. The photo field and the photo-exists flag are set independently, so
 * nothing here keeps them consistent.
 */
package com.torsavio.calnezo.sdk.database;

import java.util.List;

public final class RecordItemImpl implements RecordItem {
  private String id;
  private String sourceId;
  /**
   * The primitive fields start at their Java defaults: false, 0 and 0 until a setter runs.
   */
  private boolean photoExists;
  private long crc;
  private int modification;
  private List<String> groupIds;
  /**
   * Lists are held by reference and are null until setFields or setGroupIds is called.
   */
  private List<DataField> fields;
  private int version;
  private DataField photoField;
  private String sourceAccountName;

  @Override
  public final long getCrc() {
    return crc;
  }

  @Override
  public final List<DataField> getFields() {
    return fields;
  }

  @Override
  public final List<String> getGroupIds() {
    return groupIds;
  }

  @Override
  public final String getId() {
    return id;
  }

  @Override
  public final DataField getPhotoField() {
    return photoField;
  }

  @Override
  public final String getSourceAccountName() {
    return sourceAccountName;
  }

  @Override
  public final String getSourceId() {
    return sourceId;
  }

  @Override
  public final int getVersion() {
    return version;
  }

  @Override
  public final boolean isPhotoExists() {
    // Reflects only the last setPhotoexistance call, whether or not a photo field is present.
    return photoExists;
  }

  @Override
  public final int modification() {
    return modification;
  }

  @Override
  public final void setContentType(String adapterType) {
  }

  @Override
  public final void setCrc(long crc) {
    this.crc = crc;
  }

  @Override
  public final void setFields(List<DataField> fields) {
    this.fields = fields;
  }

  @Override
  public final void setGroupIds(List<String> groups) {
    groupIds = groups;
  }

  @Override
  public final void setId(String id) {
    this.id = id;
  }

  @Override
  public final void setModification(int modification) {
    this.modification = modification;
  }

  @Override
  public final void setPhotoField(DataField dataField) {
    photoField = dataField;
  }

  @Override
  public final void setPhotoexistance(boolean b) {
    photoExists = b;
  }

  @Override
  public final void setPhotocrc(long crc) {
  }

  @Override
  public final void setSourceAccountName(String crc) {
    sourceAccountName = crc;
  }

  @Override
  public final void setSourceId(String id) {
    sourceId = id;
  }

  @Override
  public final void setVersion(int version) {
    this.version = version;
  }
}
