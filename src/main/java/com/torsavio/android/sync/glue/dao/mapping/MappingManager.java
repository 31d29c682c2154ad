/*
 * Turns one row of an Android contacts cursor into a list of DataField values, driven by the
 * mapping items that MappingProcessor holds for the row's mimetype. readAndroidDataToDatabaseField
 * walks those items and hands each to readNextField, which filters by restrictions, field id and
 * per-item limit. It then builds either a parent field wrapping sub-fields, a group-membership
 * field (id 502) from a second content-resolver query, or a plain field via DAOUtil. fTypesCounter
 * is shared by all reads and counts fields per mapping item object, so limits hold across rows
 * until clearTypesCounter runs. isGroupProcessed allows one group field until
 * resetGroupProcessedFlag, and start must run first because it supplies the resolver, processor
 * and logger.
 */
package com.torsavio.android.sync.glue.dao.mapping;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.compose.animation.core.g_2;

import bundle.BundleActivator;

import bundle.BundleContext;

import container.ServiceLocator;

import com.torsavio.android.sync.glue.dao.DAOUtil;
import com.torsavio.android.sync.glue.dao.contacts.ContactPagedCursor;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DataFieldImpl;
import com.minonia.android.util.Logger;

import app.vcard.ValueList;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * This class is responsible for conversions between Android data and
 * DataField.
 */

public class MappingManager implements BundleActivator {


	/**
	 * Group row ids from the last group query that found any; addGroupId replaces the reference
	 * rather than merging.
	 */
	private List<String> groupIds;
	private ContentResolver contentResolver;
	private MappingProcessor mappingProcessor;	
	/**
	 * Set by the first id-502 item that reaches readNextField; while true, later 502 items yield
	 * null.
	 */
	private boolean isGroupProcessed;
	
	//list of occurrences of values that are fields of the same type
	private IdentityHashMap<AndroidDBMappingItem2, Integer> fTypesCounter = new IdentityHashMap<AndroidDBMappingItem2, Integer>();
    private Logger log;

	
	/**
	 * Empties the stored list object itself, which is the same list that addGroupId received.
	 */
	public void clearGroupIds(){
		if(groupIds !=null && !groupIds.isEmpty()){
			groupIds.clear();
		}
	}
	
	/**
	 * Returns null when the mimetype is not complex or when no sub-item produced a value;
	 * otherwise it wraps the children in a DataFieldImpl carrying the parent's field id.
	 */
	private DataField ConstructDataFieldWithSubfields(Cursor aRawDataCursor,String rawDBmimetype, int aDataBaseFieldID) {
		DataField result = null;
		
        if(!mappingProcessor.isComplexMimetype(rawDBmimetype)) {
            return result;
        }
        
		List<AndroidDBMappingItem2> dbMappingItems = mappingProcessor.getSubItems(rawDBmimetype, aDataBaseFieldID);
		
		for (AndroidDBMappingItem2 item : dbMappingItems) {
			// Dropping the sub-items' counters first makes their limits count from zero for this
			// parent only, not across earlier rows.
			fTypesCounter.remove(item);
		}
		
		ArrayList<DataField> childFields = new ArrayList<DataField>();
		
		for (AndroidDBMappingItem2 subDbItem : dbMappingItems) {
			boolean doProcess = checkItemRestrictions(aRawDataCursor, subDbItem);
			
			if (doProcess) {			
				int fieldId = subDbItem.getId();
				
				if (-1!=fieldId && !isDatabaseFieldLimitReached(subDbItem)) {
					DataField childDataField = DAOUtil.constructDataBaseField(log, fieldId, aRawDataCursor, subDbItem);
					
					if(null != childDataField) {
						childFields.add(childDataField);
					}
					
					// The count rises even when DAOUtil returned null, so an empty value still
					// uses up one slot of the limit.
					incrementTypeCount(subDbItem);
				}
			}
		}
		
		if (!childFields.isEmpty()) {
			result = new DataFieldImpl(aDataBaseFieldID, childFields);		
		}
		
		return result;	
	}
	
	/**
	 * Reads the raw contact id from data-projection column 2 and queries the data table for that
	 * contact's group-membership rows. It then records the group ids and resolves them to names,
	 * returning null if there is no membership, no name, or an IllegalArgumentException.
	 */
	private DataField ConstructDataGroups(Cursor aRawDataCursor,AndroidDBMappingItem2 androidDBMappingItem) {
		Cursor groups = null;
		try {
			int raw_contact_id = aRawDataCursor.getInt(2);
		    final String selection = ContactsContract.Data.MIMETYPE + " = ? AND " +
		            ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID + " = ? ";
		    String[] selectionArgs = new String[] { 
		    		ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
		    		String.valueOf(raw_contact_id) 
		    		};
			groups = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID }, selection, selectionArgs, null);			

