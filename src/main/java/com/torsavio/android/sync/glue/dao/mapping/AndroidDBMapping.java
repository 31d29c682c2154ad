/*
 * Describes the mapping between sync data and the Android contacts database: default fields,
 * contact and mapping versions, the mapping items, size limit, MIME-type complexity, read and
 * write accounts, and the date format. Every getter can throw SyncPlatformServiceException.
 */
package com.torsavio.android.sync.glue.dao.mapping;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.calnezo.sdk.database.DataField;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface AndroidDBMapping {

  /**
   * <p>
   * Property key is "xmlMappingFile".
   * </p>
   */
  String XML_MAPPING_FILE = "xmlMappingFile";

  /** Service properties pid. */
  String PROPERTIES_PID =
      AndroidDBMapping.class.getName() + "/pid";

  Set<DataField> getDefaultDatabaseFields()
      throws SyncPlatformServiceException;

  int getInitialContactVersion()
      throws SyncPlatformServiceException;

  int getMappingInfoVersion()
      throws SyncPlatformServiceException;

  /**
   * Each item ties one field id to a table, MIME type and column.
   */
  List<AndroidDBMappingItem2> getMappingItems()
      throws SyncPlatformServiceException;

  int getMaxItemSize()
      throws SyncPlatformServiceException;

  Map<String, Boolean> getMimeTypesComplexity()
      throws SyncPlatformServiceException;

  AccountToSync[] getReadAccounts()
      throws SyncPlatformServiceException;

  AccountToSync[] getWriteAccounts()
      throws SyncPlatformServiceException;

  boolean isUsingUtcDates()
      throws SyncPlatformServiceException;

}
