package com.torsavio.android.sync.glue.database;

import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One aggregate contact or group. It holds a list of per-source RecordItems plus LUID,
 * modification code and photo data. Encoding and decoding are delegated to AndroidContactUtil,
 * which chooses a codec by content type.
 */
public class AndroidAggregatedDBItem implements Record {
	private String supportedAccounts;
	private List<RecordItem> contactItemList;
	private String ID;
	private String fContentType;
	private String deviceId;
	private int photoStatus;

    /**
     * Photo byte array.
     */
    private byte[] photoBytes;

	private String LUID;
	private int modification;

	/**
	 * Constructor for contact item list.
	 */
	public AndroidAggregatedDBItem() {
	    // The list starts empty rather than null, so a fresh record can be filled through
	    // addToDataBaseItemList.
	    contactItemList	= new ArrayList<RecordItem>();
	}

	/**
	 * Adds an item to the database item list.
	 */
	@Override
    public void addToDataBaseItemList(RecordItem dbItem) {
		contactItemList.add(dbItem);
	}

	/**
     * Encodes the given aggregate database item to its binary form.
	 */
	@Override
    public byte[] getBinaryValue(Record itemList) throws DatabaseException {

	    // Encodes the record passed in, which need not be this one.
	    return AndroidContactUtil.getItemBinaryValue(itemList);
	}

	/**
	 * Return the content type.
	 */
	@Override
    public String getContentType() {
		return fContentType;
	}

	/**
	 * getter for database item list.
	 */
	@Override
    public List<RecordItem> getDataBaseItemList() {
		// Returns the live list, so changes made by callers change this record.
		return contactItemList;
	}

	/**
	 * Return the ID.
	 */
	@Override
    public String getId() {
		return ID;
	}

	/**
	 * Return the LUID.
	 */
	@Override
    public String getLUID() {
		return LUID;
	}

    /**
     * Return the Photo byte array.
     */
    @Override
    public byte[] getPhotoBinary() {
        return photoBytes;
    }

    /**
     * Return the Photostatus.
     */
    @Override
    public int getPhotoStatus() {
        return photoStatus;
    }

    /**
     * accounts details.
     */
    @Override
    public String getSupportedAccountTypes() {
        return supportedAccounts;
    }

    /**
     * Return the modification type.
     */
    @Override
    public int modification() {
        return modification;
    }

    /**
     * Set the binary value.
     */
    @Override
    public void setBinaryValue(byte[] itemData) throws DatabaseException {
        // The content type must already be set. A vCard decode fills this item in place, a group
        // decode replaces the item list, and any other type leaves the item unchanged.
        AndroidContactUtil.setItemBinaryValue(this, itemData);
    }

    /**
     * Set the content type.
     */
    @Override
    public void setContentType(String contentType) {
        this.fContentType = contentType;
    }

    /**
     * setter for database item list.
     */
    @Override
    public void setDataBaseItemList(List<RecordItem> dataBaseItemList) {
        // Stores the given reference as is, so later changes to that list show up here.
        this.contactItemList = dataBaseItemList;
    }

    /**
     * setter for device id.
     */
    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Set the ID.
     */
    @Override
    public void setId(String id) {
        this.ID = id;
    }

    /**
     * Set the LUID.
     */
    @Override
    public void setLUID(String iD) {
        this.LUID = iD;
    }

    /**
     * Set the modification type.
     */
    @Override
    public void setModification(int modification) {
        this.modification = modification;
    }

    /**
     * Set the photo binary.
     */
    @Override
    public void setPhotoBinary(byte[] photoBytes) {
        // The array reference is kept as given.
        this.photoBytes = photoBytes;
    }

    /**
     * Set the photo status.
     */
    @Override
    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    /**
     * accounts details.
     */
    @Override
    public void setSupportedAccountTypes(String accounts) {
        this.supportedAccounts = accounts;
    }
}