			List<String> allGroupMembershipIds = getAllGroupMembershipIds(groups);
			List<Object> groupValues = null;
			
			if (allGroupMembershipIds != null && !allGroupMembershipIds.isEmpty()) {
				addGroupId(allGroupMembershipIds);				
				groupValues = DAOUtil.getGroupNameById(allGroupMembershipIds, contentResolver);
			}

			if (groupValues == null || groupValues.isEmpty()) {
				return null;
			}
			
			ValueList value = new ValueList(groupValues);
			// Field 502 holds the group names as one ValueList, matching the id readNextField
			// routes here.
			DataFieldImpl groupField = new DataFieldImpl(502, value);
			incrementTypeCount(androidDBMappingItem);
			
			return groupField;
		} catch (IllegalArgumentException ex) {
			return null;
		} finally {
			// The finally block closes the cursor on every path, including the early null returns
			// and the caught exception.
			if (groups != null) groups.close();
		}
	}
	
	/**
	 * An item passes only when it has a usable value (checkForSubItems false) and no restriction
	 * failed.
	 */
	private boolean checkItemRestrictions(Cursor aRawDataCursor,AndroidDBMappingItem2 item) {
				
		return (!checkForSubItems(aRawDataCursor, item) && !checkForRestrictions(aRawDataCursor, item));
	}

	/**
	 * The parent item is counted after its sub-fields are built, even when the result is null.
	 */
	private DataField ConstructItemWithSubItems(Cursor aRawDataCursor,AndroidDBMappingItem2 androidDBMappingItem, String aRawMimeType, int aDataBaseFieldID) {
		DataField result = ConstructDataFieldWithSubfields(aRawDataCursor, aRawMimeType, aDataBaseFieldID);
		
		incrementTypeCount(androidDBMappingItem);
		return result;
	}

	/**
	 * Restrictions flagged isAccessData are skipped. Each other one needs its column to equal its
	 * value, and a null value requires a null column. For example, value "2" with column text "1"
	 * returns true, so the item is skipped.
	 */
	private boolean checkForRestrictions(Cursor aRawDataCursor,	AndroidDBMappingItem2 item) {
		
		boolean customRestrictionApplied = false;
		
		if (item.getRestrictions() != null) {
			for (MappingRestriction restriction : item.getRestrictions()) {
				if(!restriction.isAccessData()) {
					String columnValue = aRawDataCursor.getString(restriction.getColumnIndex());
					
					if ((restriction.getValue() != null && !restriction.getValue().equals(columnValue))
							|| (restriction.getValue() == null && columnValue != null)) {
						customRestrictionApplied = true;
						break;
					}
				}
			}
		}
		
		return customRestrictionApplied;
	}

	private boolean checkForSubItems(Cursor aRawDataCursor, AndroidDBMappingItem2 item) {
		
		boolean result = false;
		
		// A top-level item with sub-items is never blocked here, since its content is checked per
		// sub-item.
		if (!item.isSubItem() && item.hasSubItems()) {
			return result;
		}
		
		// Photo items are judged by their blob, which is missing when getBlob returns null.
		if(item.getMimeType() != null && item.getMimeType().equals("vnd.android.cursor.item/photo")) {
			return aRawDataCursor.getBlob(item.getColumnIndex()) == null; 	
		}
		
		return g_2.A(aRawDataCursor.getString(item.getColumnIndex())); 		
	}
			

    /**
     * Column 0 is the only projected column, GROUP_ROW_ID; the loop leaves the cursor after its
     * last row.
     */
    private List<String> getAllGroupMembershipIds(Cursor groups) {
		List<String> groupIds = new ArrayList<String>();
		while (groups.moveToNext()) {
			int groupId = groups.getInt(0);
			groupIds.add(String.valueOf(groupId));
	    }
		
		return groupIds;
	}		
	
	
	/**
	 * raw_contacts rows have no mimetype column, so null is returned, which
	 * MappingProcessor.getItems maps to the items without mimetype.
	 */
	public static String getMimeType(Cursor aRawDataCursor, String aUri) {
		return MappingProcessor.CONTACTS.equals(aUri) ? null : aRawDataCursor.getString(MappingProcessor.DATA_TABLE_MIME_TYPE_COLUMN);
	}
	
	/**
	 * Field 86 with text "true" sets bit 30 and field 87 sets bit 29; for example, version 5 with
	 * field 86 "true" becomes 0x40000005. The match is case-sensitive.
	 */
	public int getVersionAdjustment(int aVersion, DataField aField, int aFieldId) {
		int result = aVersion;		
		
		if (86 == aFieldId && "true".equals(aField.getStringValue())) { //$NON-NLS-1$			
				result |= 0x40000000;
		}
		
		if (87 == aFieldId && "true".equals(aField.getStringValue())) { //$NON-NLS-1$			
				result |= 0x20000000;
		}		
		
		return result;
	}

	
	/**
	 * Counts by object identity, so two equal-looking items keep separate counts; the first call
	 * stores 1.
	 */
	private void incrementTypeCount(AndroidDBMappingItem2 item) {
		Integer timesWritten = fTypesCounter.get(item);
		if (timesWritten == null) {
			timesWritten = Integer.valueOf(0);
		}
		
		timesWritten = Integer.valueOf(++timesWritten);
		fTypesCounter.put(item, timesWritten);
	}
	
	/**
	 * A limit of -1 counts as always reached, so the item is never read, and 0 means no limit.
	 * Otherwise, with limit 2, two earlier increments give count 2 and the third request is
	 * refused.
	 */
	private boolean isDatabaseFieldLimitReached(AndroidDBMappingItem2 item) {		
		int limit = item.getLimit();		
				
		if (-1 == limit) {
			return true;
		}
		if(limit==0) {
			return false;
		}
		
		Integer timesInserted = fTypesCounter.get(item);
		return timesInserted != null && timesInserted >= limit;
	}
	
	/**
	 * Returns an empty list when the mimetype has no items. A 502 item is read only for a null
	 * account type or "F1-NAB", after contactCursor receives the list built so far.
	 */
	public List<DataField> readAndroidDataToDatabaseField(Cursor aRawDataCursor, String aRawMimeType, ContactPagedCursor contactCursor) {
		
		List<DataField> fields = new ArrayList<DataField>();
		List<AndroidDBMappingItem2> mappingItems = mappingProcessor.getItems(aRawMimeType);
		if (mappingItems == null) {
			return fields;
		}
		
		for (AndroidDBMappingItem2 androidDBMappingItem : mappingItems) {			
		    if(502 == androidDBMappingItem.getId()) {
		        contactCursor.setDataBaseFieldsList(fields);
		        boolean addField = contactCursor.getAccountType() == null
		                || contactCursor.getAccountType().equals("F1-NAB");
		        if (addField) {
                    DataField field = readNextField(aRawDataCursor, androidDBMappingItem, aRawMimeType);
                    if (null != field) {
                        fields.add(field);
                    }
                }
		    } else {
		        DataField field = readNextField(aRawDataCursor, androidDBMappingItem, aRawMimeType);
		        if (null != field) {
		            fields.add(field);
		        }
		    }
		}
		
		return fields;
	}

	/**
	 * The order of checks is restrictions, then id -1, then limit, and only then the branch to
	 * complex, group or plain. Plain items are counted before DAOUtil builds them.
	 */
	public DataField readNextField (Cursor aRawDataCursor, AndroidDBMappingItem2 androidDBMappingItem, String aRawMimeType) { 
			
		if (!checkItemRestrictions(aRawDataCursor, androidDBMappingItem)) {
			return null;
		}				
			
		int fieldId = androidDBMappingItem.getId();				
		if (-1 == fieldId) {
			return null;
		}
			
		if (isDatabaseFieldLimitReached(androidDBMappingItem)) {
			return null;
		}				
		DataField field = null;
		if (androidDBMappingItem.hasSubItems()) {
			field = ConstructItemWithSubItems(aRawDataCursor,
										androidDBMappingItem, aRawMimeType,
										fieldId);
		} else if (502 == fieldId) {
			if (!isGroupProcessed) {
				isGroupProcessed = true;
				field = ConstructDataGroups(aRawDataCursor, androidDBMappingItem);
			}
		} else {
			incrementTypeCount(androidDBMappingItem);
			field = DAOUtil.constructDataBaseField(log, fieldId, aRawDataCursor,	androidDBMappingItem);
		}

		return field;
	}
	
	public void addGroupId(List<String> groupsIds) {
		groupIds = groupsIds;
	}

    public void clearTypesCounter() {
        fTypesCounter.clear();
    }
	
	public List<String> getGroupIds() {
		return groupIds;
	}

	public void resetGroupProcessedFlag() {
		isGroupProcessed = false;
	}
	
	@Override
	public void start(BundleContext context) {
		// The BundleContext must be a ServiceLocator; the three services fetched here are needed
		// before any read.
		Context c  = (Context)((ServiceLocator) context).getService(Context.class.getName());
		contentResolver = c.getContentResolver();		
		mappingProcessor = (MappingProcessor) ((ServiceLocator) context).getService(MappingProcessor.class.getName());
		log = (Logger) ((ServiceLocator) context).getService(Logger.class.getName());
	}


	public void stop(BundleContext context) {
	}


	
	
}
