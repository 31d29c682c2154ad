/*
 * Describes how one sync field maps onto an Android database column, including table, MIME type,
 * value type, size limit and restrictions, plus its place in a parent/sub-item tree. The constants
 * give the allowed complexity types and value types.
 */
package com.torsavio.android.sync.glue.dao.mapping;

import java.util.ArrayList;
import java.util.List;

public class AndroidDBMappingItem2 implements Comparable<AndroidDBMappingItem2> {

  public static final int HAS_SUBITEMS = 2;

  public static final int NO_SUBITEMS = 1;

  public static final int SUBITEM = 3;

  public static final int VALUE_TYPE_BINARY = 7;

  public static final int VALUE_TYPE_BOOLEAN = 2;

  public static final int VALUE_TYPE_DATE_3339 = 3;

  public static final int VALUE_TYPE_DATE_LONG = 5;

  public static final int VALUE_TYPE_DATE_MMDDYYYY = 8;

  public static final int VALUE_TYPE_DATE_SAMSUNG = 4;

  public static final int VALUE_TYPE_DATE_YYYYMMDD = 6;

  public static final int VALUE_TYPE_STRING = 1;

  private int fId = 0;

  private int fParentId = 0;

  /**
   * Not set by the constructor; it stays 0 until setColumnIndex is called.
   */
  private int fColumnIndex = 0;

  /**
   * Used only as the last sort key; it stays 0 unless setPriority is called.
   */
  private int fPriority = 0;

  private String fTable = "";

  private String fColumnName = "";

  private String fMimeType = "";

  private int fComplexityType = 0;

  /**
   * Can be null when nothing was passed in; appendRestriction creates the list on first use.
   */
  private List<MappingRestriction> fRestrictions = null;

  private int fValueType = 0;

  private int fLimit = 0;

  public AndroidDBMappingItem2(final int id, final String table,
      final String mimeType, final int complexityType,
      final String columnName, final List<MappingRestriction> restrictions,
      final int valueType, final int limit, final int parentId) {
    super();
    fId = id;
    fParentId = parentId;
    fTable = table;
    fColumnName = columnName;
    fMimeType = mimeType;
    fComplexityType = complexityType;
    fRestrictions = restrictions;
    fValueType = valueType;
    fLimit = limit;
  }

  public void appendRestriction(MappingRestriction middleRest) {
    if(fRestrictions == null) {
      fRestrictions = new ArrayList<MappingRestriction>();
    }
    fRestrictions.add(middleRest);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(AndroidDBMappingItem2 arg0) {
    // Sorts by id, then parent id, both ascending, and then by priority descending. For example,
    // with equal ids and parents, priority 5 against 2 gives 2 - 5 = -3, so the higher priority
    // sorts first.
    int returnValue = this.fId - arg0.fId;

    if(returnValue == 0) {
      returnValue = this.fParentId - arg0.fParentId;
      if(returnValue == 0) {
        returnValue = arg0.fPriority - this.fPriority;
      }
    }

    return returnValue;
  }

  public boolean compareMimeType(String mimeType) {
    // Two null MIME types count as equal; a null on only one side does not match.
    if(fMimeType == null) {
      return mimeType == null;
    }
    return fMimeType.equals(mimeType);
  }

  public int getColumnIndex() {
    return fColumnIndex;
  }

  public String getDataColumnName() {
    return fColumnName;
  }

  public int getId() {
    return fId;
  }

  public int getLimit() {
    return fLimit;
  }

  public String getMimeType() {
    return fMimeType;
  }

  public int getParentId() {
    return fParentId;
  }

  public List<MappingRestriction> getRestrictions() {
    return fRestrictions;
  }

  public String getTable() {
    return fTable;
  }

  public int getValueType() {
    return fValueType;
  }

  public boolean hasSubItems() {
    return HAS_SUBITEMS == fComplexityType;
  }

  public boolean isNotSubItem() {
    // This is true for NO_SUBITEMS, HAS_SUBITEMS and the default 0, since only SUBITEM counts as a
    // sub-item.
    return !isSubItem();
  }

  public boolean isSubItem() {
    return SUBITEM == fComplexityType;
  }

  public void setColumnIndex(int index) {
    fColumnIndex = index;
  }

  public void setComplexityType(int type) {
    fComplexityType = type;
  }

  public void setPriority(int priority) {

    fPriority = priority;
  }

  public void setValueType(int type) {
    fValueType = type;
  }

}
