/*
 * Loads the contact mapping configuration from AndroidDBMapping and prepares it for reading rows
 * and looking up items. init gives every mapping item and restriction a column index in one of two
 * projections, the data table or raw_contacts. Each projection starts with fixed leading columns
 * and has new column names appended. init then builds caches that split top-level items by
 * mimetype from sub-items, and sorts the item list so convertFieldIdToAndroidDBMappingItem can
 * binary-search it by field id and parent id. start must run before init, because init fetches its
 * services from the stored BundleContext, and the lookup methods depend on init having run. init
 * also stores the mapping version in the session store.
 */
package com.torsavio.android.sync.glue.dao.mapping;

import android.provider.BaseColumns;
import android.provider.ContactsContract;

import androidx.compose.animation.core.g_2;

import bundle.BundleActivator;
import bundle.BundleContext;

import container.ServiceLocator;

import app.session4.SystemSessionStore;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.AccountToSync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MappingProcessor implements BundleActivator {
    
	/**
	 * The configuration's list, sorted in place at the end of init; the caches keep the order from
	 * before sorting.
	 */
	private List<AndroidDBMappingItem2> dbMappingItems;
    private BundleContext context;

	/**
	 * Array positions equal the column indexes stored on items and restrictions, so cursors must
	 * use exactly this projection.
	 */
	private String []fDataProjection;

	private String []fRawContactsProjection;

	private boolean fUseUtcDates;

	private int fInitialContactVersion;

	private int fMaxItemSize;

	private AccountToSync[] fReadAccounts;

	private AccountToSync[] fWriteAccounts;

	/**
	 * An empty map during index calculation, then replaced by the configuration's map.
	 */
	private Map<String, Boolean> mimetypesComplexity;

	/**
	 * All sub-items in configuration order, scanned linearly by getSubItems.
	 */
	private List<AndroidDBMappingItem2> tempSubfields;

    /**
     * Top-level items only, keyed by mimetype; items without a mimetype go to
     * itemsWithoutMimeType.
     */
    private HashMap<String, List<AndroidDBMappingItem2>> itemsByMimeType;

    private List<AndroidDBMappingItem2> itemsWithoutMimeType;

    /**
     * Also acts as the built-once marker for fillItemsAndSubitemsCache.
     */
    private List<AndroidDBMappingItem2> tempFields;

	private boolean mappingProcessorInitialized;
	
	public static final String CONTACTS = "raw_contacts";
	
	public static final String DATA = "data";
	
	public static final int CONTACTS_TABLE_ID_COLUMN = 0;
	
	/**
	 * These positions must match the add order in createRawContactsProjection.
	 */
	public static final int RAW_CONTACTS_TABLE_ID_COLUMN = 0;
	public static final int RAW_CONTACTS_TABLE_VERSION_COLUMN = 1;
	public static final int RAW_CONTACTS_TABLE_ACCOUNT_COLUMN = 2;
	public static final int RAW_CONTACTS_TABLE_CONTACT_ID_COLUMN = 3;

    //first column from data
	public static final int DATA_TABLE_ID_COLUMN = 0;
	
	// second column from data
	public static final int DATA_TABLE_CONTACT_ID_COLUMN = 1;
	/**
	 * This and DATA_TABLE_ID_COLUMN must match the add order in createDataProjection.
	 */
	public static final int DATA_TABLE_RAW_CONTACT_ID_COLUMN = 2;
	
    static final int NO_VALUE = -1;
	
	// fourth column from data
    static final int DATA_TABLE_MIME_TYPE_COLUMN = 3;
    
    public static final String RAW_CONTACT_ID = "raw_contact_id"; //$NON-NLS-1$
    
    public AndroidDBMappingItem2 convertFieldIdToAndroidDBMappingItem(int aFieldId) {
    		    		
    	// Looks up with parent id 0, the form itemIsChildOfOtherDbField uses for a top-level
    	// field.
    	return convertFieldIdToAndroidDBMappingItem(aFieldId, 0);
    }
	
	/**
	 * Returns the lowest-indexed item with both ids equal, or null. For example, with five items
	 * and the match at index 3: middle 2 compares low, so low becomes 2; middle 3 matches, high
	 * becomes 3 and the loop stops.
	 */
	public AndroidDBMappingItem2 convertFieldIdToAndroidDBMappingItem(int aFieldId, int aParentId) {   		
		// binary search over the sorted items, ordered by field id and then parent id
		int high = dbMappingItems.size() - 1;
		int low = 0;
		AndroidDBMappingItem2 item;
		while (true) {
			int middle = (high + low) >> 1;
			// middle equals low once high and low are adjacent or equal, so both ends are then
			// checked directly; low = middle cannot loop forever for that reason.
			if (middle != low) {
				item = dbMappingItems.get(middle);
				int difference = aFieldId - item.getId();
				if (difference == 0) {
					difference = aParentId - item.getParentId();
					if (difference == 0) {
						high = middle;
						break;
					}
				}
				if (difference > 0) {
					low = middle;
				} else {
					high = middle;
				}
				continue;
			}
			item = dbMappingItems.get(low);
			if (aFieldId - item.getId() == 0 && aParentId - item.getParentId() == 0) {
				high = low;
			} else {
				item = dbMappingItems.get(high);
				if (aFieldId - item.getId() != 0 || aParentId - item.getParentId() != 0) {
					item = null;
				}
			}
			break;
		}
		
		if (item != null) {
			// walk back to the first item with the same field id and parent id
			high--;
			while (high >= 0) {
				AndroidDBMappingItem2 previous = dbMappingItems.get(high);
				if (previous.getId() != aFieldId || previous.getParentId() != aParentId) {
					return item;
				}
				high--;
				item = previous;
			}
		}
		
		return item;
		
	}
    
	/**
	 * Returns the live list rather than a copy.
	 */
	public Collection<AndroidDBMappingItem2> getAllItems() {
		return dbMappingItems;
	}
	
    public String[] getDataProjection() {
		return fDataProjection;
	}
    
    public int getInitialContactVersion() {
		return fInitialContactVersion;
	}
    
    public int getMaxItemSize() {
		return fMaxItemSize;
	}
    public String[] getRawContactsProjection() {
		return fRawContactsProjection;
	}
    public AccountToSync[] getReadAccounts() {
		return fReadAccounts;
	}
    public AccountToSync[] getWriteAccounts() {
		return fWriteAccounts;
	}
    
    /**
     * The order gives _id, contact_id, raw_contact_id and mimetype positions 0 to 3, as the
     * DATA_TABLE constants and MappingManager's getInt(2) expect.
     */
    private List<String> createDataProjection() {
        List<String> distinctProjectionColumns = new ArrayList<String>();
        distinctProjectionColumns.add(BaseColumns._ID);
        distinctProjectionColumns.add(ContactsContract.RawContacts.CONTACT_ID);
        distinctProjectionColumns.add(RAW_CONTACT_ID);
        distinctProjectionColumns.add(ContactsContract.Data.MIMETYPE);
        return distinctProjectionColumns;
    }
	
    /**
     * Positions 0 to 3 match the RAW_CONTACTS_TABLE constants, and starred and send_to_voicemail
     * take 4 and 5.
     */
    private List<String> createRawContactsProjection() {
        List<String> distinctProjectionColumns = new ArrayList<String>();
        distinctProjectionColumns.add(BaseColumns._ID);
        distinctProjectionColumns.add(ContactsContract.RawContacts.VERSION);
        distinctProjectionColumns.add(ContactsContract.RawContacts.ACCOUNT_NAME);
        distinctProjectionColumns.add(ContactsContract.RawContacts.CONTACT_ID);
        distinctProjectionColumns.add(ContactsContract.RawContacts.STARRED);
        distinctProjectionColumns.add(ContactsContract.RawContacts.SEND_TO_VOICEMAIL);
        return distinctProjectionColumns;
    }
    
    /**
     * Reuses a column's existing position or appends it. For example, with four data columns, the
     * first item naming an absent column gets index 4, and any later item or restriction on that
     * column gets 4 too.
     */
    private void calculateColumnIndexes(AndroidDBMappingItem2 item, List<String> currentProjectionColumns) {
    	int index = currentProjectionColumns.indexOf(item.getDataColumnName());
		if (-1 == index) {
			currentProjectionColumns.add(item.getDataColumnName());
			index = currentProjectionColumns.size() - 1;
		}
		item.setColumnIndex(index);
		
        if(item.getRestrictions() != null) {
            for(MappingRestriction restriction : item.getRestrictions()) {
                int restrIndex = currentProjectionColumns.indexOf(restriction.getColumnName());
                if(-1 == restrIndex) {
                    currentProjectionColumns.add(restriction.getColumnName());
                    restrIndex = currentProjectionColumns.size() - 1;
                }
                restriction.setColumnIndex(restrIndex);
            }
        }
    }
	
	// whether the item's parent is the top-level mapping item with the given field id
	public boolean itemIsChildOfOtherDbField(AndroidDBMappingItem2 aMaybeChild, int otherDBfieldIdMaybeParent) {
		// The item with parent id 0 is fetched, so a field id with no such item makes getId fail
		// here.
		if (aMaybeChild.getParentId() == convertFieldIdToAndroidDBMappingItem(otherDBfieldIdMaybeParent).getId()) {
			return true;
		} 

		return false;
	}
	
	public boolean isComplexMimetype(String mimeType) {
		// Also true when the configuration marks the mimetype complex; a mimetype missing from the
		// map counts as not complex.
		return g_2.A(mimeType) || Boolean.TRUE.equals(mimetypesComplexity.get(mimeType));		
	}
   
	/**
     * This method has to fill different caches used to optimize
     * database operations. Before that, the list of all items is analyzed in order 
     * to divide items and sub items properly. 
     */
    public void fillItemsAndSubitemsCache() {
    	
    	// The caches are built once; a later call, even after another init, keeps the first ones.
    	if (tempFields == null) {
            tempFields = new ArrayList<AndroidDBMappingItem2>();
            tempSubfields = new ArrayList<AndroidDBMappingItem2>();
            itemsByMimeType = new HashMap<String, List<AndroidDBMappingItem2>>();
            itemsWithoutMimeType = new ArrayList<AndroidDBMappingItem2>();
            
            for (AndroidDBMappingItem2 item : dbMappingItems) {
                if (item.isSubItem()) {
                	tempSubfields.add(item);
                } else {
                	tempFields.add(item);
                	
                	List<AndroidDBMappingItem2> map2;
                	
                	if(item.getMimeType() == null) {
                		map2 = itemsWithoutMimeType; 
                	} else {
                		map2 = itemsByMimeType.get(item.getMimeType());
                    	if (map2 == null) {
                            map2 = new ArrayList<AndroidDBMappingItem2>();
                            itemsByMimeType.put(item.getMimeType(), map2);
                        }
                	}
                	map2.add(item);
                }
            }
		}
	}
	
	/**
	 * Column indexes are computed before sorting; sorting moves items but not their stored
	 * indexes.
	 */
	public void init() throws SyncPlatformServiceException {
		// calculate the indexes when processing the DB mapping items
		AndroidDBMapping configReader = (AndroidDBMapping) ((ServiceLocator) context).getService(AndroidDBMapping.class.getName());
		SystemSessionStore sessionStore = (SystemSessionStore)((ServiceLocator) context).getService(SystemSessionStore.class.getName());

        List<String> distinctProjectionDataColumns = createDataProjection();
        List<String> distinctProjectionRawContactsColumns = createRawContactsProjection();
        this.mimetypesComplexity = new HashMap<String, Boolean>();
        this.dbMappingItems = configReader.getMappingItems();
        fReadAccounts = configReader.getReadAccounts();
        fWriteAccounts = configReader.getWriteAccounts();
        fInitialContactVersion = configReader.getInitialContactVersion();
        int dbMappingVersion = configReader.getMappingInfoVersion(); 
        sessionStore.putInt("dbmapping-version", dbMappingVersion); //$NON-NLS-1$
        
        fUseUtcDates = configReader.isUsingUtcDates();
        fMaxItemSize = configReader.getMaxItemSize();
        
        if (null != dbMappingItems) {
            for (AndroidDBMappingItem2 item : dbMappingItems) {
            	// Any table other than "data" is assigned to the raw_contacts projection.
            	if(DATA.equals(item.getTable())) {
            		calculateColumnIndexes(item, distinctProjectionDataColumns);
            	} else {
            		calculateColumnIndexes(item, distinctProjectionRawContactsColumns);
            	}
            }
        }
        
        fDataProjection = new String[distinctProjectionDataColumns.size()];
        distinctProjectionDataColumns.toArray(fDataProjection);
        
        fRawContactsProjection = new String[distinctProjectionRawContactsColumns.size()];
        distinctProjectionRawContactsColumns.toArray(fRawContactsProjection);

        this.mimetypesComplexity = configReader.getMimeTypesComplexity();
    	fillItemsAndSubitemsCache();
    	
    	// Sorting comes after the caches are filled, because the binary search in
    	// convertFieldIdToAndroidDBMappingItem needs this order.
    	Collections.sort(this.dbMappingItems);
		// Set only when every earlier step finished without an exception.
		mappingProcessorInitialized = true;
	}
	
	public boolean isMappingProcessorInitialized() {
		return mappingProcessorInitialized;
	}

	public boolean isUsingUtcDates() {
		return fUseUtcDates;
	}
	
	@Override
	public void start(BundleContext context) {
		this.context = context;
	}

	
	public void stop(BundleContext context) {
	
	}
	
	public List<AndroidDBMappingItem2> getItems(String mimeType) {
		// Returns null for an unknown mimetype, which readAndroidDataToDatabaseField treats as no
		// fields.
		return null == mimeType ? itemsWithoutMimeType : itemsByMimeType.get(mimeType);
	}
	
	/**
	 * Builds a new list each call: every sub-item whose mimetype matches and whose parent id is
	 * the top-level item for dbItemId.
	 */
	public List<AndroidDBMappingItem2> getSubItems(String mimetype, int dbItemId) {
		List<AndroidDBMappingItem2> subItemsProcessedByItem = new ArrayList<AndroidDBMappingItem2>();
		for (AndroidDBMappingItem2 item : tempSubfields) {
			if (item.compareMimeType(mimetype) && itemIsChildOfOtherDbField(item, dbItemId)){
				subItemsProcessedByItem.add(item);
			} 
		}
		
		return subItemsProcessedByItem;
	}
	
}
